/*
 * Hosts a Compose painting editor whose controls forward user actions to the render controller.
 * Two pieces of screen state are kept in remembered state: the floating reference picture and the
 * single pending confirm dialog. Saving has two routes. Below Android 10, if write-storage
 * permission is missing, the save goes through a rationale dialog and then the system permission
 * request. Otherwise it calls saveImage directly. saveImage runs in the composition's coroutine
 * scope to export the picture, hand it to the host callback and show a result toast.
 */
package dev.evvovia.painting.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import dev.evvovia.painting.R
import dev.evvovia.painting.render.controller.PaintingRenderController
import kotlinx.coroutines.launch
import unnamed.Background
import unnamed.DialogState
import unnamed.ImageSource
import unnamed.PaintingCanvas
import unnamed.PaintingConfirmDialog
import unnamed.PaintingEditorControls
import unnamed.PaintingTopBar
import unnamed.PendingShapeLayerOverlay
import unnamed.PaintingLibraryState
import unnamed.ReferenceMaterialFloatingPreview
import unnamed.PaintingImageExporter
import unnamed.SavedImage
import unnamed.PaintingEditorToolPanelOverlay

/**
 * Painting UI 壳层，把交互转成对 [PaintingRenderController] 的命令。
 */
@Composable
fun PaintingScreen(
    controller: PaintingRenderController,
    onExitRequest: () -> Unit,
    onSaveImage: ((SavedImage) -> Boolean)?,
    modifier: Modifier = Modifier
) {
    // Captured once per composition and used later inside callbacks for permission checks, string
    // lookups and toasts.
    val context          = LocalContext.current
    // Tied to this composable, so a save coroutine still running is cancelled when PaintingScreen
    // leaves composition.
    val coroutineScope   = rememberCoroutineScope()
    // Null means no floating preview is shown. It is set by the album picker or by the tool
    // panel's onReferenceSelect, and reset to null by the preview's onClose.
    var referenceMaterial by remember { mutableStateOf<PaintingLibraryState?>(null) }
    // Only one dialog can be pending; assigning a new value replaces whatever dialog was showing.
    var dialogState      by remember { mutableStateOf(DialogState.None) }

    // Intercepts system back while the screen is composed, so back never exits directly; leaving
    // only happens through the Back dialog's confirm.
    BackHandler { dialogState = DialogState.Back }

    val imagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri ?: return@rememberLauncherForActivityResult
        // A cancelled pick returns null and keeps the current reference; a new pick replaces the
        // previous one.
        referenceMaterial = PaintingLibraryState.Uri(uri)
    }
    val backgroundImagePickerLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri ?: return@rememberLauncherForActivityResult
        // Every custom background uses the same fixed groupId; a cancelled pick leaves the
        // background unchanged.
        controller.setBackground(
            Background.Image(
                source = ImageSource.Uri(uri),
                groupId = "background_custom_image"
            )
        )
    }

    // This request is launched only from the rationale dialog's confirm button.
    val storagePermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission()
    ) { granted: Boolean ->
        if (granted) {
            // When granted, the save follows the same path as a save that needed no permission.
            saveImage(
                scope = coroutineScope,
                controller = controller,
                context = context,
                onSaveImage = onSaveImage
            )
        } else {
            // On denial only a toast appears; the save is dropped and the user must tap save again
            // to retry.
            Toast.makeText(
                context,
                context.getString(R.string.painting_storage_permission_denied),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    MaterialTheme {
        Scaffold(
            modifier         = modifier.fillMaxSize(),
            contentColor     = Color(0xFFF8F8F8),
            topBar = {
                val shapeState = controller.getShapeState()
                PaintingTopBar(
                    state         = shapeState,
                    onBack        = { dialogState = DialogState.Back },
                    onUndo        = controller::undo,
                    onRedo        = controller::redo,
                    onClear = {
                        if (shapeState.isClearable()) {
                            // A clear tap opens the dialog only when the current shape state
                            // reports isClearable; otherwise the tap does nothing.
                            dialogState = DialogState.Clear
                        }
                    },
                    onSave = {
                        val needStoragePermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED

                        if (needStoragePermission) {
                            // needStoragePermission is true only below API 29 with the permission
                            // not granted. For example, API 28 without the grant shows the
                            // rationale dialog, while API 30 saves directly whatever the grant
                            // state.
                            dialogState = DialogState.StoragePermissionRationale
                        } else {
                            saveImage(
                                scope = coroutineScope,
                                controller = controller,
                                context = context,
                                onSaveImage = onSaveImage
                            )
                        }
                    }
                )
            },
            bottomBar = {
                PaintingEditorControls(
                    patternType = controller.palette,
                    selectedToolKind = controller.getActiveTool(),
                    onToolSelect = controller::selectTool
                )
            }
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(start = 5.dp, top = 14.dp, end = 5.dp)
                    .fillMaxSize()
                    .padding(innerPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // Box draws later children on top, so the stacking order is: canvas, pending-shape
                // overlay, reference preview, then tool panel.
                PaintingCanvas(renderController = controller, modifier = Modifier.fillMaxSize())
                PendingShapeLayerOverlay(controller = controller, modifier = Modifier.fillMaxSize())

                // The preview exists only while a reference is selected.
                referenceMaterial?.let { material ->
                    // 选中控件面板时，参考图底部为面板留出高度
                    val previewBottomPadding = if (controller.getActiveTool() != null) 240.dp else 0.dp
                    ReferenceMaterialFloatingPreview(
                        libraryState = material,
                        onClose = { referenceMaterial = null },
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(bottom = previewBottomPadding)
                    )
                }

                // Aligned to the bottom of the Box. It receives the current reference so it can
                // reflect the selection, and it can change that selection through
                // onReferenceSelect.
                PaintingEditorToolPanelOverlay(
                    state = controller.getToolState(),
                    renderController = controller,
                    libraryState = referenceMaterial,
                    onPickAlbumReference = {
                        imagePickerLauncher.launch("image/*")
                    },
                    onPickBackgroundImage = {
                        backgroundImagePickerLauncher.launch("image/*")
                    },
                    onReferenceSelect = { referenceMaterial = it },
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }

    // Dialogs are composed after the Scaffold and outside its MaterialTheme wrapper.
    when (dialogState) {
        // On confirm, elements are cleared and the draft stroke is discarded. The dialog state is
        // reset before onExitRequest runs, which is called last.
        DialogState.Back -> PaintingConfirmDialog(
            message        = stringResource(R.string.painting_dialog_exit),
            onConfirm      = {
                controller.clearElements()
                controller.discardDraftStroke()
                dialogState = DialogState.None
                onExitRequest()
            },
            onDismiss = { dialogState = DialogState.None }
        )
        // This path calls clearCanvas, whereas the exit path calls clearElements and
        // discardDraftStroke.
        DialogState.Clear -> PaintingConfirmDialog(
            message        = stringResource(R.string.painting_dialog_clear),
            onConfirm      = {
                controller.clearCanvas()
                dialogState = DialogState.None
            },
            onDismiss = { dialogState = DialogState.None }
        )
        // Confirm closes the dialog before the system request is launched. Dismiss abandons the
        // save without showing any toast.
        DialogState.StoragePermissionRationale -> PaintingConfirmDialog(
            message          = stringResource(R.string.painting_storage_permission_rationale),
            confirmText      = stringResource(R.string.painting_storage_permission_continue),
            onConfirm        = {
                dialogState = DialogState.None
                storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            },
            onDismiss = { dialogState = DialogState.None }
        )
        // No dialog is shown.
        DialogState.None -> Unit
    }
}

/**
 * Shared by the direct save and the permission-granted path, so both produce the same toast
 * behaviour.
 */
private fun saveImage(
    scope: kotlinx.coroutines.CoroutineScope,
    controller: PaintingRenderController,
    context: Context,
    onSaveImage: ((SavedImage) -> Boolean)?
) {
    scope.launch {
        // This step finishes before export starts, because the calls run in sequence inside the
        // coroutine.
        controller.cacheCurrentPatterns()
        // The export result may be null, and that case is handled below.
        val savedImage = PaintingImageExporter.export(controller)
        // The callback (the hosting activity) stores the picture and its result decides the
        // message; without one nothing is stored. A null export counts as failure, so the failure
        // toast shows without the callback being called.
        val success = savedImage?.let { image ->
            onSaveImage?.invoke(image)
        } ?: false
        // success is false in any of three cases: the export returned null, no callback was given,
        // or the callback returned false.
        val message = if (success) {
            R.string.painting_save_success
        } else {
            R.string.painting_save_failed
        }
        // Exactly one toast is shown per save attempt that reaches this point.
        Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT).show()
    }
}
