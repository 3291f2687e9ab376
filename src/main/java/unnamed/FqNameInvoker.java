/*
 * Function object that casts its argument to an AnnotationNode and returns FqNameMatchers.matches
 * for it against the stored name.
 */
package unnamed;

public class FqNameInvoker implements ObjectFunction {
    public final ClassIdentifier fqName;

    public FqNameInvoker(ClassIdentifier fqName) {
        this.fqName = fqName;
    }

    @Override
    public Object invoke(Object value) {
        return FqNameMatchers.matches(fqName, (AnnotationNode) value);
    }
}
