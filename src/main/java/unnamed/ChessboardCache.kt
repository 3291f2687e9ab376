package unnamed

import android.graphics.Paint

/** The checkerboard paint a colour slider built last, with the square size and colours it used. */
class ChessboardCache(
    private var squareSize: Int,
    private var color1: Int,
    private var color2: Int,
    private var paint: Paint,
) {
    fun matches(squareSize: Int, color1: Int, color2: Int): Boolean =
        this.squareSize == squareSize && this.color1 == color1 && this.color2 == color2

    fun paint(): Paint = paint

    fun update(squareSize: Int, color1: Int, color2: Int, paint: Paint) {
        this.squareSize = squareSize
        this.color1 = color1
        this.color2 = color2
        this.paint = paint
    }
}
