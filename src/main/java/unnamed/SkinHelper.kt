package unnamed

/**
 * Names of the home skins: a wallpaper is an asset image model, a colour skin a "#RRGGBB" or
 * "#AARRGGBB" string.
 */
object SkinHelper {
    private const val SKIN_ASSET_DIR = "file:///android_asset/skin/"
    private val COLOR_SKIN = Regex("#([0-9A-Fa-f]{6}|[0-9A-Fa-f]{8})")

    /** "07" becomes the asset model of wallpaper 07. */
    fun toSkinName(number: String): String = "$SKIN_ASSET_DIR$number.webp"

    fun isFreeColorSkin(skin: String): Boolean = COLOR_SKIN.matches(skin)
}
