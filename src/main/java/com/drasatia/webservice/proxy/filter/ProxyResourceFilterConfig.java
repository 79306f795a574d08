/*
 * Maps names to ProxyResourceServiceConfig objects. Readers get a read-only view, and adding an
 * existing name replaces its config.
 */
package com.drasatia.webservice.proxy.filter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ProxyResourceFilterConfig {

	private final Map<String, ProxyResourceServiceConfig> mServiceConfigMapping = new HashMap<String, ProxyResourceServiceConfig>();

	public Map<String, ProxyResourceServiceConfig> getServiceConfigMapping() {
		return Collections.unmodifiableMap(mServiceConfigMapping);
	}

	public void addServiceConfigMapping(String pName,
			ProxyResourceServiceConfig pProxyResourceServiceConfig) {
		mServiceConfigMapping.put(pName, pProxyResourceServiceConfig);
	}

}
