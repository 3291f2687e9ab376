package unnamed;

/** Accepts only values that are PaintTool.PaintToolItem instances. */
public final class PaintToolFilter implements kotlin.jvm.functions.Function1<Object, Boolean> {
    /**
     * Stateless, so one shared instance serves every filter call.
     */
    public static final PaintToolFilter INSTANCE = new PaintToolFilter();

    @Override
    public final Boolean invoke(Object value) {
        return value instanceof PaintTool.PaintToolItem;
    }
}
