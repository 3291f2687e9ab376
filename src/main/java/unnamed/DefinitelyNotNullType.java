/*
 * Wraps a SimpleType as a definitely-not-null form of it, printed as the delegate followed by " &
 * Any". Copies made through refineAttributes and replaceDelegate keep the markedNullable flag,
 * while withNullability(true) unwraps to a nullable delegate. The Companion decides whether a type
 * qualifies and builds the wrapper from the type's lower bound with nullability removed.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.p;

public final class DefinitelyNotNullType extends DelegatingSimpleType implements CustomTypeParameter, NotNullTypeMarker {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   public final SimpleType delegate;
   /**
    * When built by makeDefinitelyNotNull, this is set from
    * useCorrectedNullabilityForFlexibleTypeParameter, and refineType passes it on to makeNotNull.
    */
   public final boolean markedNullable;

   public boolean isTypeParameterBased() {
      this.getDelegate().getTypeConstructor();
      return this.getDelegate().getTypeConstructor().getDeclarationDescriptor() instanceof TypeParameterDescriptor;
   }

   public boolean isDynamic() {
      return false;
   }

   public FlexibleType makeNullableAsSpecified(boolean newNullability) {
      return this.withNullability(newNullability);
   }

   public FlexibleType replaceAttributes(p newAttributes) {
      return (FlexibleType)this.refineAttributes(newAttributes);
   }

   /**
    * Asking for nullable drops the wrapper and returns the delegate made nullable; asking for
    * not-null returns this unchanged.
    */
   public SimpleType withNullability(boolean newNullability) {
      return newNullability ? this.getDelegate().withNullability(newNullability) : (SimpleType)this;
   }

   public SimpleTypeBase refineType(SimpleTypeBase type) {
      type.getClass();
      return NullabilityUtils.makeNotNull(type.unwrap(), this.markedNullable);
   }

   public SimpleType refineAttributes(p newAttributes) {
      newAttributes.getClass();
      return new DefinitelyNotNullType(this.getDelegate().refineAttributes(newAttributes), this.markedNullable);
   }

   public SimpleType getDelegate() {
      return this.delegate;
   }

   public final SimpleType getRawDelegate() {
      return this.delegate;
   }

   public DefinitelyNotNullType replaceDelegate(SimpleType delegate) {
      delegate.getClass();
      return new DefinitelyNotNullType(delegate, this.markedNullable);
   }

   public String toString() {
      return this.getDelegate() + " & Any";
   }

   public DefinitelyNotNullType(SimpleType delegate, boolean markedNullable) {
      super();
      this.delegate = delegate;
      this.markedNullable = markedNullable;
   }

   public DefinitelyNotNullType(SimpleType delegate, boolean markedNullable, DefaultConstructorMarker marker) {
      this(delegate, markedNullable);
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Mask bit 2 resets the first flag to false and bit 4 resets the second; mask 6 clears both,
       * and mask 0 keeps the values passed in.
       */
      public static DefinitelyNotNullType makeDefinitelyNotNull$default(Companion companion, FlexibleType type, boolean useCorrectedNullabilityForFlexibleTypeParameter, boolean forceTypeParameterBasedTypeAsDefinitelyNotNull, int mask, Object marker) {
         if ((mask & 2) != 0) {
            useCorrectedNullabilityForFlexibleTypeParameter = false;
         }

         if ((mask & 4) != 0) {
            forceTypeParameterBasedTypeAsDefinitelyNotNull = false;
         }

         return companion.makeDefinitelyNotNull(type, useCorrectedNullabilityForFlexibleTypeParameter, forceTypeParameterBasedTypeAsDefinitelyNotNull);
      }

      /**
       * True when the type's constructor is declared by a type parameter or the type is a
       * StubType; canBeDefinitelyNotNull requires this before any other test.
       */
      public final boolean isDefinitelyNotNull(FlexibleType type) {
         type.getTypeConstructor();
         return type.getTypeConstructor().getDeclarationDescriptor() instanceof TypeParameterDescriptor || type instanceof StubType;
      }

      public final boolean canBeDefinitelyNotNull(FlexibleType type, boolean useCorrectedNullabilityForFlexibleTypeParameter) {
         if (!this.isDefinitelyNotNull(type)) {
            return false;
         } else {
            ClassifierDescriptor d = type.getTypeConstructor().getDeclarationDescriptor();
            LazyTypeParameterDescriptor lazyDescriptor = d instanceof LazyTypeParameterDescriptor ? (LazyTypeParameterDescriptor)d : null;
            // An uninitialized lazy type parameter qualifies at once, before any nullability
            // check.
            if (lazyDescriptor != null && !lazyDescriptor.isInitialized()) {
               return true;
            } else if (useCorrectedNullabilityForFlexibleTypeParameter && type.getTypeConstructor().getDeclarationDescriptor() instanceof TypeParameterDescriptor) {
               return kotlin.reflect.jvm.internal.impl.types.u.l(type);
            } else {
               // Otherwise the type qualifies only if NullabilityChecker reports it as
               // nullable.
               return NullabilityChecker.INSTANCE.isNullableType(type);
            }
         }
      }

      public final DefinitelyNotNullType makeDefinitelyNotNull(FlexibleType type, boolean useCorrectedNullabilityForFlexibleTypeParameter, boolean forceTypeParameterBasedTypeAsDefinitelyNotNull) {
         type.getClass();
         // An existing wrapper is returned as it is, and both flags are ignored.
         if (type instanceof DefinitelyNotNullType) {
            return (DefinitelyNotNullType)type;
         } else if (!forceTypeParameterBasedTypeAsDefinitelyNotNull && !this.canBeDefinitelyNotNull(type, useCorrectedNullabilityForFlexibleTypeParameter)) {
            return null;
         } else {
            if (type instanceof BoundedType) {
               BoundedType flexible = (BoundedType)type;

               // Compares the constructors of both bounds; the result is not used
               EqualityUtils.areEqual(flexible.getLowerBound().getTypeConstructor(), flexible.getUpperBound().getTypeConstructor());
            }

            // For a flexible type the lower bound is used, made non-nullable, and the
            // corrected-nullability flag becomes markedNullable.
            return new DefinitelyNotNullType(FlexibleTypeUtils.lowerIfFlexible(type).withNullability(false), useCorrectedNullabilityForFlexibleTypeParameter, (DefaultConstructorMarker)null);
         }
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
