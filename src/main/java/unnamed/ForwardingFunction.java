/*
 * Adapts FunctionOwner.apply to ObjectFunction by casting each argument to Descriptor and passing
 * the stored owner along.
 */
package unnamed;

public class ForwardingFunction implements ObjectFunction {
    public final FunctionOwner owner;

    public ForwardingFunction(FunctionOwner owner) {
        this.owner = owner;
    }

    @Override
    public Object invoke(Object descriptor) {
        return FunctionOwner.apply(this.owner, (Descriptor) descriptor);
    }
}
