/*
 * Writes boxed, formatted entries to Android's log at each priority, under the default tag or a
 * given one. Every public method funnels into log. It checks the shared, lazily created Config,
 * captures the current stack to find the calling frame, and builds the message. The message holds
 * the caller's file and thread name, up to stackDeep frames from the caller, then one indexed line
 * per argument. Config is a single mutable instance, so changes to logSwitch, stackDeep or
 * stackOffset apply to every later call.
 */
package com.ralbenex.codeutils

import android.graphics.Bitmap
import android.util.Log

import androidx.annotation.IntDef

import java.util.Arrays

object LogUtils {
    private const val TAG = "LogUtils"
    /**
     * Created on the first getConfig call; lazy's default mode synchronizes that creation.
     */
    private val configDelegate: Lazy<Config> = lazy { Config() }

    /**
     * Each argument becomes a line such as "|| [0] value". Every line ends with a newline so the
     * closing separator in log starts on its own line, and no arguments give an empty string.
     */
    private fun contentToString(vararg contents: Any?): String {
        return when {
            contents.isEmpty() -> ""
            else -> {
                val sb = StringBuilder()
                contents.forEachIndexed { index, any ->
                    sb.append("|| [$index] ${format(any)}\n")
                }
                sb.toString()
            }
        }
    }

    @JvmStatic
    fun e(vararg contents: Any?) {
        log(Log.ERROR, TAG, *contents)
    }

    @JvmStatic
    fun eTag(tag: String, vararg contents: Any?) {
        log(Log.ERROR, tag, *contents)
    }

    /**
     * Arrays go through Arrays.toString so elements print instead of a type and hash; throwables
     * print their full stack trace, and bitmaps add size and state.
     */
    private fun format(any: Any?): String {
        return when (any) {
            null -> "null"
            is String -> any
            is Array<*> -> Arrays.toString(any)
            is LongArray -> Arrays.toString(any)
            is IntArray -> Arrays.toString(any)
            is ShortArray -> Arrays.toString(any)
            is ByteArray -> Arrays.toString(any)
            is CharArray -> Arrays.toString(any)
            is BooleanArray -> Arrays.toString(any)
            is DoubleArray -> Arrays.toString(any)
            is FloatArray -> Arrays.toString(any)
            is Throwable -> Log.getStackTraceString(any)
            is Bitmap -> "$any{ width = ${any.width} , height = ${any.height} , isRecycled = ${any.isRecycled} , isMutable = ${any.isMutable} }"
            else -> any.toString()
        }.run {
            // Indent continuation lines of multi-line content
            when {
                // For example "a\nb" becomes "a\n||     b", keeping continuation lines inside the
                // box.
                this.contains('\n') -> this.split("\n")
                    .reduce { acc, s -> "$acc\n||     $s" }
                else -> this
            }
        }
    }

    /**
     * Prefers the frame's source file name. Otherwise it takes the last dotted segment of the
     * class name and cuts at the first '$', so com.example.Foo$Bar gives Foo.java, always with a
     * .java suffix.
     */
    private fun getFileName(targetElement: StackTraceElement): String {
        targetElement.fileName?.let {
            return it
        }
        val className = targetElement.className
        val classNameInfo = className.split(".").toTypedArray()
        var fileName = if (classNameInfo.isNotEmpty()) classNameInfo[classNameInfo.size - 1] else className
        val index = fileName.indexOf('$')
        if (index != -1) {
            fileName = fileName.substring(0, index)
        }
        return "$fileName.java"
    }

    /**
     * stackDeep of 0 or less omits frames and 1 prints only the caller. Larger values print
     * consecutive frames from startIndex, cut at the stack's end; with stackDeep 3, startIndex 2
     * and four frames, frames 2 and 3 print.
     */
    private fun getStackTraceInfo(stackTrace: Array<StackTraceElement>, startIndex: Int): String {
        when {
            getConfig().stackDeep <= 0 -> return ""
            getConfig().stackDeep == 1 -> return "|| at ${stackTrace[startIndex]}\n"
            else -> {
                val sbStr = StringBuilder()
                val end = minOf(stackTrace.size, getConfig().stackDeep + startIndex)
                for (i in startIndex until end) {
                    sbStr.apply {
                        append("|| at ")
                        append(stackTrace[i])
                        append("\n")
                    }
                }
                return sbStr.toString()
            }
        }

    }

    private fun log(
        type: Int,
        tag: String,
        vararg contents: Any?
    ) {
        // Checked first so disabled logging skips the stack capture and all formatting.
        if (getConfig().logSwitch.not()) return
        val sbStr = StringBuilder()
        val stackTrace = Throwable().stackTrace
        // Skip this method and the public logging method to reach the caller
        val index = 1 + getConfig().stackOffset + 1
        val threadName = Thread.currentThread().name
        val content = contentToString(*contents)
        // stackOffset counts extra frames to skip for callers that wrap these methods; an offset
        // past the captured stack throws ArrayIndexOutOfBoundsException here.
        val targetElement = stackTrace[index]
        sbStr.apply {
            append("FileName: ${getFileName(targetElement)} , ThreadName: $threadName")
            append("\n=====================================================================================\n")
            append(getStackTraceInfo(stackTrace, index))
            append("||===================================================================================\n")
            append("$content=====================================================================================\n")
        }
        // Log.println takes the priority as an argument, so this one path serves all six levels.
        Log.println(type, tag, sbStr.toString())
    }

    fun a(vararg contents: Any?) {
        log(Log.ASSERT, TAG, *contents)
    }

    fun aTag(tag: String, vararg contents: Any?) {
        log(Log.ASSERT, tag, *contents)
    }

    fun d(vararg contents: Any?) {
        log(Log.DEBUG, TAG, *contents)
    }

    fun dTag(tag: String, vararg contents: Any?) {
        log(Log.DEBUG, tag, *contents)
    }

    fun getConfig(): Config {
        return configDelegate.value
    }

    fun i(vararg contents: Any?) {
        log(Log.INFO, TAG, *contents)
    }

    fun iTag(tag: String, vararg contents: Any?) {
        log(Log.INFO, tag, *contents)
    }

    fun v(vararg contents: Any?) {
        log(Log.VERBOSE, TAG, *contents)
    }

    fun vTag(tag: String, vararg contents: Any?) {
        log(Log.VERBOSE, tag, *contents)
    }

    fun w(vararg contents: Any?) {
        log(Log.WARN, TAG, *contents)
    }

    fun wTag(tag: String, vararg contents: Any?) {
        log(Log.WARN, tag, *contents)
    }

    /**
     * The internal constructor keeps other modules from creating instances, so they share the one
     * from getConfig. The defaults log everything, show one caller frame and skip no extra frames.
     */
    class Config internal constructor() {
        var logSwitch: Boolean = true
        var stackDeep: Int = 1
        var stackOffset: Int = 0
    }

    /**
     * Source-retained IntDef limiting annotated Int values to the six Log priorities; the
     * companion gives each a one-letter constant.
     */
    @IntDef(Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.ASSERT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE {
        companion object {
            const val V = Log.VERBOSE
            const val D = Log.DEBUG
            const val I = Log.INFO
            const val W = Log.WARN
            const val E = Log.ERROR
            const val A = Log.ASSERT
        }
    }

}
