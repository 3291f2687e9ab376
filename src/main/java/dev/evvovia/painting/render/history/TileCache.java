/*
 * Keeps a byte-budgeted cache of ARGB bitmap tiles over a content area and paints each tile from
 * the frames whose bounds overlap it. updateFrames is the entry point for content changes. It
 * records the content size and frame ids, indexes each frame into the tiles it touches, and marks
 * affected cached tiles dirty. It rebuilds everything when the size or list changes in any way
 * other than one appended frame. render maps the viewport into content space, resolves the visible
 * tiles, tries a one-tile prefetch ring, and stores statistics in lastResult; it returns null
 * until a positive size has been recorded.
 */
package dev.evvovia.painting.render.history;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.unit.IntSize;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CanvasTransform;
import unnamed.PathStroke;
import unnamed.DrawContext2;
import unnamed.FallbackReason;
import unnamed.ShadowBounds;
import unnamed.PlacedTile;
import unnamed.RenderOutcome;
import unnamed.RenderMode;
import unnamed.TileCacheStats;
import unnamed.TileDimensions;
import unnamed.TileGrid;
import unnamed.TileKey;
import unnamed.TileRange;
import unnamed.TileRequestStats;
import unnamed.ValueClassInterop;

public final class TileCache {
    public static final Companion Companion = new Companion(null);
    public static final int MAX_DEPTH = 8;
    public final DrawContext2 renderer;
    /**
     * Used as both tile width and height, so the tile at (column, row) starts at (column *
     * tileSize, row * tileSize) in content space.
     */
    public final int tileSize;
    /**
     * Ceiling for currentBytes as enforced by ensureCapacity; a request larger than this on its
     * own is refused rather than partly served.
     */
    public final long maxBytes;
    // Access-ordered, so iteration visits the least recently used tiles first.
    public final LinkedHashMap<TileKey, TileEntry> entries;
    /**
     * For each tile, the ids of overlapping frames in the order they were indexed, which is also
     * the order drawTile paints them. Tiles with no frames have no key here and are never
     * allocated.
     */
    public final Map<TileKey, List<Long>> keyFrames;
    /**
     * Frames by id; drawTile looks them up from the ids in keyFrames.
     */
    public final LinkedHashMap<Long, PathStroke> frames;
    /**
     * Ids from the last updateFrames call, compared with the next call to detect no change or one
     * appended frame.
     */
    public List<Long> lastFrameIds;
    /**
     * Content size from the last rebuild; null after clear, which makes render return null and
     * forces the next updateFrames to rebuild.
     */
    public IntSize lastSize;
    /**
     * Sum of the recorded bytes of all tiles in entries; raised in getOrCreateTile and lowered in
     * releaseTile, or reset to zero when every entry is dropped at once.
     */
    public long currentBytes;
    /**
     * Statistics of the most recent render call, replaced by emptyResult whenever nothing can be
     * tiled.
     */
    public TileCacheStats lastResult;

    /**
     * Starts with no size and no frames, so render returns null until updateFrames or rebuildWith
     * runs.
     */
    public TileCache(final DrawContext2 renderer, final int tileSize, final long maxBytes) {
        this.renderer = renderer;
        this.tileSize = tileSize;
        this.maxBytes = maxBytes;
        this.entries = new LinkedHashMap<>(16, 0.75f, true);
        this.keyFrames = new LinkedHashMap<>();
        this.frames = new LinkedHashMap<>();
        this.lastFrameIds = kotlin.collections.CollectionsKt.emptyList();
        this.lastResult = this.emptyResult();
    }

    // Defaults: 1024 px tiles and a 48 MiB budget.
    public TileCache(final DrawContext2 renderer, final int tileSize, final long maxBytes, final int defaultsMask, final kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // A mask of 6 replaces both arguments; a mask of 2 keeps the caller's budget but forces
        // the tile size.
        this(renderer, (defaultsMask & 2) != 0 ? 1024 : tileSize, (defaultsMask & 4) != 0 ? 50331648L : maxBytes);
    }

