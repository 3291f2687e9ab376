/*
 * Robolectric tests of SaveShareActivity. Each test builds the activity through open with a
 * "PaintingPath" extra, then reads back what it shows by sampling one pixel of the data-bound
 * image view. The first test passes the absolute path of a blue PNG in the cache dir and checks
 * the buttons. One starts MainActivity and the other two finish the screen. The second test
 * installs FakeMediaStore, inserts an album row and fills that row's backing file with green. It
 * then passes only the display name, so the activity must find the picture through the MediaStore.
 */
package com.ralbenex.freepainting.mywork

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.activity.MainActivity
import com.ralbenex.freepainting.activity.SaveShareActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class SaveShareActivityTest {
    private fun open(path: String?) = Robolectric.buildActivity(
        SaveShareActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), SaveShareActivity::class.java).putExtra("PaintingPath", path),
    ).setup().get()

    /**
     * Returns null when the view holds no BitmapDrawable, which is how the null-path case is
     * asserted. Pixel (1, 1) lies inside the 4x4 test images.
     */
    private fun shownColor(activity: SaveShareActivity): Int? =
        (activity.getDataBinding().paintingsShow.drawable as? BitmapDrawable)?.bitmap?.getPixel(1, 1)

    /**
     * Writes a 4x4 PNG filled with one colour into file and returns that same file, so the call
     * can feed straight into open.
     */
    private fun png(color: Int, file: File) = file.apply {
        outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun showsThePictureAndItsButtonsCloseOrGoHome() {
        val file = png(Color.BLUE, File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "legacy.png"))
        val screen = open(file.path)
        assertEquals(Color.BLUE, shownColor(screen))

        screen.getDataBinding().goHome.performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)

        // continueEditing finishes this screen, so a second screen is opened to check that
        // saveBack also finishes it.
        screen.getDataBinding().continueEditing.performClick()
        assertTrue(screen.isFinishing)
        val other = open(file.path)
        other.getDataBinding().saveBack.performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun anAlbumDisplayNameIsLookedUpInMediaStore() {
        val media = FakeMediaStore.install()
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "winetalk_20260101-000000.png")
            put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/winetalk")
        })!!
        // The fake store's only row carries the file the resolver will open. The picture is
        // written after the insert so it lands in that file.
        png(Color.GREEN, media.rows.single().file)
        assertEquals(Color.GREEN, shownColor(open("winetalk_20260101-000000.png")))
        // With no path, the image view is left without a bitmap.
        assertNull(shownColor(open(null)))
    }
}
