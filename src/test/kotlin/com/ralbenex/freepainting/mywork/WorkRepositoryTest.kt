/*
 * Tests how WorkRepository stores a work as a Room row plus files under filesDir/works/<id>/.
 * WorkStorage.reset runs before and after every test, so the repository and database singletons
 * are rebuilt against Robolectric's fresh files dir. The tests cover re-saving under an existing
 * id, deletion, the containment check in WorkFileStore.resolveWorkFile, and ColoringWorkRecorder,
 * which saves coloring works through the same repository.
 */
package com.ralbenex.freepainting.mywork

import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import unnamed.SourceType
import unnamed.WorkFileStore
import java.io.File

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class WorkRepositoryTest {
    @Before fun setUp() = WorkStorage.reset()
    @After fun tearDown() = WorkStorage.reset()

    @Test
    fun savedWorkIsARowPlusFilesAndResavingKeepsOneWork() = runBlocking {
        // With name = null the repository picks the name itself, and it begins with "绘画 " as
        // asserted below.
        val first = WorkStorage.save(SourceType.FREE_PAINTING, name = null, createdAt = 1_000L)
        val repo = WorkStorage.repository
        val stored = repo.getWork(first.id)!!
        assertEquals("works/${first.id}/preview.png", stored.previewPath)
        assertTrue(repo.preview(stored).isFile)
        // The document comes back exactly as the steps JSON that WorkStorage.save passed in.
        assertEquals("{\"schemaVersion\":1}", repo.readDocument(stored))
        assertTrue(stored.name.startsWith("绘画 "))

        // Same id again: the row and the files are replaced, not duplicated.
        repo.saveWork(unnamed.WorkUpdate(type = SourceType.FREE_PAINTING, steps = "{}", id = first.id,
            name = stored.name, createdAt = 2_000L, preview = unnamed.AppImage.from(byteArrayOf(1, 2, 3))))
        // first() takes the current snapshot of the observed list.
        val all = repo.observe().first()
        assertEquals(listOf(first.id), all.map { it.id })
        assertEquals(2_000L, all.single().createdAt)
        // The 3-byte preview from the re-save replaced the earlier PNG, so the preview file is 3
        // bytes long.
        assertEquals(3L, repo.preview(all.single()).length())
    }

    @Test
    fun deleteRemovesRowAndFolderAndRefusesUnknownIds() = runBlocking {
        val work = WorkStorage.save(SourceType.COLORING, name = "cat", createdAt = 1L)
        val repo = WorkStorage.repository
        // The folder path is built by hand from filesDir, so the test can show that delete removes
        // the files and not only the row.
        val dir = File(WorkStorage.context.filesDir, "works/${work.id}")
        assertTrue(dir.isDirectory)
        assertTrue(repo.delete(work.id))
        assertNull(repo.getWork(work.id))
        assertFalse(dir.exists())
        // A second delete of the same id finds nothing and returns false.
        assertFalse(repo.delete(work.id))
    }

    @Test(expected = IllegalArgumentException::class)
    fun storedPathsCannotLeaveFilesDir() {
        // The ".." segments climb out of filesDir, and resolveWorkFile refuses them with
        // IllegalArgumentException.
        WorkFileStore(WorkStorage.context).resolveWorkFile("works/../../secret")
    }

    @Test
    fun colouringKeepsRecipeAndPaletteAndReSavingReplacesIt() = runBlocking {
        val recorder = unnamed.ColoringWorkRecorder(WorkStorage.context)
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        val pair = unnamed.ColoringAssetPair("file:///android_asset/coloring/animal/01_1.webp", "file:///android_asset/coloring/animal/01_2.webp")
        val palette = unnamed.ColoringPalette("warm", "暖色", listOf(0xFFFF0000, 0xFF00FF00))
        val first = recorder.recordColoringWork(bitmap, unnamed.ColoringSavePayload(bitmap, "{\"operations\":[]}", 5L), pair, palette)
        assertEquals(SourceType.COLORING, first.type)
        // recipeJson records the pair's two asset paths under the keys assetPath and strokePath.
        assertEquals("{\"assetPath\":\"${pair.assetPath}\",\"strokePath\":\"${pair.path}\"}", first.recipeJson)
        assertEquals(palette, unnamed.ColoringPalette(first.paletteId, first.paletteName, first.paletteColors))

        // Passing workId = first.id with a null palette overwrites the same work. It keeps its
        // name, and the document becomes the new operations JSON.
        val again = recorder.recordColoringWork(bitmap, unnamed.ColoringSavePayload(bitmap, "{\"operations\":[1]}", 9L), pair, null, workId = first.id)
        val all = WorkStorage.repository.observe().first()
        assertEquals(listOf(first.id), all.map { it.id })
        assertEquals(first.name, again.name)
        assertEquals("{\"operations\":[1]}", WorkStorage.repository.readDocument(all.single()))
    }
}
