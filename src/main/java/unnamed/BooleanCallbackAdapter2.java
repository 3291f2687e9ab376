/*
 * Adapts a generic one-argument callback call into a boolean call on the wrapped
 * ColorSelectCallback, always returning Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class BooleanCallbackAdapter2 implements ColorSelectCallback {

    public final ColorSelectCallback delegate;

    public BooleanCallbackAdapter2(ColorSelectCallback colorSelectCallback) {
        this.delegate = colorSelectCallback;
    }

    @Override
    public Object invoke(Object bool) {
        // Unboxing a null argument throws NullPointerException.
        applyValue((Boolean) bool);
        return Unit.INSTANCE;
    }

    public final void applyValue(boolean z) {
        this.delegate.invoke(z);
    }
}