    /**
     * Builds stats for a render outcome along with the current indexed keys and dirty tiles. The
     * dirty key set comes from a map built here, so later changes to entries do not alter it.
     * Iterating an access-ordered LinkedHashMap does not count as access, so taking a snapshot
     * leaves the eviction order unchanged.
     */
    public final TileCacheStats snapshot(final RenderMode mode, final FallbackReason reason, final long requestedBytes, final int tileCount, final TileRequestStats exactStats, final TileRequestStats prefetchStats) {
        final long maxBytes = this.maxBytes;
        final Set<TileKey> indexedKeys = kotlin.collections.CollectionsKt.toSet(this.keyFrames.keySet());
        final LinkedHashMap<TileKey, TileEntry> dirtyEntries = new LinkedHashMap<>();
        for (final Map.Entry<TileKey, TileEntry> entry : this.entries.entrySet()) {
            if (entry.getValue().getDirty()) {
                dirtyEntries.put(entry.getKey(), entry.getValue());
            }
        }
        final Set<TileKey> dirtyKeys = dirtyEntries.keySet();
        return new TileCacheStats(mode, reason, maxBytes, requestedBytes, tileCount, exactStats, prefetchStats, indexedKeys, dirtyKeys);
    }

    /**
     * Narrows a tile range to keys that have at least one indexed frame, keeping range order, and
     * sums their bytes using the grid's dimensions for each key rather than tileSize squared.
     * Example: three indexed 1024 by 1024 keys give 12,582,912 bytes, while keys with no frames
     * add nothing.
     */
    public final TileRequest collectRequest(final TileRange tileRange, final TileGrid tileGrid) {
        final List<TileKey> list = new ArrayList<>();
        for (final TileKey next : tileRange.getKeys()) {
            if (this.keyFrames.containsKey(next)) {
                list.add(next);
            }
        }
        final Set<TileKey> keySet = kotlin.collections.CollectionsKt.toSet(list);
        long bytes = 0L;
        final Iterator<TileKey> iterator = list.iterator();
        while (iterator.hasNext()) {
            bytes += this.byteSize(tileGrid.tileAt(iterator.next()));
        }
        return new TileRequest(list, keySet, bytes);
    }

    // ARGB_8888 uses four bytes per pixel.
    public final int byteSize(final TileDimensions dimensions) {
        // Example: a 1024 by 1024 tile costs 4,194,304 bytes, so the default 50,331,648-byte
        // budget holds exactly twelve full tiles.
        return dimensions.getWidth() * dimensions.getHeight() * 4;
    }

