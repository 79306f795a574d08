package com.drasatia.common.util.uri;

import com.google.common.net.UrlEscapers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the content engine's URI template: "{name}" variables are filled by name or in
 * order on expand, and read back from a matching path on extract.
 */
public class Template {
	private static final String SEGMENT = "[^/]+";

	/**
	 * The text around the variables: one more entry than {@link #mVariables}.
	 */
	private final List<String> mLiterals = new ArrayList<String>();
	private final List<String> mVariables = new ArrayList<String>();
	private final boolean mEncode;
	private final Pattern mPattern;
	/**
	 * Groups a variable takes in {@link #mPattern}: its own and those of the value pattern.
	 */
	private final int mGroups;

	public Template(String pTemplate) {
		this(pTemplate, true);
	}

	/**
	 * @param pEncode <tt>true</tt> to percent-encode values as path segments on expand.
	 */
	public Template(String pTemplate, boolean pEncode) {
		this(pTemplate, pEncode, SEGMENT);
	}

	/**
	 * @param pValuePattern the regular expression a variable's value matches on extract.
	 *
	 * @throws IllegalArgumentException if the template is malformed.
	 */
	public Template(String pTemplate, boolean pEncode, String pValuePattern) {
		mEncode = pEncode;
		StringBuilder regex = new StringBuilder();
		int start = 0;
		for (int open = pTemplate.indexOf('{'); open >= 0; open = pTemplate.indexOf('{', start)) {
			int close = pTemplate.indexOf('}', open);
			if (close < open + 2 || pTemplate.lastIndexOf('{', close) != open) {
				throw new IllegalArgumentException("Malformed URI template: " + pTemplate);
			}
			addLiteral(pTemplate, pTemplate.substring(start, open), regex);
			mVariables.add(pTemplate.substring(open + 1, close));
			regex.append('(').append(pValuePattern).append(')');
			start = close + 1;
		}
		addLiteral(pTemplate, pTemplate.substring(start), regex);
		mPattern = Pattern.compile(regex.toString());
		mGroups = 1 + Pattern.compile(pValuePattern).matcher("").groupCount();
	}

	private void addLiteral(String pTemplate, String pLiteral, StringBuilder pRegex) {
		if (pLiteral.indexOf('}') >= 0) {
			throw new IllegalArgumentException("Malformed URI template: " + pTemplate);
		}
		mLiterals.add(pLiteral);
		pRegex.append(Pattern.quote(pLiteral));
	}

	/**
	 * Fills each variable with the value of its name; a missing value expands to nothing.
	 */
	public String expand(Map<String, ?> pValues) {
		StringBuilder uri = new StringBuilder(mLiterals.get(0));
		for (int i = 0; i < mVariables.size(); i++) {
			Object value = pValues.get(mVariables.get(i));
			if (value != null) {
				uri.append(mEncode ? UrlEscapers.urlPathSegmentEscaper().escape(value.toString()) : value);
			}
			uri.append(mLiterals.get(i + 1));
		}
		return uri.toString();
	}

	/**
	 * Fills the variables in the order their names first appear.
	 */
	public String expand(List<?> pValues) {
		Map<String, Object> values = new HashMap<String, Object>();
		Iterator<?> iterator = pValues.iterator();
		for (String name : mVariables) {
			if (!values.containsKey(name) && iterator.hasNext()) {
				values.put(name, iterator.next());
			}
		}
		return expand(values);
	}

	/**
	 * @return each variable's value as it stands in the path, or an empty map when the path does
	 * not match.
	 */
	public Map<String, String> extract(String pPath) {
		Map<String, String> values = new LinkedHashMap<String, String>();
		Matcher matcher = mPattern.matcher(pPath);
		if (matcher.matches()) {
			for (int i = 0; i < mVariables.size(); i++) {
				values.put(mVariables.get(i), matcher.group(1 + i * mGroups));
			}
		}
		return values;
	}
}
