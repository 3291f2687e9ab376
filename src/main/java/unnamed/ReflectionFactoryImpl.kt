/*
 * Supplies a reflection factory that turns callable references into descriptor-based reflection
 * objects, each built from the reference's owner, name, signature and bound receiver.
 * descriptorOwner supplies the owner and falls back to EmptyContainerForLocal when the owner is
 * not a KDeclarationContainerImpl. Class and package lookups go to ReflectionHelpers and type
 * normalization goes to CollectionTypeMapper. createType chooses between ReflectionHelpers and
 * TypeFactory by the kind of classifier.
 */
package unnamed

import kotlin.jvm.internal.CallableReference
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.PropertyReference0
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.jvm.internal.DescriptorKFunction
import kotlin.reflect.jvm.internal.DescriptorKMutableProperty0
import kotlin.reflect.jvm.internal.DescriptorKProperty0
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.ReflectionObjectRenderer

open class ReflectionFactoryImpl : ReflectionFactoryBase() {
    // owner不是KDeclarationContainerImpl时使用空容器
    private fun CallableReference.descriptorOwner(): KDeclarationContainerImpl = when (val o = this.owner) {
        is KDeclarationContainerImpl -> o
        else -> EmptyContainerForLocal
    }

    /**
     * Every reference kind below is fed the same four arguments, so a change to descriptorOwner
     * affects all of them.
     */
    override fun function(reference: FunctionReference): KFunction<*> =
        DescriptorKFunction(reference.descriptorOwner(), reference.name, reference.signature, reference.boundReceiver)

    override fun kotlinClass(javaClass: Class<*>): KClass<*> =
        ReflectionHelpers.kotlinClass(javaClass)

    /**
     * moduleName is ignored; the package is resolved from javaClass alone.
     */
    override fun kotlinPackage(javaClass: Class<*>, moduleName: String?): KDeclarationContainer =
        ReflectionHelpers.kotlinPackage(javaClass)

    override fun normalize(type: KType): KType = CollectionTypeMapper.toReadOnlyType(type)

    override fun mutableProperty0(reference: MutablePropertyReference0): KMutableProperty0<*> =
        DescriptorKMutableProperty0(
            reference.descriptorOwner(),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )

    override fun property1(reference: PropertyReferenceBase): kotlin.reflect.b =
        kotlin.reflect.jvm.internal.d(
            reference.descriptorOwner(),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )

    override fun property0(reference: PropertyReference0): KProperty0<*> =
        DescriptorKProperty0(reference.descriptorOwner(), reference.name, reference.signature, reference.boundReceiver)

    override fun functionReference(reference: FunctionReferenceBase): kotlin.reflect.d =
        kotlin.reflect.jvm.internal.i(
            reference.descriptorOwner(),
            reference.name,
            reference.signature,
            reference.boundReceiver
        )

    /**
     * When asKFunction yields null, the base class renders the lambda instead.
     */
    override fun renderLambdaToString(lambda: FunctionBase<*>): String =
        lambda.asKFunction()?.let(ReflectionObjectRenderer::u) ?: super.renderLambdaToString(lambda)

    /**
     * Lambda is a FunctionBase, so types render through the same path as lambdas.
     */
    override fun renderTypeToString(lambda: Lambda<*>) = renderLambdaToString(lambda)

    /**
     * For a ClassDescriptorHolder the type is rebuilt from its jClass; any other classifier goes
     * to TypeFactory with an empty trailing list.
     */
    override fun createType(classifier: KClassifier, list: List<KTypeProjection>, nullable: Boolean): KType =
        if (classifier is ClassDescriptorHolder) {
            ReflectionHelpers.createType(
                classifier.jClass,
                list,
                nullable,
            )
        } else {
            TypeFactory.create(
                classifier,
                list,
                nullable,
                emptyList()
            )
        }
}
