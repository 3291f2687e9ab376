/*
 * Declares an abstract base class with no members of its own that implements ContractInterface.
 */
package unnamed;

public abstract class BaseOperation implements ContractInterface {
}
