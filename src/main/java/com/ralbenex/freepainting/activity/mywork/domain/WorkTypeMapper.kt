/*
 * Maps each SourceType case to a MyWorkType; the when has no else branch, so an unmapped case is a
 * compile error.
 */
package com.ralbenex.freepainting.activity.mywork.domain

import unnamed.SourceType

fun SourceType.toMyWorkType(): MyWorkType {
    return when (this) {
        SourceType.FREE_PAINTING -> MyWorkType.Painting
        SourceType.COLORING -> MyWorkType.Coloring
        SourceType.BLACKBOARD_PAINTING -> MyWorkType.Blackboard
    }
}
