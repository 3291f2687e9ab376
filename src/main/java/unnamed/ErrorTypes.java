/*
 * Factory and checks for error types, error constructors and error scopes. Shared placeholders are
 * built when the class loads. The type-building methods copy their varargs and all lead to
 * createErrorTypeWithArguments, which combines a constructor, an error scope named after that
 * constructor, a kind, the arguments and the format params.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class ErrorTypes {
    /**
     * Declared first so that it exists when the static fields below call createErrorTypeWithKind,
     * which goes through it.
     */
    public static final ErrorTypes instance = new ErrorTypes();
    public static final Descriptor errorModule = kotlin.reflect.jvm.internal.impl.types.error.a.a;
    /**
     * Fills the ERROR_CLASS debug text template with "unknown class" and wraps the result as the
     * name of the shared error class.
     */
    public static final ErrorClassNode unresolvedClassType = new ErrorClassNode(Objects.requireNonNull(Element.of(String.format(ErrorEntityType.ERROR_CLASS.getDebugText(), Arrays.copyOf(new Object[]{"unknown class"}, 1)))));
    public static final SimpleTypeBase cyclicSupertypesType = createErrorTypeWithKind(ErrorKind.CYCLIC_SUPERTYPES);
    public static final SimpleTypeBase errorPropertyType = createErrorTypeWithKind(ErrorKind.ERROR_PROPERTY_TYPE);
    /**
     * Holds an ErrorPropertyNode, which errorSet wraps as its only element.
     */
    public static final PropertyNode errorClassDescriptor = new ErrorPropertyNode();
    public static final Set errorSet = SetUtils.setOf(errorClassDescriptor);

    /**
     * isScope chooses a StrictErrorScope over a plain ErrorScope. The format array is copied, so
     * later changes by the caller do not reach the scope.
     */
    public static final ErrorScope createErrorType(ScopeErrorKind kind, boolean isScope, String... format) {
        if (isScope) {
            return new StrictErrorScope(kind, Arrays.copyOf(format, format.length));
        }
        return new ErrorScope(kind, Arrays.copyOf(format, format.length));
    }

    public static final ErrorScope createErrorTypeWithScope(ScopeErrorKind kind, String... format) {
        return createErrorType(kind, false, Arrays.copyOf(format, format.length));
    }

    public static final ErrorType createErrorTypeWithKind(ErrorKind kind, String... formatParams) {
        return instance.createErrorTypeWithArgumentsAndKind(kind, CollectionsKt.emptyList(), Arrays.copyOf(formatParams, formatParams.length));
    }

    public static final boolean isErrorTypeOrClass(DeclarationNode descriptor) {
        // True when the descriptor is non-null and is an error class, sits inside an error class,
        // or is the error module itself. A null descriptor gives false.
        return (descriptor == null || !(instance.isErrorClass(descriptor) || instance.isErrorClass(descriptor.getContainer()) || descriptor == errorModule)) ? false : true;
    }

    public static final boolean isUninferredTypeVariable(SimpleTypeBase simpleType) {
        // A null type, or a constructor of any other class, gives false instead of an exception.
        TypeConstructor constructor = simpleType == null ? null : simpleType.getConstructor();
        ErrorConstructor errorConstructor = constructor instanceof ErrorConstructor ? (ErrorConstructor) constructor : null;
        return errorConstructor != null && errorConstructor.getKind() == ErrorKind.UNINFERRED_TYPE_VARIABLE;
    }

    public final ErrorType createErrorTypeWithArguments(ErrorKind kind, List list, TypeConstructor constructor, String... formatParams) {
        // The scope's single format argument is the constructor's toString, and the type is
        // created with its boolean flag set to false.
        return new ErrorType(constructor, createErrorTypeWithScope(ScopeErrorKind.ERROR_TYPE_SCOPE, constructor.toString()), kind, list, false, Arrays.copyOf(formatParams, formatParams.length));
    }

    public final ErrorConstructor createErrorConstructor(ErrorKind kind, String... formatParams) {
        return new ErrorConstructor(kind, Arrays.copyOf(formatParams, formatParams.length));
    }

    public final Descriptor getErrorModule() {
        return errorModule;
    }

    public final ErrorClassNode getErrorClass() {
        return unresolvedClassType;
    }

    public final ErrorType createErrorTypeWithArgumentsAndKind(ErrorKind kind, List arguments, String... formatParams) {
        // The same format params feed both the new ErrorConstructor and the ErrorType, each as its
        // own copy.
        return createErrorTypeWithArguments(kind, arguments, createErrorConstructor(kind, Arrays.copyOf(formatParams, formatParams.length)), Arrays.copyOf(formatParams, formatParams.length));
    }

    public final ErrorType createErrorTypeWithConstructor(ErrorKind kind, TypeConstructor constructor, String... formatParams) {
        return createErrorTypeWithArguments(kind, CollectionsKt.emptyList(), constructor, Arrays.copyOf(formatParams, formatParams.length));
    }

    public final Set getErrorSet() {
        return errorSet;
    }

    public final SimpleTypeBase getErrorPropertyType() {
        return errorPropertyType;
    }

    public final SimpleTypeBase getCyclicSupertypesType() {
        return cyclicSupertypesType;
    }

    /**
     * Any instance of ErrorClassNode counts, subclasses included, through instanceof.
     */
    public final boolean isErrorClass(DeclarationNode descriptor) {
        return descriptor instanceof ErrorClassNode;
    }

    /**
     * checkError runs first. The constructor is then cast to ErrorConstructor and its first format
     * param is returned as the message.
     */
    public final String getDebugMessage(SimpleTypeBase simpleType) {
        TypeChecks.checkError(simpleType);
        TypeConstructor constructor = simpleType.getConstructor();
        return ((ErrorConstructor) constructor).getParam(0);
    }
}
