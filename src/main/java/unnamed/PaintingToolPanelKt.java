/*
 * Compose panel that shows the control set for the currently selected painting tool.
 * PaintingToolPanelContent builds a change bitmask for its parameters and skips the body when
 * nothing is known to have changed. Otherwise it switches on state.kind() and calls one render
 * function from PaintingControlEntriesKt inside its own replace group, passing shifted change bits
 * for the arguments it forwards. Controller callbacks are bound method references cached in the
 * composer's remembered slots. At the end it registers a restart lambda that calls the panel again
 * through restartPaintingToolPanelContent with the same arguments.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;

import dev.evvovia.painting.render.controller.InteractionState;
import dev.evvovia.painting.render.controller.PaintingRenderController;
import dev.evvovia.painting.ui.controls.PaintingControlEntriesKt;

import java.util.List;

import kotlin.jvm.functions.Function0;

public abstract class PaintingToolPanelKt {

    /**
     * Restart entry point called by Compose on recomposition. It ORs bit 0 into the original
     * flags, normalises them with updateChangedFlags, and always returns the unit value.
     */
    public static UnitValue restartPaintingToolPanelContent(
            PaintingToolState state,
            PaintingRenderController controller,
            PaintingLibraryState library,
            Function0 onLibraryRequest,
            Function0 onDismissRequest,
            ObjectFunction onStrokeColorChange,
            Modifier modifier,
            int i,
            int i2,
            Composer composer,
            int changed) {
        PaintingToolPanelContent(state, controller, library, onLibraryRequest, onDismissRequest, onStrokeColorChange,
                modifier, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
        return UnitValue.INSTANCE;
    }

    public static final void PaintingToolPanelContent(
            PaintingToolState state,
            PaintingRenderController controller,
            PaintingLibraryState library,
            Function0 onLibraryRequest,
            Function0 onDismissRequest,
            ObjectFunction onStrokeColorChange,
            Modifier modifier,
            Composer composer,
            int i,
            int i2) {
        Modifier modifier2;
        // i3 starts from the caller's flags. For each parameter whose slot the caller left unset,
        // it gains a "changed" or "same" bit from the composer. Each parameter owns a 3-bit slot
        // starting at bit 1: state at bits 1-3, controller at 4-6, library at 7-9, and so on up to
        // modifier at 19-21.
        int i3 = i;
        state.getClass();
        controller.getClass();
        onLibraryRequest.getClass();
        onDismissRequest.getClass();
        onStrokeColorChange.getClass();
        Composer startRestartGroup = composer.startRestartGroup(504692390);
        // For state, 4 marks changed and 2 marks unchanged. The other parameters use the same pair
        // shifted into their own slot, for example 32 and 16 for controller.
        if ((i & 6) == 0) {
            i3 |= startRestartGroup.changed(state) ? 4 : 2;
        }
        if ((i & 48) == 0) {
            i3 |= startRestartGroup.changedInstance(controller) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            // Bit 9 (512) picks the comparison for library: equals-based changed() when the bit is
            // clear, identity-based changedInstance() when it is set.
            i3 |= ((i & 512) == 0 ? startRestartGroup.changed(library) : startRestartGroup.changedInstance(library)) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= startRestartGroup.changedInstance(onLibraryRequest) ? 2048 : 1024;
        }
        if ((i & 24576) == 0) {
            i3 |= startRestartGroup.changedInstance(onDismissRequest) ? 16384 : 8192;
        }
        if ((i & 196608) == 0) {
            i3 |= startRestartGroup.changedInstance(onStrokeColorChange) ? 131072 : 65536;
        }
        // Bit 64 of i2 marks the modifier as defaulted, since it is the parameter at index 6. A
        // defaulted modifier gets both low bits of its slot (1572864), so its "same" bit matches
        // the skip mask below.
        if ((i2 & 64) != 0) {
            i3 |= 1572864;
            modifier2 = modifier;
        } else if ((i & 1572864) == 0) {
            modifier2 = modifier;
            i3 |= startRestartGroup.changed(modifier2) ? 1048576 : 524288;
        } else {
            modifier2 = modifier;
        }
        // 599186 is the low "same" bit of all seven slots, and 599187 adds bit 0. The first
        // argument is therefore true unless every parameter reported unchanged and bit 0 is clear.
        // For example, if state changed, bit 1 is missing from the masked value, the comparison
        // differs and the body runs.
        if (startRestartGroup.shouldExecute((599187 & i3) != 599186, i3 & 1)) {
            // A defaulted modifier resolves to the empty Modifier.Companion.
            Modifier modifier3 = (i2 & 64) != 0 ? Modifier.Companion : modifier2;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(504692390, i3, -1, "dev.evvovia.painting.ui.controls.PaintingToolPanel (PaintingToolPanel.kt:24)");
            }
            // Each case wraps its content in a replace group with its own constant key. Switching
            // tool kinds then replaces the slot contents instead of reusing the previous branch's.
            switch (state.kind()) {
                case StockLibrary: {
                    startRestartGroup.startReplaceGroup(-1387643380);
                    int i4 = i3 >> 9;
                    // Child flags reuse this call's bits. (i3 >> 6) & 126 moves library and
                    // onLibraryRequest from bits 7-12 into the child's first two slots. i3 >> 9
                    // moves onStrokeColorChange to bits 7-9 and the modifier to bits 10-12.
                    PaintingControlEntriesKt.renderStockLibraryControls(library, onLibraryRequest, onStrokeColorChange, modifier3, startRestartGroup, ((i3 >> 6) & 126) | (i4 & 896) | (i4 & 7168), 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                }
                case Brush:
                    startRestartGroup.startReplaceGroup(-321903650);
                    // To match the child's argument order, controller moves down one slot, state
                    // moves up one slot, and the modifier drops from bits 19-21 to bits 7-9.
                    PaintingControlEntriesKt.renderBrushControls(controller, state, modifier3, startRestartGroup, ((i3 >> 3) & 14) | ((i3 << 3) & 112) | ((i3 >> 12) & 896), 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                case Color:
                    startRestartGroup.startReplaceGroup(-321898498);
                    // state and controller already sit in the child's first two slots, so i3 & 126
                    // passes them unchanged.
                    PaintingControlEntriesKt.renderColorControls(state, controller, modifier3, startRestartGroup, (i3 & 126) | ((i3 >> 12) & 896), 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                case Shape: {
                    startRestartGroup.startReplaceGroup(-321886336);
                    List<PaintingShapeKind> shapes = state.shapes();
                    PaintingShapeKind shapeKind = state.settings().shapeKind();
                    // The bound reference is rebuilt only when the controller instance changed or
                    // the slot is empty. Otherwise the remembered object is reused, which keeps
                    // the callback identical across recompositions so the child can skip.
                    boolean changedInstance = startRestartGroup.changedInstance(controller);
                    Object value2 = startRestartGroup.rememberedValue();
                    if (changedInstance || value2 == Composer.Companion.getEmpty()) {
                        final class SelectShapeKindReference extends BoundMethodReference implements ObjectFunction {
                            public SelectShapeKindReference(Object boundReceiver) {
                                super(1, boundReceiver, PaintingRenderController.class, "selectShapeKind",
                                        "selectShapeKind(Ldev/evvovia/painting/domain/PaintingShapeKind;)Ldev/evvovia/painting/render/controller/ShapeKindSelectionResult;",
                                        0);
                            }

                            public final InteractionState selectShapeKind(PaintingShapeKind kind) {
                                kind.getClass();
                                // Forwards to the controller and returns its result, which invoke
                                // hands back unchanged.
                                return ((PaintingRenderController) receiver).selectShapeKind(kind);
                            }

                            @Override
                            public Object invoke(Object o) {
                                return selectShapeKind((PaintingShapeKind) o);
                            }
                        }
                        value2 = new SelectShapeKindReference(controller);
                        startRestartGroup.updateRememberedValue(value2);
                    }
                    // Only the modifier's bits are forwarded, moved into the child's fourth slot
                    // (bits 10-12). The shapes, the shape kind and the callback get no bits, so
                    // the child compares them itself.
                    PaintingControlEntriesKt.renderShapeControls(shapes, shapeKind, (ObjectFunction) (KFunction) value2, modifier3, startRestartGroup, (i3 >> 9) & 7168, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                }
                case Background: {
                    startRestartGroup.startReplaceGroup(-321876843);
                    Background background = state.settings().background();
                    boolean changedInstance = startRestartGroup.changedInstance(controller);
                    Object value = startRestartGroup.rememberedValue();
                    if (changedInstance || value == Composer.Companion.getEmpty()) {
                        final class SelectBackgroundReference extends BoundMethodReference implements ObjectFunction {
                            public SelectBackgroundReference(Object boundReceiver) {
                                super(1, boundReceiver, PaintingRenderController.class, "selectBackground",
                                        "selectBackground(Ldev/evvovia/painting/domain/PaintingBackground;)V", 0);
                            }

                            public final void selectBackground(Background selected) {
                                selected.getClass();
                                ((PaintingRenderController) receiver).selectBackground(selected);
                            }

                            @Override
                            public Object invoke(Object o) {
                                // The controller call returns nothing, so invoke returns the unit
                                // value.
                                selectBackground((Background) o);
                                return UnitValue.INSTANCE;
                            }
                        }
                        value = new SelectBackgroundReference(controller);
                        startRestartGroup.updateRememberedValue(value);
                    }
                    // onDismissRequest moves from bits 13-15 into the child's third slot, and the
                    // modifier moves into its fourth slot.
                    PaintingControlEntriesKt.renderBackgroundControls(background, (ObjectFunction) (KFunction) value, onDismissRequest, modifier3, startRestartGroup, ((i3 >> 6) & 896) | ((i3 >> 9) & 7168), 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                }
                case BlackboardColor: {
                    startRestartGroup.startReplaceGroup(-1387928177);
                    Background background2 = state.settings().background();
                    boolean changedInstance = startRestartGroup.changedInstance(controller);
                    Object value4 = startRestartGroup.rememberedValue();
                    // Uses the same caching as the background branch, in a separate remembered
                    // slot inside this branch's group.
                    if (changedInstance || value4 == Composer.Companion.getEmpty()) {
                        final class SelectBlackboardBackgroundReference extends BoundMethodReference implements ObjectFunction {
                            public SelectBlackboardBackgroundReference(Object boundReceiver) {
                                super(1, boundReceiver, PaintingRenderController.class, "selectBackground",
                                        "selectBackground(Ldev/evvovia/painting/domain/PaintingBackground;)V", 0);
                            }

                            public final void selectBackground(Background selected) {
                                selected.getClass();
                                ((PaintingRenderController) receiver).selectBackground(selected);
                            }

                            @Override
                            public Object invoke(Object o) {
                                selectBackground((Background) o);
                                return UnitValue.INSTANCE;
                            }
                        }
                        value4 = new SelectBlackboardBackgroundReference(controller);
                        startRestartGroup.updateRememberedValue(value4);
                    }
                    // Only the modifier bits are forwarded, into the child's third slot.
                    PaintingControlEntriesKt.renderBlackboardColorControls(background2, (ObjectFunction) (KFunction) value4, modifier3, startRestartGroup, (i3 >> 12) & 896, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                }
                case Eraser: {
                    startRestartGroup.startReplaceGroup(-321893261);
                    float eraserWidth = state.settings().eraserWidth();
                    boolean changedInstance = startRestartGroup.changedInstance(controller);
                    Object value3 = startRestartGroup.rememberedValue();
                    if (changedInstance || value3 == Composer.Companion.getEmpty()) {
                        final class ChangeEraserSizeReference extends BoundMethodReference implements ObjectFunction {
                            public ChangeEraserSizeReference(Object boundReceiver) {
                                super(1, boundReceiver, PaintingRenderController.class, "changeEraserSize",
                                        "changeEraserSize(F)V", 0);
                            }

                            public final void changeEraserSize(float size) {
                                ((PaintingRenderController) receiver).changeEraserSize(size);
                            }

                            @Override
                            public Object invoke(Object o) {
                                // The boxed argument is read through Number.floatValue, so any
                                // numeric box is accepted.
                                changeEraserSize(((Number) o).floatValue());
                                return UnitValue.INSTANCE;
                            }
                        }
                        value3 = new ChangeEraserSizeReference(controller);
                        startRestartGroup.updateRememberedValue(value3);
                    }
                    PaintingControlEntriesKt.renderEraserControls(eraserWidth, (ObjectFunction) (KFunction) value3, modifier3, startRestartGroup, (i3 >> 12) & 896, 0);
                    startRestartGroup.endReplaceGroup();
                    break;
                }
                default:
                    startRestartGroup.startReplaceGroup(-321904219);
                    startRestartGroup.endReplaceGroup();
                    // An unmatched kind opens and closes an empty group before reporting the
                    // unmatched branch.
                    ExceptionsKt.noWhenBranchMatched();
                    return;
            }
            // The trace event opened above is closed only while tracing is active. In both
            // branches modifier2 takes the resolved modifier for the restart lambda.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                modifier2 = modifier3;
            } else {
                modifier2 = modifier3;
            }
        } else {
            // When the body is skipped, Compose keeps the content the group emitted previously.
            startRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier modifier4 = modifier2;
            // A null result leaves no restart scope to update. The lambda passes the original
            // flags i and i2 together with the resolved modifier.
            endRestartGroup.updateScope((nextComposer, changed) -> restartPaintingToolPanelContent(state, controller,
                    library, onLibraryRequest, onDismissRequest, onStrokeColorChange, modifier4, i, i2,
                    (Composer) nextComposer, (Integer) changed));
        }
    }
}
