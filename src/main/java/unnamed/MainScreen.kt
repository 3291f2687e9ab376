/*
 * Renders the home screen: a full-screen background (a solid color or an image), a settings icon,
 * and three rows of two feature tiles that each start an activity. The tiles also report events to
 * GradeHelper and FeatureEventLogger. The free-paint tile opens a canvas-scale bottom sheet, and
 * two remembered Boolean states are shared with small read/write helpers. One state controls the
 * sheet and the other the custom-size dialog. A sheet result opens the custom-size dialog, opens
 * the system image picker, or starts FreePaintingActivity. A picked image is decoded for its
 * bounds only, so that its aspect ratio can be passed along.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import coil3.compose.AsyncImage

import com.ralbenex.freepainting.R
import com.ralbenex.freepainting.activity.BackGroundActivity
import com.ralbenex.freepainting.activity.ColoringActivity
import com.ralbenex.freepainting.activity.FreePaintingActivity
import com.ralbenex.freepainting.activity.SettingActivity
import com.ralbenex.freepainting.activity.SkinActivity
import com.ralbenex.freepainting.activity.mywork.MyWorkActivity
import com.ralbenex.freepainting.viewmodel.MainViewModel

/**
 * The caller's callback runs before the free-paint click is logged. In MainScreen that callback
 * opens the canvas-scale sheet.
 */
private fun invokeAndLogHome(onClick: () -> Unit) {
    onClick.invoke()
    FeatureEventLogger.onFreePaintClick()
}

/**
 * This opener starts the activity before notifying GradeHelper, while most other openers notify it
 * first.
 */
private fun openColoring(context: Context) {
    context.startActivity(Intent(context, ColoringActivity::class.java))
    GradeHelper.onFunctionStarted()
}

private fun openBackground(context: Context) {
    GradeHelper.onFunctionStarted()
    context.startActivity(Intent(context, BackGroundActivity::class.java))
    FeatureEventLogger.onGalleryClick()
}

private fun openSkin(context: Context) {
    GradeHelper.onFunctionStarted()
    context.startActivity(Intent(context, SkinActivity::class.java))
    FeatureEventLogger.onSkinClick()
}

/**
 * Uses FreePaintingActivity's own intent factory with the BLACKBOARD pattern, so it shares the
 * painting screen that startPainting opens with NORMAL.
 */
private fun openBlackboard(context: Context) {
    GradeHelper.onFunctionStarted()
    FeatureEventLogger.onBlackboardClick()
    context.startActivity(FreePaintingActivity.createIntent(context, PatternType.BLACKBOARD))
}

private fun openMyWork(context: Context) {
    GradeHelper.onFunctionStarted()
    context.startActivity(Intent(context, MyWorkActivity::class.java))
}

/**
 * Draws one tile as a white, rounded LazyRow holding a text item and an icon item. Clicks come
 * from the caller's modifier. With reverseLayout set to true the icon is placed before the text.
 */
@Composable
private fun IntermediateItem(
    modifier: Modifier,
    reverseLayout: Boolean = false,
    iconRes: Int,
    textRes: Int
) {
    LazyRow(
        modifier
            .background(Color.White, RoundedCornerShape(10.dp)),
        reverseLayout = reverseLayout,
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        buildIntermediateItems(textRes, iconRes, this)
    }
}

/**
 * Adds exactly two items, the text and then the icon. reverseLayout relies on this order to swap
 * their sides.
 */
private fun buildIntermediateItems(
    textRes: Int,
    iconRes: Int,
    scope: LazyListScope
) {
    scope.item {
        itemText(textRes)
    }
    scope.item {
        itemIcon(iconRes)
    }
}

@Composable
private fun LazyItemScope.itemText(textRes: Int) {
    Text(
        text = stringResource(textRes),
        color = Color(0xFF333333),
        fontSize = 16.sp
    )
}

