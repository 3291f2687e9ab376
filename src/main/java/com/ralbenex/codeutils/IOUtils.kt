package com.ralbenex.codeutils

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/** Stream copying for the save helpers. */
object IOUtils {

    /**
     * Copies everything from [input] to [output] and closes both; true when the whole copy
     * succeeded, false when reading or writing failed.
     */
    @JvmStatic
    fun writeOsFromIS(input: InputStream, output: OutputStream): Boolean {
        return try {
            input.use { ins -> output.use { os -> ins.copyTo(os); os.flush() } }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }
}
