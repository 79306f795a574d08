/*
 * Tests the studio extension helper against a temporary root folder. Each test writes files first,
 * and the nursery then injects the folder, resource prefix and descriptor name and starts the
 * helper. Before start the helper lists no names and serves nothing. After start, resources come
 * from the folder or else from the class path, each as a pair of an ETag and an input stream.
 */
package com.drasatia.webservice.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.drasatia.common.util.JSONMap;
import com.drasatia.common.util.Pair;
import com.sun.management.UnixOperatingSystemMXBean;

import java.io.File;
import java.io.InputStream;
import java.lang.management.ManagementFactory;
import java.util.Arrays;
import java.util.ArrayList;

import neo.nursery.Nursery;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class StudioExtensionHelperTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private StudioExtensionHelper mHelper = new StudioExtensionHelper();

	private Nursery mNursery = new Nursery();

	/**
	 * This only fills the nursery, so each test can write its files before calling start itself.
	 */
	@Before
	public void setUp() throws Exception {
		mNursery.put("rootDirectory", mFolder.getRoot());
		mNursery.put("resourcePrefix", "studio/extensions");
		mNursery.put("jsonFileName", "extension.json");
	}

	private File write(String pPath, String pText) throws Exception {
		File file = new File(mFolder.getRoot(), pPath);
		FileUtils.writeStringToFile(file, pText, "UTF-8");
		return file;
	}

	/**
	 * Turns a null stream into null text; the helper must know the name, because a null pair would
	 * throw a NullPointerException here.
	 */
	private String read(String pExtensionName, String pFileName) throws Exception {
		Pair<String, InputStream> resource = mHelper.getResource(pExtensionName, pFileName);
		return resource.getSecond() == null ? null : IOUtils.toString(resource.getSecond(), "UTF-8");
	}

	@Test
	public void testNamesAreDescriptorDirectoriesThenAddedNames() throws Exception {
		write("maps/extension.json", "{}");
		write("notes/readme.txt", "no descriptor");
		// Added before start, this name appears only once the helper starts, after the folder's
		// names.
		mHelper.addExtension("plugin", "charts");
		assertTrue(mHelper.getExtensionNames().isEmpty());

		mNursery.start(mHelper);
		// notes has no extension.json, so maps is the only name taken from the folder, and the
		// added charts follows it.
		assertEquals(Arrays.asList("maps", "charts"), new ArrayList<String>(mHelper.getExtensionNames()));
	}

	@Test
	public void testResourcesFromDirectory() throws Exception {
		// The test expects the ETag 3e8 below, which is 1000 in hexadecimal, the file's
		// last-modified time.
		write("maps/main.js", "main();").setLastModified(1000);
		write("maps/extension.json", "{\"main\":\"main.js\",\"name\":\"Maps\",\"version\":\"1\"}");
		write("charts/extension.json", "{\"main\":\"chart.js\",\"name\":\"Charts\"}");
		write("broken/extension.json", "not json");
		// Before start, the helper serves nothing, even for a file that exists.
		assertNull(mHelper.getResource("maps", "main.js"));
		mNursery.start(mHelper);

		assertEquals("3e8", mHelper.getResource("maps", "main.js").getFirst());
		assertEquals("main();", read("maps", "main.js"));
		JSONMap descriptor = new JSONMap(read("maps", "extension.json"));
		assertEquals("Maps", descriptor.get("name"));
		// The charts and broken descriptors are not served: each gets a pair with a null stream.
		assertNull(read("charts", "extension.json"));
		assertNull(read("broken", "extension.json"));
		// A file name or extension name that climbs out with .. gets no pair at all.
		assertNull(mHelper.getResource("maps", "../charts/extension.json"));
		assertNull(mHelper.getResource("..", "maps/extension.json"));
	}

	@Test
	public void testResourceFromClassPathWhenDirectoryLacksIt() throws Exception {
		mNursery.start(mHelper);
		// No folder holds classpathonly, so its descriptor must come from the class path, still
		// with an ETag.
		Pair<String, InputStream> resource = mHelper.getResource("classpathonly", "extension.json");
		assertNotNull(resource.getFirst());
		assertEquals("ClassPathOnly", new JSONMap(IOUtils.toString(resource.getSecond(), "UTF-8")).get("name"));
		// A name found neither in the folder nor on the class path gets a null pair.
		assertNull(mHelper.getResource("missing", "extension.json"));
	}

	@Test
	public void testClassPathResourcesLeaveNoFileOpen() throws Exception {
		mNursery.start(mHelper);
		// This cast needs a Unix JVM and throws ClassCastException elsewhere.
		UnixOperatingSystemMXBean system = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		long before = system.getOpenFileDescriptorCount();
		// Opens and closes the class path resource 100 times, and allows fewer than 10 more open
		// descriptors, so leaking one per call would fail.
		for (int i = 0; i < 100; i++) {
			mHelper.getResource("classpathonly", "extension.json").getSecond().close();
		}
		assertTrue(system.getOpenFileDescriptorCount() - before < 10);
	}
}
