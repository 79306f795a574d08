package com.drasatia.services;

import com.drasatia.spi.ServiceProvider;

import neo.nursery.AbstractNurseryService;

/**
 * Stand-in for the content engine's nursery-configured service provider: starting and stopping
 * the service runs the provider's own start and stop.
 */
public abstract class AbstractNurseryServiceProvider extends AbstractNurseryService implements ServiceProvider {

	protected abstract void startServiceProvider() throws Exception;

	protected abstract void stopServiceProvider() throws Exception;

	@Override
	protected void startService() throws Exception {
		startServiceProvider();
	}

	@Override
	protected void stopService() throws Exception {
		stopServiceProvider();
	}
}
