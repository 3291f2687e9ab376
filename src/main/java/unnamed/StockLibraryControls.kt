/*
 * Composable panel for choosing reference material. It shows a tab row with an album entry plus
 * items from LocalReferenceSource, then a divider, then a body. The body is either the album
 * panel, which receives onClick, or a grid for the selected library item, which receives
 * controlsState and onSelect. Only the selected ReferenceType is saved, so it survives
 * configuration changes. The matching item is looked up again on every recomposition.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.evvovia.painting.R
import dev.evvovia.painting.ui.controls.reference.StockLibraryGrid

@Composable
fun StockLibraryControlsContent(
    controlsState: PaintingLibraryState?,
    onClick: () -> Unit,
    onSelect: (PaintingLibraryState) -> Unit,
    modifier: Modifier = Modifier
) {
    val source = LocalReferenceSource.current
    // Recomputed only when a different source instance is provided.
    val sourceItems = remember(source) { source.references }
    // The album entry always comes first, followed by the stock library items
    val items = remember(sourceItems) {
        listOf(ReferenceItem(ReferenceType.Album, emptyList())) + sourceItems
    }
    val selectedType = rememberSaveable { mutableStateOf(ReferenceType.Album) }
    // If the saved type matches no item, for example after the source changed, the album entry is
    // used instead. first() cannot throw because the list always starts with the album entry. If
    // two items share a type, the earlier one wins.
    var selectedItem = items.firstOrNull { it.type == selectedType.value } ?: items.first()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(ReferenceControlsDefaults.panelHeight()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StockLibraryTabs(
            tabs = items,
            selectedType = selectedItem.type,
            onSelect = { item ->
                selectedType.value = item.type
            },
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp)
                .padding(top = 16.dp, bottom = 10.dp)
        )

        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFFE5E5E5)
        )

        // The album entry shows a localized panel that forwards onClick, and every other type
        // shows the grid.
        if (selectedItem.type == ReferenceType.Album) {
            ReferenceMaterialPanel(stringResource(id = R.string.painting_reference_material_album),
                onClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(164.dp)
            )
        } else {

            // The grid receives the current selection state and passes picks straight through
            // onSelect.
            StockLibraryGrid(
                item = selectedItem,
                controlsState = controlsState,
                onSelect = onSelect,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(164.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            )
        }
    }
}
