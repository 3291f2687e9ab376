package unnamed

/**
 * The background groups of the painting catalogue ([PaintingCatalog.backgrounds]), in its order,
 * as the background gallery shows them; an option's image is its drawable. Each call builds the
 * list afresh.
 */
object OptionGroupSource {
    fun loadOptionGroups(): List<OptionGroup> = PaintingCatalog().backgrounds.map { tab ->
        OptionGroup(tab.key, tab.iconRes, tab.labelRes, tab.options.map { OptionGroup.Option(it.id, it.drawableRes) })
    }
}

/** The tabs of the background gallery: the catalogue's groups ([OptionGroupSource]). */
class BackgroundGroupStore private constructor() {
    fun loadGroups(): List<OptionGroup> = OptionGroupSource.loadOptionGroups()

    companion object {
        @JvmStatic
        val instance: BackgroundGroupStore = BackgroundGroupStore()
    }
}
