/*
 * Function object that casts its argument to a Node.Group.Entry and passes it, with the stored
 * string, to StringBindings.apply.
 */
package unnamed;

public class StringBoundInvoker implements ObjectFunction {
    public final String value;

    public StringBoundInvoker(String value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object obj) {
        return StringBindings.apply(value, (Node.Group.Entry) obj);
    }
}