    /**
     * Drops every tile, the whole frame index, the size and the ids, so the next updateFrames
     * always rebuilds and render returns null until then.
     */
    public final void clear() {
        final Iterator<TileEntry> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            final TileEntry tileEntry = iterator.next();
            // Bitmaps already recycled elsewhere are skipped.
            if (!tileEntry.getBitmap().isRecycled()) {
                tileEntry.getBitmap().recycle();
            }
        }
        this.entries.clear();
        this.keyFrames.clear();
        this.frames.clear();
        this.currentBytes = 0L;
        this.lastSize = null;
        this.lastFrameIds = kotlin.collections.CollectionsKt.emptyList();
        this.lastResult = this.emptyResult();
    }

    /**
     * Drops all tiles but keeps the frame index, size and ids; currentBytes is zeroed directly
     * since every entry goes.
     */
    public final void clearEntries() {
        final Iterator<TileEntry> iterator = this.entries.values().iterator();
        while (iterator.hasNext()) {
            final TileEntry tileEntry = iterator.next();
            if (!tileEntry.getBitmap().isRecycled()) {
                tileEntry.getBitmap().recycle();
            }
        }
        this.entries.clear();
        this.currentBytes = 0L;
    }

    /**
     * Refreshes only the key sets of the last render stats with the current index and dirty tiles,
     * keeping everything else as render stored it, so changes made by updateFrames since that
     * render show up without a new render.
     */
    public final TileCacheStats withCurrentKeys() {
        final TileCacheStats lastResult = this.lastResult;
        final Set<TileKey> indexedKeys = kotlin.collections.CollectionsKt.toSet(this.keyFrames.keySet());
        final LinkedHashMap<TileKey, TileEntry> dirtyEntries = new LinkedHashMap<>();
        for (final Map.Entry<TileKey, TileEntry> entry : this.entries.entrySet()) {
            if (entry.getValue().getDirty()) {
                dirtyEntries.put(entry.getKey(), entry.getValue());
            }
        }
        return lastResult.withKeys(indexedKeys, dirtyEntries.keySet());
    }

    /**
     * Stats built from the budget alone, with no request; render stores these whenever it returns
     * null.
     */
    public final TileCacheStats emptyResult() {
        return new TileCacheStats(null, null, this.maxBytes, 0L, 0, null, null, null, null);
    }

    // Evicts least recently used tiles outside the kept set while over budget.
    public final void evictOutside(final Set<TileKey> set) {
        final Iterator<Map.Entry<TileKey, TileEntry>> iterator = this.entries.entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry<TileKey, TileEntry> entry = iterator.next();
            // Kept keys are skipped before the budget check, so they are never released even when
            // the cache stays over budget.
            if (set.contains(entry.getKey())) {
                continue;
            }
            // When currentBytes is already within the budget at the first non-kept tile, nothing
            // is evicted.
            if (this.currentBytes <= this.maxBytes) {
                break;
            }
            // releaseTile lowers currentBytes before the entry leaves the map, which the next
            // budget check depends on.
            this.releaseTile(entry.getValue());
            // Removing through the iterator avoids a ConcurrentModificationException while walking
            // the map.
            iterator.remove();
        }
    }

    // Evicts tiles outside the protected set until the requested bytes fit.
    public final boolean ensureCapacity(final int byteCount, final Set<TileKey> set) {
        final long requested = byteCount;
        // A tile larger than the whole budget can never fit, so nothing is evicted for it.
        if (requested > this.maxBytes) {
            return false;
        }
        // Example: with the default 50,331,648-byte budget, 48,234,496 bytes in use and a
        // 4,194,304-byte tile, the sum 52,428,800 is over budget, so eviction runs until at most
        // 46,137,344 bytes remain.
        if (this.currentBytes + requested <= this.maxBytes) {
            return true;
        }
        final Iterator<Map.Entry<TileKey, TileEntry>> iterator = this.entries.entrySet().iterator();
        // Walks from least to most recently used and stops as soon as the tile fits; protected
        // keys are passed over.
        while (iterator.hasNext() && this.currentBytes + requested > this.maxBytes) {
            final Map.Entry<TileKey, TileEntry> entry = iterator.next();
            if (set.contains(entry.getKey())) {
                continue;
            }
            this.releaseTile(entry.getValue());
            iterator.remove();
        }
        // Can still be false when only protected tiles were left to evict.
        return this.currentBytes + requested <= this.maxBytes;
    }

    /**
     * True only when list2 is list with exactly one element added at the end. Example: [4, 7] and
     * [4, 7, 9] give true; [4, 7] and [4, 8, 9] give false because the prefix differs; an empty
     * list and [5] give true.
     */
    public final boolean isAppendOf(final List<Long> list, final List<Long> list2) {
        return list2.size() == list.size() + 1 && (list.isEmpty() || kotlin.jvm.internal.Intrinsics.areEqual(list2.subList(0, list.size()), list));
    }

    /**
     * Returns the cached tile, which the access-ordered get also moves to the most recently used
     * end, or allocates a new one after making room while sparing the keys in set. Returns null
     * when the budget cannot be met or allocation throws. A new tile starts dirty, so resolveTiles
     * paints it before use.
     */
    public final TileEntry getOrCreateTile(final TileKey key, final TileGrid tileGrid, final Set<TileKey> set) {
        TileEntry tileEntry = this.entries.get(key);
        if (tileEntry != null) {
            return tileEntry;
        }
        final TileDimensions dimensions = tileGrid.tileAt(key);
        final int byteSize = this.byteSize(dimensions);
        // ensureCapacity may already have evicted tiles when it returns false, and also before an
        // allocation below fails.
        if (!this.ensureCapacity(byteSize, set)) {
            return null;
        }
        Object result;
        try {
            // Each side is at least one pixel, since createBitmap rejects zero sizes; the byte
            // count charged still uses the raw dimensions.
            result = Bitmap.createBitmap(kotlin.ranges.RangesKt.coerceAtLeast(dimensions.getWidth(), 1), kotlin.ranges.RangesKt.coerceAtLeast(dimensions.getHeight(), 1), Bitmap.Config.ARGB_8888);
        } catch (Throwable throwable) {
            // Any Throwable, including OutOfMemoryError, becomes a failure value instead of
            // propagating.
            result = kotlin.ResultKt.createFailure(throwable);
        }
        // On failure the tile is not added and currentBytes stays as it was.
        final Object o = (result instanceof kotlin.Result.Failure) ? null : result;
        if (o == null) {
            return null;
        }
        final Bitmap bitmap = (Bitmap) o;
        tileEntry = new TileEntry(bitmap, true, byteSize);
        this.entries.put(key, tileEntry);
        this.currentBytes += tileEntry.getBytes();
        return tileEntry;
    }

    /**
     * Recycles the bitmap and subtracts its recorded bytes but leaves the map entry, which the
     * caller must remove itself.
     */
    public final void releaseTile(final TileEntry tileEntry) {
        this.currentBytes -= tileEntry.getBytes();
        if (!tileEntry.getBitmap().isRecycled()) {
            tileEntry.getBitmap().recycle();
        }
    }

    /**
     * Adds one frame to the index. Every key in the grid range covering the frame's bounds gets
     * the frame id appended, and any tile already cached there is marked dirty so the next resolve
     * repaints it. When the grid yields no range, the frame is not stored and is never drawn.
     */
    public final void indexFrame(final long size, final PathStroke chartStyle) {
        final TileRange tileRangeFor = new TileGrid(size, this.tileSize, this.tileSize, null).tileRangeFor(ShadowBounds.computeBounds(chartStyle));
        if (tileRangeFor != null) {
            this.frames.put(chartStyle.getId(), chartStyle);
            for (final TileKey key : tileRangeFor.getKeys()) {
                List<Long> list = this.keyFrames.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    this.keyFrames.put(key, list);
                }
                // Appending keeps ids in indexing order, which drawTile uses as paint order.
                list.add(chartStyle.getId());
                final TileEntry tileEntry = this.entries.get(key);
                if (tileEntry != null) {
                    tileEntry.setDirty(true);
                }
            }
        }
    }

    /**
     * Repaints one tile from scratch. It clears the bitmap to transparent, shifts the canvas so
     * content coordinates land inside the tile, and draws every indexed frame for that key.
     * Example: with tileSize 1024, the key at column 2 and row 1 translates by (-2048, -1024), so
     * content point (2100, 1100) lands at pixel (52, 76).
     */
    public final void drawTile(final TileKey key, final TileEntry tileEntry) {
        // Frames are drawn over one another, so without clearing the previous paint would show
        // through.
        tileEntry.getBitmap().eraseColor(0);
        final Canvas canvas = new Canvas(tileEntry.getBitmap());
        canvas.translate(-(float)(key.getColumn() * this.tileSize), -(float)(key.getRow() * this.tileSize));
        final List<Long> list = this.keyFrames.get(key);
        Iterable<Long> frameIds;
        if (list == null) {
            frameIds = kotlin.collections.CollectionsKt.emptyList();
        }
        else {
            frameIds = list;
        }
        final Iterator<Long> iterator = frameIds.iterator();
        while (iterator.hasNext()) {
            // Ids with no stored frame are skipped.
            final PathStroke chartStyle = this.frames.get(iterator.next().longValue());
            if (chartStyle == null) {
                continue;
            }
            this.renderer.draw(canvas, chartStyle);
        }
        // Clean tiles are reused by resolveTiles without repainting until indexFrame marks them
        // dirty again.
        tileEntry.setDirty(false);
    }

    /**
     * Discards all tiles and the index, then records the size and frame ids and indexes every
     * frame in list order. No tile is painted here; tiles are created dirty when render next needs
     * them.
     */
    public final void rebuildWith(final long size, final List<PathStroke> list) {
        this.clearEntries();
        this.keyFrames.clear();
        this.frames.clear();
        this.lastSize = ValueClassInterop.boxIntSize(size);
        final List<Long> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        final Iterator<PathStroke> iterator = list.iterator();
        while (iterator.hasNext()) {
            arrayList.add(iterator.next().getId());
        }
        this.lastFrameIds = arrayList;
        final Iterator<PathStroke> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            this.indexFrame(size, iterator2.next());
        }
    }

    /**
     * Produces placed tiles for every key of the request in request order, creating and painting
     * tiles as needed. An empty request succeeds with no tiles. A request whose summed bytes
     * exceed the budget is refused as OverBudget before anything is allocated.
     */
    public final TileResult resolveTiles(final TileRequest tileRequest, final TileGrid tileGrid, final FallbackReason reason) {
        if (tileRequest.getKeys().isEmpty()) {
            return new TileResult.Success(kotlin.collections.CollectionsKt.emptyList());
        }
        if (tileRequest.getBytes() > this.maxBytes) {
            return TileResult.OverBudget.INSTANCE;
        }
        final List<PlacedTile> builder = kotlin.collections.CollectionsKt.createListBuilder();
        for (final TileKey key : tileRequest.getKeys()) {
            // The whole request's key set is protected, so making room for one tile never evicts
            // another tile of the same request.
            final TileEntry orCreateTile = this.getOrCreateTile(key, tileGrid, tileRequest.getKeySet());
            if (orCreateTile == null) {
                // Aborts on the first tile that cannot be had; tiles already created stay cached.
                return new TileResult.Failed(reason);
            }
            if (orCreateTile.getDirty()) {
                this.drawTile(key, orCreateTile);
            }
            // Placed at the tile's content-space origin, matching the translation in drawTile.
            builder.add(new PlacedTile(orCreateTile.getBitmap(), key.getColumn() * this.tileSize, key.getRow() * this.tileSize));
        }
        return new TileResult.Success(kotlin.collections.CollectionsKt.build(builder));
    }

    /**
     * Syncs the index with the given content size and frame list by the cheapest path. Example:
     * after [1, 2] at 800 by 600, the same list and size does nothing, [1, 2, 3] indexes only
     * frame 3, and [1, 3] or any size change rebuilds. A non-positive width or height clears
     * everything.
     */
    public final void updateFrames(final long size, final List<PathStroke> list) {
        // Width and height are packed into the high and low 32 bits.
        if ((int) (size >> 32) <= 0 || (int) (size & 0xffffffffL) <= 0) {
            // clear also nulls lastSize, so the next positive size takes the rebuild path.
            this.clear();
            return;
        }
        final IntSize lastSize = this.lastSize;
        if (lastSize != null && ValueClassInterop.intSizeEquals(lastSize.getPackedValue(), size)) {
            final List<Long> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            final Iterator<PathStroke> iterator = list.iterator();
            while (iterator.hasNext()) {
                arrayList.add(iterator.next().getId());
            }
            // Only ids are compared, so the same ids in the same order count as no change.
            if (kotlin.jvm.internal.Intrinsics.areEqual(arrayList, this.lastFrameIds)) {
                return;
            }
            if (this.isAppendOf(this.lastFrameIds, arrayList)) {
                // The appended frame is the last list element, matching the extra id that
                // isAppendOf found.
                this.indexFrame(size, kotlin.collections.CollectionsKt.last(list));
                this.lastFrameIds = arrayList;
                return;
            }
            this.rebuildWith(size, list);
            return;
        }
        else {
            this.rebuildWith(size, list);
            return;
        }
    }

    /**
     * Count and bytes of a request; render copies this with the pass outcome filled in.
     */
    public final TileRequestStats describeRequest(final TileRequest tileRequest) {
        return new TileRequestStats(tileRequest.getKeys().size(), tileRequest.getBytes(), 0, null);
    }

    // Draws the visible tiles, then prefetches a one-tile margin around them.
    public final RenderOutcome render(final long viewportSize, final CanvasTransform canvasTransform) {
        final IntSize lastSize = this.lastSize;
        // The size is set only by rebuildWith; without it there is nothing to tile.
        if (lastSize == null) {
            this.lastResult = this.emptyResult();
            return null;
        }
        final long contentSize = lastSize.getPackedValue();
        if ((int) (contentSize >> 32) <= 0 || (int) (contentSize & 0xffffffffL) <= 0) {
            this.lastResult = this.emptyResult();
            return null;
        }
        if ((int) (viewportSize >> 32) <= 0 || (int) (viewportSize & 0xffffffffL) <= 0) {
            this.lastResult = this.emptyResult();
            return null;
        }
        final TileGrid tileGrid = new TileGrid(contentSize, this.tileSize, this.tileSize, null);
        // A null range means the viewport shows no content, so nothing is tiled.
        final TileRange tileRange = this.findTileRange(contentSize, viewportSize, canvasTransform, tileGrid);
        if (tileRange == null) {
            this.lastResult = this.emptyResult();
            return null;
        }
        final TileRequest collectRequest = this.collectRequest(tileRange, tileGrid);
        final TileRequestStats describeRequest = this.describeRequest(collectRequest);
        // The exact pass covers only the visible indexed tiles and reports allocation failures as
        // ExactAllocationFailed.
        final TileResult tiles = this.resolveTiles(collectRequest, tileGrid, FallbackReason.ExactAllocationFailed);
        // When the visible tiles alone exceed the budget or cannot be allocated, the caller gets
        // Direct and the stats record zero tiles with the reason.
        if (kotlin.jvm.internal.Intrinsics.areEqual(tiles, TileResult.OverBudget.INSTANCE)) {
            this.lastResult = snapshot(RenderMode.DirectDraw, FallbackReason.ExactOverBudget, collectRequest.getBytes(), 0, describeRequest.withResult(0, FallbackReason.ExactOverBudget), null);
            return RenderOutcome.Direct.INSTANCE;
        }
        if (tiles instanceof TileResult.Failed) {
            this.lastResult = snapshot(RenderMode.DirectDraw, ((TileResult.Failed)tiles).getReason(), collectRequest.getBytes(), 0, describeRequest.withResult(0, ((TileResult.Failed)tiles).getReason()), null);
            return RenderOutcome.Direct.INSTANCE;
        }
        if (tiles instanceof TileResult.Success) {
            // The prefetch pass reuses tiles from the exact pass where keys recur, since
            // getOrCreateTile returns cached entries without new allocation.
            final TileRequest collectRequest2 = this.collectRequest(tileRange.expand(1, 1, tileGrid), tileGrid);
            final TileRequestStats describeRequest2 = this.describeRequest(collectRequest2);
            final TileResult tiles2 = this.resolveTiles(collectRequest2, tileGrid, FallbackReason.PrefetchAllocationFailed);
            if (kotlin.jvm.internal.Intrinsics.areEqual(tiles2, TileResult.OverBudget.INSTANCE)) {
                // A prefetch that is over budget or fails still returns the visible tiles, and
                // eviction then spares only the visible set.
                this.evictOutside(collectRequest.getKeySet());
                final TileCache tileCache3 = this;
                final RenderMode tiled = RenderMode.Tiled;
                final FallbackReason prefetchOverBudget = FallbackReason.PrefetchOverBudget;
                final long bytes = collectRequest.getBytes();
                final int size = ((TileResult.Success)tiles).getTiles().size();
                TileCacheStats lastResult3 = this.snapshot(tiled, prefetchOverBudget, bytes, size, describeRequest.withResult(((TileResult.Success)tiles).getTiles().size(), null), describeRequest2.withResult(0, prefetchOverBudget));
                tileCache3.lastResult = lastResult3;
                return new RenderOutcome.Tiles(((TileResult.Success)tiles).getTiles());
            }
            if (tiles2 instanceof TileResult.Failed) {
                this.evictOutside(collectRequest.getKeySet());
                final TileCache tileCache4 = this;
                final RenderMode tiled2 = RenderMode.Tiled;
                final FallbackReason reason = ((TileResult.Failed)tiles2).getReason();
                final long bytes2 = collectRequest.getBytes();
                final int size2 = ((TileResult.Success)tiles).getTiles().size();
                TileCacheStats lastResult4 = this.snapshot(tiled2, reason, bytes2, size2, describeRequest.withResult(((TileResult.Success)tiles).getTiles().size(), null), describeRequest2.withResult(0, ((TileResult.Failed)tiles2).getReason()));
                tileCache4.lastResult = lastResult4;
                return new RenderOutcome.Tiles(((TileResult.Success)tiles).getTiles());
            }
            if (tiles2 instanceof TileResult.Success) {
                // On success the prefetch list is returned, and eviction spares all of its keys.
                this.evictOutside(collectRequest2.getKeySet());
                final TileCache tileCache5 = this;
                final RenderMode tiled3 = RenderMode.Tiled;
                final long bytes3 = collectRequest2.getBytes();
                final int size3 = ((TileResult.Success)tiles2).getTiles().size();
                TileCacheStats lastResult5 = this.snapshot(tiled3, null, bytes3, size3, describeRequest.withResult(((TileResult.Success)tiles).getTiles().size(), null), describeRequest2.withResult(((TileResult.Success)tiles2).getTiles().size(), null));
                tileCache5.lastResult = lastResult5;
                return new RenderOutcome.Tiles(((TileResult.Success)tiles2).getTiles());
            }
            // resolveTiles returns only Success, OverBudget or Failed, so this is never reached.
            throw new kotlin.NoWhenBranchMatchedException();
        }
        throw new kotlin.NoWhenBranchMatchedException();
    }

    // Maps the viewport corners into content space and clamps them to the content size.
    public final TileRange findTileRange(final long contentSize, final long viewportSize, final CanvasTransform canvasTransform, final TileGrid tileGrid) {
        final int viewportWidth = (int) (viewportSize >> 32);
        if (viewportWidth <= 0) {
            return null;
        }
        final int viewportHeight = (int) (viewportSize & 0xffffffffL);
        if (viewportHeight <= 0) {
            return null;
        }
        // An Offset packs the float bits of x in the high 32 bits and y in the low 32 bits; the
        // two viewport corners are (0, 0) and (width, height).
        final long topLeft = canvasTransform.mapToLocal(ValueClassInterop.offsetZero());
        final long bottomRight = canvasTransform.mapToLocal(ValueClassInterop.offset((long) Float.floatToRawIntBits(viewportWidth) << 32 | Float.floatToRawIntBits(viewportHeight) & 0xffffffffL));
        final float topLeftX = Float.intBitsToFloat((int) (topLeft >> 32));
        final float topLeftY = Float.intBitsToFloat((int) (topLeft & 0xffffffffL));
        final float bottomRightX = Float.intBitsToFloat((int) (bottomRight >> 32));
        final float bottomRightY = Float.intBitsToFloat((int) (bottomRight & 0xffffffffL));
        final float contentWidth = (int) (contentSize >> 32);
        final float contentHeight = (int) (contentSize & 0xffffffffL);
        // Taking min and max orders the mapped corners, so a transform that flips an axis still
        // yields a well-formed rect. Example: for content 4000 by 3000, corners mapped to (900,
        // 2500) and (-100, 500) give the rect (0, 500, 900, 2500).
        final Rect rect = new Rect(kotlin.ranges.RangesKt.coerceIn(Math.min(topLeftX, bottomRightX), 0.0f, contentWidth), kotlin.ranges.RangesKt.coerceIn(Math.min(topLeftY, bottomRightY), 0.0f, contentHeight), kotlin.ranges.RangesKt.coerceIn(Math.max(topLeftX, bottomRightX), 0.0f, contentWidth), kotlin.ranges.RangesKt.coerceIn(Math.max(topLeftY, bottomRightY), 0.0f, contentHeight));
        // A viewport entirely outside the content collapses to zero width or height after
        // clamping, giving null.
        if (rect.getRight() - rect.getLeft() <= 0.0f || rect.getBottom() - rect.getTop() <= 0.0f) {
            return null;
        }
        return tileGrid.tileRangeFor(rect);
    }

    /**
     * A cached tile holding its bitmap, whether it must be repainted, and the byte count charged
     * to currentBytes at creation, so releasing subtracts exactly what was added.
     */
    public static final class TileEntry
    {
        public final Bitmap bitmap;
        public boolean dirty;
        public final int bytes;
        
        public TileEntry(final Bitmap bitmap, final boolean dirty, final int bytes) {
            this.bitmap = bitmap;
            this.dirty = dirty;
            this.bytes = bytes;
        }
        
        public final Bitmap getBitmap() {
            return this.bitmap;
        }
        
        public final int getBytes() {
            return this.bytes;
        }
        
        public final boolean getDirty() {
            return this.dirty;
        }
        
        public final void setDirty(final boolean dirty) {
            this.dirty = dirty;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TileEntry)) {
                return false;
            }
            final TileEntry entry = (TileEntry) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.bitmap, entry.bitmap)) {
                return false;
            }
            if (this.dirty != entry.dirty) {
                return false;
            }
            return this.bytes == entry.bytes;
        }

        @Override
        public int hashCode() {
            return (this.bitmap.hashCode() * 31 + Boolean.hashCode(this.dirty)) * 31 + Integer.hashCode(this.bytes);
        }

        @Override
        public String toString() {
            return "TileEntry(bitmap=" + this.bitmap + ", dirty=" + this.dirty + ", bytes=" + this.bytes + ")";
        }
    }
    
    /**
     * Keys to resolve: the ordered list drives placing and painting, the set of the same keys
     * protects them during eviction, and bytes is their summed pixel cost.
     */
    public static final class TileRequest
    {
        public final List<TileKey> keys;
        public final Set<TileKey> keySet;
        public final long bytes;
        
        public TileRequest(final List<TileKey> keys, final Set<TileKey> keySet, final long bytes) {
            this.keys = keys;
            this.keySet = keySet;
            this.bytes = bytes;
        }
        
        public final long getBytes() {
            return this.bytes;
        }
        
        public final Set<TileKey> getKeySet() {
            return this.keySet;
        }
        
        public final List<TileKey> getKeys() {
            return this.keys;
        }

        @Override
        public boolean equals(final Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TileRequest)) {
                return false;
            }
            final TileRequest request = (TileRequest) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keys, request.keys)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.keySet, request.keySet)) {
                return false;
            }
            return this.bytes == request.bytes;
        }

        @Override
        public int hashCode() {
            return (this.keys.hashCode() * 31 + this.keySet.hashCode()) * 31 + Long.hashCode(this.bytes);
        }

        @Override
        public String toString() {
            return "TileRequest(requestedKeys=" + this.keys + ", requestedKeySet=" + this.keySet + ", requestedBytes=" + this.bytes + ")";
        }
    }
    
    /**
     * Outcome of resolveTiles: Success with placed tiles, OverBudget when the request can never
     * fit, or Failed carrying the reason passed in.
     */
    public interface TileResult
    {
        final class Failed implements TileResult
        {
            public final FallbackReason reason;
            
            public Failed(final FallbackReason reason) {
                this.reason = reason;
            }
            
            public final FallbackReason getReason() {
                return this.reason;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TileResult.Failed)) {
                    return false;
                }
                final TileResult.Failed failed = (TileResult.Failed) other;
                return this.reason == failed.reason;
            }

            @Override
            public int hashCode() {
                return this.reason.hashCode();
            }

            @Override
            public String toString() {
                return "Failed(reason=" + this.reason + ")";
            }
        }
        
        /**
         * Stateless, so one shared instance is used and render compares results against it.
         */
        final class OverBudget implements TileResult
        {
            public static final TileResult.OverBudget INSTANCE = new TileResult.OverBudget();

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TileResult.OverBudget)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1990839728;
            }

            @Override
            public String toString() {
                return "OverBudget";
            }
        }
        
        /**
         * Tiles are listed in request order, each with its bitmap and content-space position.
         */
        final class Success implements TileResult
        {
            public final List<PlacedTile> tiles;
            
            public Success(final List<PlacedTile> tiles) {
                this.tiles = tiles;
            }
            
            public final List<PlacedTile> getTiles() {
                return this.tiles;
            }

            @Override
            public boolean equals(final Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TileResult.Success)) {
                    return false;
                }
                final TileResult.Success success = (TileResult.Success) other;
                if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tiles, success.tiles)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return this.tiles.hashCode();
            }

            @Override
            public String toString() {
                return "Success(tiles=" + this.tiles + ")";
            }
        }
    }
    
    /**
     * Holds no state or members.
     */
    public static final class Companion
    {
        public Companion(final kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
