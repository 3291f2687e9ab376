package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's key-value settings, one object for every caller: the home skin, the last custom
 * canvas size and the colouring screen's recent colours.
 */
object SizeStore {
    private const val STORE_ID = "size_store"
    private const val KEY_SKIN = "skin"
    private const val KEY_WIDTH = "canvas_width"
    private const val KEY_HEIGHT = "canvas_height"
    private const val KEY_COLOR_HISTORY = "color_history"

    private val store: SharedPreferences
        get() = Utils.getApp().getSharedPreferences(STORE_ID, Context.MODE_PRIVATE)

    /** The chosen skin (an image model or a colour string); the first wallpaper until one is chosen. */
    fun defaultSkin(): String = store.getString(KEY_SKIN, null) ?: SkinHelper.toSkinName("01")

    fun saveSkin(skin: String) {
        store.edit().putString(KEY_SKIN, skin).apply()
    }

    /** The last custom canvas width in px, 0 when none was entered. */
    fun width(): Int = store.getInt(KEY_WIDTH, 0)

    fun height(): Int = store.getInt(KEY_HEIGHT, 0)

    fun saveWidth(width: Int) {
        store.edit().putInt(KEY_WIDTH, width).apply()
    }

    fun saveHeight(height: Int) {
        store.edit().putInt(KEY_HEIGHT, height).apply()
    }

    /** Recent colours, space separated; empty when none. */
    fun loadColorHistory(): String = store.getString(KEY_COLOR_HISTORY, null) ?: ""

    fun saveColorHistory(history: String) {
        store.edit().putString(KEY_COLOR_HISTORY, history).apply()
    }
}
