/*
 * Holds absolute paths of the public DCIM folder and its Camera subfolder, both resolved once when
 * the object first initializes.
 */
package com.ralbenex.codeutils

import android.os.Environment
import java.io.File

object PathUtils {

    val DCIM = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
    val CAMERA = DCIM + File.separator + "Camera"
}
