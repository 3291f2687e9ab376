/*
 * Declares two callbacks, onStart and onEnd, each handed the TypeVisitor involved.
 */
package unnamed;

public interface CallbackVisitor {
    void onStart(final unnamed.TypeVisitor typeVisitor);
    void onEnd(final unnamed.TypeVisitor typeVisitor);
}
