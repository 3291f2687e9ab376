/*
 * Links a non-null i53 to an enclosing TypeStack, so a chain can be walked outward through
 * getParent until the parent is null.
 */
package unnamed;

public final class TypeStack {
   public final i53 type;
   public final TypeStack parent;

   public TypeStack(i53 type, TypeStack parent) {
      type.getClass();
      this.type = type;
      this.parent = parent;
   }

   public final TypeStack getParent() {
      return this.parent;
   }

   public final i53 getType() {
      return this.type;
   }
}
