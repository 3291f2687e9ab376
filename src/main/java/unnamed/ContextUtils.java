/*
 * Static Android helpers for Context objects. They size caches from the device's memory class and
 * low-RAM flag. They resolve drawables by resource id and throw when none exists instead of
 * returning null. They also find the Lifecycle that sits behind a possibly wrapped Context. The
 * memory helpers swallow any failure and fall back to fixed defaults, so callers always get a
 * number.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class ContextUtils {
    /**
     * Returns the share of memory to use for a cache: 0.2 normally, 0.15 on a low-RAM device. If
     * the ActivityManager is missing, the null dereference is caught and 0.2 stands.
     */
    public static final double getCacheSizeFraction(Context context) {
        double result = 0.2;
        try {
            ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);
            if (activityManager.isLowRamDevice()) {
                result = 0.15;
            }
        } catch (Exception ignored) {
            // Ignore exceptions
        }
        return result;
    }

    /**
     * Returns the app's heap budget in bytes. It uses the large memory class when the manifest
     * requests a large heap, the normal class otherwise, and 256 MB if any lookup fails.
     */
    public static final long getMemoryClassBytes(Context context) {
        int memoryClass = 256;
        try {
            ActivityManager activityManager = ContextCompat.getSystemService(context, ActivityManager.class);

            if (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0)) {
                memoryClass = activityManager.getLargeMemoryClass();
            } else {
                memoryClass = activityManager.getMemoryClass();
            }
        } catch (Exception ignored) {
            // Ignore exceptions
        }
        // The cast to long comes before the multiplication so that large classes don't overflow
        // int. For example, 2048 MB is 2^31 bytes, one more than int can hold. The default 256
        // gives 268,435,456.
        return (long) memoryClass * 1024L * 1024L;
    }

    /**
     * The parser serves only to confirm that the resource has a root element. The drawable itself
     * is then resolved by id with the context's theme.
     */
    public static final Drawable loadXmlDrawable(Context context, Resources res, int resId) throws IOException, XmlPullParserException {
        XmlResourceParser parser = res.getXml(resId);
        try {
            int type;
            do {
                type = parser.next();
            } while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT);

            // The loop also stops at END_DOCUMENT, so an XML resource with no element lands here
            // and fails.
            if (type != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found.");
            }
        } finally {
            // Closing in finally releases the parser whether the scan succeeds or throws.
            parser.close();
        }

        return getResourcesDrawable(res, resId, context.getTheme());
    }

    /**
     * Never returns null: a missing drawable becomes an IllegalStateException naming the id.
     */
    public static final Drawable getAppCompatDrawable(Context context, int resId) {
        Drawable result = AppCompatResources.getDrawable(context, resId);
        if (result != null) {
            return result;
        }
        // Reached only when no drawable exists for the id.
        throw new IllegalStateException("Invalid resource ID: " + resId);
    }

    /**
     * Same rule as the AppCompat variant, but resolves through ResourcesCompat with an explicit
     * theme.
     */
    public static final Drawable getResourcesDrawable(Resources resources, int id, Resources.Theme theme) {
        Drawable result = ResourcesCompat.getDrawable(resources, id, theme);
        if (result != null) {
            return result;
        }
        // Same handling as above.
        throw new IllegalStateException("Invalid resource ID: " + id);
    }

    public static final Context getAppContext(Context context) {
        return context.getApplicationContext();
    }

    public static final Lifecycle getLifecycleOf(Context start) {
        // Walk the chain of ContextWrapper base contexts until a LifecycleOwner is found.
        Context context = start;
        // An Activity or similar owner returns at once. A wrapper such as a ContextThemeWrapper is
        // unwrapped one level per pass until an owner turns up.
        while (!(context instanceof LifecycleOwner)) {
            if (!(context instanceof ContextWrapper)) {
                // No LifecycleOwner in the chain, so there is no Lifecycle.
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return ((LifecycleOwner) context).getLifecycle();
    }
}
