/*
 * Runs the web service's components the way a host does. It registers a port registry in a
 * nursery, configures and starts a link header plugin, then starts a plugin manager that holds it.
 * Next it prints the links each managed plugin makes for three sample articles. Last, it injects
 * the extensions directory from the first argument and two names into a studio extension helper,
 * starts it and prints each extension's descriptor with its ETag. Each value must be put in the
 * nursery before the start call that injects it, since start reads only values already held.
 */
package com.drasatia.webservice.example;

import com.drasatia.common.PortRegistry;
import com.drasatia.common.util.Pair;
import com.drasatia.domain.Link;
import com.drasatia.webservice.helper.StudioExtensionHelper;
import com.drasatia.webservice.manager.LinkHeaderPluginManager;
import com.drasatia.webservice.spi.DefaultLinkHeaderPlugin;
import com.drasatia.webservice.spi.LinkHeaderPlugin;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import neo.nursery.Nursery;
import neo.xredsys.api.Article;
import neo.xredsys.api.ObjectLoader;
import neo.xredsys.api.Publication;

import org.apache.commons.io.IOUtils;

/**
 * Does the host's part: configures and starts the web service's classes through the nursery, then
 * serves one request through them.
 * Arguments: the studio extensions directory and the context URI.
 */
public class WebServiceExample {

	public static void main(String[] pArgs) throws Exception {
		Nursery nursery = new Nursery();
		// The plugin test shows that a plugin started without a value at this path does not run,
		// and its service message names PortRegistry.
		nursery.put("/com/drasatia/service/PortRegistry", new PortRegistry());

		DefaultLinkHeaderPlugin plugin = new DefaultLinkHeaderPlugin();
		plugin.setObjectLoader(new ObjectLoader(new Publication(1, "daily")));
		plugin.setRelation("alternate");
		plugin.setMimeType("application/atom+xml; type=entry");
		plugin.setTitle("Atom entry");
		plugin.setUriTemplate("{scheme}://{host}:{port}{context-path}/{publication}/{content-type}/{articleid}");
		// Article 43 is of type gallery, so this plugin prints no link for it.
		plugin.setExcludeContentTypes(Collections.singleton("gallery"));
		nursery.start(plugin);

		LinkHeaderPluginManager manager = new LinkHeaderPluginManager();
		// The manager test shows that plugins added here come out of getPlugins before the
		// providers found on the class path.
		manager.addService(plugin);
		nursery.start(manager);

		// The second argument is the context URI; the English locale is the only request locale.
		RequestLocator locator = new RequestLocator(URI.create(pArgs[1]), Locale.ENGLISH);
		for (Article article : Arrays.asList(new Article(42, 1, "news", "wire", "w-7"),
				new Article(43, 1, "gallery", "studio", "s-1"), new Article(44, 1, "review", "studio", "s-2"))) {
			System.out.println("Article " + article.getId() + " (" + article.getType().getName() + "):");
			for (LinkHeaderPlugin linkPlugin : manager.getPlugins()) {
				for (Link link : linkPlugin.createLinks(article, locator)) {
					System.out.println("  " + link.getHref() + " rel=" + link.getRel() + " type=" + link.getType()
							+ " title=" + link.getTitle());
				}
			}
		}

		// These three values are injected into the helper's fields by name when it starts.
		nursery.put("rootDirectory", new File(pArgs[0]));
		nursery.put("resourcePrefix", "studio/extensions");
		nursery.put("jsonFileName", "extension.json");
		StudioExtensionHelper helper = new StudioExtensionHelper();
		nursery.start(helper);
		System.out.println("Extensions: " + helper.getExtensionNames());
		for (String name : helper.getExtensionNames()) {
			Pair<String, InputStream> resource = helper.getResource(name, helper.getJsonFileName());
			// The helper gives a null pair for unknown names, and a null stream when a descriptor
			// is not served, as its test expects for a descriptor that is not JSON.
			if (resource == null || resource.getSecond() == null) {
				System.out.println(name + ": no descriptor served");
			} else {
				// The pair's first value is the ETag, and the stream is read as UTF-8 text.
				System.out.println(name + ": ETag " + resource.getFirst() + " " + IOUtils.toString(resource.getSecond(), "UTF-8"));
			}
		}
	}
}
