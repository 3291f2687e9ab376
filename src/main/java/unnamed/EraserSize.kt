package unnamed

/** The legacy eraser page's size, shared by RubberFragment and its EraserSeekListener. */
class EraserSize {
    var size: Int = 0
}
