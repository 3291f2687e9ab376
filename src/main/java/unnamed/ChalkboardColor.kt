/*
 * Shows a white card holding one tappable swatch for each color in the FreePaintingViewModel
 * palette, spread evenly across a row. The view model comes from the current ViewModelStoreOwner.
 * Tapping a swatch calls selectColor, which stores that color as the view model's selection and
 * passes its ARGB int to the caller's callback. The swatch that gets a highlighted border is the
 * one whose color equals selectedColor.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

import com.ralbenex.codeutils.LogUtils
import com.ralbenex.freepainting.viewmodel.FreePaintingViewModel

@Composable
fun ChalkboardColor(callback: (Int) -> Unit) {
    // With no owner present, the error is logged and the composable returns without drawing
    // anything, so the callback can never fire.
    val owner = LocalViewModelStoreOwner.current
        ?: run {
            LogUtils.e("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            return
        }
    // Owners that provide default creation extras pass them to the view model factory; any other
    // owner gets empty extras.
    val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    val viewModel =
        viewModel<FreePaintingViewModel>(owner, extras = extras)
    Card(
        modifier = Modifier.height(88.dp),
        shape = RoundedCornerShape(0.dp),
        colors = CardDefaults.cardColors(Color.White, Color.White)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 0.dp, vertical = 24.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each palette entry becomes one swatch, and equality with selectedColor decides which
            // swatch is marked.
            viewModel.palette.forEach {
                val color = it
                ChalkboardColorItem(
                    selected = viewModel.selectedColor == color,
                    color = color
                ) {
                    selectColor(viewModel, color, callback)
                }
            }
        }
    }
}

@Composable
fun ChalkboardColorItem(selected: Boolean = false, color: Color, onClick: () -> Unit) {
    // Modifier order matters here: the border is drawn at the outer bounds, then the 4dp padding
    // insets the shadow and fill, so the border sits outside the swatch.
    Box(
        modifier = Modifier
            .aspectRatio(1.675f)
            .width(67.dp)
            .border(1.dp, if (selected) Color(0xFF738CF8) else Color.Transparent, shape = RoundedCornerShape(4.dp))
            .padding(4.dp)
            .shadow(4.dp, shape = RoundedCornerShape(4.dp))
            .background(color, shape = RoundedCornerShape(4.dp))
            .let { ComposeUtils.noAnimClickable(it, onClick) }
    )
}

/**
 * The selection is written before the callback runs, so the view model already holds the new color
 * when the caller is notified.
 */
fun selectColor(viewModel: FreePaintingViewModel, color: Color, callback: (Int) -> Unit) {
    viewModel.selectedColor = color
    callback.invoke(color.toArgb())
}
