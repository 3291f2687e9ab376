/*
 * Unregisters a launcher when its lifecycle owner is destroyed before a result arrives. resultFlag
 * and launcherRef are shared references that the registering code must set before the observer is
 * added. Only onDestroy does any work, and it removes the observer afterwards so it runs once.
 */
package com.ralbenex.accountservices.logic

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref

class MemActivityResultObserver: DefaultLifecycleObserver {
    /** if false, unregister Launcher in onDestroy */
    lateinit var resultFlag: Ref.BooleanRef

    /** to unregister in onDestroy */
    lateinit var launcherRef: Ref.ObjectRef<ActivityResultLauncher<Unit>?>
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // A true flag skips unregistering, since the result has already come back.
        if (!resultFlag.element) {
            launcherRef.element?.unregister()
        }
        owner.lifecycle.removeObserver(this)
    }
}
