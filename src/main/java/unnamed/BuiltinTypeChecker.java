/*
 * Decides whether a callable descriptor is one of the special properties listed in the tables of
 * SpecialProperties.Companion, and finds the JVM name mapped to such a property. The static entry
 * points go through the singleton to hasSpecialPropertyName, which first filters by short name and
 * then asks hasBuiltinMember. That method walks the overridden descriptors back through
 * hasSpecialPropertyName, so the test recurses up the override chain.
 */
package unnamed;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;

public final class BuiltinTypeChecker {
   public static final BuiltinTypeChecker INSTANCE = new BuiltinTypeChecker();

   public static boolean checkSpecialProperty(CallableDescriptor descriptor) {
      return isSpecialProperty(descriptor);
   }

   public static final boolean isSpecialProperty(CallableDescriptor descriptor) {
      descriptor.getClass();
      return INSTANCE.hasSpecialPropertyName(descriptor);
   }

   /**
    * Resolves an accessor to its property and takes the first overridden descriptor that matches
    * SpecialPropertyPredicate. It then maps that descriptor's fully qualified name to a JVM name,
    * and returns null when there is no match or no mapping.
    */
   public final String getSpecialPropertyName(CallableDescriptor descriptor) {
      descriptor.getClass();
      KotlinBuiltIns.h0(descriptor);
      CallableDescriptor overridden = DescriptorUtils.firstOverridden(DescriptorUtils.getPropertyIfAccessor(descriptor), false, SpecialPropertyPredicate.INSTANCE, 1, null);
      if (overridden == null) {
         return null;
      }
      Element name = (Element) SpecialProperties.Companion.getFqNameToJvmName().get(DescriptorUtils.fqNameSafe(overridden));
      if (name != null) {
         return name.asString();
      }
      return null;
   }

   public final boolean hasSpecialPropertyName(CallableDescriptor descriptor) {
      // Calling getClass fails fast with NullPointerException on a null descriptor.
      descriptor.getClass();

      if (!SpecialProperties.Companion.getSpecialShortNames().contains(descriptor.getName())) {
         return false;
      } else {
            return hasBuiltinMember(descriptor);
        }
     
   }

   public final boolean hasBuiltinMember(CallableDescriptor descriptor) {
      // Direct hit: the fully qualified name is listed and the member takes no value parameters.
      if (ListUtils2.contains((Iterable) SpecialProperties.Companion.getSpecialFqNames(), DescriptorUtils.fqNameUnsafe(descriptor)) && descriptor.getValueParameters().isEmpty()) {
         return true;
      }
      if (!KotlinBuiltIns.h0(descriptor)) {
         return false;
      }
      Collection overriddenDescriptors = descriptor.getOverriddenDescriptors();
      overriddenDescriptors.getClass();
      // A member that overrides nothing cannot inherit special status.
      if (overriddenDescriptors.isEmpty()) {
         return false;
      }
      for (Object item : overriddenDescriptors) {
         CallableDescriptor candidate = (CallableDescriptor) item;
         BuiltinTypeChecker checker = BuiltinTypeChecker.INSTANCE;
         candidate.getClass();
         if (checker.hasSpecialPropertyName(candidate)) {
            return true;
         }
      }
      return false;
   }

}
