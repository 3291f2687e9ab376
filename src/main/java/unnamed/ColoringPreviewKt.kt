/*
 * Shows the given image in a modal dialog as a white square card, with a close icon in its
 * top-right corner. Dismissing the dialog with back or an outside tap calls onDismiss, and so does
 * tapping that icon. The dialog does not hide itself, so the caller must stop composing it.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import coil3.compose.AsyncImage
import com.ralbenex.freepainting.R

@Composable
fun ColoringPreviewDialog(image: String, onDismiss: () -> Unit) {
    Dialog(onDismissRequest = onDismiss) {
        // The card is square, and padding comes first, so the 32 dp margins sit outside that
        // square.
        Card(
            modifier = Modifier
                .padding(horizontal = 32.dp, vertical = 0.dp)
                .aspectRatio(1f)
                .fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = Color.White, contentColor = Color.White),
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                // Coil loads the image string asynchronously, so the area stays empty until
                // loading finishes; 20 dp padding keeps it clear of the card edge.
                AsyncImage(
                    modifier = Modifier
                        .padding(20.dp)
                        .fillMaxSize(),
                    model = image,
                    contentDescription = "上色预览",
                )
                // Drawn after the image, so the close icon sits above it; the tint keeps it black.
                Image(
                    painter = painterResource(R.mipmap.ic_close_x),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 0.dp)
                        .size(18.dp)
                        .emptyClickable(onClick = onDismiss),
                    colorFilter = ColorFilter.tint(Color.Black),
                )
            }
        }
    }
}
