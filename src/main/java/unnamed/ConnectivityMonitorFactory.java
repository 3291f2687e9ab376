/*
 * Chooses a network monitor by whether the app holds ACCESS_NETWORK_STATE: granted gives a
 * DefaultNetworkMonitor bound to the listener, otherwise a NoOpNetworkMonitor that never receives
 * the listener.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class ConnectivityMonitorFactory implements NetworkMonitorFactory {
  @Override
  public NetworkMonitor createMonitor(Context context, NetworkMonitor.Listener listener) {
    final boolean isConnectedPermissionGranted =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
        == PackageManager.PERMISSION_GRANTED;
    // The outcome is logged only when DEBUG is enabled for the ConnectivityMonitor tag, checked on
    // every call.
    if (Log.isLoggable("ConnectivityMonitor", Log.DEBUG)) {
      Log.d(
          "ConnectivityMonitor",
          isConnectedPermissionGranted
              ? "ACCESS_NETWORK_STATE permission granted, registering connectivity monitor"
              : "ACCESS_NETWORK_STATE permission missing, cannot register connectivity monitor");
    }
    return isConnectedPermissionGranted
        ? new DefaultNetworkMonitor(context, listener)
        : new NoOpNetworkMonitor();
  }
}
