package neo.xredsys.api.services;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceLoader;

import neo.nursery.AbstractNurseryService;

/**
 * Stand-in for the content engine's service registry: holds the providers that the nursery
 * registers and those found on the class path when the registry starts.
 */
public abstract class AbstractServiceRegistry<T> extends AbstractNurseryService implements Iterable<T> {
	private final List<T> mServices = new ArrayList<T>();

	protected abstract void startRegistry() throws Exception;

	@Override
	protected void startService() throws Exception {
		startRegistry();
	}

	@Override
	protected void stopService() throws Exception {
	}

	/**
	 * Adds every provider of the given type listed under META-INF/services.
	 */
	protected void loadServicesFromClasspath(Class<? extends T> pType) {
		for (T service : ServiceLoader.load(pType)) {
			mServices.add(service);
		}
	}

	/**
	 * Registers a configured provider.
	 */
	public void addService(T pService) {
		mServices.add(pService);
	}

	@Override
	public Iterator<T> iterator() {
		return mServices.iterator();
	}
}
