package unnamed;

/**
 * Example: (5, SECONDS, MILLISECONDS) == 5000L
 */
public abstract class TimeConversionKt {

    /**
     * TimeUnit.convert truncates toward zero and saturates at the Long limits, so 1500 ms converts
     * to 1 second.
     */
    public static final long convert2(long value, DurationUnitKind sourceUnit, DurationUnitKind targetUnit) {
        return targetUnit.getTimeUnit().convert(value, sourceUnit.getTimeUnit());
    }

    public static final long convertDuration(long value, DurationUnitKind sourceUnit, DurationUnitKind targetUnit) {
        return targetUnit.getTimeUnit().convert(value, sourceUnit.getTimeUnit());
    }
}
