package neo.nursery;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stand-in for the content engine's nursery service base class: the nursery calls {@link #start()}
 * and {@link #stop()}, which run the subclass's own start and stop.
 */
public abstract class AbstractNurseryService {
	protected final Log mLogger = LogFactory.getLog(this.getClass());

	private boolean mServiceRunning;

	private String mServiceMessage;

	protected abstract void startService() throws Exception;

	protected abstract void stopService() throws Exception;

	/**
	 * Starts the service. When {@link #startService()} throws, the service stays not running and
	 * the message is kept for {@link #getServiceMessage()}.
	 */
	public void start() {
		try {
			startService();
			mServiceRunning = true;
			mServiceMessage = null;
		} catch (Exception e) {
			mServiceRunning = false;
			mServiceMessage = e.getMessage();
			mLogger.error("Could not start " + this.getClass().getName() + ": " + mServiceMessage);
		}
	}

	public void stop() {
		mServiceRunning = false;
		try {
			stopService();
		} catch (Exception e) {
			mServiceMessage = e.getMessage();
			mLogger.error("Could not stop " + this.getClass().getName() + ": " + mServiceMessage);
		}
	}

	public boolean isServiceRunning() {
		return mServiceRunning;
	}

	public String getServiceMessage() {
		return mServiceMessage;
	}

	/**
	 * @throws IllegalStateException naming the setting when the value is null.
	 */
	protected void validateNotNull(Object pValue, String pName) {
		if (pValue == null) {
			throw new IllegalStateException(pName + " is not set");
		}
	}
}
