/*
 * Static helpers that wrap a Compose draw block: one may route it through an offscreen layer the
 * size of the canvas, the other applies the canvas transform around it, and canRedraw tells when
 * that layer is wanted. Both wrappers restore the canvas in a finally block, so a draw that throws
 * still leaves save and restore balanced.
 */
package dev.evvovia.painting.render.history;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.AndroidPaint_androidKt;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.graphics.drawscope.DrawScope;

import java.util.List;

import unnamed.PathStroke;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import unnamed.CanvasState;
import unnamed.RenderResult;
import unnamed.ShapeUtils;
import unnamed.ValueClassInterop;

public abstract class LayerDrawing {
    public static final void drawLayered(DrawScope drawScope, CanvasState state, boolean useOffscreenLayer, Function1<? super DrawScope, Unit> draw) {
        drawInSaveLayer(drawScope, state, useOffscreenLayer, draw);
    }

    public static final void drawTransformed(DrawScope drawScope, CanvasState state, Function1<? super DrawScope, Unit> draw) {
        drawWithClip(drawScope, state, draw);
    }

    /**
     * True when the active stroke is an eraser, or when the render result is Empty and some stored
     * style is an eraser; a null activeStyle only skips the first test.
     */
    public static final boolean canRedraw(RenderResult renderResult, List styles, PathStroke activeStyle) {
        return (activeStyle != null && ShapeUtils.isEraser(activeStyle)) || (kotlin.jvm.internal.Intrinsics.areEqual(renderResult, RenderResult.Empty.INSTANCE) && ShapeUtils.hasEraser(styles));
    }

    public static final void drawInSaveLayer(DrawScope drawScope, CanvasState state, boolean useOffscreenLayer, Function1<? super DrawScope, Unit> draw) {
        // The size is packed with width in the high 32 bits and height in the low 32; a zero or
        // negative side draws nothing at all.
        float width = (int) (state.getSize() >> 32);
        float height = (int) (state.getSize() & 4294967295L);
        if (width <= 0.0f || height <= 0.0f) {
            return;
        }
        // Without an eraser stroke (see canRedraw) the content is drawn straight onto the canvas,
        // with no offscreen layer.
        if (!useOffscreenLayer) {
            draw.invoke(drawScope);
            return;
        }
        Canvas canvas = drawScope.getDrawContext().getCanvas();
        // The layer spans the whole canvas from the origin with a default paint, and restore
        // composites it back onto the canvas.
        canvas.saveLayer(new Rect(0.0f, 0.0f, width, height), AndroidPaint_androidKt.Paint());
        try {
            draw.invoke(drawScope);
        } finally {
            drawScope.getDrawContext().getCanvas().restore();
        }
    }

    public static final void drawWithClip(DrawScope drawScope, CanvasState state, Function1<? super DrawScope, Unit> draw) {
        DrawContext drawContext = drawScope.getDrawContext();
        // The draw size is read before the transform and put back after restore, so the caller
        // sees its own size whether draw returns or throws.
        long previousSize = ValueClassInterop.drawSize(drawContext);
        Canvas canvas = drawContext.getCanvas();
        canvas.save();
        try {
            ValueClassInterop.transform(drawContext, state.getTransform().toMatrix());
            draw.invoke(drawScope);
        } finally {
            drawContext.getCanvas().restore();
            ValueClassInterop.setDrawSize(drawContext, previousSize);
        }
    }
}
