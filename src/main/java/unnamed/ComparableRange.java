/*
 * Declares a closed range of Comparable values, plus static helpers that work on any
 * implementation.
 */
package unnamed;

public interface ComparableRange {
    Comparable getStart();

    Comparable getEndInclusive();

    boolean isEmpty();

    public static abstract class RangeHelpers {
        public static boolean contains(ComparableRange range, Comparable item) {
            return item.compareTo(range.getStart()) >= 0 && item.compareTo(range.getEndInclusive()) <= 0;
        }

        public static boolean isEmptyRange(ComparableRange range) {
            // Start equal to end still holds one value; only a start after the end counts as
            // empty.
            return range.getStart().compareTo(range.getEndInclusive()) > 0;
        }
    }
}
