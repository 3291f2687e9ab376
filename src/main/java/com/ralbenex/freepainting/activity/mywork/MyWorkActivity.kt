/*
 * Lists the user's saved works in a Compose screen and routes screen callbacks either to a view
 * model or to two actions kept in the activity: sharing and editing. The view model is built from
 * a repository wrapper and four use cases. Messages the view model emits are shown as toasts while
 * the screen is composed. Editing first resolves the item asynchronously, then opens the painting
 * or coloring editor that matches the resolved type. Sharing sends the item's preview image
 * through a FileProvider URI.
 */
package com.ralbenex.freepainting.activity.mywork

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import com.ralbenex.freepainting.activity.ColoringActivity
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.activity.mywork.data.DefaultMyWorkRepository
import com.ralbenex.freepainting.activity.mywork.domain.DeleteMyWorkUseCase
import com.ralbenex.freepainting.activity.mywork.domain.MyWorkType
import com.ralbenex.freepainting.activity.mywork.domain.ObserveMyWorksUseCase
import com.ralbenex.freepainting.activity.mywork.domain.RenameMyWorkUseCase
import com.ralbenex.freepainting.activity.mywork.domain.ResolveMyWorkEditTargetUseCase
import com.ralbenex.freepainting.activity.mywork.ui.MyWorkItemUiModel
import com.ralbenex.freepainting.activity.mywork.ui.MyWorkScreen
import com.ralbenex.freepainting.activity.mywork.ui.MyWorkViewModel
import kotlinx.coroutines.launch
import unnamed.PatternType
import unnamed.WorkRepository

class MyWorkActivity : ComponentActivity() {

    /**
     * The factory lambda runs only when viewModel is first read, which happens during composition
     * after onCreate, so applicationContext is ready by then.
     */
    private val viewModel: MyWorkViewModel by viewModels {
        val workRepository = WorkRepository.getInstance(applicationContext)
        val repository = DefaultMyWorkRepository(workRepository)
        MyWorkViewModel.Factory(
            observeMyWorks = ObserveMyWorksUseCase(repository),
            deleteMyWork = DeleteMyWorkUseCase(repository),
            renameMyWork = RenameMyWorkUseCase(repository),
            resolveEditTarget = ResolveMyWorkEditTargetUseCase(repository),
        )
    }

    @Composable
    private fun composeScreen() {
        val state by viewModel.uiState.collectAsState()

        // The Unit key starts collection once when the screen enters composition and cancels it
        // when it leaves, so each emitted message produces exactly one short toast.
        LaunchedEffect(Unit) {
            viewModel.messages.collect { message ->
                Toast.makeText(this@MyWorkActivity, message, Toast.LENGTH_SHORT).show()
            }
        }
        // Each new uiState value recomposes the screen. Back, share and edit stay in the activity
        // because they need its context to finish or start intents; every other callback maps
        // straight to one view model method.
        MyWorkScreen(
            state = state,
            onBack = ::finish,
            onTabSelected = viewModel::selectTab,
            onOpenWork = viewModel::openPreview,
            onPreviewBack = viewModel::closePreview,
            onDeleteWork = viewModel::requestDelete,
            onDeleteDismiss = viewModel::dismissDelete,
            onDeleteConfirm = viewModel::confirmDelete,
            onRenameWork = viewModel::requestRename,
            onRenameNameChange = viewModel::changeRenameText,
            onRenameDismiss = viewModel::dismissRename,
            onRenameConfirm = viewModel::confirmRename,
            onShareWork = ::shareWork,
            onEditWork = ::openEditor,
        )
    }



    private fun openEditor(item: MyWorkItemUiModel) {
        // lifecycleScope cancels the lookup if the activity is destroyed first, so no editor is
        // started after that.
        lifecycleScope.launch {
            val target = viewModel.resolveEditTarget(item)
            // A null target means the work could not be restored; the user sees a toast and no
            // editor opens.
            if (target == null) {
                Toast.makeText(this@MyWorkActivity, "作品恢复失败", Toast.LENGTH_SHORT).show()
                return@launch
            }

            // Painting and Blackboard open the same free-painting editor and differ only in the
            // pattern mode passed; Coloring opens the coloring editor.
            when (target.type) {
                MyWorkType.Painting -> startActivity(
                    FreePaintingActivity.createEditIntent(
                        context = this@MyWorkActivity,
                        workId = target.workId,
                        mode = PatternType.NORMAL,
                    )
                )

                MyWorkType.Blackboard -> startActivity(
                    FreePaintingActivity.createEditIntent(
                        context = this@MyWorkActivity,
                        workId = target.workId,
                        mode = PatternType.BLACKBOARD,
                    )
                )

                MyWorkType.Coloring -> startActivity(
                    ColoringActivity.createEditIntent(
                        context = this@MyWorkActivity,
                        workId = target.workId,
                    )
                )
            }
        }
    }

    private fun shareWork(item: MyWorkItemUiModel) {
        // Sharing stops with a toast when the preview is missing or is not a regular file.
        if (!item.previewFile.isFile) {
            Toast.makeText(this, "预览文件不存在", Toast.LENGTH_SHORT).show()
            return
        }

        val uri = FileProvider.getUriForFile(
            this,
            "$packageName.fileprovider",
            item.previewFile,
        )
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Without this flag the receiving app could not read the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title lets the system chooser use its default heading.
        startActivity(Intent.createChooser(intent, null))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableEdgeToEdge is called before setContent so the screen is laid out behind the system
        // bars.
        enableEdgeToEdge()
        setContent {
            composeScreen()
        }
    }

}
