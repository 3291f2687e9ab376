/*
 * Visitor over declaration descriptors: each method handles one descriptor type, takes a
 * caller-chosen data value and returns an Object, so one implementation can carry context through
 * a traversal and produce a result per node.
 */
package unnamed;

public interface DescriptorVisitor
{
    Object visitValueParameter(ReceiverParam descriptor, Object data);
    
    Object visitFunctionBody(BodyDecl descriptor, Object data);
    
    Object visitTypeParameter(ExtendedContract descriptor, Object data);
    
    Object visitClassDescriptor(ClassDecl descriptor, Object data);
    
    Object visitFunctionDescriptor(FunctionDecl descriptor, Object data);
    
    Object visitPropertyDescriptor(PropertyDecl descriptor, Object data);
    
    Object visitConstructorDescriptor(ConstructorDecl descriptor, Object data);
    
    Object visitTypeAliasDescriptor(AliasDecl descriptor, Object data);
    
    Object visitModuleDescriptor(ModuleDecl descriptor, Object data);
    
    Object visitTypeAlias(TypeAliasDecl descriptor, Object data);
    
    /**
     * Package descriptors arrive typed only as the general Descriptor, unlike the specific types
     * the other methods take.
     */
    Object visitPackageDescriptor(Descriptor descriptor, Object data);
    
    Object visitReceiverParameter(ReceiverDecl descriptor, Object data);
    
    Object visitValueParameterDescriptor(ValueParam descriptor, Object data);
}
