/*
 * Builds the screen state for a list of saved works from the works stream plus a few small pieces
 * of UI state, and handles tabs, preview, delete and rename. Each action only writes one private
 * MutableStateFlow, and the combined flows then rebuild the whole MyWorkUiState. Delete and rename
 * run in viewModelScope, raise isBusy while the use case runs, and report problems as one-shot
 * strings on messages.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.ralbenex.freepainting.activity.mywork.domain.DeleteMyWorkUseCase
import com.ralbenex.freepainting.activity.mywork.domain.MyWorkEditTarget
import com.ralbenex.freepainting.activity.mywork.domain.ObserveMyWorksUseCase
import com.ralbenex.freepainting.activity.mywork.domain.RenameMyWorkUseCase
import com.ralbenex.freepainting.activity.mywork.domain.ResolveMyWorkEditTargetUseCase
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * 我的作品 ViewModel。
 *
 * 负责把“作品数据 + UI 选择状态”合成为 [MyWorkUiState]，并处理预览/删除/重命名/进入编辑。
 */
class MyWorkViewModel(
    private val observeMyWorks: ObserveMyWorksUseCase,
    private val deleteMyWork: DeleteMyWorkUseCase,
    private val renameMyWork: RenameMyWorkUseCase,
    private val resolveEditTargetUseCase: ResolveMyWorkEditTargetUseCase,
) : ViewModel() {

    private val selectedTab = MutableStateFlow(MyWorkTab.Painting)
    /**
     * Preview and dialog state store only work ids, so the item shown always comes from the latest
     * work list.
     */
    private val previewWorkId = MutableStateFlow<String?>(null)
    private val deleteWorkId = MutableStateFlow<String?>(null)
    private val renameInput = MutableStateFlow<RenameInput?>(null)
    private val isBusy = MutableStateFlow(false)

    /**
     * tryEmit never suspends, so a message is dropped if no collector is active or the single
     * buffer slot is still full.
     */
    private val _messages = MutableSharedFlow<String>(extraBufferCapacity = 1)
    val messages: SharedFlow<String> = _messages

    /**
     * Reruns on any change to the works or the UI flows. Works are sorted newest first by
     * dateMillis, so times 300, 100, 200 become 300, 200, 100 before grouping.
     */
    private val contentState = combine(
        observeMyWorks(),
        selectedTab,
        previewWorkId,
        deleteWorkId,
        renameInput,
    ) { works, tab, previewId, deleteId, rename ->
        val items = works
            .sortedByDescending { it.dateMillis }
            .map { it.toUiModel() }
        val byId = items.associateBy { it.id }
        // Every tab gets an entry, which is empty when no work has its type.
        val itemsByTab = MyWorkTab.entries.associateWith { t -> items.filter { it.type == t.type } }

        // If the work has left the list, the lookup yields null and the preview or dialog
        // disappears even though its id is still stored.
        val preview = previewId?.let { byId[it] }
        val delete = deleteId?.let { byId[it] }
        val renameDialog = rename?.let { ri ->
            byId[ri.workId]?.let { item ->
                MyWorkRenameDialogState(
                    item = item,
                    name = ri.name,
                    errorMessage = ri.errorMessage,
                )
            }
        }

        MyWorkUiState(
            selectedTab = tab,
            worksByTab = itemsByTab,
            previewItem = preview,
            deleteConfirmItem = delete,
            renameDialog = renameDialog,
        )
    }

    /**
     * WhileSubscribed(5_000) keeps the upstream running for five seconds after the last collector
     * leaves. Collectors see MyWorkUiState() until the first combined value arrives.
     */
    val uiState: StateFlow<MyWorkUiState> = combine(contentState, isBusy) { content, busy ->
        content.copy(isBusy = busy)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = MyWorkUiState(),
    )

    fun selectTab(tab: MyWorkTab) {
        selectedTab.value = tab
    }

    fun openPreview(item: MyWorkItemUiModel) {
        previewWorkId.value = item.id
    }

    fun closePreview() {
        previewWorkId.value = null
    }

    fun requestDelete(item: MyWorkItemUiModel) {
        deleteWorkId.value = item.id
    }

    fun dismissDelete() {
        deleteWorkId.value = null
    }

    fun confirmDelete() {
        // The id is read before launching, so the work confirmed now is the one deleted even if
        // the dialog state changes meanwhile.
        val id = deleteWorkId.value ?: return
        viewModelScope.launch {
            isBusy.value = true
            runCatching { deleteMyWork(id) }
                .onSuccess { deleted ->
                    if (!deleted) _messages.tryEmit("作品不存在")
                    // A delete that finds no work still closes that work's preview and the confirm
                    // dialog. On failure the dialog stays open.
                    if (previewWorkId.value == id) previewWorkId.value = null
                    deleteWorkId.value = null
                }
                .onFailure { _messages.tryEmit("删除失败") }
            isBusy.value = false
        }
    }

    fun requestRename(item: MyWorkItemUiModel) {
        renameInput.value = RenameInput(workId = item.id, name = item.name)
    }

    fun dismissRename() {
        renameInput.value = null
    }

    fun changeRenameText(text: String) {
        val old = renameInput.value ?: return
        renameInput.value = old.copy(name = text)
    }

    fun confirmRename() {
        val old = renameInput.value ?: return
        // Trimming comes first, so "  sky " is saved as "sky". An all-space name sets the error
        // without calling the use case.
        val newName = old.name.trim()
        if (newName.isBlank()) {
            renameInput.value = old.copy(errorMessage = "名称不能为空")
            return
        }

        viewModelScope.launch {
            isBusy.value = true
            runCatching { renameMyWork(old.workId, newName) }
                .onSuccess { renameInput.value = null }
                .onFailure { _messages.tryEmit("重命名失败") }
            isBusy.value = false
        }
    }

    suspend fun resolveEditTarget(item: MyWorkItemUiModel): MyWorkEditTarget? = resolveEditTargetUseCase(item.id)

    /**
     * changeRenameText keeps errorMessage unchanged.
     */
    data class RenameInput(
        val workId: String,
        val name: String,
        val errorMessage: String? = null,
    )

    class Factory(
        private val observeMyWorks: ObserveMyWorksUseCase,
        private val deleteMyWork: DeleteMyWorkUseCase,
        private val renameMyWork: RenameMyWorkUseCase,
        private val resolveEditTarget: ResolveMyWorkEditTargetUseCase,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only MyWorkViewModel or a supertype passes, which keeps the unchecked cast sound.
            // Any other class throws IllegalStateException.
            if (modelClass.isAssignableFrom(MyWorkViewModel::class.java)) {
                return MyWorkViewModel(
                    observeMyWorks = observeMyWorks,
                    deleteMyWork = deleteMyWork,
                    renameMyWork = renameMyWork,
                    resolveEditTargetUseCase = resolveEditTarget,
                ) as T
            }
            error("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
