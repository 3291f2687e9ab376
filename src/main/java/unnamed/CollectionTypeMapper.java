/*
 * Maps a collection type to its read-only counterpart through PlatformMapping.readOnlyMapping, and
 * intersects two types. Each public type method picks one of two type representations by
 * FeatureFlags.isEnabled(). With the flag on, values are kotlin.reflect.jvm.internal.types.a
 * instances whose Q() result is examined. With it off, they are TypeWithArguments or
 * AbstractTypeImpl. toReadOnlyClassDescriptor serves the flag-on branch of toReadOnlyType. Input
 * that cannot be mapped is passed to a reporter, after which null is returned if the reporter
 * returns.
 */
package unnamed;

import java.util.List;

public abstract class CollectionTypeMapper {
    public static final Type2 toReadOnlyType(final Type2 type) {
        if (FeatureFlags.isEnabled()) {
            // The cast fails with ClassCastException if the flag is on but the type was built for
            // the flag-off branch.
            TypeBase base = ((kotlin.reflect.jvm.internal.types.a) type).Q();
            if (base instanceof SimpleType) {
                ClassifierDescriptor classifier = base.getConstructor().getDeclarationDescriptor();
                ClassDescriptor classDescriptor = classifier instanceof ClassDescriptor ? (ClassDescriptor) classifier : null;
                if (classDescriptor != null) {
                    SimpleType simpleType = (SimpleType) base;
                    TypeConstructor typeConstructor = toReadOnlyClassDescriptor(classDescriptor).getTypeConstructor();
                    // Keeps simpleType but swaps in the type constructor of the read-only class,
                    // then wraps the result the same way the input was wrapped.
                    return new kotlin.reflect.jvm.internal.types.a(kotlin.reflect.jvm.internal.impl.types.i.l(simpleType, null, typeConstructor, null, false, 26, null), null, 2, null);
                }
                ErrorReporter.report("Non-class type cannot be a mutable collection type: ", type);
            } else {
                InvalidTypeReporter.report("Non-simple type cannot be a mutable collection type: ", type);
            }
            return null;
        }
        // In the flag-off branch the declaration must be a CallableDescriptorImpl with a non-null
        // qualified name; otherwise control reaches the warning at the end.
        TypeWithArguments descriptor2 = (TypeWithArguments) type;
        DeclarationDescriptor declarationDescriptor = descriptor2.getDescriptor();
        CallableDescriptorImpl descriptor = declarationDescriptor instanceof CallableDescriptorImpl ? (CallableDescriptorImpl) declarationDescriptor : null;
        if (descriptor != null) {
            String fqName = descriptor.getFqNameAsString();
            if (fqName != null) {
                // A null result means the name has no read-only mapping.
                ClassId mapFqName = PlatformMapping.readOnlyMapping.mapFqName(new FqNameString(fqName));
                if (mapFqName != null) {
                    DeclarationDescriptor creator = descriptor2.getDescriptor();
                    List arguments = descriptor2.getArguments();
                    boolean markedNullable = descriptor2.isMarkedNullable();
                    List annotations = descriptor2.getAnnotations();
                    Type2 type2 = descriptor2.getOuterType();
                    Type2 type1 = type2;
                    // Every property of the original type is copied unchanged except its
                    // attributes, which are rebuilt from the mapped ClassId and the original
                    // descriptor.
                    return new TypeWithArguments(creator, arguments, markedNullable, annotations, type1, descriptor2.isDefinitelyNotNull(), descriptor2.isFlexibleNullable(), descriptor2.isExtension(), TypeAttributesFactory.createClassTypeAttributes(mapFqName, descriptor), null, 512, null);
                }
                ErrorReporter.report("Not a readonly collection: ", type);
                return null;
            }
        }
        WarningReporter.report("Non-class type cannot be a mutable collection type: ", type);
        return null;
    }

    public static final Type2 intersectTypes(Type2 type, Type2 type2) {
        // With the flag on, both operands must be a instances whose Q() values are SimpleType;
        // otherwise both must be AbstractTypeImpl and are intersected with
        // TypeIntersector.DEFAULT.
        if (FeatureFlags.isEnabled()) {
            return new kotlin.reflect.jvm.internal.types.a(kotlin.reflect.jvm.internal.impl.types.i.e((SimpleType) ((kotlin.reflect.jvm.internal.types.a) type).Q(), (SimpleType) ((kotlin.reflect.jvm.internal.types.a) type2).Q()), null, 2, null);
        }
        return TypeIntersector.INSTANCE.intersect(TypeIntersector.DEFAULT, (AbstractTypeImpl) type, (AbstractTypeImpl) type2, false, null, 8, null);
    }

    /**
     * Maps the descriptor's fully qualified name to a read-only ClassId, then resolves it from the
     * module that owns the descriptor, searching that module's dependencies.
     */
    public static final ClassDescriptor toReadOnlyClassDescriptor(ClassDescriptor classDescriptor) {
        ClassId mapFqName = PlatformMapping.readOnlyMapping.mapFqName(DescriptorUtils.getFqName(classDescriptor));
        if (mapFqName != null) {
            return DescriptorUtils.getModule(classDescriptor).findClassAcrossModuleDependencies(mapFqName);
        }
        ErrorReporter.report("Not a readonly collection: ", classDescriptor);
        return null;
    }
}
