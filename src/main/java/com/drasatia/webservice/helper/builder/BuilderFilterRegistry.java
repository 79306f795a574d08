/*
 * Keeps an ordered list of BuilderFilters; getFilters returns a read-only view that reflects later
 * adds and removes.
 */
package com.drasatia.webservice.helper.builder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.commons.lang.Validate;

public class BuilderFilterRegistry {

	private final List<BuilderFilter> mFilterList = new ArrayList<BuilderFilter>();

	public void addFilter(String pAntiPattern, BuilderFilter pFilter) {
		Validate.notNull(pFilter, "BuilderFilter may not be null");
		// A filter added twice appears twice, and each removeFilter call removes one occurrence.
		mFilterList.add(pFilter);
	}

	public void removeFilter(BuilderFilter pFilter) {
		mFilterList.remove(pFilter);
	}

	public List<BuilderFilter> getFilters() {
		return Collections.unmodifiableList(mFilterList);
	}

}
