/*
 * Turns emitted integer indexes into tab selections.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import kotlinx.coroutines.flow.FlowCollector

internal class MyWorkTabCollector(
    private val onTabSelected: (MyWorkTab) -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // An index outside 0..2, such as -1 or 3, is dropped without calling the callback.
        MyWorkTab.entries.getOrNull(value)?.let(onTabSelected)
    }
}
