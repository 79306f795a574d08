package com.drasatia.webservice.util;

import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Interface definition for turning URIs into
 * template values, and vice versa
 */
public interface URIHandler {

	/**
	 * This is the relation name used by toSelfURI, toSelfRelativeURI and decode(URI), which take
	 * no template name and always look up this one. A handler must register a template under it
	 * for those methods to work. Lookups compare names exactly, so any other spelling or letter
	 * case counts as a separate relation.
	 */
	public static final String SELF = "self";

	/**
	 * Checks whether a template is registered under the given relation name
	 *
	 * @return true if the relation is supported
	 */
	public boolean supports(final String pName);

	/**
	 * Gets an absolute URI based on the self template
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toSelfURI(final Object... pParts);

	/**
	 * Gets an absolute URI based on the template name provided
	 * @param pName the name of the template to use
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toURI(final String pName,
					 final Map<String, ?> pParts);

	/**
	 * Gets an absolute URI based on the template name provided
	 * @param pName the name of the template to use
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toURI(final String pName,
					 final List<?> pParts);

	/**
	 * Gets a relative URI based on the self template
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toSelfRelativeURI(final Object... pParts);

	/**
	 * Gets a relative URI based on the template name provided
	 * @param pName the name of the template to use
	 * @param pParts the values to expand parts of the template with
	 * @return URI
	 */
	public URI toRelativeURI(final String pName,
 							 final List<?> pParts);

	/**
	 * Get template parameters from a URI
	 * @param pURI the URI to decode
	 * @return Map of template parameters
	 */
	public Map<String, String> decode(final URI pURI);

	/**
	 * Get template parameters from a URI
	 * @param pURI the URI to decode
	 * @return Map of template parameters
	 */
	public Map<String, String> decode(final String pName,
 									  final URI pURI);
}
