/*
 * Test support that resets the app's singletons and saves sample works. reset uses reflection to
 * clear the static "instance" fields of WorkRepository and WorkDatabase, so the next repository
 * access builds fresh ones. resetClickGuard clears ClickGuard's lastClickTime the same way. save
 * stores one work with fixed steps JSON and a solid 8x8 preview.
 */
package com.ralbenex.freepainting.mywork

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import androidx.room.RoomDatabase
import androidx.test.core.app.ApplicationProvider
import com.ralbenex.core.data.work.internal.WorkDatabase
import kotlinx.coroutines.runBlocking
import unnamed.AppImage
import unnamed.ClickGuard
import unnamed.SourceType
import unnamed.WorkRecord
import unnamed.WorkRepository
import unnamed.WorkUpdate

/** Test support: fresh singletons per test (Robolectric gives each test a new files dir). */
object WorkStorage {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun reset() {
        for (cls in listOf(WorkRepository::class.java, WorkDatabase::class.java)) {
            val field = cls.getDeclaredField("instance").apply { isAccessible = true }
            (field.get(null) as? RoomDatabase)?.close()
            field.set(null, null)
        }
    }

    /** The click throttle outlives a test while Robolectric's clock starts over for each one. */
    fun resetClickGuard() {
        ClickGuard::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(ClickGuard, null)
    }

    /**
     * A getter rather than a stored value, so every access goes through getInstance and picks up
     * the new instance after reset.
     */
    val repository: WorkRepository get() = WorkRepository.getInstance(context)

    fun save(
        type: SourceType,
        name: String?,
        createdAt: Long,
        color: Int = Color.RED,
        extraJson: String? = null,
    ): WorkRecord = runBlocking {
        // The preview is 8x8, filled with color (red unless given).
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        repository.saveWork(
            WorkUpdate(type = type, steps = "{\"schemaVersion\":1}", preview = AppImage.from(bitmap),
                name = name, createdAt = createdAt, extraJson = extraJson),
        )
    }
}
