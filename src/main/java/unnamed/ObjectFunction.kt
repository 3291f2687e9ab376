package unnamed

/**
 * A one-argument callback: Kotlin's Function1 as the decompiled callers name it. Java implementers
 * return a value (often Unit); Kotlin implementers may return Unit.
 */
fun interface ObjectFunction {
    operator fun invoke(p1: Any?): Any?
}
