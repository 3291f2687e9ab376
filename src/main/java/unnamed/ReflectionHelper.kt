/*
 * Picks one reflection factory when the file's top-level values are initialized, and exposes
 * extension functions that each forward a single call to it. The type-building helpers resolve the
 * class through kotlinClass first. They differ only in nullability and type arguments.
 */
package unnamed

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.PropertyReference0
import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty0

// Uses the full implementation when it can be instantiated, otherwise the plain base factory.
@JvmField
public val reflectionFactory: ReflectionFactoryBase = try {
    // Class.newInstance needs an accessible no-argument constructor. Any of the four caught
    // exceptions yields null, and the elvis then falls back to the base factory. Any other
    // exception escapes from initialization.
    ReflectionFactoryImpl::class.java.newInstance() as ReflectionFactoryBase
} catch (e: ClassCastException) {
    null
} catch (e: ClassNotFoundException) {
    null
} catch (e: InstantiationException) {
    null
} catch (e: IllegalAccessException) {
    null
} ?: ReflectionFactoryBase()

@JvmField
public val emptyClassifiers: Array<ClassDescriptorImpl> = arrayOf()

public fun KClassSource.function(): ReflectedFunction = reflectionFactory.function(this)

public fun Class<*>.kotlinClass(): ClassDescriptorImpl = reflectionFactory.kotlinClass(this)

public fun Class<*>.kotlinPackage(): KClassPackage = reflectionFactory.kotlinPackage(this, "")

public fun Type2.normalize(): Type2 = reflectionFactory.normalize(this)

public fun MutablePropertyReference0.mutableProperty0(): KMutableProperty0<Any?> = reflectionFactory.mutableProperty0(this)

public fun KClassifierSource.property1(): kotlin.reflect.b = reflectionFactory.property1(this)

/**
 * Differs from kotlinType() below only by passing true as the nullable flag. Both pass no type
 * arguments.
 */
public fun Class<*>.kotlinNullableType(): Type2 = reflectionFactory.createType(kotlinClass(), emptyList(), true)

public fun PropertyReference0.property0(): KProperty0<Any?> = reflectionFactory.property0(this)

public fun FunctionReferenceSource.functionReference(): kotlin.reflect.d = reflectionFactory.functionReference(this)

public fun LambdaSource.renderLambdaToString(): String = reflectionFactory.renderLambdaToString(this)

public fun ParameterSource.renderTypeToString(): String = reflectionFactory.renderTypeToString(this)

public fun Class<*>.kotlinType(): Type2 = reflectionFactory.createType(kotlinClass(), emptyList(), false)

/**
 * Wraps the one argument in a single-element list, so the created type carries exactly one type
 * argument.
 */
public fun Class<*>.kotlinType(argument: TypeArgumentSource): Type2 = reflectionFactory.createType(kotlinClass(), listOf(argument), false)