/**
 * The 50dp icon with 24dp above and below takes about 98dp, which sets the tile height unless the
 * text is taller.
 */
@Composable
private fun LazyItemScope.itemIcon(iconRes: Int) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = "功能图标",
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 24.dp)
            .size(50.dp)
    )
}


@Composable
fun MainScreen(modifier: Modifier) {
    // The view model's currentPath decides which background is drawn, and it is read again on
    // every recomposition.
    val viewModel = viewModel<MainViewModel>()
    val context = LocalContext.current
    // Both flags live in remember, so they last across recompositions but not across a
    // configuration change.
    val showCanvasScaleDialog = remember { mutableStateOf(false) }
    val showCustomSizeDialog = remember { mutableStateOf(false) }

    // OpenDocument returns a null Uri when the user cancels, and handlePickedImage ignores that
    // case.
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.OpenDocument()
    ) { uri ->
        handlePickedImage(context, uri)
    }

    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The background is either a color string or an image model
        if (ColorStrings.isColor(viewModel.currentPath)) {
            // parseColor throws on a string it cannot read, so this branch depends on isColor
            // rejecting those strings.
            Spacer(
                modifier = Modifier.fillMaxSize().background(Color(android.graphics.Color.parseColor(viewModel.currentPath))),
            )
        } else {
            AsyncImage(
                model = viewModel.currentPath,
                contentDescription = "背景图片",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // statusBarsPadding comes first, so the 15dp and 10dp offsets are measured from below the
        // status bar.
        Image(
            painter = painterResource(R.mipmap.setting),
            contentDescription = "设置",
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 15.dp, top = 10.dp)
                .size(24.dp)
                .emptyClickable {
                    openSettings(context)
                },
        )
        // Modifier order places the tile block 167dp plus the navigation-bar inset above the
        // bottom, then applies 18dp of side padding inside that.
        IntermediateFunction(
            Modifier.align(Alignment.BottomCenter)
                .padding(bottom = 167.dp)
                .navigationBarsPadding()
                .padding(horizontal = 18.dp)
                .fillMaxWidth(),
        ) {
            showDialog(showCanvasScaleDialog)
        }

        // The sheet is visible while the first flag is true. Every result it produces is routed
        // through onImageResult.
        CanvasScaleBottomSheet(
            show = readFlag(showCanvasScaleDialog),
            onDismiss = { hideDialog(showCanvasScaleDialog) },
            callback = { result ->
                onImageResult(
                    launcher = launcher,
                    showSheet = showCanvasScaleDialog,
                    showSizeDialog = showCustomSizeDialog,
                    context = context,
                    pickResult = result,
                )
            }
        )

        // Cancel and dismiss clear only the second flag. The sheet was already hidden when this
        // dialog opened, so afterwards neither is shown.
        CustomCanvasScaleDialog(
            visible = readSecondFlag(showCustomSizeDialog),
            onDismissRequest = { dismissSizeDialog(showCustomSizeDialog) },
            onConfirm = { width, height ->
                onCustomSizeConfirmed(
                    context = context,
                    showSizeDialog = showCustomSizeDialog,
                    showSheet = showCanvasScaleDialog,
                    width = width,
                    height = height,
                )
            },
            onCancel = { dismissCustomSizeDialog(showCustomSizeDialog) }
        )
    }
}

private fun showDialog(showCanvasScaleDialog: MutableState<Boolean>) = writeFlag(
    showCanvasScaleDialog,
    true
)

private fun hideDialog(showCanvasScaleDialog: MutableState<Boolean>) = writeFlag(
    showCanvasScaleDialog,
    false
)

private fun dismissCustomSizeDialog(showCustomSizeDialog: MutableState<Boolean>) = writeSecondFlag(
    showCustomSizeDialog,
    false
)

private fun dismissSizeDialog(showCustomSizeDialog: MutableState<Boolean>) = writeSecondFlag(
    showCustomSizeDialog,
    false
)

