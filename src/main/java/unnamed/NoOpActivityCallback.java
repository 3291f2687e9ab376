package unnamed;

import android.app.Activity;

/**
 * A no-op implementation of {@link ActivityCallback}.
 */
public final class NoOpActivityCallback implements ActivityCallback
{

	/**
	 * Does nothing for any activity.
	 */
	@Override
	public void onActivity(final Activity activity)
	{
	}

}
