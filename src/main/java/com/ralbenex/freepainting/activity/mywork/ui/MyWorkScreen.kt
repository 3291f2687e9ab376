/*
 * Renders a "my work" screen from a MyWorkUiState. It shows either a full-screen preview of one
 * work or a tabbed grid of works, with delete and rename dialogs shown over either one when the
 * state carries them. Nothing here changes state. Every action goes out through a callback, so
 * each visible change needs the caller to supply a new MyWorkUiState. The list path runs
 * MyWorkListContent → MyWorkPager → WorkGrid → WorkItem, and the pager and MyWorkTabRow both index
 * tabs by position in MyWorkTab.entries. Grid thumbnails and the preview load their images through
 * the same MyWorkPreviewImage.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil3.compose.AsyncImage

import com.ralbenex.freepainting.R

import coil3.request.ImageRequest
import unnamed.emptyClickable

/**
 * Picks preview or list from state.previewItem, then adds any pending dialogs. The dialogs sit
 * outside that branch, so they can appear over either view, and both can appear at once if the
 * state holds both. Callbacks such as onDeleteWork only report the tap. The dialog shows only once
 * the caller sets deleteConfirmItem.
 */
@Composable
fun MyWorkScreen(
    state: MyWorkUiState,
    onBack: () -> Unit,
    onTabSelected: (MyWorkTab) -> Unit,
    onOpenWork: (MyWorkItemUiModel) -> Unit,
    onPreviewBack: () -> Unit,
    onDeleteWork: (MyWorkItemUiModel) -> Unit,
    onDeleteDismiss: () -> Unit,
    onDeleteConfirm: () -> Unit,
    onRenameWork: (MyWorkItemUiModel) -> Unit,
    onRenameNameChange: (String) -> Unit,
    onRenameDismiss: () -> Unit,
    onRenameConfirm: () -> Unit,
    onShareWork: (MyWorkItemUiModel) -> Unit,
    onEditWork: (MyWorkItemUiModel) -> Unit,
) {
    // Copied to a local so the null check below smart-casts it inside the onShare and onEdit
    // lambdas. It also gives the back handler and the branch the same value in one composition.
    val previewItem = state.previewItem
    // System back first closes an open preview through onPreviewBack. It leaves the screen through
    // onBack only when no preview is shown.
    BackHandler(
        onBack = {
            if (previewItem != null) {
                onPreviewBack()
            } else {
                onBack()
            }
        },
    )

    // The preview replaces the list instead of covering it, so the pager leaves composition. On
    // return it is rebuilt on the selected tab (MyWorkPager's initial page).
    if (previewItem != null) {
        MyWorkPreview(
            item = previewItem,
            onBack = onPreviewBack,
            onShare = {
                onShareWork(previewItem)
            },
            onEdit = {
                onEditWork(previewItem)
            },
        )
    } else {
        MyWorkListContent(
            state = state,
            onBack = onBack,
            onTabSelected = onTabSelected,
            onOpenWork = onOpenWork,
            onDeleteWork = onDeleteWork,
            onRenameWork = onRenameWork,
            onShareWork = onShareWork,
        )
    }

    // A non-null deleteConfirmItem is what keeps this dialog on screen. Dismiss and confirm only
    // report, so the caller must clear the field or the dialog stays.
    state.deleteConfirmItem?.let { item ->
        DeleteWorkDialog(
            item = item,
            onDismiss = onDeleteDismiss,
            onConfirm = onDeleteConfirm,
        )
    }

    // The text field shows state.name back and sends edits out through onRenameNameChange. Typed
    // characters appear only after the caller stores them in the dialog state.
    state.renameDialog?.let { dialog ->
        RenameWorkDialog(
            state = dialog,
            onNameChange = onRenameNameChange,
            onDismiss = onRenameDismiss,
            onConfirm = onRenameConfirm,
        )
    }
}

/**
 * Lays out the top bar and body inside a Scaffold. When hasAnyWork is false, one empty message
 * fills the whole body instead of a pager with an empty message on each page.
 */
