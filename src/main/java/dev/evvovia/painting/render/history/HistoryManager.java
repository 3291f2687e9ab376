/*
 * Turns a list of stroke styles into something drawable for the current container, choosing
 * between two caches by memory cost. If a 4-bytes-per-pixel bitmap of the container fits in 16
 * MiB, BitmapRecorder records everything into one bitmap; otherwise the tile cache renders for the
 * current viewport and transform. Each update clears the cache it does not use and stores a fresh
 * TileCacheStats in state. Single-stroke tile and layer rendering pass the same size check.
 */
package dev.evvovia.painting.render.history;

import android.graphics.Bitmap;

import androidx.compose.ui.unit.IntSize;

import java.util.List;

import unnamed.BitmapRecorder;
import unnamed.CacheKind;
import unnamed.CanvasTransform;
import unnamed.PathStroke;
import unnamed.DrawContext2;
import unnamed.MarkDraftRenderer;
import unnamed.RenderOutcome;
import unnamed.RenderResult;
import unnamed.TileCacheStats;
import unnamed.TileRenderer;
import unnamed.ValueClassInterop;

public final class HistoryManager {
    public static final Companion Companion = new Companion(null);
    public static final int maxHistorySize = 8;
    public final DrawContext2 owner;
    public final BitmapRecorder bitmapRecorder;
    public final TileCache stack;
    public final TileRenderer tileRenderer;
    public final MarkDraftRenderer layerRenderer;
    /**
     * Replaced on every path of update and on reset; the single-bitmap path records
     * CacheKind.SingleBitmap, the 16 MiB budget and the byte count, while the cleared paths store
     * null and zeros.
     */
    public TileCacheStats state;

    public HistoryManager(DrawContext2 owner) {
        this.owner = owner;
        this.bitmapRecorder = new BitmapRecorder(owner);
        this.stack = new TileCache(owner, 0, 0L, 6, null);
        this.tileRenderer = new TileRenderer(owner);
        this.layerRenderer = new MarkDraftRenderer(owner);
        this.state = new TileCacheStats(null, 0L, 0L);
    }

    public final void reset() {
        clearCaches();
        this.tileRenderer.clear();
        this.layerRenderer.clear();
        this.state = new TileCacheStats(null, 0L, 0L);
    }

    /**
     * Leaves the tile and layer renderers untouched; reset is the call that also clears those.
     */
    public final void clearCaches() {
        this.bitmapRecorder.clear();
        this.stack.clear();
    }

    public final RenderResult update(int containerWidth, int containerHeight, long viewportSize, CanvasTransform transform, List styles) {
        RenderResult result = null;
        if (containerWidth <= 0 || containerHeight <= 0) {
            reset();
            return null;
        }
        // An empty style list drops both caches but, unlike a non-positive size, keeps the tile
        // and layer renderers.
        if (styles.isEmpty()) {
            clearCaches();
            this.state = new TileCacheStats(null, 0L, 0L);
            return null;
        }
        // Too large for a single bitmap: render through the tile cache instead
        if (!isWithinLimit(containerWidth, containerHeight)) {
            this.bitmapRecorder.clear();
            // IntSize packs width into the high 32 bits and height into the low 32; the mask keeps
            // the height inside the low half.
            this.stack.updateFrames(ValueClassInterop.intSize((containerHeight & 4294967295L) | ((long) containerWidth << 32)), styles);
            RenderOutcome outcome = this.stack.render(viewportSize, transform);
            // A null outcome leaves result null, yet state is still refreshed from the tile cache
            // below.
            if (outcome != null) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(outcome, RenderOutcome.Empty.INSTANCE)) {
                    result = RenderResult.Empty.INSTANCE;
                } else if (outcome instanceof RenderOutcome.Rendered) {
                    result = new RenderResult.Rendered(((RenderOutcome.Rendered) outcome).bitmap());
                } else if (outcome instanceof RenderOutcome.Tiles) {
                    result = new RenderResult.Tiles(((RenderOutcome.Tiles) outcome).getTiles());
                } else if (outcome == RenderOutcome.Direct.INSTANCE) {
                    // The visible tiles do not fit the budget: the strokes are painted live.
                    result = RenderResult.Empty.INSTANCE;
                } else {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
            }
            this.state = this.stack.withCurrentKeys();
            return result;
        }
        this.stack.clear();
        // Example: 1080 by 1920 gives 8,294,400 bytes, under the 16,777,216 budget, so this
        // single-bitmap path is taken.
        long snapshotBytes = (long) containerWidth * containerHeight * 4L;
        Bitmap singleBitmap = this.bitmapRecorder.record(containerWidth, containerHeight, styles);
        if (singleBitmap != null) {
            this.state = new TileCacheStats(CacheKind.SingleBitmap, 16777216L, snapshotBytes);
            return new RenderResult.Direct(singleBitmap);
        }
        // When recording yields no bitmap the caller gets null, and state keeps the size figures
        // with no cache kind.
        this.state = new TileCacheStats(null, 16777216L, snapshotBytes);
        return null;
    }

    /**
     * Returns null instead of allocating when either side is not positive or the bitmap would
     * exceed the 16 MiB budget.
     */
    public final Bitmap renderTile(int width, int height, PathStroke stroke) {
        if (!isWithinLimit(width, height)) {
            return null;
        }
        return this.tileRenderer.renderTile(width, height, stroke);
    }

    /**
     * Same size gate as renderTile, drawn through the layer renderer instead.
     */
    public final Bitmap renderLayer(int width, int height, PathStroke chartStyle) {
        if (!isWithinLimit(width, height)) {
            return null;
        }
        return this.layerRenderer.render(width, height, chartStyle);
    }

    // True when a 4-bytes-per-pixel bitmap of this size fits in 16 MiB
    public final boolean isWithinLimit(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        // Multiplying as long keeps large sides from overflowing int: 2048 by 2048 gives exactly
        // 16,777,216 and passes, while 2049 by 2048 gives 16,785,408 and fails.
        return ((long) width) * ((long) height) * 4 <= ((long) 16777216);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }
}
