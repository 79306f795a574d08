/*
 * Provider contract whose createLinkHeaderPlugin supplies the plugins that LinkHeaderPluginManager
 * hands out.
 */
package com.drasatia.webservice.spi;

import com.drasatia.spi.ServiceProvider;

public interface LinkHeaderServiceProvider extends ServiceProvider {

	public static final String CLASS_VERSION = "$Change: 146390 $ $DateTime: 2013/12/04 12:04:41 $ $Author: builder $";

	LinkHeaderPlugin createLinkHeaderPlugin();

}