@Composable
private fun MyWorkListContent(
    state: MyWorkUiState,
    onBack: () -> Unit,
    onTabSelected: (MyWorkTab) -> Unit,
    onOpenWork: (MyWorkItemUiModel) -> Unit,
    onDeleteWork: (MyWorkItemUiModel) -> Unit,
    onRenameWork: (MyWorkItemUiModel) -> Unit,
    onShareWork: (MyWorkItemUiModel) -> Unit,
) {
    Scaffold(
        topBar = {
            MyWorkTopBar(
                state = state,
                onBack = onBack,
                onTabSelected = onTabSelected,
            )
        },
        containerColor = Color(0xFFF8F8F8),
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // hasAnyWork also decides between the tab row and the plain title in MyWorkTopBar.
            // With no work at all, the tabs and the pager disappear together.
            if (state.hasAnyWork) {
                MyWorkPager(
                    state = state,
                    onTabSelected = onTabSelected,
                    onOpenWork = onOpenWork,
                    onDeleteWork = onDeleteWork,
                    onRenameWork = onRenameWork,
                    onShareWork = onShareWork,
                )
            } else {
                EmptyWorks()
            }
        }
    }
}

@Composable
private fun MyWorkPager(
    state: MyWorkUiState,
    onTabSelected: (MyWorkTab) -> Unit,
    onOpenWork: (MyWorkItemUiModel) -> Unit,
    onDeleteWork: (MyWorkItemUiModel) -> Unit,
    onRenameWork: (MyWorkItemUiModel) -> Unit,
    onShareWork: (MyWorkItemUiModel) -> Unit,
) {
    // Page index equals a tab's position in MyWorkTab.entries. Reordering the enum reorders both
    // the pages and the tab row.
    // indexOf gives -1 for a missing entry. coerceAtLeast(0) turns that into the first page.
    val selectedPageIndex = MyWorkTab.entries.indexOf(state.selectedTab).coerceAtLeast(0)
    // Starts on the selected tab, so a pager rebuilt after a preview doesn't report page 0 first.
    val pagerState = rememberPagerState(initialPage = selectedPageIndex, pageCount = { MyWorkTab.entries.size })

    // Keep the pager in sync with the selected tab
    LaunchedEffect(selectedPageIndex) {
        // The check skips a redundant scroll when the change started as a swipe. For example, a
        // swipe to page 1 sets currentPage to 1, which reports entries[1]. When the new
        // selectedTab arrives, selectedPageIndex is 1 and matches currentPage, so no scroll
        // happens.
        if (pagerState.currentPage != selectedPageIndex) {
            pagerState.scrollToPage(selectedPageIndex)
        }
    }

    // Report swipes back as tab selections
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current page once at start and then on each distinct change. So
        // onTabSelected also fires on entry with the initial page, which is the tab already
        // selected. The effect is keyed on pagerState, so it restarts only when a new pager state
        // is created.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            onTabSelected(MyWorkTab.entries[page])
        }
    }

    // Each page shows the works for its tab through state.works(tab). The page count is fixed by
    // pageCount in rememberPagerState, not by how many works exist.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxSize(),
    ) { page ->
        val tab = MyWorkTab.entries[page]
        WorkGrid(
            items = state.works(tab),
            onOpenWork = onOpenWork,
            onDeleteWork = onDeleteWork,
            onRenameWork = onRenameWork,
            onShareWork = onShareWork,
        )
    }
}

/**
 * Blue header with a back icon at the start. The centre holds either the tab row or a plain title,
 * depending on hasAnyWork.
 */
@Composable
private fun MyWorkTopBar(
    state: MyWorkUiState,
    onBack: () -> Unit,
    onTabSelected: (MyWorkTab) -> Unit,
) {
    // height(54.dp) comes after statusBarsPadding. So the blue background spans the status bar
    // inset plus 54dp, and the icon and title are centred in that 54dp.
    Box(
        modifier = Modifier
            .background(Color(0xFF738CF8))
            .statusBarsPadding()
            .height(54.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.mipmap.go_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
                .size(24.dp)
                .emptyClickable(onClick = onBack),
            colorFilter = ColorFilter.tint(Color.White),
        )

        if (state.hasAnyWork) {
            MyWorkTabRow(
                selectedTab = state.selectedTab,
                onTabSelected = onTabSelected,
                modifier = Modifier.align(Alignment.Center),
            )
        } else {
            Text(
                text = stringResource(R.string.my_work),
                modifier = Modifier.align(Alignment.Center),
                color = Color.White,
                fontSize = 18.sp,
            )
        }
    }
}

