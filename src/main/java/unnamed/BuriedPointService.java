/*
 * Declares a service contract for BuriedPoint objects: set up with a Context, create points by
 * name for a LifecycleOwner, send or flush them, get a tracker per owner, and report errors.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.ralbenex.analytics.buriedpoint.BuriedPoint;
import com.ralbenex.analytics.buriedpoint.BuriedPointTracker;

public abstract interface BuriedPointService
{
  public abstract BuriedPoint createPoint(String name, LifecycleOwner owner);
  
  public abstract void flushEvent(BuriedPoint point);
  
  public abstract BuriedPointTracker getTracker(LifecycleOwner owner);
  
  public abstract void init(Context context);
  
  public abstract void reportError(Throwable error);
  
  public abstract void sendEvent(BuriedPoint point);
}
