/*
 * Bitmap and String extensions that draw a bitmap onto a canvas and convert between bitmaps and
 * Base64 text, optionally with a data URI prefix.
 */
package com.ralbenex.codeutils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.util.Base64
import java.io.ByteArrayOutputStream

object BitmapUtils {

    fun Bitmap.drawCanvas(canvas: Canvas, paint: Paint? = null) {
        canvas.drawBitmap(this, 0F, 0F, paint)
    }

    fun Bitmap.toBase64(
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.JPEG,
        hasHead: Boolean = false
    ): String {
        return ByteArrayOutputStream().use { outputStream ->

            this.compress(format,100, outputStream)
            outputStream.flush()

            val base64Str = outputStream.run {
                // NO_WRAP keeps the output on one line, with no line breaks inside a data URI.
                Base64.encodeToString(toByteArray(), Base64.NO_WRAP)
            }

            if (hasHead) {
                // Only JPEG and PNG have a prefix; any other format throws when hasHead is true.
                val head = when (format) {
                    Bitmap.CompressFormat.JPEG -> "data:image/jpeg;base64,"
                    Bitmap.CompressFormat.PNG -> "data:image/png;base64,"
                    else -> throw IllegalArgumentException()

                }
                "$head$base64Str"
            } else {
                base64Str
            }

        }
    }

    fun String.toBitmap(hasHead: Boolean = false): Bitmap {
        val formatSplit = ","
        // A string starting with data:image/ is split on commas and the second piece is decoded,
        // so data:image/png;base64,AAAA decodes AAAA.
        val byteArray = if(startsWith("data:image/")){
            Base64.decode(split(formatSplit.toRegex()).toTypedArray()[1], Base64.DEFAULT)
        }else{
            Base64.decode(this, Base64.DEFAULT)
        }
        // decodeByteArray returns null for bytes it cannot read as an image, and that null becomes
        // an IllegalArgumentException.
        return BitmapFactory.decodeByteArray(byteArray,0,byteArray.size)
            ?: throw IllegalArgumentException("Base64 data is not a decodable image")
    }

    fun Bitmap.drawCanvas(canvas: Canvas, matrix: Matrix, paint: Paint? = null) {
        canvas.drawBitmap(this, matrix, paint)
    }
}
