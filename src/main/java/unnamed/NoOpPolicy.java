/*
 * A shared Policy whose factory ignores its context and flag and returns the single INSTANCE on
 * every call.
 */
package unnamed;

public class NoOpPolicy implements Policy {

    public static final NoOpPolicy INSTANCE;

    public static final PolicyFactory FACTORY;

    public static class Factory implements PolicyFactory {
        @Override
        public Policy create(PolicyContext policyContext, boolean flag) {
            return NoOpPolicy.INSTANCE;
        }
    }

    static {
        // INSTANCE is assigned in the same static block before FACTORY, so create cannot return
        // null once the class has initialized.
        NoOpPolicy instance = new NoOpPolicy();
        INSTANCE = instance;
        FACTORY = new Factory();
    }

    public static PolicyFactory getFactory() {
        return FACTORY;
    }
}
