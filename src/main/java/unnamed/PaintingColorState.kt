/*
 * Holds Compose-observable state for a color picker: the selected tab, the current color text, a
 * pending-update trigger and a list of recently used colors. The history is loaded from SizeStore
 * at construction as a space-separated string. addToHistory sets the current color, trims and
 * extends the history, and writes it back as the same format.
 */
package unnamed

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.ralbenex.freepainting.R

class PaintingColorState {
    /**
     * Starts at index 1, the second entry of tabTitles (regular colors).
     */
    private val tabIndexState = mutableIntStateOf(1)
    private val currentTextState = mutableStateOf("")
    private val pendingUpdateState = mutableStateOf(Unit)

    var tabIndex: Int
        get() = tabIndexState.intValue
        set(value) {
            tabIndexState.intValue = value
        }
    var currentText: String
        get() = currentTextState.value
        set(value) {
            currentTextState.value = value
        }

    /**
     * Order matches tab indexes 0 to 2.
     */
    val tabTitles = arrayListOf(
        StringResolver.get(R.string.recently_used),
        StringResolver.get(R.string.regular_color),
        StringResolver.get(R.string.custom_color)
    )

    val presetColors = arrayListOf(
        "#8CF2D2",
        "#FFF5BB",
        "#CCFF99",
        "#7FFFA5",
        "#96DCFF",
        "#828EFF",
        "#6743D7",
        "#FF8EDF",
        "#FF2E60",
        "#42D9C5",
        "#56AD41"
    )

    // Restored from the stored space-separated history
    val history = mutableStateListOf<String>().also {
        it.addAll(parseTokens(SizeStore.loadColorHistory()).toList())
    }

    fun setPendingUpdate(value: Unit) {
        pendingUpdateState.value = value
    }

    /**
     * Splitting on single spaces leaves empty tokens for repeated spaces, which are filtered out;
     * for example "#FFF5BB  #6743D7 " gives two colors, and a blank string gives an empty list.
     */
    fun parseTokens(source: String): List<String> {
        return try {
            if (source.isBlank()) {
                emptyList()
            } else {
                source.split(" ").filterNot { it.isBlank() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    fun persistHistory(list: List<String>) {
        // An empty list is not written, so the stored value stays as it was.
        if (list.isEmpty()) return
        SizeStore.saveColorHistory(list.joinToString(separator = " "))
    }

    fun addToHistory(color: String) {
        currentText = color
        setPendingUpdate(Unit)
        val contains = history.contains(color)
        // Trimming happens before any add, even for a color already present; at 21 entries the
        // oldest is dropped and a new color brings it back to 21.
        if (history.size > 20) {
            history.removeAt(0)
        }
        // A color already in the list keeps its old position rather than moving to the end.
        if (!contains) {
            history.add(color)
        }
        persistHistory(history)
        SizeStore.saveColorHistory(history.joinToString(" "))
    }
}
