/*
 * Read-only view of a class declaration that adds its declared type, constructors, nested and
 * permitted subclasses, members and kind flags to the shared element, modifier and type-parameter
 * views.
 */
package unnamed;

import java.util.Collection;

public interface ClassDescriptorBase extends ElementBase, ModifierHolder, TypeParameterHolder {
   ClassDescriptorBase getOriginal();

   ClassIdentifier getDeclaredType();

   Collection getConstructors();

   Collection getNestedClasses();

   ValueClassInfo getValueClassRepresentation();

   boolean isInline();

   boolean isData();

   boolean isAbstract();

   boolean isOpen();

   boolean isSealed();

   Collection getPermittedSubclasses();

   boolean isCompanion();

   Collection getOwnedMembers();

   Collection getMethods();

   Collection getFields();
}
