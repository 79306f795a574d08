package com.drasatia.webservice.util;

import com.drasatia.common.util.uri.Template;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractURIHandler implements URIHandler {

	protected final URI mRootURI;
	protected final String mInitialPath;
	private final Map<String, Template> mTemplates;

	public AbstractURIHandler(final URI pRootURI,
							  final String pName,
							  final String pTemplate) {
		mTemplates = new LinkedHashMap<String, Template>();

		mRootURI = pRootURI;
		// Drop one trailing slash so prepending this prefix to an expansion that starts with "/"
		// gives no double slash. For example, "/ws/" becomes "/ws" and a root path of "/" becomes
		// "". An opaque root has no path and gets an empty prefix.
		final String path = mRootURI.getPath();
		if (path != null) {
			mInitialPath = path.endsWith("/") ? path.substring(0, path.length() - 1)
											: path;
		} else {
			mInitialPath = "";
		}

		// Separate instances go under SELF and pName. If pName is SELF, the second put replaces
		// the first.
		mTemplates.put(SELF, new Template(pTemplate));
		mTemplates.put(pName, new Template(pTemplate));
	}

	/**
	 * Checks whether a template is registered under the given relation name
	 *
	 * @return true if the relation is supported
	 */
	public boolean supports(final String pName) {
		return mTemplates.containsKey(pName);
	}

	/**
	 * Gets an absolute URI based on the self template
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toSelfURI(final Object... pParts) {
		return toURI(SELF, Arrays.asList(pParts));
	}

	/**
	 * Gets an absolute URI based on the template name provided
	 * @param pName the name of the template to use
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toURI(final String pName,
					 final Map<String, ?> pParts) {
		return resolve(getTemplate(pName), pParts, false);
	}

	/**
	 * Gets an absolute URI based on the template name provided
	 * @param pName the name of the template to use
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toURI(final String pName,
					 final List<?> pParts) {
		return resolve(getTemplate(pName), pParts, false);
	}

	/**
	 * Gets a relative URI based on the self template
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toSelfRelativeURI(final Object... pParts) {
	  return toRelativeURI(SELF, Arrays.asList(pParts));
    }

	/**
	 * Gets a relative URI based on the template name provided
	 * @param pName the name of the template to use
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toRelativeURI(final String pName,
							 final List<?> pParts) {
		return resolve(getTemplate(pName), pParts, true);
	}

	/**
	 * Get template parameters from a URI
	 * @param pURI the URI to decode
	 * @return Map of template parameters
	 */
	public Map<String, String> decode(final URI pURI) {
		return decode(SELF, pURI);
	}

	/**
	 * Get template parameters from a URI
	 * @param pURI the URI to decode
	 * @return Map of template parameters
	 */
	public Map<String, String> decode(final String pName,
									  final URI pURI) {
		String path = pURI.getPath();
		if (path == null) {
			// An opaque URI has no path and decodes to an empty map.
			return new HashMap<String, String>();
		}
		// Strip the root prefix so the template matches the form it was expanded from, e.g.
		// "/ws/a/1" becomes "/a/1". An empty prefix matches every path, which then only gains a
		// missing leading "/".
		if (path.startsWith(mInitialPath)) {
			path = path.substring(mInitialPath.length());
			if (!path.startsWith("/")) {
				path = "/" + path;
			}
		}
		return getTemplate(pName).extract(path);
	}

	/**
	 * Helper method for getting templates by name
	 *
	 * @param pName the name of the template
	 *
	 * @return the template if found
	 */
	protected Template getTemplate(final String pName) {
		// Unregistered names yield null, and callers then throw NullPointerException, so check
		// supports first.
		return mTemplates.get(pName);
	}

	private URI resolve(final Template pTemplate,
						final List<?> pParts,
						final boolean pRelative) {
		if (pRelative) {
			return URI.create(pTemplate.expand(pParts));
		} else {
			return mRootURI.resolve(mInitialPath + pTemplate.expand(pParts));
		}
	}

	private URI resolve(final Template pTemplate,
						final Map<String, ?> pParts,
						final boolean pRelative) {
		if (pRelative) {
			return URI.create(pTemplate.expand(pParts));
		} else {
			return mRootURI.resolve(mInitialPath + pTemplate.expand(pParts));
		}
	}

	/**
	 * Convenience method for adding simple templates
	 *
	 * @param pName     the name of the template
	 * @param pTemplate the template to register
	 */
	protected final void addTemplate(final String pName,
									 final String pTemplate) {
		// Replaces any existing entry, including SELF.
		mTemplates.put(pName, new Template(pTemplate));
	}

	/**
	 * Convenience method for adding regular expression templates
	 *
	 * @param pName     the name of the template
	 * @param pTemplate the template to register
	 * @param pValuePattern pattern for matching and encoding values
	 */
	protected final void addTemplate(final String pName,
									 final String pTemplate,
									 final String pValuePattern) {
		mTemplates.put(pName,
					   new Template(pTemplate,
									   true,
									   pValuePattern));
	}
}
