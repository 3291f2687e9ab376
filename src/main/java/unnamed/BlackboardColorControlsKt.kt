/*
 * Draws a white card holding a row of blackboard colour swatches read from the catalog supplied
 * through LocalReferenceSource, and reports taps back to the caller.
 * BlackboardColorControlsContent picks the options and draws one BlackboardColorItem for each. The
 * caller owns the selection: it passes the current Background in and gets the tapped one through
 * onColorSelected. The highlight therefore moves only when the caller supplies a new selected
 * value.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun BlackboardColorControlsContent(
    selected: Background,
    onColorSelected: (Background) -> Unit,
    modifier: Modifier = Modifier,
) {
    val repository = LocalReferenceSource.current.catalog
    // The options are remembered per catalog instance, so recomposition reads blackboardColors
    // again only when the catalog object itself changes.
    val options = remember(repository) { repository.blackboardColors }
    Card(
        modifier = modifier.fillMaxWidth().height(88.dp),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White,
            contentColor = Color.White,
        ),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 24.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only Background.Solid options get a swatch, and other kinds are skipped, so they
            // take no slot in the SpaceEvenly spacing. A swatch shows as selected when selected
            // equals its background.
            options.forEach { option ->
                when (option.background) {
                    is Background.Solid -> BlackboardColorItem(
                        selected = selected == option.background,
                        color = option.background.color,
                        onClick = { onColorSelected(option.background) },
                    )

                    else -> Unit
                }
            }
        }
    }
}

@Composable
fun BlackboardColorItem(
    selected: Boolean,
    color: Color,
    onClick: () -> Unit,
) {
    // One shape is shared by the border, shadow and fill, so the selection ring and the swatch
    // have matching corners.
    val shape = RoundedCornerShape(4.dp)
    // Modifier order sets the layout. The box is 67dp wide and 67 / 1.675 = 40dp high. The border
    // is drawn around the full box, and the 4dp padding leaves a gap inside the ring. A
    // transparent border when unselected keeps every swatch the same size. Because the shadow,
    // fill and click come after the padding, they cover only the inner swatch.
    Box(
        modifier = Modifier
            .width(67.dp)
            .aspectRatio(1.675f)
            .border(
                width = 1.dp,
                color = if (selected) Color(0xFF738CF8) else Color.Transparent,
                shape = shape,
            )
            .padding(4.dp)
            .shadow(elevation = 4.dp, shape = shape)
            .background(color, shape)
            .emptyClickable(onClick = onClick),
    )
}
