package unnamed

import java.io.OutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

/** Size and format of a streamed PNG: 8-bit RGB or RGBA. */
class PngEncodeOptions(val width: Int, val height: Int, val bitDepth: Int, val alpha: Boolean) {
    val channels: Int get() = if (alpha) 4 else 3
}

/** One image row of samples (R, G, B[, A] per pixel, 0 to 255). */
class RowBuffer(options: PngEncodeOptions) {
    val samples: IntArray = IntArray(options.width * options.channels)
}

/**
 * Writes a PNG row by row, so a large painting is encoded strip by strip without holding the whole
 * picture in memory. Rows must come in order, each once.
 */
class PngStreamWriter(private val output: OutputStream, private val options: PngEncodeOptions) {
    private val deflater = Deflater(Deflater.DEFAULT_COMPRESSION)
    private val buffer = ByteArray(64 * 1024)
    private val rowBytes = ByteArray(1 + options.width * options.channels)
    private var nextRow = 0

    init {
        require(options.bitDepth == 8) { "Only 8-bit samples are written" }
        output.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        val header = java.nio.ByteBuffer.allocate(13)
            .putInt(options.width).putInt(options.height)
            .put(8).put((if (options.alpha) 6 else 2).toByte()).put(0).put(0).put(0)
        writeChunk("IHDR", header.array(), 13)
    }

    fun writeRow(row: RowBuffer, rowIndex: Int) {
        require(rowIndex == nextRow) { "Row $rowIndex out of order, expected $nextRow" }
        rowBytes[0] = 0 // filter: none
        val samples = row.samples
        for (i in samples.indices) rowBytes[i + 1] = samples[i].toByte()
        deflater.setInput(rowBytes)
        drain(Deflater.NO_FLUSH)
        nextRow++
    }

    fun finish() {
        check(nextRow == options.height) { "Only $nextRow of ${options.height} rows written" }
        deflater.finish()
        while (!deflater.finished()) {
            val n = deflater.deflate(buffer)
            if (n > 0) writeChunk("IDAT", buffer, n)
        }
        deflater.end()
        writeChunk("IEND", ByteArray(0), 0)
        output.flush()
    }

    private fun drain(flush: Int) {
        while (!deflater.needsInput()) {
            val n = deflater.deflate(buffer, 0, buffer.size, flush)
            if (n > 0) writeChunk("IDAT", buffer, n) else break
        }
    }

    private fun writeChunk(type: String, data: ByteArray, length: Int) {
        val typeBytes = type.toByteArray(Charsets.US_ASCII)
        output.write(java.nio.ByteBuffer.allocate(4).putInt(length).array())
        output.write(typeBytes)
        output.write(data, 0, length)
        val crc = CRC32()
        crc.update(typeBytes)
        crc.update(data, 0, length)
        output.write(java.nio.ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }
}
