/*
 * Registry of LinkHeaderServiceProviders, filled on start through loadServicesFromClasspath with
 * LinkHeaderSpi as the service type, and exposed as a lazy sequence of LinkHeaderPlugins.
 */
package com.drasatia.webservice.manager;

import com.drasatia.webservice.spi.LinkHeaderPlugin;
import com.drasatia.webservice.spi.LinkHeaderServiceProvider;
import com.drasatia.webservice.spi.LinkHeaderSpi;

import java.util.Iterator;

import neo.xredsys.api.services.AbstractServiceRegistry;

public class LinkHeaderPluginManager extends
		AbstractServiceRegistry<LinkHeaderServiceProvider> {

	public static final String CLASS_VERSION = "$Change: 146390 $ $DateTime: 2013/12/04 12:04:41 $ $Author: builder $";

	@Override
	protected void startRegistry() throws Exception {
		loadServicesFromClasspath(LinkHeaderSpi.class);
	}

	public Iterable<LinkHeaderPlugin> getPlugins() {
		// Each iteration walks the registry's providers anew and calls createLinkHeaderPlugin at
		// every step, so whether plugins are shared depends on the provider. remove is passed to
		// the registry's iterator.
		return new Iterable<LinkHeaderPlugin>() {
			@Override
			public Iterator<LinkHeaderPlugin> iterator() {
				return new Iterator<LinkHeaderPlugin>() {
					Iterator<LinkHeaderServiceProvider> mProviders = LinkHeaderPluginManager.this
							.iterator();

					public boolean hasNext() {
						return mProviders.hasNext();
					}

					public LinkHeaderPlugin next() {
						return mProviders.next().createLinkHeaderPlugin();
					}

					public void remove() {
						mProviders.remove();
					}
				};
			}
		};
	}
}
