/*
 * Shows the colouring editor: it loads the chosen asset picture into one ColoringController,
 * replays saved steps when the view model holds them, and lays out a top bar, the canvas, a
 * thumbnail of the source and a colour palette. The controller is created once in
 * ColoringEditScreen and passed down, so the canvas, TopBar and ColoringColor all work on the same
 * state. Palette taps and picker confirmations set its current colour, while the top bar calls
 * undo, redo, clear2 and the save path. The view model supplies the selected pair, the saved
 * steps, the preview flag, the palette and the edited work id.
 */
package com.ralbenex.freepainting.component.coloring

import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color as AndroidColor
import android.util.Log
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import coil3.compose.AsyncImage
import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.ColoringActivity
import com.ralbenex.freepainting.activity.LocalNavController
import com.ralbenex.freepainting.colorUtils.colorpicker.ColorPickerDialog
import com.ralbenex.freepainting.viewmodel.ColoringViewModel
import kotlinx.coroutines.launch
import unnamed.ColoringCanvas
import unnamed.ColoringController
import unnamed.ColoringEditRoute
import unnamed.ColoringWorkRecorder
import unnamed.LocalColoringViewModel
import unnamed.OnColorPickerListener
import unnamed.PaintingColorState
import unnamed.ColoringPreviewDialog
import unnamed.emptyClickable
import unnamed.toAssetPath

@Composable
fun ColoringEditScreen() {
    val context = LocalContext.current
    // A plain cast, so this is null when the context is a wrapper around the activity; the finish
    // call below is then skipped. TopBar and ColoringColor walk the wrapper chain instead.
    val activity = context as? ColoringActivity
    val viewModel: ColoringViewModel = LocalColoringViewModel.current
    // Keyed on the context, so the recorder is rebuilt only if the context changes, not on every
    // recomposition.
    val workRecorder = remember(context) { ColoringWorkRecorder(context) }

    // 1. 创建 ColoringController
    val paintingController = remember {
        ColoringController()
    }

    // 使用 LaunchedEffect 加载图片或恢复状态
    LaunchedEffect(Unit) {
        // 首先加载新的选中图片
        context.assets.open(viewModel.selectedPair.assetPath.toAssetPath()).use { inputStream ->
            val bitmap = BitmapFactory.decodeStream(inputStream)
                .copy(Bitmap.Config.ARGB_8888, true)
            // restoreState below only runs after this call, so saved steps are applied on top of
            // the freshly loaded picture.
            paintingController.setBaseBitmap(bitmap)
        }

        // 如果有保存的作品，则恢复其上色步骤
        viewModel.savedStepsJson?.let { stepsJson ->
            val restored = paintingController.restoreState(stepsJson)
            // The steps are cleared only after a successful restore, so a later run of this effect
            // does not restore the same work again. On failure the page is closed instead of
            // leaving an uncoloured canvas.
            if (restored) {
                // 成功恢复，清除步骤，防止下次意外触发
                viewModel.savedStepsJson = null
            } else {
                // 恢复失败，提示用户并关闭页面
                Toast.makeText(context, "作品恢复失败", Toast.LENGTH_SHORT).show()
                // Only happens when the cast above found the activity; otherwise the toast shows
                // and the screen stays open.
                activity?.finish()
            }
        }
    }

    // From top to bottom: the top bar, a weighted box holding the canvas and the thumbnail, then
    // the palette.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 2. 传递 ColoringController 给 TopBar
        TopBar(paintingController, workRecorder)
        // weight(1f) gives this box the height left over after TopBar and ColoringColor are
        // measured.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // 3. 传递 ColoringController 给 ColoringCanvas
            ColoringCanvas(
                modifier = Modifier.fillMaxSize(),
                controller = paintingController
            )

            // 素材缩略图
            Card(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 12.dp, bottom = 10.dp)
                    .size(70.dp)
                    .emptyClickable { viewModel.filled = true },
                colors = CardDefaults.cardColors(
                    containerColor = Color.White,
                    contentColor = Color.White
                )
            ) {
                Box(
                    modifier = Modifier
                        .border(
                            1.dp,
                            Color(0xFFE9E9E9),
                            shape = RoundedCornerShape(10.dp)
                        )
                        .fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {

                    // Loads selectedPair.path through Coil, whereas the canvas bitmap comes from
                    // selectedPair.assetPath through the asset manager.
                    AsyncImage(
                        model = viewModel.selectedPair.path,
                        contentDescription = "上色素材",
                        modifier = Modifier
                            .fillMaxSize()
                    )
                }

            }
        }
        // 颜色选择区
        ColoringColor(
            paintingController
        )

        // The thumbnail tap sets filled to true, and the dialog's dismiss callback sets it back,
        // so the preview lives exactly as long as this flag.
        if (viewModel.filled) {
            ColoringPreviewDialog(viewModel.selectedPair.path) {
                viewModel.filled = false
            }
        }
    }

}

