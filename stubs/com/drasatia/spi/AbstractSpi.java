package com.drasatia.spi;

/**
 * Stand-in for the content engine's base of class path service providers, describing the
 * provider by vendor, version and description.
 */
public abstract class AbstractSpi implements ServiceProvider {
	private final String mVendor;
	private final String mVersion;
	private final String mDescription;

	protected AbstractSpi(String pVersion, String pDescription) {
		this(null, pVersion, pDescription);
	}

	protected AbstractSpi(String pVendor, String pVersion, String pDescription) {
		mVendor = pVendor;
		mVersion = pVersion;
		mDescription = pDescription;
	}
}
