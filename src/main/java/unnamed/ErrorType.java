/*
 * Represents a type that could not be resolved, keeping its constructor, member scope, arguments
 * and nullability together with an error kind. At construction the kind's format string is filled
 * with the presentable-name parts to build the message. Variants with other arguments or
 * nullability are new instances that share the constructor, scope and kind, while refinement and
 * attribute replacement return the same instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.p;

public final class ErrorType extends SimpleType {
   public final List arguments;
   public final TypeConstructor constructor;
   public final ErrorKind constructorDescriptor;
   public final kotlin.reflect.jvm.internal.impl.resolve.scopes.d memberScope;
   public final boolean nullable;
   public final String[] presentableName;
   public final String debugMessage;

   public ErrorType(TypeConstructor constructor, kotlin.reflect.jvm.internal.impl.resolve.scopes.d memberScope, ErrorKind constructorDescriptor, List arguments, boolean nullable, String... presentableName) {
      super();
      // Each getClass call throws NullPointerException on a null argument, so no field is ever set
      // to null; nullable is a primitive and needs no check.
      constructor.getClass();
      memberScope.getClass();
      constructorDescriptor.getClass();
      arguments.getClass();
      presentableName.getClass();
      this.constructor = constructor;
      this.memberScope = memberScope;
      this.constructorDescriptor = constructorDescriptor;
      this.arguments = arguments;
      this.nullable = nullable;
      this.presentableName = presentableName;
      // Example: the format "Unresolved %s" with the parts {"Foo"} gives "Unresolved Foo"; parts
      // beyond the placeholders are ignored, and too few parts throw
      // MissingFormatArgumentException.
      String format = constructorDescriptor.getMessageFormat();
      Object[] formatArgs = Arrays.copyOf(presentableName, presentableName.length);
      this.debugMessage = String.format(format, Arrays.copyOf(formatArgs, formatArgs.length));
   }

   @Override
   public List getArguments() {
      return this.arguments;
   }

   @Override
   public p getAttributes() {
      // Every instance reports the same attribute value, whatever was passed to replaceAttributes.
      return p.b.k();
   }

   @Override
   public TypeConstructor getConstructorRef() {
      return this.constructor;
   }

   @Override
   public kotlin.reflect.jvm.internal.impl.resolve.scopes.d getMemberScope() {
      return this.memberScope;
   }

   /**
    * Returns the formatted message, not the raw name parts; those stay in presentableName.
    */
   public final String getPresentableName() {
      return this.debugMessage;
   }

   public final ErrorKind getConstructorDescriptor() {
      return this.constructorDescriptor;
   }

   @Override
   public boolean isMarkedNullable() {
      return this.nullable;
   }

   @Override
   public ResolvedType markNullable(boolean nullable) {
      return this.makeNullable(nullable);
   }

   @Override
   public ResolvedType refine(kotlin.reflect.jvm.internal.impl.types.checker.d refiner) {
      return this.refineSelf(refiner);
   }

   @Override
   public ResolvedType replaceAttributes(p attributes) {
      return this.keepAttributes(attributes);
   }

   /**
    * Keeps the nullability, the kind and a copy of the name array but uses the new argument list;
    * the message is formatted again from the same parts.
    */
   public final ErrorType copy(List arguments) {
      arguments.getClass();
      return new ErrorType(getConstructorRef(), getMemberScope(), this.constructorDescriptor, arguments, isMarkedNullable(), Arrays.copyOf(this.presentableName, this.presentableName.length));
   }

   @Override
   public SimpleType makeNullable(boolean nullable) {
      return new ErrorType(getConstructorRef(), getMemberScope(), this.constructorDescriptor, getArguments(), nullable, Arrays.copyOf(this.presentableName, this.presentableName.length));
   }

   @Override
   public ErrorType refineSelf(kotlin.reflect.jvm.internal.impl.types.checker.d refiner) {
      // The refiner is only null-checked, and the same instance is returned.
      refiner.getClass();
      return this;
   }

   @Override
   public SimpleType keepAttributes(p attributes) {
      // The given attributes are null-checked and then dropped, which matches getAttributes
      // returning a fixed value.
      attributes.getClass();
      return this;
   }

   public ErrorType(TypeConstructor constructor, kotlin.reflect.jvm.internal.impl.resolve.scopes.d memberScope, ErrorKind constructorDescriptor, List arguments, boolean nullable, String[] presentableName, int mask, ConstructorMarker marker) {
      // Bit value 8 of mask replaces arguments with an empty list, and bit value 0x10 forces
      // nullable to false; for example, 0x18 does both.
      this(constructor, memberScope, constructorDescriptor, (mask & 8) != 0 ? CollectionUtils.emptyList() : arguments, (mask & 0x10) != 0 ? false : nullable, presentableName);
   }
}