/**
 * Draws the toolbar. Back, undo and redo sit on the left, and clear and save on the right, all
 * acting on the shared controller.
 */
@Composable
fun TopBar(
    paintingController: ColoringController,
    workRecorder: ColoringWorkRecorder
) {
    val size = 18.dp
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    // Follows baseContext through each ContextWrapper until a ColoringActivity turns up, and
    // yields null if the chain ends first. It is keyed on the view, so this runs again only when
    // the view changes.
    val activity = remember<ColoringActivity?>(view) {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is ColoringActivity) return@remember context
            context = context.baseContext
        }
        null
    }

    val viewModel = LocalColoringViewModel.current
    val navController = LocalNavController.current

    Box(
        modifier = Modifier
            .statusBarsPadding()
            .padding(vertical = 10.dp)
            .fillMaxWidth()
            .background(Color.White)
    ) {
        // 左侧操作区
        Row(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(30.dp)
        ) {
            Image(
                painter = painterResource(id = R.mipmap.go_back),
                contentDescription = "上色编辑页返回图标",
                modifier = Modifier
                    .size(size = size)
                    .emptyClickable {
                        // popBackStack returns false when nothing is left to pop, meaning this is
                        // the first destination, so the whole activity is closed instead.
                        val popped = navController.popBackStack()
                        if (!popped) {
                            activity?.finish()
                        }
                    },
            )
            // canUndo drives both the tint and the enabled flag. When it is false the icon turns
            // grey and taps are ignored.
            Image(
                painter = painterResource(id = R.mipmap.ic_undo),
                contentDescription = "撤销",
                // 点击调用 undo()
                colorFilter = ColorFilter.tint(
                    if (paintingController.canUndo) Color(0xFF333333) else Color.Gray
                ),
                modifier = Modifier
                    .size(size = size)
                    .emptyClickable(enabled = paintingController.canUndo) {
                        // rememberCoroutineScope is cancelled when TopBar leaves composition, so
                        // an undo still running then is cancelled with it.
                        scope.launch {
                            paintingController.undo()
                        }
                    },
            )
            Image(
                painter = painterResource(id = R.mipmap.ic_redo),
                contentDescription = "重做",
                // 点击调用 redo()
                colorFilter = ColorFilter.tint(
                    if (paintingController.canRedo) Color(0xFF333333) else Color.Gray
                ),
                modifier = Modifier
                    .size(size = size)
                    .emptyClickable(enabled = paintingController.canRedo) {
                        // Same pattern as undo, gated on canRedo.
                        scope.launch {
                            paintingController.redo()
                        }
                    },
            )
        }

        // 右侧操作区
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 20.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(20.dp)
        ) {
            // 点击清除画布
            Image(
                painter = painterResource(id = R.mipmap.ic_clear),
                contentDescription = "清除",
                modifier = Modifier
                    .size(size)
                    .emptyClickable { scope.launch { paintingController.clear2() } }
            )

            // 点击保存作品
            Image(
                painter = painterResource(id = R.mipmap.ic_save),
                contentDescription = "保存",
                modifier = Modifier
                    .size(size = size)
                    .emptyClickable {
                        // The save runs in sequence: it needs the host activity, gets a payload,
                        // writes it, and records the work only if writing succeeded. The payload
                        // bitmap is then recycled in every case.
                        scope.launch {
                            // Returning before createSavePayload means no bitmap exists yet, so
                            // nothing needs recycling on this path.
                            val hostActivity = activity ?: return@launch

                            // A null payload ends the save silently, with no toast.
                            val savePayload = paintingController.createSavePayload() ?: return@launch
                            try {
                                val success =
                                    paintingController.saveImageFromPayload(hostActivity, savePayload)
                                if (success) {
                                    // The work is recorded before the finally block recycles the
                                    // bitmap. Anything the recorder needs from previewBitmap must
                                    // be taken before this call returns. editWorkId is passed
                                    // along with the pair and palette.
                                    workRecorder.recordColoringWork(
                                        previewBitmap = savePayload.bitmap,
                                        payload = savePayload,
                                        pair = viewModel.selectedPair,
                                        palette = viewModel.selectedPalette,
                                        workId = viewModel.editWorkId
                                    )
                                    Toast.makeText(hostActivity, "保存成功!", Toast.LENGTH_SHORT).show()
                                }
                            } finally {
                                // This runs on success, on failure and when saving throws, so the
                                // payload bitmap is always released once this coroutine is done
                                // with it.
                                savePayload.bitmap.recycle()
                            }
                        }
                    }
            )
        }
    }
}

/**
 * Registers the type-safe ColoringEditRoute destination, which shows the editor screen.
 */
fun NavGraphBuilder.addColoringEditRoute() {
    composable<ColoringEditRoute> {
        ColoringEditScreen()
    }
}

