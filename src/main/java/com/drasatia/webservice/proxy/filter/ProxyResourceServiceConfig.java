/*
 * Per-service proxy settings, run as a nursery service with empty start and stop: regex
 * replacements, header names to filter, headers to add, and whether to keep authorization. Setters
 * build the state, and getters hand out read-only views or copies.
 */
package com.drasatia.webservice.proxy.filter;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ListMultimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import neo.nursery.AbstractNurseryService;

public class ProxyResourceServiceConfig extends AbstractNurseryService {

	/**
	 * Keys are compiled Patterns. Pattern has no value equality, so adding the same regex twice
	 * keeps two entries.
	 */
	private final Map<Pattern, String> mReplaceMapping = new HashMap<Pattern, String>();

	private List<String> mFilterHeaders = new ArrayList<String>();

	/**
	 * One header name can carry several values, kept in insertion order.
	 */
	private final ListMultimap<String, String> mAddHeader = ArrayListMultimap.create();

	private boolean mPreserveAuthorization;

	public Map<Pattern, String> getReplaceMapping() {
		return Collections.unmodifiableMap(mReplaceMapping);
	}

	public void addReplaceMapping(String pName, String pValue) {
		// A malformed regex throws PatternSyntaxException here, when the config is built.
		Pattern pattern = Pattern.compile(pName);
		mReplaceMapping.put(pattern, pValue);
	}

	public String[] getFilterHeaders() {
		return mFilterHeaders.toArray(new String[mFilterHeaders.size()]);
	}

	public void setFilterHeaders(String[] pFilterHeaders) {
		// Arrays.asList wraps the caller's array, so the list is fixed-size.
		mFilterHeaders = Arrays.asList(pFilterHeaders);
	}

	public List<String> getFilterHeaderAsList() {
		return Collections.unmodifiableList(mFilterHeaders);
	}

	public void addAddHeader(String pHeaderName, String pValue) {
		mAddHeader.put(pHeaderName, pValue);
	}

	public ListMultimap<String, String> getAddHeadersAsMap() {
		// Returns an immutable snapshot that later addAddHeader calls do not change.
		return new ImmutableListMultimap.Builder<String, String>().putAll(mAddHeader).build();
	}

	public boolean isPreserveAuthorization() {
		return mPreserveAuthorization;
	}

	public void setPreserveAuthorization(boolean pPreserveAuthorization) {
		mPreserveAuthorization = pPreserveAuthorization;
	}

	@Override
	protected void startService() throws IllegalStateException, IllegalArgumentException, Exception {
	}

	@Override
	protected void stopService() throws IllegalStateException, Exception {
	}

}
