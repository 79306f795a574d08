package com.drasatia.domain;

/**
 * Stand-in for the content engine's MIME type; only named in signatures here.
 */
public class MIMEType {
	private final String mName;

	public MIMEType(String pName) {
		mName = pName;
	}

	@Override
	public String toString() {
		return mName;
	}
}
