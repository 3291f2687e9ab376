/*
 * Interface that adds no members of its own to ClassDescriptor.
 */
package unnamed;

public interface Marker extends ClassDescriptor {
}
