/*
 * Function object that casts its argument to MemberName and passes it, with the wrapped
 * deserialized member scope, to that scope's static j method, returning the result.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope;

public class MemberScopeInvoker implements ObjectFunction {

    public final DeserializedMemberScope.OptimizedImplementation scope;

    public MemberScopeInvoker(DeserializedMemberScope.OptimizedImplementation scope) {
        this.scope = scope;
    }

    @Override
    public Object invoke(Object argument) {
        return DeserializedMemberScope.OptimizedImplementation.j(scope, (MemberName) argument);
    }
}