@Composable
private fun WorkGrid(
    items: List<MyWorkItemUiModel>,
    onOpenWork: (MyWorkItemUiModel) -> Unit,
    onDeleteWork: (MyWorkItemUiModel) -> Unit,
    onRenameWork: (MyWorkItemUiModel) -> Unit,
    onShareWork: (MyWorkItemUiModel) -> Unit,
) {
    // An empty tab shows the empty message inside its own page and returns early, so no grid is
    // built for it.
    if (items.isEmpty()) {
        EmptyWorks()
        return
    }

    // Two fixed columns. navigationBarsPadding keeps the last row clear of the navigation bar
    // inset.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Keying by item.id ties each card's composition to its work across deletes and reorders.
        // Two items with the same id in one list make the lazy grid throw.
        items(
            items = items,
            key = { item -> item.id },
        ) { item ->
            WorkItem(
                model = item,
                onOpen = { onOpenWork(item) },
                onDelete = { onDeleteWork(item) },
                onRename = { onRenameWork(item) },
                onShare = { onShareWork(item) },
            )
        }
    }
}

/**
 * One card per work. The whole card is tappable to open the work, and the three icons at the
 * bottom call delete, rename and share.
 */
@Composable
private fun WorkItem(
    model: MyWorkItemUiModel,
    onOpen: () -> Unit,
    onDelete: () -> Unit,
    onRename: () -> Unit,
    onShare: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .background(Color.White)
            .emptyClickable(onClick = onOpen),
        verticalArrangement = Arrangement.Top,
    ) {
        // fillMaxWidth then aspectRatio(1f) makes the thumbnail a square as wide as the card minus
        // 10dp padding on each side. Crop fills that square, so the edges of non-square images are
        // cut off.
        MyWorkPreviewImage(
            model = model,
            contentDescription = model.name,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 10.dp)
                .fillMaxWidth()
                .aspectRatio(1f),
        )

        // The name is kept to one line with an ellipsis. The date line below has no line limit.
        Text(
            text = model.name,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFF666666),
            fontSize = 14.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        Text(
            text = model.dateText,
            modifier = Modifier
                .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                .fillMaxWidth(),
            color = Color(0xFF999999),
            fontSize = 14.sp,
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.mipmap.ic_my_work_delete),
                contentDescription = "删除",
                modifier = Modifier
                    .size(24.dp)
                    .emptyClickable(onClick = onDelete),
            )
            Image(
                painter = painterResource(R.mipmap.ic_my_work_edit),
                contentDescription = "重命名",
                modifier = Modifier
                    .size(24.dp)
                    .emptyClickable(onClick = onRename),
            )
            Image(
                painter = painterResource(R.mipmap.ic_my_work_share),
                contentDescription = "分享",
                modifier = Modifier
                    .size(24.dp)
                    .emptyClickable(onClick = onShare),
            )
        }
    }
}

/**
 * isError and the supporting text both follow state.errorMessage. The confirm button stays enabled
 * whatever the name is, so any checks must happen in the caller's onConfirm handler.
 */
@Composable
private fun RenameWorkDialog(
    state: MyWorkRenameDialogState,
    onNameChange: (String) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            renameDialogConfirmButton(onConfirm)
        },
        dismissButton = {
            renameDialogDismissButton(onDismiss)
        },
        title = { Text(text = "重命名") },
        text = {
            renameDialogTextField(
                state = state,
                onNameChange = onNameChange,
            )
        },
    )
}

@Composable
private fun renameDialogConfirmButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = "确定")
    }
}

@Composable
private fun renameDialogDismissButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) {
        Text(text = "取消")
    }
}

@Composable
private fun renameDialogTextField(
    state: MyWorkRenameDialogState,
    onNameChange: (String) -> Unit,
) {
    // value comes only from state.name, which makes this a fully controlled field. With singleLine
    // set, the field does not insert line breaks.
    OutlinedTextField(
        value = state.name,
        onValueChange = onNameChange,
        singleLine = true,
        isError = state.errorMessage != null,
        supportingText = {
            state.errorMessage?.let { message ->
                Text(text = message)
            }
        },
    )
}

/**
 * Confirmation dialog that quotes the work's name. Both buttons and an outside dismiss only call
 * back, so closing depends on the caller clearing deleteConfirmItem.
 */
@Composable
private fun DeleteWorkDialog(
    item: MyWorkItemUiModel,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            deleteDialogConfirmButton(onConfirm)
        },
        dismissButton = {
            deleteDialogDismissButton(onDismiss)
        },
        title = { Text(text = "删除作品") },
        text = { deleteDialogMessage(item) },
    )
}

@Composable
private fun deleteDialogConfirmButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
    ) {
        Text(text = "删除")
    }
}

