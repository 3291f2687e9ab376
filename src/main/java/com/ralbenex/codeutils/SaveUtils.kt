/*
 * Copies media into the DCIM/Camera album through sources that expose nullable input and output
 * stream getters. Callers check each getter for null before they read or write. On Android Q and
 * later, the destination is a MediaStore row inserted with relative path DCIM/Camera. Earlier
 * versions write a plain file under PathUtils.CAMERA and ask the media scanner to index it. The
 * public suspend overloads switch to Defaults.secondaryDispatcher and delegate to the internal
 * copy routine, which returns the saved Uri or null when any step fails.
 */
package com.ralbenex.codeutils

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import com.blankj.utilcode.util.Utils
import kotlinx.coroutines.withContext
import unnamed.Defaults

object SaveUtils {

    ///////////////////////////////////////////////////////////////////////////
    // region OutputSource
    ///////////////////////////////////////////////////////////////////////////
    interface Source
    interface InputSource : Source {
        val inputStream: InputStream?
    }

    interface OutputSource : Source {
        val outputStream: OutputStream?
    }

    /**
     * Each access to either getter opens a new stream, and the caller owns it and must close it.
     */
    open class SaveFileSource(val path: String) : InputSource, OutputSource {
        override val inputStream: InputStream?
            get() {
                val file = File(path)
                // Returns null for a missing file instead of letting the stream open fail.
                if (!file.exists()) return null
                return file.inputStream()
            }

        override val outputStream: OutputStream?
            get() {
                val file = File(path)
                // The elvis applies only when the path has no parent directory. In that case, or
                // when mkdirs fails, the getter yields null.
                file.parentFile?.let {
                    if (!it.exists()) {
                        if (!it.mkdirs()) return null
                    }
                } ?: return null
                return FileOutputStream(file)
            }
    }

    /**
     * Streams open through the application's content resolver, and the getter gives null when the
     * app or resolver is unavailable.
     */
    open class SaveUriSource(val uri: Uri) : InputSource, OutputSource {
        override val inputStream: InputStream?
            get() = Utils.getApp()?.contentResolver?.openInputStream(uri)

        override val outputStream: OutputStream?
            get() = Utils.getApp()?.contentResolver?.openOutputStream(uri)
    }
    ///////////////////////////////////////////////////////////////////////////
    // endregion OutputSource
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // region save img
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 创建图片输出源
     */
    private fun createImageOutputSource(
        fileName: String,
        suffix: String,
        ifJpg: Boolean
    ): OutputSource? {
        // RELATIVE_PATH exists only on Q and later, so the branch must be gated. The suffix is
        // used only in the pre-Q file name.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                if (ifJpg) {
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                } else {
                    put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                }
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
            }

            val resolver = Utils.getApp()?.contentResolver ?: return null
            // A failed insert returns null, and callers treat that as no destination.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: return null
            SaveUriSource(uri)
        } else {
            // For example, fileName "PhotoRetouch123" with suffix ".jpg" gives the file
            // PhotoRetouch123.jpg inside the Camera folder.
            val file = File(PathUtils.CAMERA, fileName + suffix)
            SaveFileSource(Objects.requireNonNull(file.absolutePath))
        }
    }

    @JvmOverloads
    fun saveImageToAlbum() {
    }
    ///////////////////////////////////////////////////////////////////////////
    // endregion save img
    ///////////////////////////////////////////////////////////////////////////

    ///////////////////////////////////////////////////////////////////////////
    // region save video
    ///////////////////////////////////////////////////////////////////////////
    /**
     * 创建视频输出源
     */
    private fun createVideoOutputSource(fileName: String, suffix: String): OutputSource? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                // The MIME type stays video/mp4 whatever saveSuffix is passed.
                put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera")
            }

            val resolver = Utils.getApp()?.contentResolver ?: return null
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
                ?: return null
            SaveUriSource(uri)
        } else {
            val file = File(PathUtils.CAMERA, fileName + suffix)
            SaveFileSource(Objects.requireNonNull(file.absolutePath))
        }
    }

    /**
     * Works as copy-then-register. The destination is created first, then the input is opened, and
     * the streams are copied only if both opened.
     */
    internal fun saveVideoToAlbum(
        input: InputSource,
        saveName: String? = null,
        saveSuffix: String = ".mp4"
    ): Uri? {
        try {
            // With no name given, a millisecond timestamp is appended, for example "PhotoRetouch"
            // plus 123 gives "PhotoRetouch123".
            val fileName = if (saveName == null) {
                "PhotoRetouch" + System.currentTimeMillis()
            } else saveName
            val dst = createVideoOutputSource(fileName, saveSuffix) ?: return null
            val ins = input.inputStream ?: return null
            // The return null inside the inline use lambda is a non-local return, and use still
            // closes the input stream on that exit.
            val copied = ins.use {
                val oss = dst.outputStream ?: return null
                // The Boolean returned by IOUtils.writeOsFromIS becomes copied, so the output
                // stream is closed before the result is acted on.
                oss.use { IOUtils.writeOsFromIS(ins, oss) }
            }
            // A file destination is not indexed automatically, so a scan broadcast makes it
            // visible to the gallery. A MediaStore Uri is already registered and is returned as
            // is.
            if (copied) {
                when (dst) {
                    is SaveFileSource -> {
                        val uri: Uri = Uri.fromFile(File(dst.path))
                        Utils.getApp()?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        return uri
                    }
                    is SaveUriSource -> {
                        return dst.uri
                    }
                }
            }
        } catch (e: Exception) {}
        // Also reached when the copy reports false.
        return null
    }

    /**
     * 保存视频到相册
     * @param path String
     * @param saveName String?
     * @param saveSuffix String
     */
    suspend fun saveVideoToAlbum(
        path: String,
        saveName: String? = null,
        saveSuffix: String = ".mp4"
    ) = withContext(Defaults.secondaryDispatcher) {
        // Reads the video from a filesystem path. A missing file makes the input getter null, so
        // the result is null.
        saveVideoToAlbum(SaveFileSource(path), saveName, saveSuffix)
    }

    /**
     * 保存视频到相册
     * @param uri Uri
     * @param saveName String?
     * @param saveSuffix String
     */
    suspend fun saveVideoToAlbum(
        uri: Uri,
        saveName: String? = null,
        saveSuffix: String = ".mp4"
    ) = withContext(Defaults.secondaryDispatcher) {
        // Reads the video through the content resolver from the given Uri and returns the saved
        // Uri or null.
        saveVideoToAlbum(SaveUriSource(uri), saveName, saveSuffix)
    }
    ///////////////////////////////////////////////////////////////////////////
    // endregion save video
    ///////////////////////////////////////////////////////////////////////////
}
