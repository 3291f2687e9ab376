package unnamed

/**
 * A one-argument result callback (a content pick, a chosen item, a log line): Kotlin's Function1
 * as the decompiled callers name it.
 */
fun interface ColorSelectCallback {
    operator fun invoke(p1: Any?): Any?
}
