/*
 * Sorts each tap into the second half of a double tap or a new pending single tap, keeping one
 * remembered earlier tap as its only state. Each call to onTap either uses up that remembered tap
 * and reports DoubleTap, or replaces it with the current tap and reports PendingSingleTap. Taps
 * therefore pair off two at a time, and a third quick tap starts a new pair. reset drops the
 * remembered tap, so the next tap cannot complete a pair. Both limits are fixed at construction.
 */
package dev.evvovia.painting.render.input;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.ValueClassInterop;

public final class DoubleTapDetector {
    public static final Companion Companion = new Companion(null);
    public final long timeoutMillis;
    public final float touchSlop;
    /**
     * The earlier tap that the next onTap may pair with. It is null at first, after a matching
     * second tap, and after reset.
     */
    public TapCandidate pendingTap;

    // Default-argument constructor: bit 0 of the mask selects the default timeout, bit 1 the default slop.
    public DoubleTapDetector(long timeoutMillis, float touchSlop, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 300L : timeoutMillis, (mask & 2) != 0 ? 48.0F : touchSlop);
    }

    // The defaults: 300 ms and 48 px.
    public DoubleTapDetector() {
        this(300L, 48.0F);
    }

    public DoubleTapDetector(long timeoutMillis, float touchSlop) {
        this.timeoutMillis = timeoutMillis;
        this.touchSlop = touchSlop;
    }

    public void reset() {
        pendingTap = null;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    /**
     * A tap pairs with the stored one only if the time gap is at most timeoutMillis and the
     * distance check passes. With the defaults, taps at 1000 and 1300 within 48 px make a double
     * tap, while 1301 fails and becomes the new pending tap. A timestamp earlier than the stored
     * one gives a negative gap and passes the time check.
     */
    public TapResult onTap(long position, long uptimeMillis) {
        TapCandidate candidate = pendingTap;
        if (candidate != null
                && uptimeMillis - candidate.getUptimeMillis() <= timeoutMillis
                // squared distance against squared slop, avoiding a square root
                && ValueClassInterop.offsetDistanceSquared(candidate.getPosition(), position) <= touchSlop * touchSlop) {
            // Clearing here stops the second tap of a pair from being reused as the first of
            // another, so a quick triple tap gives one DoubleTap and then a pending tap.
            pendingTap = null;
            return TapResult.DoubleTap.INSTANCE;
        }

        // Any failed condition, including no stored tap, overwrites the candidate and forgets the
        // earlier tap.
        pendingTap = new TapCandidate(position, uptimeMillis, null);
        return TapResult.PendingSingleTap.INSTANCE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    /**
     * Results carry no data; equals accepts any instance of the same class, so callers may compare
     * with INSTANCE or test by type.
     */
    public interface TapResult {
        final class DoubleTap implements TapResult {
            public static final DoubleTap INSTANCE = new DoubleTap();

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof DoubleTap)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 1772041592;
            }

            @Override
            public String toString() {
                return "DoubleTap";
            }
        }

        final class PendingSingleTap implements TapResult {
            public static final PendingSingleTap INSTANCE = new PendingSingleTap();

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PendingSingleTap)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return 702949438;
            }

            @Override
            public String toString() {
                return "PendingSingleTap";
            }
        }
    }

    public static final int maxTapCount = 8;

    /**
     * Immutable record of one tap; equality and hashing combine position, through the interop
     * helper, with the exact time.
     */
    public static final class TapCandidate {
        public final long position;
        public final long uptimeMillis;

        public TapCandidate(long position, long uptimeMillis) {
            this.position = position;
            this.uptimeMillis = uptimeMillis;
        }

        public TapCandidate(long position, long uptimeMillis, DefaultConstructorMarker marker) {
            this(position, uptimeMillis);
        }

        public long getPosition() {
            return position;
        }

        public long getUptimeMillis() {
            return uptimeMillis;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TapCandidate)) {
                return false;
            }
            TapCandidate candidate = (TapCandidate) other;
            if (!ValueClassInterop.offsetEquals(position, candidate.position)) {
                return false;
            }
            return uptimeMillis == candidate.uptimeMillis;
        }

        public int hashCode() {
            return ValueClassInterop.offsetHash(position) * 31 + Long.hashCode(uptimeMillis);
        }

        public String toString() {
            return "TapCandidate(position=" + ValueClassInterop.offsetToString(position) + ", uptimeMillis=" + uptimeMillis + ")";
        }

    }
}
