/*
 * Tests the gallery composable on a plain ComponentActivity rather than its own activity.
 * showGallery builds the repository, use cases and view model, and binds each screen callback to a
 * view-model method, leaving back, share and edit empty. Works are saved straight through
 * WorkStorage with fixed creation times. Each test then drives tabs, preview, rename and delete by
 * visible text and content descriptions, and checks the stored rows and folders. WorkStorage and
 * the click guard are reset before every test, and storage again after it, so tests never see each
 * other's works.
 */
package com.ralbenex.freepainting.mywork

import androidx.activity.ComponentActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ralbenex.freepainting.activity.mywork.data.DefaultMyWorkRepository
import com.ralbenex.freepainting.activity.mywork.domain.DeleteMyWorkUseCase
import com.ralbenex.freepainting.activity.mywork.domain.ObserveMyWorksUseCase
import com.ralbenex.freepainting.activity.mywork.domain.RenameMyWorkUseCase
import com.ralbenex.freepainting.activity.mywork.domain.ResolveMyWorkEditTargetUseCase
import com.ralbenex.freepainting.activity.mywork.ui.MyWorkScreen
import com.ralbenex.freepainting.activity.mywork.ui.MyWorkViewModel
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSystemClock
import unnamed.SourceType
import unnamed.WorkRepository

