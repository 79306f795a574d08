/*
 * Exercises the proxy configuration types. Service names map to parsed URIs, and filter configs
 * map names to service config objects. Replace mappings compile their key into a Pattern, and
 * added headers are kept in order with duplicates.
 */
package com.drasatia.webservice.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.drasatia.webservice.proxy.filter.ProxyResourceFilterConfig;
import com.drasatia.webservice.proxy.filter.ProxyResourceServiceConfig;
import com.google.common.collect.ListMultimap;

import java.net.URI;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Pattern;

import org.junit.Test;

public class ProxyResourceConfigTest {

	@Test
	public void testServiceMappingsByName() {
		ProxyResourceConfig config = new ProxyResourceConfig();
		config.addServiceMapping("search", "http://localhost:8080/search");
		assertEquals(URI.create("http://localhost:8080/search"), config.getServiceMapping().get("search"));

		ProxyResourceFilterConfig filterConfig = new ProxyResourceFilterConfig();
		ProxyResourceServiceConfig serviceConfig = new ProxyResourceServiceConfig();
		filterConfig.addServiceConfigMapping("search", serviceConfig);
		assertSame(serviceConfig, filterConfig.getServiceConfigMapping().get("search"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void testMalformedServiceURIRefused() {
		// The space in the host makes the text no valid URI, so the mapping is refused with
		// IllegalArgumentException.
		new ProxyResourceConfig().addServiceMapping("bad", "http://local host/");
	}

	@Test
	public void testReplacePatternsAndAddedHeaders() {
		ProxyResourceServiceConfig config = new ProxyResourceServiceConfig();
		config.addReplaceMapping("http://internal/([a-z]+)", "/proxy/$1");
		Map.Entry<Pattern, String> replace = config.getReplaceMapping().entrySet().iterator().next();
		// Group 1 captures docs, so $1 gives /proxy/docs, and the text around the match is kept.
		assertEquals("x /proxy/docs y", replace.getKey().matcher("x http://internal/docs y").replaceAll(replace.getValue()));

		config.addAddHeader("Via", "b");
		config.addAddHeader("Via", "a");
		config.addAddHeader("Via", "b");
		// The map is taken before c is added, and the test expects it to hold b, a, b only, while
		// a later call sees c.
		ListMultimap<String, String> headers = config.getAddHeadersAsMap();
		config.addAddHeader("Via", "c");
		assertEquals(Arrays.asList("b", "a", "b"), headers.get("Via"));
		assertTrue(config.getAddHeadersAsMap().get("Via").contains("c"));
	}
}
