/*
 * Stores each work under files/works/<workId> as preview.png plus steps.json, and returns paths
 * relative to the app files directory with '/' separators. resolveWorkFile turns such a stored
 * path back into a File, and readText goes through it, so paths from saveWork round-trip. Any path
 * whose canonical form leaves the files directory is rejected. All file work runs on the injected
 * dispatcher.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class WorkFileStore(
    context: Context,
    private val dispatcher: CoroutineDispatcher = Defaults.secondaryDispatcher
) : WorkStore {

    private val filesDir = context.applicationContext.filesDir
    private val worksDir = File(filesDir, "works")

    override fun resolveWorkFile(path: String): File {
        // Backslashes become the platform separator, so paths stored with either separator
        // resolve; for example, "../x" resolves outside filesDir and throws.
        val resolved = File(filesDir, path.replace('\\', File.separatorChar))
        if (resolved.isWithinFilesDirOf()) {
            return resolved
        }
        throw IllegalArgumentException("Work file path escapes app files directory: $path")
    }

    override suspend fun saveWork(
        workId: String,
        preview: AppImage,
        stepsJson: String
    ): WorkFiles = withContext(dispatcher) {
        val dir = File(worksDir, workId)
        if (!dir.exists() && !dir.mkdirs()) {
            throw IOException("Failed to create work directory: ${dir.absolutePath}")
        }

        val previewFile = File(dir, "preview.png")
        val stepsFile = File(dir, "steps.json")

        // Bitmap previews are encoded as PNG, and a false compress result is raised as an
        // IOException; byte previews are written unchanged.
        previewFile.outputStream().use { output ->
            when (preview) {
                is AppImage.Bitmap -> {
                    val success = preview.value.compress(Bitmap.CompressFormat.PNG, 100, output)
                    if (!success) {
                        throw IOException("Failed to write work preview: ${previewFile.absolutePath}")
                    }
                }
                is AppImage.Bytes -> output.write(preview.value)
            }
        }

        stepsFile.writeText(stepsJson)

        WorkFiles(
            dirPath = dir.relativePathOf(),
            previewPath = previewFile.relativePathOf(),
            stepsPath = stepsFile.relativePathOf()
        )
    }

    override suspend fun readText(path: String): String? = withContext(dispatcher) {
        val file = resolveWorkFile(path)
        // A missing path or a directory yields null rather than an exception.
        if (file.isFile) file.readText() else null
    }

    override suspend fun deleteWork(workId: String): Boolean = withContext(dispatcher) {
        val dir = File(worksDir, workId)
        when {
            // Deleting an absent work counts as success, so repeated deletes return true.
            !dir.exists() -> true
            !dir.isWithinFilesDirOf() -> {
                throw IOException("Refuse to delete outside files directory: ${dir.absolutePath}")
            }
            dir.deleteRecursively() -> true
            else -> {
                throw IOException("Failed to delete work directory: ${dir.absolutePath}")
            }
        }
    }

    private fun File.relativePathOf(): String {
        return relativeTo(filesDir).path.replace(File.separatorChar, '/')
    }

    private fun File.isWithinFilesDirOf(): Boolean {
        val root = filesDir.canonicalFile
        val target = canonicalFile
        // Appending the separator stops sibling prefixes from matching: with root /data/files,
        // /data/filesX/a fails while /data/files/a passes.
        return target == root || target.path.startsWith(root.path + File.separator)
    }
}
