/*
 * Singleton ObjectFunction that casts its argument to Declaration and returns
 * DeclarationMappings.map of it.
 */
package unnamed;

public class DeclarationMapper implements ObjectFunction {
    public static final DeclarationMapper INSTANCE = new DeclarationMapper();

    @Override
    public Object invoke(Object obj) {
        return DeclarationMappings.map((Declaration)obj);
    }
}
