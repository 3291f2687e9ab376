/*
 * Function object that casts its argument to a Node.Group.Entry and passes it, with the stored
 * string, to StringBindings.applyAlt.
 */
package unnamed;

public class AltStringInvoker implements ObjectFunction {
    public final String value;

    public AltStringInvoker(String value) {
        this.value = value;
    }

    @Override
    public Object invoke(Object obj) {
        return StringBindings.applyAlt(value, (Node.Group.Entry) obj);
    }
}
