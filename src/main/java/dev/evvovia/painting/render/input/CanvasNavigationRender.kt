/*
 * Turns touch gestures into canvas navigation. Two or more pointers pan and zoom through
 * transformCanvas; a single pointer pans once it moves past the touch slop. Releasing without any
 * pan or zoom counts as a tap for DoubleTapDetector, and a double tap calls resetTransform. Once a
 * gesture turns into a transform, later events in it are consumed and ignored until every pointer
 * lifts.
 */
package dev.evvovia.painting.render.input

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculateCentroid
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.changedToUpIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChanged
import dev.evvovia.painting.render.history.StrokeHistoryRender
import dev.evvovia.painting.render.runtime.RenderWrapper
import unnamed.ValueClassInterop
import unnamed.isMultiTouch
import unnamed.isPastSlop

/**
 * Handles canvas transform (zoom/pan) gestures; a double tap resets the
 * view transform.
 */
class CanvasNavigationRender(
    wrappedGesture: StrokeHistoryRender,
    private val transformCanvas: (
        centroid: Offset,
        pan: Offset,
        zoom: Float,
    ) -> Unit,
    private val resetTransform: () -> Unit,
) : RenderWrapper(wrappedGesture) {
    /**
     * The detector lives across gestures so taps from separate gestures can pair up; it is reset
     * whenever a pan or zoom starts, so a drag never counts toward a double tap.
     */
    private val doubleTapDetector = DoubleTapDetector()

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            // requireUnconsumed = false lets the gesture start even when another handler has
            // already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            var trackedPointerId = down.id
            down.consume()
            var isCameraDragging = false
            var isCameraTransforming = false

            do {
                val event = awaitPointerEvent()
                val pressedChanges = event.changes.filter { it.pressed }

                // All pointers are up. If there was no pan or zoom, the change with the latest
                // uptime is treated as the tap, and the gesture ends.
                if (pressedChanges.isEmpty()) {
                    if (!isCameraDragging && !isCameraTransforming) {
                        event.changes.maxByOrNull { it.uptimeMillis }?.let { upChange ->
                            handleTap(upChange.position, upChange.uptimeMillis)
                        }
                    }
                    break
                }

                // Every multi-touch event applies centroid, pan and zoom together, and marks the
                // gesture as transforming.
                if (isMultiTouch(event)) {
                    doubleTapDetector.reset()
                    transformCanvas(
                        event.calculateCentroid(true),
                        event.calculatePan(),
                        event.calculateZoom(),
                    )
                    event.changes.forEach { it.consume() }
                    isCameraTransforming = true
                    continue
                }

                // After a transform, a finger left on the screen is consumed and ignored, so
                // lifting one finger of a pinch does not start a pan.
                if (isCameraTransforming) {
                    event.changes.forEach { it.consume() }
                    continue
                }

                // If the tracked pointer is missing from the event, tracking switches to the first
                // change and keeps its id.
                val trackedChange =
                    event.changes.firstOrNull { it.id == trackedPointerId }
                        ?: event.changes.firstOrNull()?.also { trackedPointerId = it.id }
                val activeChange = trackedChange ?: continue

                when {
                    activeChange.changedToUpIgnoreConsumed() -> {
                        if (!isCameraDragging) {
                            handleTap(activeChange.position, activeChange.uptimeMillis)
                        }
                        activeChange.consume()
                    }

                    // The first pan past the slop uses the whole offset from the down position, so
                    // the distance moved within the slop is kept. For example, a down at (100,100)
                    // and a move to (112,100) pan by (12,0); later moves pan by each event's own
                    // delta. A zoom of 1.0 leaves the scale as it is.
                    activeChange.positionChanged() -> {
                        val pastSlop =
                            isPastSlop(
                                activeChange,
                                down.position,
                                viewConfiguration,
                            )
                        when {
                            !isCameraDragging && pastSlop -> {
                                doubleTapDetector.reset()
                                transformCanvas(
                                    activeChange.position,
                                    activeChange.position - down.position,
                                    1.0f,
                                )
                                isCameraDragging = true
                            }

                            isCameraDragging -> {
                                transformCanvas(
                                    activeChange.position,
                                    activeChange.position - activeChange.previousPosition,
                                    1.0f,
                                )
                            }
                        }
                        activeChange.consume()
                    }
                }
            } while (true)
        }
    }

    private fun handleTap(
        position: Offset,
        timestamp: Long,
    ) {
        // The tap position and timestamp go to the detector, and only a DoubleTap result resets
        // the transform.
        if (doubleTapDetector.onTap(ValueClassInterop.unboxOffset(position), timestamp) == DoubleTapDetector.TapResult.DoubleTap.INSTANCE) {
            resetTransform()
        }
    }
}
