/*
 * Collects parameters for a named analytics event and passes the event to a BuriedPointService for
 * sending. Values given to addParam are joined with '&' in a reused StringBuilder and stored in
 * the params map. report sends the event and then clears both, while endTracking sends and flushes
 * without clearing. When a LifecycleOwner is supplied, endTracking runs when that owner is
 * destroyed. Setup and addParam run inside safeRun, so their exceptions are printed and reported
 * rather than thrown.
 */
package com.ralbenex.analytics.buriedpoint

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.BuriedPointService
import unnamed.ErrorReporter

class BuriedPoint {

    /**
     * While this is null, report and endTracking send nothing.
     */
    private var callback: BuriedPointService? = null

    var eventName: String

    var params: HashMap<String, String>? = null
        private set

    var buffer: StringBuilder? = null
        private set

    fun endTracking(): BuriedPoint {
        callback?.sendEvent(this)
        callback?.flushEvent(this)
        return this
    }

    constructor(eventName: String) : this(
        null,
        null,
        eventName,
        null,
        null
    )

    /**
     * The observer is registered before callback, params and buffer are assigned, all in one
     * safeRun block, so if registration throws, those three stay null and later calls record and
     * send nothing.
     */
    constructor(
        lifecycleOwner: LifecycleOwner?,
        callback: BuriedPointService?,
        eventName: String,
        params: HashMap<String, String>?,
        buffer: StringBuilder?
    ) {
        this.eventName = eventName
        safeRun {
            if (lifecycleOwner != null) {
                lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                    override fun onCreate(owner: LifecycleOwner) {
                        super.onCreate(owner)
                    }

                    override fun onPause(owner: LifecycleOwner) {
                        super.onPause(owner)
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                    }

                    override fun onStart(owner: LifecycleOwner) {
                        super.onStart(owner)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        super.onStop(owner)
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                        // Sends and flushes once, then unregisters this observer from the owner's
                        // lifecycle.
                        endTracking()
                        lifecycleOwner.lifecycle.removeObserver(this)
                    }
                })
            }
            this.callback = callback
            this.params = params
            this.buffer = buffer
        }
    }

    /**
     * Does nothing when buffer or params is null. For example, the values "", "", "x" build
     * "&&x&". The deleteCharAt calls leave "&x", and trimStart leaves "x", which is stored under
     * key. A later call with the same key overwrites the stored value.
     */
    fun addParam(key: String, vararg values: String): BuriedPoint {
        safeRun {
            val builder = buffer ?: return@safeRun
            val params = params ?: return@safeRun
            builder.clear()
            values.forEach { s ->
                builder.append(s).append("&")
            }
            if (builder.startsWith("&")) {
                builder.deleteCharAt(0)
            }
            if (builder.endsWith("&")) {
                builder.deleteCharAt(builder.length - 1)
            }
            val value = builder.toString().trimStart('&')
            val result = value.trimEnd('&')
            params[key] = result
        }
        return this
    }

    /**
     * params and buffer are the instances passed to the constructor, so clearing them also empties
     * the caller's map and builder.
     */
    fun report(): BuriedPoint {
        try {
            callback?.sendEvent(this)
        } catch (e: Exception) {
            // Send failures are ignored; the collected params are cleared either way
        } finally {
            try {
                params?.clear()
                buffer?.clear()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return this
    }

    // Runs the block, printing and reporting any exception instead of throwing it
    fun safeRun(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.report(e)
        }
    }

    companion object {

        fun create(): BuriedPoint {
            return BuriedPoint("")
        }
    }

}
