/*
 * Contract for turning a content object and the request's ServiceLocator into Link entries.
 */
package com.drasatia.webservice.spi;

import com.drasatia.domain.Link;
import com.drasatia.webservice.helper.ServiceLocator;

import java.util.List;

import neo.xredsys.api.IOObject;

/**
 * Creates {@link Link}s for content objects.
 */
public interface LinkHeaderPlugin {

	List<Link> createLinks(IOObject pObject, ServiceLocator pLocator);

}
