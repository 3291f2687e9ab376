/*
 * Adapts a DeserializedMemberScope.OptimizedImplementation into an ObjectFunction: each invoke
 * casts its argument to Element and passes it, with the scope, to the static helper h.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class MemberScopeFunction implements ObjectFunction {
   public final DeserializedMemberScope.OptimizedImplementation scope;

   public MemberScopeFunction(DeserializedMemberScope.OptimizedImplementation scope) {
      this.scope = scope;
   }

   @Override
   public Object invoke(Object element) {
      return DeserializedMemberScope.OptimizedImplementation.h(this.scope, (Element)element);
   }
}
