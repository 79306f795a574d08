/*
 * Serves extension resources from a root directory, with the class path as a fallback, and lists
 * the extension names found there. An extension is a subdirectory of the root that holds the
 * configured JSON file, and addExtension adds more names. getResource confines lookups to the root
 * with isWithin, then returns a hex last-modified tag with the stream, and the JSON file is parsed
 * and key-checked before it is handed out. Both public lookups return empty or null until
 * startService has validated the injected root, prefix and file name.
 */
package com.drasatia.webservice.helper;

import com.drasatia.common.util.JSONMap;
import com.drasatia.common.util.Pair;
import com.drasatia.nursery.Inject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import neo.nursery.AbstractNurseryService;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;

public final class StudioExtensionHelper extends AbstractNurseryService {
	@Inject
	private File mRootDirectory;

	@Inject
	private String mResourcePrefix;

	@Inject
	private String mJsonFileName;

	/**
	 * Maps a plugin name to an extension name. Only the values are listed, so adding the same
	 * plugin twice keeps just the later name.
	 */
	@Inject
	private Map<String, String> mExtensions = new HashMap<String, String>();

	public String getJsonFileName() {
		return mJsonFileName;
	}

	@Override
	protected void startService() throws Exception {
		this.validateNotNull(mRootDirectory, "Root directory");
		this.validateNotNull(mResourcePrefix, "Resource prefix");
		this.validateNotNull(mJsonFileName, "Json file name");
	}

	@Override
	protected void stopService() throws Exception {
	}

	public Collection<String> getExtensionNames() {
		if (!this.isServiceRunning()) {
			return Collections.emptySet();
		}

		// Directory names come first, then configured names; the LinkedHashSet drops a configured
		// name that equals a directory name.
		Set<String> names = new LinkedHashSet<String>();

		if (mRootDirectory.isDirectory()) {
			File[] extensionDirectories = mRootDirectory.listFiles();
			// listFiles returns null when the directory cannot be read, which is treated like an
			// empty root.
			if (extensionDirectories == null || extensionDirectories.length == 0) {
				// No extensions to load from the file system
			} else {
				for (File extensionDirectory : extensionDirectories) {
					if (extensionDirectory.isDirectory()) {
						File jsonFile = new File(extensionDirectory, mJsonFileName);
						if (jsonFile.isFile()) {
							names.add(extensionDirectory.getName());
						}
					}
				}
			}
		}

		// Add additional extension names
		if (mExtensions != null) {
			names.addAll(mExtensions.values());
		}

		return names;
	}

	public Pair<String, InputStream> getResource(String pExtensionName, String pFileName) {
		if (!this.isServiceRunning()) {
			return null;
		}

		File extensionDirectory = new File(mRootDirectory, pExtensionName);
		File file = new File(extensionDirectory, pFileName);
		// Rejects names that step outside their parent, e.g. extension "../x" or file "../../y".
		// An empty extension name also fails, because it resolves to the root itself.
		if (!isWithin(mRootDirectory, extensionDirectory) || !isWithin(extensionDirectory, file)) {
			return null;
		}

		if (mRootDirectory.isDirectory()) {
			if (extensionDirectory.isDirectory()) {
				if (file.isFile()) {
					try {
						InputStream inputStream = FileUtils.openInputStream(file);
						// The tag is the modification time in hex, e.g. 4096 ms gives "1000"; a
						// zero time gives a null tag. For the JSON file the stream is null when
						// validation fails, and that pair is returned without trying the class
						// path.
						return Pair.of((file.lastModified() > 0) ? Long.toHexString(file.lastModified()) : null, getResource(pFileName, inputStream));
					} catch (IOException e) {
						mLogger.error("Error while loading resource file", e);
					}
				}
			}
		}

		/* Grab from class path */
		ClassLoader classLoader = this.getClass().getClassLoader();
		// Reached when the file is absent or could not be opened or read.
		URL resource = classLoader.getResource(String.format("%s/%s/%s", mResourcePrefix, pExtensionName, pFileName));
		if (resource != null) {
			try {
				InputStream inputStream = resource.openStream();
				String tag = getETagFrom(resource);
				return Pair.of(tag, getResource(pFileName, inputStream));
			} catch (IOException e) {
				mLogger.error(String.format("Error while loading resource file: %s", resource), e);
			}
		}

		return null;
	}

	private static boolean isWithin(File pBase, File pFile) {
		String base = FilenameUtils.normalizeNoEndSeparator(pBase.getAbsolutePath());
		// normalize returns null when ".." climbs above the file system root, and that case counts
		// as outside.
		String path = FilenameUtils.normalize(pFile.getAbsolutePath());
		if (base == null || path == null) {
			return false;
		}
		// The trailing separator stops a sibling such as "/rootx" from matching "/root", and the
		// length check excludes the base itself.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix) && path.length() > prefix.length();
	}

	private String getETagFrom(URL pResource) {
		try {
			URLConnection connection = pResource.openConnection();
			// For a file URL, reading the time opens the file: close that stream.
			try {
				long lastModified = connection.getLastModified();
				// Zero means the time is unknown, which gives a null tag.
				return (lastModified > 0) ? Long.toHexString(lastModified) : null;
			} finally {
				IOUtils.closeQuietly(connection.getInputStream());
			}
		} catch (IOException e) {
			mLogger.warn("Could not retrieve the etag using " + pResource);
			return null;
		}
	}

	/**
	 * Other files are returned open, and the caller must close them. The JSON file is read fully,
	 * closed here, and replaced by a UTF-8 copy of the re-serialized map, or by null.
	 */
	private InputStream getResource(String pFileName, InputStream pInputStream) throws IOException {
		if (!pFileName.equals(mJsonFileName)) {
			return pInputStream;
		}

		try {
			JSONMap jsonMap = createJSONMap(pInputStream);
			if (jsonMap == null) {
				return null;
			}

			return new ByteArrayInputStream(jsonMap.toString().getBytes("UTF-8"));
		} finally {
			IOUtils.closeQuietly(pInputStream);
		}
	}

	/**
	 * Creates a {@link JSONMap} from the specified {@link InputStream}. If the data is not
	 * valid JSON data, this method returns <tt>null</tt>.
	 *
	 * @param pInputStream The {@link InputStream} that contain JSON information.
	 *
	 * @return A {@link JSONMap} instance, or <tt>null</tt>.
	 *
	 * @throws IOException If an I/O error occurs.
	 */
	private JSONMap createJSONMap(InputStream pInputStream) throws IOException {
		// Reads the whole stream as UTF-8. A map that parses but lacks a required key also yields
		// null.
		String jsonString = IOUtils.toString(pInputStream, "UTF-8");
		try {
			JSONMap jsonMap = new JSONMap(jsonString);
			if (!isValidJSON(jsonMap)) {
				return null;
			}

			return jsonMap;
		} catch (IOException e) {
			mLogger.error("Error while loading json resources", e);
			return null;
		}
	}

	private boolean isValidJSON(JSONMap pJsonMap) {
		// Only the presence of the three keys is checked, not their values.
		return pJsonMap.containsKey("main") &&
				pJsonMap.containsKey("name") &&
				pJsonMap.containsKey("version");
	}

	public void addExtension(String pPluginName, String pName) {
		mExtensions.put(pPluginName, pName);
	}
}
