/*
 * Acts as a coroutine exception handler that, on SDK levels 26 and 27 only, forwards each
 * exception to the handler returned by the platform's static
 * Thread.getUncaughtExceptionPreHandler, which it finds by reflection. findPreHandler looks the
 * method up once and caches the outcome in _preHandler. handleException calls that method, invokes
 * its result and rethrows any failure unchecked.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

import android.os.Build;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class AndroidExceptionPreHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds this instance until the reflective lookup has run, then the found method or null.
    private volatile Object _preHandler = this;

    public AndroidExceptionPreHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    public final Method findPreHandler() {
        Object obj = this._preHandler;
        // The instance itself marks "not yet looked up"; any other value, null included, is the
        // cached outcome.
        if (obj != this) {
            return (Method) obj;
        }
        Method method = null;
        try {
            Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            int modifiers = declaredMethod.getModifiers();
            // Only a public static method is kept, since it is invoked with a null receiver; a
            // missing method or any reflection error leaves null.
            if (Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers)) {
                method = declaredMethod;
            }
        } catch (Throwable unused) {
        }
        this._preHandler = method;
        return method;
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        Method findPreHandler;
        try {
            int i = Build.VERSION.SDK_INT;
            if (26 <= i && i < 28 && (findPreHandler = findPreHandler()) != null) {
                Object invoke = findPreHandler.invoke(null, null);
                // A null or non-handler result is treated as no handler, so nothing is forwarded.
                if (!(invoke instanceof Thread.UncaughtExceptionHandler)) {
                    invoke = null;
                }
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) invoke;
                if (uncaughtExceptionHandler != null) {
                    uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
