/*
 * Converts a count between Kotlin duration units through java.util.concurrent.TimeUnit, and both
 * methods compute the same thing. TimeUnit.convert truncates, so 1500 milliseconds to seconds
 * gives 1, and it saturates at the Long limits on overflow.
 */
package unnamed;

import kotlin.time.DurationUnit;
import kotlin.time.DurationUnitKt;

/**
 * Example: (5, SECONDS, MILLISECONDS) == 5000L
 */
public abstract class TimeConversionKt {

    public static final long convert2(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }

    public static final long convertDuration(long value, DurationUnit sourceUnit, DurationUnit targetUnit) {
        return DurationUnitKt.toTimeUnit(targetUnit).convert(value, DurationUnitKt.toTimeUnit(sourceUnit));
    }
}
