/*
 * A stateless singleton paint tool item with the fixed id "marker_pen". Every MarkerBrush instance
 * equals every other one.
 */
package unnamed;

public final class MarkerBrush implements PaintTool.PaintToolItem {
    public static final MarkerBrush INSTANCE = new MarkerBrush();
    public static final String ID;

    static {
        ID = "marker_pen";
    }

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarkerBrush)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash is consistent with equals because all MarkerBrush instances compare
        // equal.
        return 1895968288;
    }

    @Override
    public String toString() {
        return "MarkerBrush";
    }
}
