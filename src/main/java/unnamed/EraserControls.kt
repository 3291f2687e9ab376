/*
 * Lays out the eraser's size label and slider in a padded column. It keeps no state: it shows the
 * width it is given and reports changes through onWidthChanged.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// composable showing the controls for the eraser tool
@Composable
public fun EraserControlsContent(
    width: Float,
    onWidthChanged: (Float) -> Unit,
    modifier: Modifier = Modifier
) =
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Text(text = "橡皮擦大小 ${width.toDisplayString()}")

        // Width spans 1 to 96. The slider shows only the width passed in, so the caller must store
        // each reported value for the thumb and the label to move.
        Slider(
            value = width,
            onValueChange = onWidthChanged,
            valueRange = 1f..96f,
            metrics = SliderMetrics(7.dp, 3.dp),
            modifier = Modifier.fillMaxWidth(),
        )
    }