@Composable
private fun deleteDialogDismissButton(onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
    ) {
        Text(text = "取消")
    }
}

@Composable
private fun deleteDialogMessage(item: MyWorkItemUiModel) {
    // The item's name is inserted as is between the quote marks, and an empty name leaves the
    // quotes empty.
    Text(
        text = "确认删除“${item.name}”？",
    )
}

/**
 * Full-screen preview: the top bar, then a Box that takes all remaining height through weight(1f).
 */
@Composable
private fun MyWorkPreview(
    item: MyWorkItemUiModel,
    onBack: () -> Unit,
    onShare: () -> Unit,
    onEdit: () -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Color(0xFFF8F8F8))
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        MyWorkPreviewTopBar(
            onBack = onBack,
            onShare = onShare,
        )

        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Fit scales the whole image to fit inside the padded area without cropping. The edit
            // button is declared after it in the same Box, so the button draws over the bottom of
            // the image.
            MyWorkPreviewImage(
                model = item,
                contentDescription = item.name,
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp, vertical = 20.dp),
            )

            // BottomCenter alignment plus navigationBarsPadding keeps the 48dp button above the
            // navigation bar inset, with 18dp vertical spacing around it.
            Button(
                onClick = onEdit,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .navigationBarsPadding()
                    .padding(horizontal = 21.dp, vertical = 18.dp)
                    .fillMaxWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFF738CF8),
                ),
            ) {
                Text(text = "重新编辑")
            }
        }
    }
}

/**
 * Loads a work's image file with Coil, used both for grid thumbnails and for the preview. Only the
 * scale mode and the modifier differ between the two uses.
 */
@Composable
private fun MyWorkPreviewImage(
    model: MyWorkItemUiModel,
    contentDescription: String,
    contentScale: ContentScale,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // memoryCacheKey makes memory-cache lookups use previewCacheKey instead of the file. If the
    // file is rewritten but the key stays the same, the earlier cached image can still be shown.
    val imageRequest = ImageRequest.Builder(context)
        .data(model.previewFile)
        .memoryCacheKey(model.previewCacheKey)
        .build()
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale,
    )
}

/**
 * White preview header with back at the start, a centred title and share at the end. Each icon
 * only calls its callback.
 */
@Composable
private fun MyWorkPreviewTopBar(
    onBack: () -> Unit,
    onShare: () -> Unit,
) {
    // Same layout as MyWorkTopBar: the background spans the status bar inset, and the content sits
    // in the 54dp below it.
    Box(
        modifier = Modifier
            .background(Color.White)
            .statusBarsPadding()
            .height(54.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painter = painterResource(R.mipmap.go_back),
            contentDescription = "返回",
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
                .size(24.dp)
                .emptyClickable(onClick = onBack),
        )

        Text(
            text = "预览",
            modifier = Modifier.align(Alignment.Center),
            color = Color(0xFF333333),
            fontSize = 18.sp,
        )

        Image(
            painter = painterResource(R.mipmap.ic_my_work_share),
            contentDescription = "分享",
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 16.dp)
                .size(24.dp)
                .emptyClickable(onClick = onShare),
        )
    }
}

/**
 * Centred empty message that fills whatever holds it. It is used both for the whole body when
 * there is no work and for a single empty tab page.
 */
@Composable
private fun EmptyWorks() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "暂无作品",
            color = Color(0xFF999999),
            fontSize = 16.sp,
        )
    }
}

/**
 * One label per MyWorkTab entry in enum order, the same order the pager uses for its pages. A tap
 * only reports the tab. The bold weight and underline move only once selectedTab comes back
 * changed.
 */
@Composable
private fun MyWorkTabRow(
    selectedTab: MyWorkTab,
    onTabSelected: (MyWorkTab) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(26.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MyWorkTab.entries.forEach { tab ->
            val selected = selectedTab == tab
            // Each tab stacks its label over a 22×2dp underline. The underline always takes its
            // space and is only transparent when not selected, so switching tabs doesn't shift the
            // row.
            Column(
                modifier = Modifier.emptyClickable(
                    onClick = {
                        onTabSelected(tab)
                    },
                ),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = tab.title,
                    color = Color.White,
                    fontSize = 18.sp,
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
                // Underline indicator, visible only for the selected tab
                Spacer(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .size(width = 22.dp, height = 2.dp)
                        .background(
                            color = if (selected) Color.White else Color.Transparent,
                            shape = RoundedCornerShape(1.dp),
                        ),
                )
            }
        }
    }
}
