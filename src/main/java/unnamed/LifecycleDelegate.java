/*
 * Holds a BarController built from whichever host it is given: an androidx or framework Activity,
 * Fragment or DialogFragment, or an Activity plus a Dialog. It forwards configuration changes,
 * resume and destroy to that controller. As a Runnable it copies bar metrics of the controller's
 * activity into the BarSettings held in config. A host of any other type leaves the controller
 * null, and the forwarding methods and run then do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class LifecycleDelegate implements Runnable {
    public BarController delegate;
    public int statusBarHeight;
    public BarSettings config;

    public LifecycleDelegate(Object object) {
        if (object instanceof Activity) {
            if (delegate == null) {
                delegate = new BarController((Activity) object);
            }
        } else if (object instanceof Fragment) {
            if (delegate != null) {
                return;
            }
            // DialogFragment is tested before Fragment because it is a subclass and would
            // otherwise get the plain Fragment controller.
            if (object instanceof DialogFragment) {
                delegate = new BarController((DialogFragment) object);
            } else {
                delegate = new BarController((Fragment) object);
            }
        } else if (object instanceof android.app.Fragment && delegate == null) {
            if (object instanceof android.app.DialogFragment) {
                delegate = new BarController((android.app.DialogFragment) object);
            } else {
                delegate = new BarController((android.app.Fragment) object);
            }
        }
    }

    public LifecycleDelegate(Activity activity, Dialog dialog) {
        if (delegate == null) {
            delegate = new BarController(activity, dialog);
        }
    }

    public BarController getDelegate() {
        return delegate;
    }

    /**
     * Only reapplies locally; dispatchConfigurationChanged also informs the controller first.
     */
    public void onConfigurationChanged(Configuration configuration) {
        this.applyConfiguration(configuration);
    }

    public void dispatchConfigurationChanged(Configuration configuration) {
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
            applyConfiguration(configuration);
        }
    }

    public void onDestroy() {
        // Clearing config stops run from writing into it, and nulling the controller turns later
        // calls into no-ops.
        config = null;
        if (delegate != null) {
            delegate.destroy();
            delegate = null;
        }
    }

    public void onResume() {
        if (delegate != null) {
            delegate.resume();
        }
    }

    public final void applyConfiguration(Configuration config) {
        if (delegate != null) {
            // Params are read only once the controller reports itself initialized.
            if (delegate.isInitialized()) {
                delegate.getParams();
            }
        }
    }

    public void run() {
        // Needs a controller, its activity and a config; if any is missing, the whole update is
        // skipped.
        if (delegate != null && delegate.getActivity() != null && config != null) {
            Activity activity = delegate.getActivity();
            BarMetrics metrics = new BarMetrics(activity);
            config.setTopInset(metrics.getTopInset());
            config.setHasNavigationBar(metrics.hasNavigationBar());
            config.setNavigationBarHeight(metrics.getNavigationBarHeight());
            config.setNavigationBarWidth(metrics.getNavigationBarWidth());
            config.setActionBarHeight(metrics.getActionBarHeight());
            boolean hasCutout = ScreenUtils.hasCutout(activity);
            config.setHasCutout(hasCutout);
            // The status bar height is looked up only when there is a cutout and only once. The
            // cached nonzero value is not refreshed later.
            if (hasCutout && this.statusBarHeight == 0) {
                this.statusBarHeight = ScreenUtils.getStatusBarHeight(activity);
                config.setStatusBarHeight(this.statusBarHeight);
            }
        }

    }
}
