/*
 * Checks that a started link header plugin manager yields the plugins added with addService first,
 * then the providers found on the class path, here VendorLinkHeaderSpi. It also checks that
 * removing through the iterator of getPlugins removes the plugin from the manager.
 */
package com.drasatia.webservice.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drasatia.webservice.spi.DefaultLinkHeaderPlugin;
import com.drasatia.webservice.spi.LinkHeaderPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import neo.nursery.Nursery;

import org.junit.Test;

public class LinkHeaderPluginManagerTest {

	/**
	 * Copies the plugins into a list so the test can count and index them; each call iterates
	 * getPlugins anew.
	 */
	private static List<LinkHeaderPlugin> plugins(LinkHeaderPluginManager pManager) {
		List<LinkHeaderPlugin> plugins = new ArrayList<LinkHeaderPlugin>();
		for (LinkHeaderPlugin plugin : pManager.getPlugins()) {
			plugins.add(plugin);
		}
		return plugins;
	}

	@Test
	public void testRegisteredAndClassPathProvidersComeOutAndRemovePassesThrough() throws Exception {
		DefaultLinkHeaderPlugin registered = new DefaultLinkHeaderPlugin();
		LinkHeaderPluginManager manager = new LinkHeaderPluginManager();
		manager.addService(registered);
		// Starting the manager is what brings in the class path provider, giving two plugins
		// below.
		new Nursery().start(manager);

		List<LinkHeaderPlugin> plugins = plugins(manager);
		assertEquals(2, plugins.size());
		assertSame(registered, plugins.get(0));
		assertTrue(plugins.get(1) instanceof VendorLinkHeaderSpi);

		// Removing through this iterator must change what later getPlugins calls return, as the
		// count of one shows.
		Iterator<LinkHeaderPlugin> iterator = manager.getPlugins().iterator();
		iterator.next();
		iterator.remove();
		plugins = plugins(manager);
		assertEquals(1, plugins.size());
		assertTrue(plugins.get(0) instanceof VendorLinkHeaderSpi);
	}
}
