/*
 * Holds fixed Compose label content for the re-edit button and the delete and rename dialogs. Each
 * label is stored once as a lambda value, so the same instance is reused on every recomposition.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

// Static composable lambdas used by the my-work screen's buttons and dialogs.
internal object ComposableSingletonsMyWorkScreen {
    /**
     * The RowScope receiver lets this be passed directly as button content, like the other
     * RowScope labels below.
     */
    val reEditButtonText: @Composable RowScope.() -> Unit = {
        Text(
            "再次编辑",
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    val deleteDialogTitle: @Composable () -> Unit = {
        Text("删除作品")
    }

    /**
     * Only the confirm label gets a custom color, which sets it apart from the cancel label.
     */
    val deleteConfirmText: @Composable RowScope.() -> Unit = {
        Text("删除", color = Color(0xFFFF2C2C))
    }

    val deleteCancelText: @Composable RowScope.() -> Unit = {
        Text("取消")
    }

    val renameDialogTitle: @Composable () -> Unit = {
        Text("重命名")
    }

    val renameConfirmText: @Composable RowScope.() -> Unit = {
        Text("确定")
    }

    val renameCancelText: @Composable RowScope.() -> Unit = {
        Text("取消")
    }
}
