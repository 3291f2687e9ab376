/*
 * Adapts a per-item span lambda, which runs with a LazyGridItemSpanScope receiver, to the
 * index-based span function a lazy grid takes.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal class WorkGridSpanFunction(
    private val span: LazyGridItemSpanScope.(MyWorkItemUiModel) -> GridItemSpan,
    private val items: List<MyWorkItemUiModel>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        // Passing scope as the first argument makes it the lambda's receiver, so the lambda can
        // read maxLineSpan.
        return span.invoke(scope, items[index])
    }
}