@RunWith(AndroidJUnit4::class)
@Config(application = android.app.Application::class)
class MyWorkScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()

    /**
     * Resetting here as well as in tearDown also drops a repository left behind by another test
     * class.
     */
    @Before fun setUp() {
        WorkStorage.reset()
        WorkStorage.resetClickGuard()
    }
    @After fun tearDown() = WorkStorage.reset()

    /** The same join as MyWorkActivity: repository → use cases → view model → screen. */
    private fun showGallery() {
        val activity = rule.activity
        // Saved works appear on screen only if this instance sees WorkStorage's writes, and every
        // test here relies on that.
        val workRepository = WorkRepository.getInstance(activity.applicationContext)
        val repository = DefaultMyWorkRepository(workRepository)
        // The ViewModelProvider ties the view model to the activity, so it is created once per
        // test and survives recomposition.
        val viewModel = ViewModelProvider(
            activity,
            MyWorkViewModel.Factory(
                observeMyWorks = ObserveMyWorksUseCase(repository),
                deleteMyWork = DeleteMyWorkUseCase(repository),
                renameMyWork = RenameMyWorkUseCase(repository),
                resolveEditTarget = ResolveMyWorkEditTargetUseCase(repository),
            ),
        )[MyWorkViewModel::class.java]
        // uiState is collected as Compose state, so each new state the view model emits recomposes
        // the screen.
        rule.setContent {
            val state by viewModel.uiState.collectAsState()
            MyWorkScreen(
                state = state, onBack = {}, onTabSelected = viewModel::selectTab,
                onOpenWork = viewModel::openPreview, onPreviewBack = viewModel::closePreview,
                onDeleteWork = viewModel::requestDelete, onDeleteDismiss = viewModel::dismissDelete,
                onDeleteConfirm = viewModel::confirmDelete, onRenameWork = viewModel::requestRename,
                onRenameNameChange = viewModel::changeRenameText, onRenameDismiss = viewModel::dismissRename,
                onRenameConfirm = viewModel::confirmRename, onShareWork = {}, onEditWork = {},
            )
        }
    }

    /** Clicks are throttled app-wide (ClickGuard), so each test click comes after a pause. */
    private fun SemanticsNodeInteraction.tap() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        performClick()
        rule.waitForIdle()
    }

    /**
     * Accepts either any node with this content description or exactly one with this text.
     * fetchSemanticsNode throws on none or several, and runCatching turns that into false.
     */
    private fun waitForText(text: String) = rule.waitUntil(5_000) {
        rule.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty() ||
            runCatching { rule.onNodeWithText(text).fetchSemanticsNode() }.isSuccess
    }

    @Test
    fun browseShowsEachTypeInItsTabNewestFirst() {
        // Creation times are 1000, 3000 and 2000 ms. Both free paintings go to the first tab, and
        // the coloring work goes to 上色.
        WorkStorage.save(SourceType.FREE_PAINTING, "老画", createdAt = 1_000L)
        WorkStorage.save(SourceType.FREE_PAINTING, "新画", createdAt = 3_000L)
        WorkStorage.save(SourceType.COLORING, "上色作品", createdAt = 2_000L)
        showGallery()
        waitForText("新画")
        val newer = rule.onNodeWithText("新画").fetchSemanticsNode().boundsInRoot
        val older = rule.onNodeWithText("老画").fetchSemanticsNode().boundsInRoot
        // Newest first means 新画 sits left of or above 老画, whichever way the grid lays items out.
        assertTrue("newest first", newer.left < older.left || newer.top < older.top)
        rule.onNodeWithContentDescription("新画").assertIsDisplayed()
        // Two dates in this tab show 1970-01-01, one for each free painting; the coloring work
        // sits in another tab.
        rule.onAllNodesWithText("1970-01-01").assertCountEquals(2)

        rule.onNodeWithText("上色").tap()
        rule.onNodeWithText("上色作品").assertIsDisplayed()
        rule.onNodeWithText("黑板绘画").tap()
        // The blackboard tab has no works, so its empty text shows.
        rule.onNodeWithText("暂无作品").assertIsDisplayed()
    }

    @Test
    fun previewOpensAndBackKeepsTheSelectedTab() {
        WorkStorage.save(SourceType.FREE_PAINTING, "画", createdAt = 1_000L)
        WorkStorage.save(SourceType.COLORING, "上色作品", createdAt = 2_000L)
        showGallery()
        // Waits on 画, the free painting in the default tab, before moving to the 上色 tab.
        waitForText("画")
        rule.onNodeWithText("上色").tap()
        rule.onNodeWithText("上色作品").tap()
        rule.onNodeWithText("预览").assertIsDisplayed()
        rule.onNodeWithText("重新编辑").assertIsDisplayed()
        rule.onNodeWithContentDescription("返回").tap()
        rule.onNodeWithText("上色作品").assertIsDisplayed()
        // After back from the preview, the 上色 tab is still selected, so the free painting named 画
        // is not shown.
        rule.onNodeWithText("画").assertDoesNotExist()
    }

    @Test
    fun renameStoresTheNameKeepsExtraJsonAndRefusesBlank() {
        // extraJson carries a recipe string, and the stored recipeJson is expected to be that
        // inner value, {}.
        val extra = "{\"type\":\"coloring\",\"recipe\":\"{}\"}"
        val work = WorkStorage.save(SourceType.COLORING, "旧名", createdAt = 1_000L, extraJson = extra)
        showGallery()
        waitForText("上色")
        rule.onNodeWithText("上色").tap()
        rule.onNodeWithContentDescription("重命名").tap()
        // Replacing the text with spaces only is refused: an error shows and the stored name stays
        // 旧名.
        rule.onNode(hasSetTextAction()).performTextReplacement("   ")
        rule.onNodeWithText("确定").tap()
        rule.onNodeWithText("名称不能为空").assertIsDisplayed()
        assertEquals("旧名", runBlocking { WorkStorage.repository.getWork(work.id)!!.name })

        // Spaces around the new name are trimmed before storing, so it becomes 新名.
        rule.onNode(hasSetTextAction()).performTextReplacement(" 新名 ")
        rule.onNodeWithText("确定").tap()
        waitForText("新名")
        val stored = runBlocking { WorkStorage.repository.getWork(work.id)!! }
        assertEquals("新名", stored.name)
        // Renaming leaves extraJson exactly as saved.
        assertEquals(extra, stored.extraJson)
        assertEquals("{}", stored.recipeJson)
    }

    @Test
    fun deleteAfterConfirmRemovesRowAndFolder() {
        val work = WorkStorage.save(SourceType.FREE_PAINTING, "要删的", createdAt = 1_000L)
        showGallery()
        waitForText("要删的")
        // The delete icon opens a confirmation naming the work, and that dialog's 删除 text button
        // carries out the delete.
        rule.onNodeWithContentDescription("删除").tap()
        rule.onNodeWithText("确认删除“要删的”？").assertIsDisplayed()
        rule.onNodeWithText("删除").tap()
        waitForText("暂无作品")
        assertNull(runBlocking { WorkStorage.repository.getWork(work.id) })
        // Along with the row, the work's folder at works/<id> under the files directory is
        // removed.
        assertFalse(File(WorkStorage.context.filesDir, "works/${work.id}").exists())
    }
}
