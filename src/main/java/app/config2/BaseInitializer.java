/*
 * Runs a subclass's one-time setup through initialize and exposes checkInitialized as a guard. It
 * also counts on the shared owner how many instances were created and how many completed setup.
 */
package app.config2;

public abstract class BaseInitializer extends ConfigComponent
{
	public BaseInitializer(ConfigContext config)
	{
		super(config);

		owner.initInstanceCount++;
	}

	public final void checkInitialized()
	{
		if (!initialized)
			throw new IllegalStateException("Not initialized");
	}

	public final void initialize()
	{
		if (initialized)
			throw new IllegalStateException("Can't initialize twice");

		// The completion count and the flag change only after doInitialize returns, so a throw
		// leaves the component uninitialized and allowed to retry.
		doInitialize();

		owner.initCompleteCount++;

		initialized = true;
	}

	public abstract boolean doInitialize();

	public boolean initialized;
}
