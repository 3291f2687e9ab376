/*
 * Keeps undo and redo history in two LinkedLists used as stacks, with the tail as the top. Every
 * mutating method ends with notifyDataChange, so the ObservableBooleans bound by the UI always
 * reflect whether each stack is non-empty.
 */
package com.ralbenex.commont.widget.stack

import androidx.databinding.ObservableBoolean
import java.util.LinkedList

open class GlobalStack<T : BaseTransition<*>> {

    var undoStack = LinkedList<T>()
    var redoStack = LinkedList<T>()

    var undoObservableField = ObservableBoolean()
    var redoObservableField = ObservableBoolean()
    var changeObservableField = ObservableBoolean()

    open fun pushUndo(task: T) {
        undoStack.add(task)
        // A new action makes the redo history invalid, so it is dropped.
        redoStack.clear()
        notifyDataChange()
    }

    /**
     * Unlike pushUndo, this leaves the undo stack intact.
     */
    open fun pushRedo(task: T) {
        redoStack.add(task)
        notifyDataChange()
    }

    /**
     * Moves the newest undo entry onto the redo stack and returns it; returns null when there is
     * nothing to undo.
     */
    open fun undo(): T? {
        if (undoStack.isEmpty()) return null
        return try {
            val removeLast = undoStack.removeAt(undoStack.lastIndex)
            redoStack.add(removeLast)
            notifyDataChange()
            removeLast
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The mirror of undo: the newest redo entry goes back onto the undo stack.
     */
    open fun redo(): T? {
        if (redoStack.isEmpty()) return null
        return try {
            val removeLast = redoStack.removeAt(redoStack.lastIndex)
            undoStack.add(removeLast)
            notifyDataChange()
            removeLast
        } catch (e: Exception) {
            null
        }
    }

    open fun clear() {
        redoStack.clear()
        undoStack.clear()
        notifyDataChange()
    }

    open fun notifyDataChange() {
        undoObservableField.set(undoStack.isNotEmpty())
        redoObservableField.set(redoStack.isNotEmpty())
        // True while either stack holds anything, even after everything has been undone.
        changeObservableField.set(undoObservableField.get() || redoObservableField.get())
    }

}
