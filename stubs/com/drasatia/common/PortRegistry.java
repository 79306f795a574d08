package com.drasatia.common;

/**
 * Stand-in for the content engine's port registry: the well-known port of a scheme.
 */
public class PortRegistry {

	/**
	 * @return 80 for http, 443 for https, -1 for other schemes.
	 */
	public int getPort(String pScheme) {
		if ("http".equalsIgnoreCase(pScheme)) {
			return 80;
		}
		return "https".equalsIgnoreCase(pScheme) ? 443 : -1;
	}
}