/**
 * Lays out three rows of two tiles using weights. In the first row, weights 1 and 0.6 split the
 * width left after the 20dp spacer: 1/1.6 = 62.5% for free paint and 37.5% for coloring. The
 * second row uses the reverse split, and the third row splits evenly.
 */
@Composable
private fun IntermediateFunction(modifier: Modifier, onShowPicker: () -> Unit) {
    val context = LocalContext.current
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row (
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,

        ) {
            IntermediateItem(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .emptyClickable { invokeAndLogHome(onShowPicker) },
                iconRes = R.mipmap.ic_paintingfree,
                textRes = R.string.free_paint
            )
            Spacer(modifier = Modifier.width(20.dp))
            IntermediateItem(
                modifier =
                    Modifier
                        .weight(0.6f)
                        .fillMaxWidth()
                        .emptyClickable {
                            openColoring(context)
                        },
                iconRes = R.mipmap.ic_coloring,
                textRes = R.string.coloring
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row (
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            IntermediateItem(
                modifier = Modifier.weight(0.6f)
                    .fillMaxWidth()
                    .emptyClickable {
                        openBackground(context)
                    },
                reverseLayout = false,
                iconRes = R.mipmap.gallery,
                textRes = R.string.gallery
            )
            Spacer(modifier = Modifier.width(18.dp))
            IntermediateItem(
                modifier =
                    Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .emptyClickable {
                            openSkin(context)
                        },
                reverseLayout = false,
                iconRes = R.mipmap.skin,
                textRes = R.string.skin
            )
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row (
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top
        ) {
            // weight's default fill=true gives these tiles their full share of the row, even
            // without fillMaxWidth.
            IntermediateItem(
                modifier = Modifier.weight(1f)
                    .background(Color.White, RoundedCornerShape(10.dp))
                    .emptyClickable {
                        openBlackboard(context)
                    },
                reverseLayout = true,
                iconRes = R.mipmap.ic_chalkboard_painting,
                textRes = R.string.chalkboard_painting
            )
            Spacer(modifier = Modifier.width(18.dp))
            IntermediateItem(
                modifier =
                    Modifier
                        .weight(1f)
                        .background(Color.White, RoundedCornerShape(10.dp))
                        .emptyClickable {
                            openMyWork(context)
                        },
                reverseLayout = true,
                iconRes = R.mipmap.ic_my_work,
                textRes = R.string.my_work
            )
        }
    }
}

/**
 * Starts the settings activity before notifying GradeHelper.
 */
private fun openSettings(context: Context) {
    val intent = Intent(context, SettingActivity::class.java)
    context.startActivity(intent)
    GradeHelper.onFunctionStarted()
}

/**
 * MainScreen calls this during composition, so reading .value subscribes the screen to recompose
 * whenever the sheet flag changes.
 */
private fun readFlag(showCanvasScaleDialog: MutableState<Boolean>) = showCanvasScaleDialog.value

private fun writeFlag(showCanvasScaleDialog: MutableState<Boolean>, show: Boolean) {
    showCanvasScaleDialog.value = show
}

private fun readSecondFlag(showCustomSizeDialog: MutableState<Boolean>) = showCustomSizeDialog.value

private fun writeSecondFlag(showCustomSizeDialog: MutableState<Boolean>, show: Boolean) {
    showCustomSizeDialog.value = show
}

/**
 * Returns silently when the picker is cancelled. Otherwise it keeps read access to the Uri, reads
 * the image bounds, and starts painting with height divided by width. For example, 1080 by 1920
 * gives 1920/1080 ≈ 1.78. Division by zero cannot happen because decodeImageSize returns null for
 * non-positive sizes. A null size shows a short toast and leaves the screen as it is.
 */
private fun handlePickedImage(context: Context, uri: Uri?) {
    val selectedUri = uri ?: return
    takePersistablePermission(context, selectedUri)
    val decodedSize = decodeImageSize(context, selectedUri)
    if (decodedSize == null) {
        Toast.makeText(context, "图片读取失败", Toast.LENGTH_SHORT).show()
        return
    }
    val aspectRatio = decodedSize.height.toFloat() / decodedSize.width.toFloat()
    startPainting(context, PickResult.PickedUri(selectedUri, aspectRatio))
}

/**
 * takePersistableUriPermission throws SecurityException when the provider offers no persistable
 * grant. runCatching swallows it, so the flow continues with the picker's temporary grant.
 */
private fun takePersistablePermission(context: Context, uri: Uri) {
    runCatching {
        context.contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    }
}

/**
 * With inJustDecodeBounds, BitmapFactory reads only the header and fills outWidth and outHeight,
 * which stay at -1 when the stream cannot be decoded. The result is null when the stream cannot be
 * opened, when any exception is thrown, or when either side is not positive. use closes the stream
 * in every case.
 */
private fun decodeImageSize(context: Context, uri: Uri): ImageSize? {
    return runCatching {
        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeStream(inputStream, null, options)
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                null
            } else {
                ImageSize(options.outWidth, options.outHeight)
            }
        }
    }.getOrNull()
}

