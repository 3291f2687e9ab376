package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Kotlin port of Defaults.java (Kotlin callers read these as properties, which a Java static
 * getter doesn't give them). The dispatchers are kotlinx's own.
 */
object Defaults {
    @JvmStatic
    val primaryStrategy: CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    val secondaryStrategy: CoroutineDispatcher = Dispatchers.Default

    @JvmStatic
    val secondaryDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmStatic
    val ioDispatcher: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmStatic
    val defaultDispatcher: CoroutineDispatcher
        // Returns secondaryStrategy. getSecondaryDispatcher returns a different provider's
        // dispatcher.
        get() = secondaryStrategy
}
