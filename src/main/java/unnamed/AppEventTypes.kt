package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/** A toast request on the [AppEvents] bus; [owner] is the screen that sent it. */
data class ToastMessage(
    val owner: LifecycleOwner? = null,
    val msg: String? = null,
    val msgRes: Int? = null,
) {
    fun key(): LifecycleOwner? = owner
}

/** A show/hide request for the loading dialog on the [AppEvents] bus. */
data class LoadDialogData(
    val owner: LifecycleOwner? = null,
    val isShow: Boolean = true,
    val text: String? = null,
    val textRes: Int? = null,
    val hideMask: Boolean = false,
    val delayTime: Long = 0L,
) {
    fun key(): LifecycleOwner? = owner
}

/** Hands each bus value to a one-argument callback. */
class ObserverWrapper<T>(private val observer: ObjectFunction) : Observer<T> {
    override fun onChanged(value: T) {
        observer(value)
    }
}
