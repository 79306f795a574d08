package com.drasatia.webservice.helper;

import com.drasatia.domain.MIMEType;

import java.net.URI;
import java.util.List;
import java.util.Locale;

import neo.xredsys.api.IOHashKey;
import neo.xredsys.api.User;

/**
 * Locates {@link URI}s and request related information.
 */
public interface ServiceLocator {

	/**
	 * Gets the context {@link URI}.
	 *
	 * @return the context {@link URI}.
	 */
	public abstract URI getContextURI();

	/**
	 * Builds an edit {@link URI} for the specified {@link IOHashKey}.
	 *
	 * @param pKey The {@link IOHashKey} to build an edit {@link URI} from.
	 *
	 * @return The edit {@link URI}.
	 */
	public abstract URI getEditURI(IOHashKey pKey);

	/**
	 * Builds an {@link IOHashKey} for the specified {@link URI}.
	 *
	 * @param pURI The {@link URI} to be used to build an {@link IOHashKey}.
	 *
	 * @return An {@link IOHashKey} instance.
	 */
	public abstract IOHashKey getIOHashKey(URI pURI);

	/**
	 * Returns the user associated with the request being served.
	 */
	public abstract User getUser();

    /**
     * Picks one of the given MIME types for the current request.
     */
    public MIMEType negotiateMIMEType(List<MIMEType> pMIMETypes);

    /**
     * DefaultLinkHeaderPlugin passes these to LocaleUtil to localize link titles.
     */
    public List<Locale> getRequestLocales();
}
