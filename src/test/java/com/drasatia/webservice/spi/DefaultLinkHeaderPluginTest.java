/*
 * Tests the default link header plugin. Each plugin gets a loader for the daily publication, a
 * fixed relation, MIME type and title, and a URI template, and is started through a nursery
 * holding a port registry. The tests show that a plugin makes at most one link per object. They
 * trace how template variables are filled from the object and the request's context URI, how
 * content and object type filters choose objects, when no link is made, and how request locales
 * localize the title.
 */
package com.drasatia.webservice.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drasatia.common.PortRegistry;
import com.drasatia.domain.Link;
import com.drasatia.webservice.example.RequestLocator;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

import neo.nursery.Nursery;
import neo.xredsys.api.Article;
import neo.xredsys.api.ObjectLoader;
import neo.xredsys.api.Publication;

import org.junit.Test;

public class DefaultLinkHeaderPluginTest {
	private static final Publication DAILY = new Publication(1, "daily");
	/**
	 * The expansion test below reads this as id 42, publication 1, content type news, source wire
	 * and source id w-7.
	 */
	private static final Article NEWS = new Article(42, 1, "news", "wire", "w-7");
	/**
	 * The German locale makes the localized title test pick the German string.
	 */
	private static final RequestLocator LOCATOR = new RequestLocator(URI.create("http://example.org/ws"),
			Locale.GERMAN);

	private static DefaultLinkHeaderPlugin createPlugin(String pUriTemplate) {
		DefaultLinkHeaderPlugin plugin = new DefaultLinkHeaderPlugin();
		plugin.setObjectLoader(new ObjectLoader(DAILY));
		plugin.setRelation("alternate");
		plugin.setMimeType("text/html");
		plugin.setTitle("Article");
		plugin.setUriTemplate(pUriTemplate);
		return plugin;
	}

	/**
	 * Without a port registry at this path the plugin does not run; see the not-started test.
	 */
	private static DefaultLinkHeaderPlugin start(DefaultLinkHeaderPlugin pPlugin) throws Exception {
		Nursery nursery = new Nursery();
		nursery.put("/com/drasatia/service/PortRegistry", new PortRegistry());
		nursery.start(pPlugin);
		return pPlugin;
	}

	@Test
	public void testCreatesLinkFromTemplateWithPartsOfArticleAndContext() throws Exception {
		DefaultLinkHeaderPlugin plugin = start(createPlugin(
				"{scheme}://{host}:{port}{context-path}/{publication}/{content-type}/{articleid}/{source}/{sourceid}/{contentid}"));

		List<Link> links = plugin.createLinks(NEWS, LOCATOR);
		assertEquals(1, links.size());
		Link link = links.get(0);
		assertEquals(URI.create("http://example.org:80/ws/daily/news/42/wire/w-7/42"), link.getHref());
		assertEquals("alternate", link.getRel());
		assertEquals("text/html", link.getType());
		assertEquals("Article", link.getTitle());

		// An explicit port 8443 is used as given, and an empty path leaves context-path empty;
		// this locator has no locales.
		RequestLocator withPort = new RequestLocator(URI.create("https://example.org:8443"));
		assertEquals(URI.create("https://example.org:8443/daily/news/42/wire/w-7/42"),
				plugin.createLinks(NEWS, withPort).get(0).getHref());
	}

	@Test
	public void testContentAndObjectTypeFilters() throws Exception {
		DefaultLinkHeaderPlugin plugin = createPlugin("http://example.org/{contentid}");
		// gallery is both included and excluded; article 43 gets no link, so exclusion wins.
		plugin.setIncludeContentTypes(new HashSet<String>(Arrays.asList("news", "gallery")));
		plugin.setExcludeContentTypes(Collections.singleton("gallery"));
		start(plugin);

		assertEquals(1, plugin.createLinks(NEWS, LOCATOR).size());
		assertTrue(plugin.createLinks(new Article(43, 1, "gallery", null, null), LOCATOR).isEmpty());
		// review is not in the include set, so it gets no link.
		assertTrue(plugin.createLinks(new Article(44, 1, "review", null, null), LOCATOR).isEmpty());
		// Content type filters apply only to articles
		assertEquals(URI.create("http://example.org/1"), plugin.createLinks(DAILY, LOCATOR).get(0).getHref());

		// Before this the publication got a link with contentid 1; with only article included it
		// gets none, while the article still passes.
		plugin.setIncludeObjectTypes(Collections.singleton("article"));
		assertTrue(plugin.createLinks(DAILY, LOCATOR).isEmpty());
		assertEquals(1, plugin.createLinks(NEWS, LOCATOR).size());
	}

	@Test
	public void testNoLinkWhenNotStartedOrHrefIsNoURI() throws Exception {
		DefaultLinkHeaderPlugin withoutPortRegistry = createPlugin("http://example.org/{contentid}");
		// Starting without a port registry fails, so the plugin stays not running, names
		// PortRegistry in its message and makes no links.
		new Nursery().start(withoutPortRegistry);
		assertFalse(withoutPortRegistry.isServiceRunning());
		assertTrue(withoutPortRegistry.getServiceMessage().contains("PortRegistry"));
		assertTrue(withoutPortRegistry.createLinks(NEWS, LOCATOR).isEmpty());

		// The space makes the expanded text no valid URI; the plugin still runs, but it returns an
		// empty list instead of throwing.
		DefaultLinkHeaderPlugin spaced = start(createPlugin("http://example.org/{publication} {contentid}"));
		assertTrue(spaced.isServiceRunning());
		assertTrue(spaced.createLinks(NEWS, LOCATOR).isEmpty());
	}

	@Test
	public void testTitleLocalizedThroughResourceNameAndKey() throws Exception {
		DefaultLinkHeaderPlugin plugin = start(createPlugin("http://example.org/{contentid}"));
		// Set after start, the key still takes effect, and it replaces the set title with a string
		// looked up by the request locales: German gives Nachrichten, English News feed.
		plugin.setResourceKey("rss");
		assertEquals("Nachrichten", plugin.createLinks(NEWS, LOCATOR).get(0).getTitle());
		RequestLocator english = new RequestLocator(URI.create("http://example.org/"), Locale.ENGLISH);
		assertEquals("News feed", plugin.createLinks(NEWS, english).get(0).getTitle());
	}
}
