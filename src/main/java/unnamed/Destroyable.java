/*
 * Single callback for objects that release their resources through destroy.
 */
package unnamed;

public interface Destroyable {
    void destroy();
}
