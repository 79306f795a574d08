/*
 * Abstract provider base that passes vendor, version and description to AbstractSpi and leaves
 * plugin creation to subclasses.
 */
package com.drasatia.webservice.spi;

import com.drasatia.spi.AbstractSpi;

public abstract class LinkHeaderSpi extends AbstractSpi implements
		LinkHeaderServiceProvider {

	/**
	 * Package-private, so only this package can use the form without a vendor.
	 */
	LinkHeaderSpi(String pVersion, String pDescription) {
		super(pVersion, pDescription);
	}

	protected LinkHeaderSpi(String pVendor, String pVersion, String pDescription) {
		super(pVendor, pVersion, pDescription);
	}

	abstract public LinkHeaderPlugin createLinkHeaderPlugin();

}
