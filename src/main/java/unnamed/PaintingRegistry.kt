package unnamed

/** Finds the preset pen of a saved stroke's brush id in the painting catalogue. */
class PaintingRegistry(private val catalog: CatalogSource) {
    fun find(id: String): PaintTool.PaintToolItem? = catalog.findPenById(id)
}
