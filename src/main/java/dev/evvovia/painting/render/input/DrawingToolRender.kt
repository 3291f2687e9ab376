/*
 * Turns Compose pointer input into drawing-tool callbacks. One-finger drags go to the subclass
 * through onDragStart, onDragMove and onDragEnd, and a multi-touch gesture pans and zooms the
 * canvas through transformCanvas. Taps without movement go to a DoubleTapDetector. A pending
 * single tap stashes the current draft stroke, clears it, and launches a job in the gesture scope.
 * After the detector timeout that job restores the stroke and commits it, unless a drag or another
 * tap result cancels it first. The gesture loop and that delayed job share scheduledJob,
 * pendingSingleTap and the detector.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CanvasState
import unnamed.GestureUtils
import unnamed.PathStroke as ChartStyle
import unnamed.ValueClassInterop

/**
 * stateProvider is read again on each coordinate conversion, so every point uses the canvas
 * transform current at that moment.
 */
abstract class DrawingToolRender(
    historyRender: StrokeHistoryRender,
    private val stateProvider: () -> CanvasState,
    private val transformCanvas: (centroid: Offset, pan: Offset, zoom: Float) -> Unit,
    private val resetTransform: () -> Unit,
    private val invalidate: () -> Unit,
) : RenderWrapper(historyRender) {
    private val doubleTapDetector = DoubleTapDetector()
    /**
     * Holds the delayed commit for the pending single tap, or null when nothing is scheduled.
     */
    private var scheduledJob: Job? = null
    /**
     * Set each time awaitTapGestures starts; while it is null, a pending tap gets no delayed
     * commit.
     */
    private var delayedStrokeScope: CoroutineScope? = null
    /**
     * The tap waiting for the detector timeout; it is dropped without commit by cancelPendingTap.
     */
    private var pendingSingleTap: PendingSingleTap? = null
    val strokeHistory = historyRender

    /**
     * The stroke may be null; setSelection later receives it unchanged.
     */
    data class PendingSingleTap(val draftStroke: ChartStyle?,)



    /**
     * When true, the drag begins only once movement passes touch slop, not at the first down.
     */
    protected open val isDrawOnDown: Boolean = false

    override suspend fun PointerInputScope.invoke() {
        awaitTapGestures(this)
    }

    /**
     * Running inside coroutineScope makes the delayed commit jobs children of the pointer-input
     * coroutine, so they end with it.
     */
    private suspend fun awaitTapGestures(pointerScope: PointerInputScope) {
        coroutineScope {
            delayedStrokeScope = this
            pointerScope.awaitEachGesture {
                val down = awaitFirstDown(requireUnconsumed = false)
                var pointerId = down.id
                // Tools that don't set isDrawOnDown start the drag right at the first down
                var dragStarted = !isDrawOnDown
                // transformStarted turns the rest of the gesture into canvas transform only;
                // dragMoved records whether slop was ever passed, which decides wasDrag on
                // release.
                var transformStarted = false
                var dragMoved = false
                if (dragStarted) {
                    onDragStart(toContentOffset(down.position))
                    invalidate()
                }
                down.consume()

                while (true) {
                    val event = awaitPointerEvent()
                    val pressedChanges = event.changes.filter { it.pressed }

                    // All pointers are up. A drag begun at down that never passed slop (dragMoved
                    // false) is still handled as a tap. A gesture that became a transform reports
                    // nothing.
                    if (pressedChanges.isEmpty()) {
                        if (dragStarted) {
                            val upTime = event.changes.maxOf { it.uptimeMillis }
                            onPointerEvent(
                                position = down.position,
                                uptimeMillis = upTime,
                                wasDrag = dragMoved,
                            )
                            invalidate()
                        } else if (!transformStarted) {
                            val upTime = event.changes.maxOf { it.uptimeMillis }
                            onPointerEvent(
                                position = down.position,
                                uptimeMillis = upTime,
                                wasDrag = false,
                            )
                        }
                        break
                    }

                    // A second finger abandons any stroke in progress, drops tap state, and
                    // applies pan and zoom around the centroid on every event.
                    if (GestureUtils.isMultiTouch(event)) {
                        if (dragStarted) {
                            discardDraftStroke()
                            cancelPendingTap()
                            doubleTapDetector.reset()
                            invalidate()
                            dragStarted = false
                        }
                        cancelPendingTap()
                        doubleTapDetector.reset()
                        transformCanvas(
                            event.calculateCentroid(useCurrent = true),
                            event.calculatePan(),
                            event.calculateZoom(),
                        )
                        event.changes.forEach { it.consume() }
                        transformStarted = true
                        continue
                    }

                    // Once a transform has happened, later events are swallowed, so lifting one
                    // finger does not start drawing with the other.
                    if (transformStarted) {
                        event.changes.forEach { it.consume() }
                        continue
                    }

                    // Follows the first pointer; if it is gone, the loop switches to the first
                    // remaining change and tracks that one from then on.
                    val change = event.changes.firstOrNull { it.id == pointerId }
                        ?: event.changes.firstOrNull()?.also { pointerId = it.id }
                        ?: continue

                    if (change.changedToUpIgnoreConsumed()) {
                        // Complete the stroke if ongoing
                        if (dragStarted) {
                            onPointerEvent(
                                position = down.position,
                                uptimeMillis = change.uptimeMillis,
                                wasDrag = dragMoved,
                            )
                            invalidate()
                            // Clearing the flag stops later moves from reaching onDragMove.
                            dragStarted = false
                        } else {
                            // Forward the tap
                            onPointerEvent(
                                position = down.position,
                                uptimeMillis = change.uptimeMillis,
                                wasDrag = false,
                            )
                        }

                        change.consume()
                        continue
                    }

                    if (!change.positionChanged()) {
                        continue
                    }

                    // Slop is measured from the original down position, not from the previous
                    // event.
                    val dragExceededSlop = GestureUtils.exceedsTouchSlop(change, down.position, viewConfiguration)

                    dragMoved = dragMoved || dragExceededSlop

                    // Late start for isDrawOnDown tools. With a down at (0,0), a move that stays
                    // within slop does nothing. A move to (40,0) beyond slop calls onDragStart at
                    // (0,0), then onDragMove at (40,0), so the stroke starts where the finger
                    // landed.
                    if (!dragStarted && dragExceededSlop) {
                        doubleTapDetector.reset()
                        cancelPendingTap()
                        onDragStart(toContentOffset(down.position))
                        dragStarted = true
                    }

                    if (dragStarted) {
                        onDragMove(toContentOffset(change.position))
                        invalidate()
                    }
                    change.consume()
                }
            }
        }
    }


    /**
     * Cancels any earlier job so only one delayed commit exists; after timeoutMillis it commits
     * with the detector cleared.
     */
    private fun scheduleSingleTapCommit(scope: CoroutineScope) {
        scheduledJob?.cancel()
        scheduledJob = scope.launch {
            delay(doubleTapDetector.timeoutMillis)
            commitPendingSingleTap()
        }
    }

    private fun onPointerEvent(position: Offset, uptimeMillis: Long, wasDrag: Boolean) {
        // A real drag commits through onDragEnd and breaks any tap sequence.
        if (wasDrag) {
            doubleTapDetector.reset()
            cancelPendingTap()
            onDragEnd()
            return
        }
        when (doubleTapDetector.onTap(ValueClassInterop.unboxOffset(position), uptimeMillis)) {
            is DoubleTapDetector.TapResult.PendingSingleTap -> {
                // A new pending tap first commits the previous one at once, without resetting the
                // detector so this tap still counts toward its sequence. It then stashes the
                // current stroke and clears it until the delayed commit restores it.
                scheduledJob?.cancel()
                scheduledJob = null
                commitPendingSingleTap(clearDoubleTapDetector = false)
                pendingSingleTap = PendingSingleTap(
                    strokeHistory.getCurrentStroke(),
                )
                discardDraftStroke()
                delayedStrokeScope?.let(::scheduleSingleTapCommit)

            }

            else -> {
                // Any other detector result drops the pending tap and draft and resets the canvas
                // transform.
                cancelPendingTap()
                discardDraftStroke()
                resetTransform()
            }
        }
    }

    private fun toContentOffset(position: Offset): Offset = stateProvider().transform.mapToLocal(position)
    protected abstract fun onDragEnd()

    protected abstract fun onDragStart(contentOffset: Offset)
    protected abstract fun onDragMove(contentOffset: Offset)

    /**
     * By default the draft is discarded by clearing the history selection.
     */
    protected open fun discardDraftStroke() {
        strokeHistory.clearSelection()
    }

    private fun cancelPendingTap() {
        scheduledJob?.cancel()
        scheduledJob = null
        pendingSingleTap = null
    }

    /**
     * Does nothing without a pending tap. It puts the stashed stroke back as the selection before
     * onDragEnd, so the subclass commits that stroke.
     */
    protected fun commitPendingSingleTap(clearDoubleTapDetector: Boolean = true) {
        val pending = pendingSingleTap ?: return
        strokeHistory.setSelection(
            pending.draftStroke,
        )
        onDragEnd()
        pendingSingleTap = null
        scheduledJob = null
        if (clearDoubleTapDetector) {
            doubleTapDetector.reset()
        }
        invalidate()
    }


}
