/*
 * Exposes the settings page as composable lambdas. settingScaffold calls ScaffoldContent, which
 * fills the screen with a Scaffold whose content is settingContent, and that lambda passes the
 * Scaffold's inner padding through SettingContent to SettingScreen.
 */
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 设置页面使用的Composable lambda
 */
object SettingActivityComposables {
    val settingContent: @Composable (PaddingValues) -> Unit = { innerPadding: PaddingValues ->
        SettingContent(
            paddingValues = innerPadding
        )
    }

    @Composable
    fun SettingContent(paddingValues: PaddingValues) {
        SettingScreen(paddingValues)
    }

    val settingScaffold: @Composable () -> Unit = {
        ScaffoldContent()
    }

    @Composable
    fun ScaffoldContent() {
        Scaffold(modifier = Modifier.fillMaxSize(), content = settingContent)
    }
}
