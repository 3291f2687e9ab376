/*
 * Holds the shared canvas source, history store and exporter settings, and builds a fresh
 * PaintingRenderController from them for each pattern, background, layer and brush.
 */
package unnamed;

import dev.evvovia.painting.render.controller.PaintingRenderController;
import dev.evvovia.painting.render.history.HistoryManager;

public final class PaintingRenderProvider {

    public final BitmapCache canvasSource;
    public final DrawContext2 historyStore;
    public final PaintingExporter settings;

    public PaintingRenderProvider(BitmapCache canvasSource, DrawContext2 historyStore, PaintingExporter settings) {
        this.canvasSource = canvasSource;
        this.historyStore = historyStore;
        this.settings = settings;
    }

    /**
     * Each call wraps historyStore in a new HistoryManager, so controllers share the store but not
     * the manager; a null canvas sizing throws NullPointerException via getClass before anything is
     * built.
     */
    public final PaintingRenderController createController(PatternType pattern, Background background, PaintingDocument document, CanvasSize canvasSizing) {
        canvasSizing.getClass();
        return new PaintingRenderController(this.canvasSource, new HistoryManager(this.historyStore), this.settings, pattern, background, document, canvasSizing);
    }
}
