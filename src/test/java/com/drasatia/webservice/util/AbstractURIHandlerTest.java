/*
 * Tests AbstractURIHandler through a subclass with two templates under a root URI. One is the self
 * template named article, with two variables; the other is a tag template whose value may span
 * slashes. The tests check that URIs built from values decode back to those values, and that an
 * unmatched URI decodes to an empty map.
 */
package com.drasatia.webservice.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class AbstractURIHandlerTest {

	/**
	 * A handler as its callers write one: a named template and a regular-expression template.
	 */
	private static class ArticleURIHandler extends AbstractURIHandler {
		/**
		 * The name and template given to super become the self template, filled in order by
		 * toSelfURI. addTemplate's third argument is the regular expression a value must match on
		 * decode; here .+ lets a tag path hold slashes.
		 */
		ArticleURIHandler(URI pRootURI) {
			super(pRootURI, "article", "/{publication}/article/{id}");
			addTemplate("tag", "/tag/{path}", ".+");
		}
	}

	private final ArticleURIHandler mHandler = new ArticleURIHandler(URI.create("http://example.org/ws/"));

	@Test
	public void testAbsoluteAndRelativeURIsDecodeBackToValues() {
		// The space in the id becomes %20, and the root's trailing slash and the template's
		// leading slash join into one.
		URI self = mHandler.toSelfURI("daily", "a b");
		assertEquals(URI.create("http://example.org/ws/daily/article/a%20b"), self);
		assertEquals(URI.create("/daily/article/a%20b"), mHandler.toSelfRelativeURI("daily", "a b"));

		Map<String, Object> parts = new HashMap<String, Object>();
		parts.put("publication", "daily");
		// The integer 7 expands through its string form.
		parts.put("id", 7);
		URI named = mHandler.toURI("article", parts);
		assertEquals(URI.create("http://example.org/ws/daily/article/7"), named);

		Map<String, String> expected = new HashMap<String, String>();
		expected.put("publication", "daily");
		expected.put("id", "a b");
		// Decoding turns a%20b back into "a b" and yields every variable of the self template.
		assertEquals(expected, mHandler.decode(self));
		assertTrue(mHandler.decode(URI.create("http://example.org/ws/other")).isEmpty());
	}

	@Test
	public void testRegularExpressionTemplateAndSupports() {
		URI tag = URI.create("http://example.org/ws/tag/a/b");
		// .+ lets path take a/b, while the article template needs its literal article segment
		// after the first one, so it matches nothing here.
		assertEquals(Collections.singletonMap("path", "a/b"), mHandler.decode("tag", tag));
		assertTrue(mHandler.decode("article", tag).isEmpty());
		// supports answers true for the self template's name and any added template's name, and
		// false for any other name.
		assertTrue(mHandler.supports(URIHandler.SELF));
		assertTrue(mHandler.supports("tag"));
		assertFalse(mHandler.supports("unknown"));
	}
}
