package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.evvovia.painting.render.controller.PaintingRenderController

/**
 * The editor's bottom bar: the sections of [patternType]'s mode, [selectedToolKind] highlighted; a
 * tap reports the section (PaintingScreen passes `controller::selectTool`).
 */
@Composable
internal fun PaintingEditorControls(
    patternType: PatternType,
    selectedToolKind: PaintingToolKind?,
    onToolSelect: (PaintingToolKind) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The 4dp tonal and shadow elevation match the tool panel overlay below.
    Surface(
        modifier = modifier.fillMaxWidth(),
        tonalElevation = 4.dp,
        shadowElevation = 4.dp,
    ) {
        EditorControlsHost(
            patternType = patternType,
            selectedToolKind = selectedToolKind,
            onToolSelect = onToolSelect,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The open section's panel over the bottom of the canvas ([state]`.tool`; nothing for none).
 * [libraryState] is the reference picture shown now; [onPickAlbumReference] asks for an album picture as
 * reference, [onPickBackgroundImage] for a custom background image, and [onReferenceSelect] receives a
 * stock reference picture picked in the panel.
 */
@Composable
fun PaintingEditorToolPanelOverlay(
    state: PaintingToolState?,
    renderController: PaintingRenderController,
    libraryState: PaintingLibraryState?,
    onPickAlbumReference: () -> Unit,
    onPickBackgroundImage: () -> Unit,
    onReferenceSelect: (PaintingLibraryState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Created before the null check. This keeps the holder, and each panel's saved state, across
    // frames where state is null.
    val leafStateHolder: SaveableStateHolder = rememberSaveableStateHolder()
    // A null tool state renders nothing.
    val toolState = state ?: return
    Surface(
        modifier = modifier.fillMaxWidth(),
        tonalElevation = 4.dp,
        shadowElevation = 4.dp,
    ) {
        // Keeps each tool panel's saved state separate, keyed by the tool state
        leafStateHolder.SaveableStateProvider(toolState.key) {
            // The white background covers the surface's tonal tint behind the panel.
            PaintingToolPanelContent(
                state = toolState,
                controller = renderController,
                library = libraryState,
                onLibraryRequest = onPickAlbumReference,
                onCustomBackgroundRequest = onPickBackgroundImage,
                onReferenceSelect = onReferenceSelect,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White),
            )
        }
    }
}
