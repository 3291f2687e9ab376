/*
 * Holds the title, back icon and body of the orders page as composable lambdas that drop straight
 * into Scaffold slots.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ralbenex.accountservices.ui.R

/** The parts of the "my orders" page that MyOrderActivity puts into its Scaffold. */
object MyOrderComposables {
    /**
     * stringResource resolves at composition, so the text follows the current configuration.
     */
    val titleContent: @Composable () -> Unit = { Text(stringResource(R.string.bgas_my_orders)) }
    val backIconContent: @Composable () -> Unit = {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
    }
    /**
     * The Scaffold's inner padding goes unchanged to MyOrderScreen, so the list can stay clear of
     * the bars.
     */
    val pageContent: @Composable (PaddingValues) -> Unit = { MyOrderScreen(it) }
}
