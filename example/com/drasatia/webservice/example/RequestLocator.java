package com.drasatia.webservice.example;

import com.drasatia.domain.MIMEType;
import com.drasatia.webservice.helper.ServiceLocator;

import java.net.URI;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import neo.xredsys.api.IOHashKey;
import neo.xredsys.api.User;

/**
 * The host's request object, as the web service hands it to the plugins: it answers the context
 * {@link URI} and the request locales, and nothing else.
 */
public class RequestLocator implements ServiceLocator {
	private final URI mContextURI;
	private final List<Locale> mLocales;

	public RequestLocator(URI pContextURI, Locale... pLocales) {
		mContextURI = pContextURI;
		mLocales = Arrays.asList(pLocales);
	}

	public URI getContextURI() {
		return mContextURI;
	}

	public URI getEditURI(IOHashKey pKey) {
		return null;
	}

	public IOHashKey getIOHashKey(URI pURI) {
		return null;
	}

	public User getUser() {
		return null;
	}

	public MIMEType negotiateMIMEType(List<MIMEType> pMIMETypes) {
		return null;
	}

	public List<Locale> getRequestLocales() {
		return mLocales;
	}
}
