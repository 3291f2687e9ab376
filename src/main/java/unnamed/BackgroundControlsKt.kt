/*
 * Shows a fixed-height background picker: a row of category tabs from the catalog of
 * LocalReferenceSource, a divider, and a content area for the selected category. The tab choice is
 * local saved UI state. Picking an option passes its Background to the caller through onSelect,
 * while the custom-image category shows a panel that calls onCustomImage instead.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import dev.evvovia.painting.R
import dev.evvovia.painting.ui.controls.background.BackgroundOptionGrid

@Composable
fun BackgroundControls(
    background: Background,
    onSelect: (Background) -> Unit,
    onCustomImage: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val backgroundProvider = LocalReferenceSource.current.catalog
    // Reads the background list once per catalog instance rather than on every recomposition.
    val configs = remember(backgroundProvider) { backgroundProvider.backgrounds }
    // With no categories nothing is drawn, and first() below would otherwise throw on the empty
    // list.
    if (configs.isEmpty()) return
    // Only the key is saved, so the selection survives recreation of the screen and is matched
    // against the current list on each composition.
    var selectedKey by rememberSaveable { mutableStateOf(configs.first().key) }
    // Falls back to the first group when the saved key no longer exists
    val selected = configs.firstOrNull { it.key == selectedKey } ?: configs.first()
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(BackgroundControlsHeight),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        BackgroundCategoryTabs(
            tabs = configs,
            selectedKey = selected.key,
            onSelect = { selectedKey = it.key },
            modifier = Modifier
                .fillMaxWidth()
                .height(87.dp)
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 9.dp),
        )
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            thickness = 1.dp,
            color = Color(0xFFE5E5E5),
        )
        // This key selects the upload panel rather than an option grid; its click is forwarded
        // unchanged to onCustomImage.
        if (selected.key == "background_custom_image") {
            ReferenceMaterialPanel(
                label = stringResource(R.string.painting_background_custom_image),
                onClick = onCustomImage,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp),
            )
        } else {
            BackgroundOptionGrid(
                tabItem = selected,
                background = background,
                onSelect = { option -> onSelect(option.background) },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(152.dp)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
            )
        }
    }
}

/** Tabs (87 dp), divider (1 dp) and options (152 dp). */
private val BackgroundControlsHeight = 240.dp
