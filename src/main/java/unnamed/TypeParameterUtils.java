/*
 * Builds type constructors for classes described by a ClassDescriptorImpl and a ClassIdentifier.
 * createClassTypeConstructor wires a TypeAttributes to two providers, and the two build methods
 * forward to the creators below. createTypeParameters copies each declared type parameter with an
 * Any bound. createSupertypes types the given class as a supertype and, for four identifiers, a
 * mutable collection class as well, all with the constructor's own parameters as arguments.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.reflect.jvm.internal.s;

public abstract class TypeParameterUtils {
    /**
     * Forwards unchanged. This method takes the descriptor first and buildSupertypes takes the
     * identifier first, each matching the method it calls.
     */
    public static List buildTypeParameters(ClassDescriptorImpl classDescriptorImpl, ClassIdentifier classIdentifier, TypeAttributes constructor) {
        return TypeParameterUtils.createTypeParameters(classDescriptorImpl, classIdentifier, constructor);
    }

    public static List buildSupertypes(ClassIdentifier classIdentifier, ClassDescriptorImpl classDescriptorImpl, TypeAttributes constructor) {
        return TypeParameterUtils.createSupertypes(classIdentifier, classDescriptorImpl, constructor);
    }

    public static final TypeAttributes createClassTypeConstructor(ClassIdentifier classIdentifier, ClassDescriptorImpl classDescriptor) {
        // The constructor is named with the identifier's short name. Its type parameters and
        // supertypes come from providers that hold the same descriptor and identifier.
        return new TypeAttributes(classDescriptor, classIdentifier.shortName(), new TypeParametersProvider(classDescriptor, classIdentifier), new SupertypesProvider(classIdentifier, classDescriptor));
    }

    public static final List createTypeParameters(ClassDescriptorImpl classDescriptorImpl, ClassIdentifier classIdentifier, TypeAttributes constructor) {
        Iterable typeParameters = classDescriptorImpl.getTypeParameters();
        ArrayList list = new ArrayList(IterableUtils.collectionSizeOrDefault(typeParameters, 10));
        for (TypeParameterNode typeParameter : (Iterable<TypeParameterNode>) typeParameters) {
            // Each parameter keeps its name but belongs to the new constructor. Variance is OUT
            // only for the two builtin identifiers compared here, and INVARIANT for every other
            // class.
            s parameter = new s(constructor, typeParameter.getName(), !Equality.areEqual(classIdentifier, kotlin.reflect.jvm.internal.impl.builtins.g.a.e0) && !Equality.areEqual(classIdentifier, kotlin.reflect.jvm.internal.impl.builtins.g.a.d0) ? VarianceKind.INVARIANT : VarianceKind.OUT, false);
            // Every new parameter gets the default Any type as its only upper bound.
            parameter.o(ListsKt.listOf(DefaultTypes.INSTANCE.anyType()));
            list.add(parameter);
        }
        return list;
    }

    public static final List createSupertypes(ClassIdentifier classIdentifier, ClassDescriptorImpl classDescriptorImpl, TypeAttributes constructor) {
        ClassDescriptorImpl mutableClass = null;
        // Four identifiers add a second supertype: the class descriptor behind a star-projected
        // Iterable, Collection (for two of them) or Iterator type. Any other identifier leaves
        // mutableClass null.
        if (Equality.areEqual(classIdentifier, kotlin.reflect.jvm.internal.impl.builtins.g.a.f0)) {
            ReflectedType normalizedType = ReflectionHelper.normalizeType(ReflectionHelper.getKTypeWithArgument(Iterable.class, TypeProjection.Companion.star()));
            mutableClass = ((TypeElement) normalizedType).getClassDescriptor();
            if (mutableClass == null) {
                // A missing descriptor is passed to ErrorThrower.throwError together with the
                // Kotlin type of the collection class, for the message.
                ErrorThrower.throwError("No mutable collection class found: ", ReflectionHelper.getKTypeOfClass(Iterable.class));
                return null;
            }
        } else if (Equality.areEqual(classIdentifier, kotlin.reflect.jvm.internal.impl.builtins.g.a.g0)) {
            ReflectedType normalizedType2 = ReflectionHelper.normalizeType(ReflectionHelper.getKTypeWithArgument(Collection.class, TypeProjection.Companion.star()));
            mutableClass = ((TypeElement) normalizedType2).getClassDescriptor();
            if (mutableClass == null) {
                ErrorThrower.throwError("No mutable collection class found: ", ReflectionHelper.getKTypeOfClass(Collection.class));
                return null;
            }
        } else if (Equality.areEqual(classIdentifier, kotlin.reflect.jvm.internal.impl.builtins.g.a.i0)) {
            ReflectedType normalizedType3 = ReflectionHelper.normalizeType(ReflectionHelper.getKTypeWithArgument(Collection.class, TypeProjection.Companion.star()));
            mutableClass = ((TypeElement) normalizedType3).getClassDescriptor();
            if (mutableClass == null) {
                ErrorThrower.throwError("No mutable collection class found: ", ReflectionHelper.getKTypeOfClass(Collection.class));
                return null;
            }
        } else if (Equality.areEqual(classIdentifier, kotlin.reflect.jvm.internal.impl.builtins.g.a.h0)) {
            ReflectedType normalizedType4 = ReflectionHelper.normalizeType(ReflectionHelper.getKTypeWithArgument(Iterator.class, TypeProjection.Companion.star()));
            mutableClass = ((TypeElement) normalizedType4).getClassDescriptor();
            if (mutableClass == null) {
                ErrorThrower.throwError("No mutable collection class found: ", ReflectionHelper.getKTypeOfClass(Iterator.class));
                return null;
            }
        }
        // The arguments come from the constructor's own parameters, each as an invariant
        // projection. Example: parameters K and V give the argument list [K, V].
        Iterable typeParameters = constructor.getTypeParameters();
        ArrayList list = new ArrayList(IterableUtils.collectionSizeOrDefault(typeParameters, 10));
        Iterator<TypeParameterNode> it = ((Iterable<TypeParameterNode>) typeParameters).iterator();
        while (it.hasNext()) {
            list.add(TypeProjection.Companion.invariant(TypeFactory.createType(it.next(), null, false, null, 7, null)));
        }
        // listOfNotNull drops null entries, so the result lists the given class first, then the
        // collection class when one was found.
        Iterable classes = CollectionsKt.listOfNotNull(new ClassDescriptorImpl[]{classDescriptorImpl, mutableClass});
        ArrayList arrayList = new ArrayList(IterableUtils.collectionSizeOrDefault(classes, 10));
        Iterator it2 = classes.iterator();
        while (it2.hasNext()) {
            // Each supertype receives the same argument list built above.
            arrayList.add(TypeFactory.createType((ClassDescriptorImpl) it2.next(), list, false, null, 6, null));
        }
        return arrayList;
    }
}
