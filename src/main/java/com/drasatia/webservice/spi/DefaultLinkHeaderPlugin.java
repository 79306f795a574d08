/*
 * Builds at most one Link per content object by expanding a configured URI template with values
 * taken from the object and the request context. createLinks checks that the service is running,
 * then filters by object type and, for articles, by content type. getURIParts gathers the template
 * variables, and the title may come from a resource bundle for the request locales. One instance
 * serves as both provider and plugin, and startServiceProvider requires the loader, relation, MIME
 * type, template and port registry.
 */
package com.drasatia.webservice.spi;

import com.drasatia.common.PortRegistry;
import com.drasatia.common.util.LocaleUtil;
import com.drasatia.common.util.uri.Template;
import com.drasatia.domain.Link;
import com.drasatia.nursery.Inject;
import com.drasatia.services.AbstractNurseryServiceProvider;
import com.drasatia.webservice.helper.ServiceLocator;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import neo.xredsys.api.Article;
import neo.xredsys.api.IOAtom;
import neo.xredsys.api.IOObject;
import neo.xredsys.api.ObjectLoader;

import org.apache.commons.lang.StringUtils;

public class DefaultLinkHeaderPlugin extends AbstractNurseryServiceProvider
		implements LinkHeaderPlugin, LinkHeaderServiceProvider {

	/**
	 * Template variable names filled by getURIParts; the last four are set only for Article
	 * content.
	 */
	private static final String PUBLICATION = "publication";
	private static final String CONTENT_ID = "contentid";
	private static final String CONTENT_TYPE = "content-type";
	private static final String SOURCE = "source";
	private static final String SOURCEID = "sourceid";
	private static final String ARTICLEID = "articleid";
	private static final String HOST = "host";
	private static final String SCHEME = "scheme";
	private static final String PORT = "port";
	private static final String CONTEXT_PATH = "context-path";

	private String mRelation;
	private String mMimeType;
	private String mUriTemplate;
	private String mTitle;
	/**
	 * An empty set means no filtering on that axis.
	 */
	private Set<String> mIncludeContentTypes = Collections.emptySet();
	private Set<String> mExcludeContentTypes = Collections.emptySet();
	private Set<String> mIncludeObjectTypes = Collections.emptySet();

	/**
	 * Defaults to the class name; localization applies only once a resource key is also set.
	 */
	private String mResourceName = this.getClass().getName();
	private String mResourceKey;

	private ObjectLoader mObjectLoader;

	@Inject("/com/drasatia/service/PortRegistry")
	private PortRegistry mPortRegistry;

	protected PortRegistry getPortRegistry() {
		return mPortRegistry;
	}
	
	/**
	 * Gets the names of the object types accepted by this {@link DefaultLinkHeaderPlugin}.
	 * An empty {@link Set} accepts all object types.
	 * 
	 * @return A {@link Set} of object type names.
	 */
	public Set<String> getIncludeObjectTypes() {
		return mIncludeObjectTypes;
	}

	public void setIncludeObjectTypes(Set<String> pIncludeObjectTypes) {
		mIncludeObjectTypes = pIncludeObjectTypes;
	}

	public Set<String> getIncludeContentTypes() {
		return mIncludeContentTypes;
	}

	public void setIncludeContentTypes(Set<String> pIncludeContentTypes) {
		mIncludeContentTypes = pIncludeContentTypes;
	}

	public Set<String> getExcludeContentTypes() {
		return mExcludeContentTypes;
	}

	public void setExcludeContentTypes(Set<String> pExcludeContentTypes) {
		mExcludeContentTypes = pExcludeContentTypes;
	}

	public void setRelation(String pRelation) {
		this.mRelation = pRelation;
	}

	public void setMimeType(String pMimeType) {
		this.mMimeType = pMimeType;
	}

	public void setUriTemplate(String pUriTemplate) {
		this.mUriTemplate = pUriTemplate;
	}

	public void setTitle(String pTitle) {
		this.mTitle = pTitle;
	}

	public void setObjectLoader(ObjectLoader pObjectLoader) {
		mObjectLoader = pObjectLoader;
	}

	public String getRelation() {
		return mRelation;
	}

	public String getMimeType() {
		return mMimeType;
	}

	public String getUriTemplate() {
		return mUriTemplate;
	}

	public String getTitle() {
		return mTitle;
	}

	public ObjectLoader getObjectLoader() {
		return mObjectLoader;
	}

	public String getResourceName() {
		return mResourceName;
	}

	public void setResourceName(String pResourceName) {
		this.mResourceName = pResourceName;
	}

	public String getResourceKey() {
		return mResourceKey;
	}

	public void setResourceKey(String pResourceKey) {
		this.mResourceKey = pResourceKey;
	}

	@Override
	public List<Link> createLinks(IOObject pContent, ServiceLocator pLocator) {
		if (!(this.isServiceRunning())) {
			mLogger.warn("Service '" + this.getClass().getName()
					+ "' is not running: " + this.getServiceMessage());
			// When the service is not running, the result is an empty list with a warning rather
			// than an exception.
			return Collections.emptyList();
		}

		if (pContent == null) {
			return Collections.emptyList();
		}

		/* should this plugin handle the content? */
		if (this.accepts(pContent)) {
			try {
				String title = getLocalizedString(pLocator, "title", mTitle);

				Link link = new Link(getHref(pContent, pLocator), this.mRelation, this.mMimeType,
						title);
				return Collections.singletonList(link);
			} catch (IllegalArgumentException e) {
				if (mLogger.isDebugEnabled()) {
					mLogger.debug("Failed to create valid href for the link, check URI template: " + mUriTemplate, e);
				}
			}
		}
		return Collections.emptyList();
	}

	private String getLocalizedString(ServiceLocator pLocator,
			String pResourceKey, String pDefaultValue) {
		if (StringUtils.isNotBlank(mResourceName)
				&& StringUtils.isNotBlank(mResourceKey)) {
			// With both name and key set, looks up "<resourceKey>.title", e.g. "feed.title", for
			// the request locales and ignores the given default.
			return LocaleUtil.getLocalizedString(mResourceName, mResourceKey
					+ "." + pResourceKey, pLocator.getRequestLocales(), true);
		}
		return pDefaultValue;
	}

	/**
	 * Object type filter first; for articles the exclusion set then wins over the inclusion set,
	 * so a type in both is rejected. Objects that are not articles pass once the object type check
	 * passes.
	 */
	private boolean accepts(IOObject pContent) {
		if (mIncludeObjectTypes.size() > 0) {
			if (!mIncludeObjectTypes.contains(IOAtom.ObjectType.toObjectType(pContent.getObjectType()).getObjectTypeName())) {
				return false;
			}
		}
		if (pContent instanceof Article) {
			Article article = (Article) pContent;
			if (this.mExcludeContentTypes.contains(article.getType().getName())) {
				return false;
			} else if (this.mIncludeContentTypes.size() > 0
					&& !this.mIncludeContentTypes.contains(article.getType().getName())) {
				return false;
			}
		}
		return true;
	}

	private URI getHref(IOObject pContent, ServiceLocator pServiceLocator) {
		Map<String, String> parts = getURIParts(pContent, pServiceLocator);
		String expanded = new Template(mUriTemplate, false).expand(parts);
		return URI.create(expanded);
	}

	/**
	 * Returns a list of parts that can be used to create the HREF URI
	 */
	protected Map<String, String> getURIParts(IOObject pContent,
			ServiceLocator pServiceLocator) {

		Map<String, String> parts = new HashMap<String, String>();
		// Looks up the owner publication by id to get its name, which needs the loader that
		// startServiceProvider checks.
		parts.put(PUBLICATION, mObjectLoader.getPublicationById(
				pContent.getOwnerPublicationId()).getName());
		parts.put(CONTENT_ID, String.valueOf(pContent.getId()));

		URI context = pServiceLocator.getContextURI();
		String scheme = context.getScheme();
		parts.put(CONTEXT_PATH, context.getPath());
		parts.put(SCHEME, scheme);
		parts.put(HOST, context.getHost());
		parts.put(PORT, String.valueOf(
				(context.getPort() > 0) ? context.getPort() : getPortRegistry().getPort(
						scheme)));

		if (pContent instanceof Article) {
			Article article = (Article) pContent;
			parts.put(CONTENT_TYPE, article.getType().getName());
			parts.put(SOURCE, article.getSource());
			parts.put(SOURCEID, article.getSourceId());
			// articleid holds the same id as contentid, since both read the same object.
			parts.put(ARTICLEID, String.valueOf(article.getId()));
		}

		return parts;
	}

	@Override
	public final LinkHeaderPlugin createLinkHeaderPlugin() {
		// Returns this instance, so every call shares one plugin and its configuration.
		return this;
	}

	@Override
	protected final void startServiceProvider() throws Exception {
		// Title, resource name and key, and the type sets are optional and are not checked.
		this.validateNotNull(getObjectLoader(), "ObjectLoader");
		this.validateNotNull(getRelation(), "Relation");
		this.validateNotNull(getMimeType(), "MimeType");
		this.validateNotNull(getUriTemplate(), "UriTemplate");
		this.validateNotNull(getPortRegistry(), "PortRegistry");
	}

	@Override
	protected final void stopServiceProvider() throws Exception {
	}

}
