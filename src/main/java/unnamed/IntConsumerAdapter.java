package unnamed;

import kotlin.Unit;

/**
 * Function adapter that unboxes its argument to an int before handing it to the wrapped function.
 */
public final class IntConsumerAdapter implements ObjectFunction {
    /**
     * The argument must be a Number, so a null or any other type throws before the delegate runs.
     */
    public final ObjectFunction delegate;

    public IntConsumerAdapter(ObjectFunction delegate) {
        this.delegate = delegate;
    }

    public final void invokeInt(int arg) {
        delegate.invoke(Integer.valueOf(arg));
    }

    @Override
    public Object invoke(Object obj) {
        invokeInt(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
