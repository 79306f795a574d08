package com.drasatia.webservice.manager;

import com.drasatia.domain.Link;
import com.drasatia.webservice.helper.ServiceLocator;
import com.drasatia.webservice.spi.LinkHeaderPlugin;
import com.drasatia.webservice.spi.LinkHeaderSpi;

import java.util.Collections;
import java.util.List;

import neo.xredsys.api.IOObject;

/**
 * A vendor's provider, found on the class path through META-INF/services; its plugin adds no link.
 */
public class VendorLinkHeaderSpi extends LinkHeaderSpi implements LinkHeaderPlugin {

	public VendorLinkHeaderSpi() {
		super("Vendor", "1.0", "Test vendor links");
	}

	@Override
	public LinkHeaderPlugin createLinkHeaderPlugin() {
		return this;
	}

	public List<Link> createLinks(IOObject pObject, ServiceLocator pLocator) {
		return Collections.emptyList();
	}
}
