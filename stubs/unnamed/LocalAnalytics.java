/*
 * Stand-in for the analytics service BuriedPoint reports to (no analytics SDK is served here): it
 * records each event locally, in the log and in a short in-memory list of the latest events.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import com.ralbenex.analytics.buriedpoint.BuriedPoint;
import com.ralbenex.analytics.buriedpoint.BuriedPointTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LocalAnalytics implements BuriedPointService {
    public static final LocalAnalytics INSTANCE = new LocalAnalytics();
    private static final String TAG = "Analytics";
    private static final int KEEP = 50;

    /** One recorded event: its name and a copy of its params. */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<Event> events = new ArrayList<>();

    private LocalAnalytics() {
    }

    /** The latest events, oldest first. */
    public synchronized List<Event> getEvents() {
        return new ArrayList<>(events);
    }

    @Override
    public BuriedPoint createPoint(String name, LifecycleOwner owner) {
        return new BuriedPoint(owner, this, name, new HashMap<>(), new StringBuilder());
    }

    @Override
    public void flushEvent(BuriedPoint point) {
        Log.d(TAG, "flush " + point.getEventName());
    }

    @Override
    public BuriedPointTracker getTracker(LifecycleOwner owner) {
        return new BuriedPointTracker() {
        };
    }

    @Override
    public void init(Context context) {
        Log.d(TAG, "init");
    }

    @Override
    public void reportError(Throwable error) {
        Log.e(TAG, "error", error);
    }

    @Override
    public synchronized void sendEvent(BuriedPoint point) {
        Map<String, String> params = point.getParams() == null ? new LinkedHashMap<>() : new LinkedHashMap<>(point.getParams());
        Log.d(TAG, point.getEventName() + " " + params);
        events.add(new Event(point.getEventName(), params));
        if (events.size() > KEEP) events.remove(0);
    }
}
