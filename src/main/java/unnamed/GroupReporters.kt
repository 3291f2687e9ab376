package unnamed

/** Reports a background group id that the catalogue does not hold (a configuration fault). */
object MissingGroupReporter {
    fun report(message: String, groupId: String): Nothing = throw IllegalStateException(message + groupId)
}

/** Reports a background group that lacks a value the screen needs (icon or title). */
object AssertionReporter {
    fun report(message: String, groupId: String): Nothing = throw AssertionError(message + groupId)
}
