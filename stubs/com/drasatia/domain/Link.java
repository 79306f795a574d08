package com.drasatia.domain;

import java.net.URI;

/**
 * Stand-in for the content engine's link, as written in a Link header.
 */
public class Link {
	private final URI mHref;
	private final String mRel;
	private final String mType;
	private final String mTitle;

	public Link(URI pHref, String pRel, String pType, String pTitle) {
		mHref = pHref;
		mRel = pRel;
		mType = pType;
		mTitle = pTitle;
	}

	public URI getHref() {
		return mHref;
	}

	public String getRel() {
		return mRel;
	}

	public String getType() {
		return mType;
	}

	public String getTitle() {
		return mTitle;
	}
}
