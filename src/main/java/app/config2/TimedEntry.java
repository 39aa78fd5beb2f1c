/*
 * Pairs a label with the SystemClock.elapsedRealtime reading taken at construction, which counts
 * milliseconds since boot, including deep sleep.
 */
package app.config2;

import android.os.SystemClock;

public final class TimedEntry 
{
	public final String label;
	public final long startTime;
	
	public TimedEntry(ConfigContext config, String label)
	{
		this.label = label;
		
		// A null clock from the context throws here, before the time is read.
		config.getClock().getClass();
		startTime = SystemClock.elapsedRealtime();
	}
}