/**
 * Holds the palette: a tab row over either the recent-colour grid or the preset grid, plus a
 * picker dialog opened from the tab at index 2.
 */
@Composable
fun ColoringColor(
    paintingController: ColoringController
) {
    // Remembered without a key, so the colour history and tab selection last as long as this
    // composable stays in composition.
    val colorState = remember { PaintingColorState() }
    val view = LocalView.current
    val activity = remember<ColoringActivity?>(view) {
        var context = view.context
        while (context is ContextWrapper) {
            if (context is ColoringActivity) return@remember context
            context = context.baseContext
        }
        null
    }
    // Built once, so its listener keeps the colorState and paintingController from the first
    // composition.
    val colorPickerDialog = remember {
        ColorPickerDialog(false).apply {
            setOnCheckColorLister(object : OnColorPickerListener {
                override fun onCancel() {

                }

                // The picked int is stored as #AARRGGBB text; for example, 0xFFFF0000 becomes
                // "#FFFF0000". The same int then becomes the controller's current colour.
                override fun onConfirm(colorInt: Int) {
                    // 添加历史记录
                    colorState.addToHistory(colorInt.toHexString())
                    // 更新当前颜色
                    paintingController.setCurrentColor(Color(colorInt))
                }

            })
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(0.34359607f)
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 第三个选项卡打开取色对话框，不切换选中项
        TabRow(
            selectedTabIndex = colorState.tabIndex,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Clicking index 2 opens the picker but leaves tabIndex unchanged, so the previously
            // selected tab stays highlighted and its grid stays visible.
            colorState.tabTitles.forEachIndexed { index, title ->
                Tab(
                    selected = colorState.tabIndex == index,
                    onClick = {
                        if (index == 2) {
                            // The dialog is shown only when an activity with a
                            // supportFragmentManager was found, and otherwise the tap does
                            // nothing.
                            activity?.supportFragmentManager?.let {
                                Log.e("---Run---", "run")
                                colorPickerDialog.show(it, "")
                            }
                        } else {
                            colorState.tabIndex = index
                        }
                    },
                    text = { Text(title) }
                )
            }
        }
        // Only indices 0 and 1 have content, so any other tabIndex leaves the area under the tabs
        // empty.
        when (colorState.tabIndex) {
            0 -> RecentlyUsedColor(paintingController, colorState)
            1 -> RegularColor(paintingController, colorState)
        }
    }
}

/**
 * Shows the history as a 7-column grid, or nothing at all when the history is empty.
 */
@Composable
fun RecentlyUsedColor(
    paintingController: ColoringController,
    colorState: PaintingColorState
) {
    if (colorState.history.isEmpty()) {
        return
    }
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Each entry goes through Color.parseColor, which throws on text it cannot read, so
        // history entries must be strings like the #AARRGGBB form from toHexString. The highlight
        // compares strings, so "#FF0000" and "#FFFF0000" never match each other.
        items(colorState.history) { colorHex ->
            val isSelected = colorState.currentText == colorHex
            Box(
                modifier = Modifier
                    .border(
                        1.dp,
                        if (isSelected) Color(0xFF738CF8) else Color.Transparent,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .size(40.dp)
                    .background(
                        color = Color(AndroidColor.parseColor(colorHex)),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .emptyClickable {
                        // 点击时更新当前文本和背景色
                        colorState.addToHistory(colorHex)
                        // 在状态更新后，立即同步到 Controller
                        paintingController.setCurrentColor(Color(AndroidColor.parseColor(colorHex)))

                    }
            )
        }
    }
}

/**
 * Shows the same 7-column cells as the history grid, but built from presetColors, and it is drawn
 * even when that list is empty.
 */
@Composable
fun RegularColor(
    paintingController: ColoringController,
    colorState: PaintingColorState
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(7),
        modifier = Modifier
            .padding(top = 10.dp)
            .padding(horizontal = 10.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // A tap records the preset in the history and then sets it on the controller, so a preset
        // shows up on the recent tab after it is used.
        items(colorState.presetColors) { colorHex ->
            val isSelected = colorState.currentText == colorHex
            Box(
                modifier = Modifier
                    .border(
                        1.dp,
                        if (isSelected) Color(0xFF738CF8) else Color.Transparent,
                        shape = RoundedCornerShape(4.dp)
                    )
                    .size(40.dp)
                    .background(
                        color = Color(AndroidColor.parseColor(colorHex)),
                        shape = RoundedCornerShape(4.dp)
                    )
                    .emptyClickable {
                        // 点击时更新当前文本和背景色
                        colorState.addToHistory(colorHex)
                        // 在状态更新后，立即同步到 Controller
                        paintingController.setCurrentColor(Color(AndroidColor.parseColor(colorHex)))
                    }
            )
        }
    }
}

// 格式化为 #AARRGGBB 字符串
fun Int.toHexString(): String = String.format("#%08X", this)
