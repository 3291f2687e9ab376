/*
 * Pairs a simple type and its type-checker state with a context object and a type-system element.
 */
package unnamed;

public final class TypeContext extends ContextBase implements ElementProvider {
    public final kj0 context;
    public final Element typeSystem;

    public TypeContext(kj0 context, SimpleTypeBase type, Element typeSystem, q95 typeCheckerState) {
        super(type, typeCheckerState);
        this.context = context;
        this.typeSystem = typeSystem;
    }

    /**
     * Returns the stored type-system element as the expanded type.
     */
    @Override
    public Element getExpandedType() {
        return this.typeSystem;
    }

    @Override
    public String toString() {
        return this.getType() + ": Ctx { " + this.context + " }";
    }
}
