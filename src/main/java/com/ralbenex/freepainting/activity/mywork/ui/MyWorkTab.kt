/*
 * Lists three tabs, each pairing a display title with a MyWorkType; declaration order gives the
 * index that MyWorkTabCollector maps from.
 */
package com.ralbenex.freepainting.activity.mywork.ui

import com.ralbenex.freepainting.activity.mywork.domain.MyWorkType

enum class MyWorkTab(
    val title: String,
    val type: MyWorkType,
) {
    Painting(title = "绘画", type = MyWorkType.Painting),
    Coloring(title = "上色", type = MyWorkType.Coloring),
    Blackboard(title = "黑板绘画", type = MyWorkType.Blackboard),
}
