/*
 * Builds the settings screen. It resolves the current ViewModelStoreOwner and gets the
 * SettingViewModel from it, using the owner's default creation extras. It then subscribes to
 * bindDataState and lays out a Column padded by the values the caller passes.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ralbenex.accountservices.ui.SettingViewModel

@Composable
fun SettingScreen(values: PaddingValues) {
    val viewModelStoreOwner = LocalViewModelStoreOwner.current

    // A missing owner throws IllegalStateException during composition, because viewModel needs a
    // store to keep the instance.
    if (viewModelStoreOwner == null) {
        error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    }
    // Owners that implement HasDefaultViewModelProviderFactory supply the extras their default
    // factory expects, and any other owner gets CreationExtras.Empty.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    val vm: SettingViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        extras = creationExtras
    )

    // The flow is collected only while the lifecycle is at least STARTED.
    vm.bindDataState.collectAsStateWithLifecycle()

    // Padding is applied after fillMaxSize, so content sits inside the full area, inset by values.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {


    }


}
