package com.drasatia.common.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Stand-in for the content engine's localization helper, reading {@link ResourceBundle}s.
 */
public final class LocaleUtil {
	private LocaleUtil() {
	}

	/**
	 * Gets the string for the key from the bundle of the first locale that has it, else from the
	 * bundle's default.
	 *
	 * @param pNullIfMissing <tt>true</tt> to get null, not an exception, for a missing bundle or
	 * key.
	 */
	public static String getLocalizedString(String pResourceName, String pKey, List<Locale> pLocales,
			boolean pNullIfMissing) {
		ResourceBundle.Control control = ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT);
		List<Locale> locales = new ArrayList<Locale>(pLocales);
		locales.add(Locale.ROOT);
		for (Locale locale : locales) {
			try {
				ResourceBundle bundle = ResourceBundle.getBundle(pResourceName, locale, control);
				if (bundle.containsKey(pKey)) {
					return bundle.getString(pKey);
				}
			} catch (MissingResourceException e) {
				// No bundle for this locale
			}
		}
		if (pNullIfMissing) {
			return null;
		}
		throw new MissingResourceException("No " + pKey + " in " + pResourceName, pResourceName, pKey);
	}
}