/**
 * A CustomSize result replaces the sheet with the size dialog. A PickedUri result only signals the
 * choice, and the real Uri arrives later through the launcher callback, limited to image MIME
 * types. Every other result starts painting at once. In those two cases the sheet flag is left
 * unchanged.
 */
private fun onImageResult(
    launcher: androidx.activity.compose.ManagedActivityResultLauncher<Array<String>, Uri?>,
    showSheet: MutableState<Boolean>,
    showSizeDialog: MutableState<Boolean>,
    context: Context,
    pickResult: PickResult
) {
    when (pickResult) {
        is PickResult.CustomSize -> {
            writeFlag(showSheet, false)
            writeSecondFlag(showSizeDialog, true)
        }
        is PickResult.PickedUri -> launcher.launch(arrayOf("image/*"))
        else -> startPainting(context, pickResult)
    }
}

/**
 * Each side must fall within 40..CanvasSizeRules.MAX_SIDE inclusive, and width is checked first.
 * For example, a width of 30 shows a toast and returns, which leaves the dialog open for
 * correction. Valid sizes are saved to SizeStore before both flags are cleared and painting
 * starts.
 */
private fun onCustomSizeConfirmed(
    context: Context,
    showSizeDialog: MutableState<Boolean>,
    showSheet: MutableState<Boolean>,
    width: Int,
    height: Int,
) {
    if (width !in 40..CanvasSizeRules.MAX_SIDE) {
        Toast.makeText(context, "请输入 40-8000 px 的宽度", Toast.LENGTH_SHORT).show()
        return
    }
    if (height !in 40..CanvasSizeRules.MAX_SIDE) {
        Toast.makeText(context, "请输入 40-8000 px 的高度", Toast.LENGTH_SHORT).show()
        return
    }
    SizeStore.saveWidth(width)
    SizeStore.saveHeight(height)
    writeSecondFlag(showSizeDialog, false)
    writeFlag(showSheet, false)
    startPainting(context, PickResult.CustomSize(width, height))
}

/**
 * The pattern is always NORMAL here. imageUri is non-null only for a PickedUri result, and
 * PickResultMapper turns every result into size information for the intent. GradeHelper is
 * notified after the activity is started.
 */
private fun startPainting(context: Context, pickResult: PickResult) {
    val patternType = PatternType.NORMAL
    val sizeInfo = PickResultMapper.toSizeInfo(pickResult)
    val imageUri = (pickResult as? PickResult.PickedUri)?.uri
    val intent = FreePaintingActivity.createIntent(
        context,
        patternType,
        sizeInfo,
        imageUri
    )
    context.startActivity(intent)
    GradeHelper.onFunctionStarted()
}
