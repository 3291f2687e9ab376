/*
 * Lists the three kinds of work that the my-work code tells apart.
 */
package com.ralbenex.freepainting.activity.mywork.domain

enum class MyWorkType {
    Painting,
    Coloring,
    Blackboard,
}
