/*
 * Gives subclasses checked access to the data store, request queue and timer held on the wrapped
 * SettingsHolder, and forwards release to its releaser. Each getter passes the field to
 * SettingsHolder.checkValid before returning it, and release runs checkReleasable before calling
 * through.
 */
package app.config2;

public abstract class BaseSettingsHolder extends BaseHolder
{
	public BaseSettingsHolder(SettingsHolder settingsHolder)
	{
		super(settingsHolder);
	}

	public final DataStore getDataStore()
	{
		DataStore dataStore = ((SettingsHolder) settingsHolder).dataStore;

		SettingsHolder.checkValid(dataStore);

		return dataStore;
	}

	public final RequestQueue getRequestQueue()
	{
		RequestQueue requestQueue = ((SettingsHolder) settingsHolder).requestQueue;

		SettingsHolder.checkValid(requestQueue);

		return requestQueue;
	}

	public final Timer getTimer()
	{
		Timer timer = ((SettingsHolder) settingsHolder).timer;

		SettingsHolder.checkValid(timer);

		return timer;
	}

	@Override
	public final void release()
	{
		ObjectReleaser releasable = ((SettingsHolder) settingsHolder).releasable;

		SettingsHolder.checkReleasable(releasable);

		releasable.release();
	}
}
