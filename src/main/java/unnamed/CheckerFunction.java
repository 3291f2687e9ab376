/*
 * A one-argument function that captures a class descriptor, signature checker, type and state
 * holder at construction. When invoked, it passes all four with its argument to
 * SignatureChecker.checkSignature.
 */
package unnamed;

public class CheckerFunction implements ObjectFunction {
    public final ClassDescriptor classDescriptor;
    public final SimpleType typeSystem;
    public final StateHolder stateHolder;
    public final SignatureChecker signatureChecker;

    public CheckerFunction(ClassDescriptor classDescriptor, SignatureChecker signatureChecker, SimpleType typeSystem, StateHolder stateHolder) {
        this.classDescriptor = classDescriptor;
        this.signatureChecker = signatureChecker;
        this.typeSystem = typeSystem;
        this.stateHolder = stateHolder;
    }

    @Override
    public Object invoke(Object refiner) {
        return SignatureChecker.checkSignature(this.classDescriptor, this.signatureChecker, this.typeSystem,
                this.stateHolder, (kotlin.reflect.jvm.internal.impl.types.checker.d) refiner);
    }
}
