/*
 * Pen history that also owns a disk cache of bitmaps, with keys made of the ID prefix plus a
 * random UUID. The cache is opened lazily on first use. Clearing the stack also empties that
 * cache. Transitions find the cache through the shared instance.
 */
package com.ralbenex.commont.widget.stack

import android.graphics.Bitmap
import com.ralbenex.codeutils.CacheDiskUtils
import java.util.UUID

class PenStack : GlobalStack<PenTransition>() {

    private val cache: CacheDiskUtils by lazy {
        createCacheDiskUtils()
    }

    val cacheDiskUtils
        get() = cache

    override fun clear() {
        super.clear()
        cache.clear()
    }

    /**
     * Returns an existing key unchanged. Otherwise it stores the bitmap under a fresh key and
     * returns that key, or returns null when both arguments are null.
     */
    fun getKey(bitmap: Bitmap?, key: String?): String? {
        return when {
            key != null -> key
            bitmap != null -> {
                val key = ID + UUID.randomUUID()
                cache.put(key, bitmap)
                key
            }

            else -> null
        }
    }

    companion object {
        private val ID = "BodyStack"
        private val singletonInstance by lazy {
            createStack()
        }

        /**
         * Builds a separate stack, apart from the shared instance.
         */
        fun createStack(): PenStack {
            return PenStack()
        }

        private fun createCacheDiskUtils(): CacheDiskUtils {
            return CacheDiskUtils.getInstance(ID)
        }

        @JvmStatic
        val instance: PenStack
            get() = singletonInstance
    }

}
