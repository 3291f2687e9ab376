package unnamed;

/**
 * Something that has a name
 */
public interface Named2 extends ContractInterface {
    /**
     * Name of this entity
     */
    Element getName();
}
