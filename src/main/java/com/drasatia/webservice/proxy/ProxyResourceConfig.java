/*
 * Holds proxy settings: named service base URIs and header names to filter, handed out as
 * read-only views or array copies.
 */
package com.drasatia.webservice.proxy;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProxyResourceConfig {

	private Map<String, URI> mServiceMapping = new HashMap<String, URI>();

	private List<String> mFilterHeaders = new ArrayList<String>();

	public Map<String, URI> getServiceMapping() {
		return Collections.unmodifiableMap(mServiceMapping);
	}

	public void addServiceMapping(String pName, String pServiceUri) {
		// URI.create throws IllegalArgumentException for a malformed string, so a bad mapping
		// fails when it is added; a repeated name replaces the earlier URI.
		mServiceMapping.put(pName, URI.create(pServiceUri));
	}

	public String[] getFilterHeaders() {
		return mFilterHeaders.toArray(new String[mFilterHeaders.size()]);
	}

	public void setFilterHeaders(String[] pFilterHeaders) {
		// Arrays.asList wraps the caller's array, so the list is fixed-size and shows later
		// changes to that array.
		mFilterHeaders = Arrays.asList(pFilterHeaders);
	}

	public List<String> getFilterHeaderAsList() {
		return Collections.unmodifiableList(mFilterHeaders);
	}

}
