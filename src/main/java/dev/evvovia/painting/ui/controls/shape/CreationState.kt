package dev.evvovia.painting.ui.controls.shape

import unnamed.PaintingShapeKind

/**
 * A PendingLayerSelected and a CreationReady never compare equal, even when they hold the same
 * kind.
 *
 * Kotlin form of CreationState.java (ShapeControls' `when` needs a sealed type and the object as a
 * value).
 */
sealed interface CreationState {
    data object CreationNone : CreationState {
        override fun toString(): String = "None"
    }

    data class PendingLayerSelected(val kind: PaintingShapeKind) : CreationState

    data class CreationReady(val kind: PaintingShapeKind) : CreationState
}
