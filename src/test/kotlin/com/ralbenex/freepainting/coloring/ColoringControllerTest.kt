/*
 * Exercises ColoringController directly on the bundled animal page, with a plain Application and
 * OpenCV loaded through initLocal before each test. applyColor takes a tap offset, fills the
 * region of the page's outline that contains it with the current colour, and pushes one undo step.
 * Tests read the result back from the bitmap in createSavePayload. toJson records the steps;
 * restoreState replays them on a new controller holding the same base bitmap and refuses a step
 * list naming a region the page lacks.
 */
package com.ralbenex.freepainting.coloring

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color as AndroidColor
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.opencv.android.OpenCVLoader
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import unnamed.ColoringController

/** The region tracing (OpenCV) and fill history the colouring screen rests on. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ColoringControllerTest {
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun loadOpenCv() {
        // The utilcode Utils helper receives the application here, before any test builds a
        // controller.
        com.blankj.utilcode.util.Utils.init(app)
        assertTrue(OpenCVLoader.initLocal())
    }

    /**
     * BitmapFactory may return an immutable bitmap, so a mutable ARGB_8888 copy is handed to the
     * controller.
     */
    private fun page(): Bitmap = app.assets.open("coloring/animal/01_1.webp").use {
        BitmapFactory.decodeStream(it).copy(Bitmap.Config.ARGB_8888, true)
    }

    /**
     * Every read builds a new save payload and recycles its bitmap after taking the pixel, so
     * repeated reads don't pile up bitmaps.
     */
    private fun ColoringController.pixel(x: Int, y: Int): Int = runBlocking {
        val payload = createSavePayload()!!
        payload.bitmap.getPixel(x, y).also { payload.bitmap.recycle() }
    }

    @Test
    fun tapInsideTheOutlineFillsOnlyThatRegion() = runBlocking {
        val controller = ColoringController()
        controller.setBaseBitmap(page())
        controller.setCurrentColor(Color.Blue)

        // 10,10 lies outside the outline, so nothing is filled, no undo step exists and the pixel
        // stays fully transparent.
        controller.applyColor(Offset(10f, 10f)) // outside the outline: no region
        assertFalse(controller.canUndo)
        assertEquals(0, AndroidColor.alpha(controller.pixel(80, 80)))

        controller.applyColor(Offset(80f, 80f))
        assertTrue(controller.canUndo)
        assertEquals(AndroidColor.BLUE, controller.pixel(80, 80))
        // 80,35 lies in the same region as 80,80 and is filled too, while 10,10 stays clear.
        assertEquals(AndroidColor.BLUE, controller.pixel(80, 35))
        assertEquals(0, AndroidColor.alpha(controller.pixel(10, 10)))
    }

    @Test
    fun undoRedoClearAndRestoreFromSteps() = runBlocking {
        val controller = ColoringController()
        controller.setBaseBitmap(page())
        controller.setCurrentColor(Color.Green)
        controller.applyColor(Offset(80f, 80f))
        // Taken after the single fill, so it holds exactly that one operation.
        val steps = controller.toJson()

        controller.undo()
        assertFalse(controller.canUndo)
        assertTrue(controller.canRedo)
        assertEquals(0, AndroidColor.alpha(controller.pixel(80, 80)))
        controller.redo()
        assertEquals(AndroidColor.GREEN, controller.pixel(80, 80))
        // clear2 leaves neither undo nor redo available, whereas undo moves its step onto the redo
        // side.
        controller.clear2()
        assertFalse(controller.canUndo || controller.canRedo)
        assertEquals(0, AndroidColor.alpha(controller.pixel(80, 80)))

        val reopened = ColoringController()
        reopened.setBaseBitmap(page())
        assertTrue(reopened.restoreState(steps))
        assertEquals(AndroidColor.GREEN, reopened.pixel(80, 80))
        // This page has no region index 999, so restoring returns false and the green fill from
        // the earlier restore stays.
        assertFalse(reopened.restoreState("""{"schemaVersion":1,"type":"coloring","operations":[{"regionIndex":999,"colorArgb":1}]}"""))
        assertEquals(AndroidColor.GREEN, reopened.pixel(80, 80))
    }
}
