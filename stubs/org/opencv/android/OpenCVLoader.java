/*
 * JVM stand-in for org.opencv.android.OpenCVLoader: loads OpenCV's native library from the
 * org.openpnp:opencv jar (Linux x86_64 / ARMv8 builds) instead of the APK's libopencv_java4.so.
 * Only the member the app calls.
 */
package org.opencv.android;

public class OpenCVLoader {
    private static boolean loaded;

    /** Loads the native library once; false when it cannot be loaded on this machine. */
    public static synchronized boolean initLocal() {
        if (!loaded) {
            try {
                nu.pattern.OpenCV.loadLocally();
                loaded = true;
            } catch (Throwable e) {
                return false;
            }
        }
        return true;
    }
}
