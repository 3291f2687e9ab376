/*
 * Bridges java.util.Observer to a typed callback. A notification reaches onUpdated only when it
 * comes from a ColorObservable with an RgbaColor argument.
 */
package unnamed;

import java.util.Observable;
import java.util.Observer;

public interface ObserverCallback extends Observer
{

	void onUpdated(ColorObservable observable, RgbaColor color);

	@Override
	default void update(Observable observable, Object obj)
	{
		// Other observables and non-color or null arguments are silently ignored.
		if (observable instanceof ColorObservable && obj instanceof RgbaColor)
		{
			onUpdated((ColorObservable) observable, (RgbaColor) obj);
		}
	}

}
