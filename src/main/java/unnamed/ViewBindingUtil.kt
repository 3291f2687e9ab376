/*
 * Finds a view binding from an owner's generic superclass and inflates it without naming the
 * binding class. findBindingClass climbs the class chain up to Any and takes the first ViewBinding
 * class found among the type arguments. inflateWithGeneric then calls that class's static inflate
 * reflectively, and a chain with no such argument ends in an IllegalArgumentException.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by the first ViewBinding type argument of the owner's generic
 * superclass (e.g. `BaseVBActivity<ActivityProtocolBinding>`), through its static `inflate`.
 */
object ViewBindingUtil {

    @JvmStatic
    @JvmOverloads
    fun <VB : ViewBinding> inflateWithGeneric(
        owner: Any,
        inflater: LayoutInflater,
        parent: ViewGroup? = null,
        attachToRoot: Boolean = false,
    ): VB {
        val bindingClass = findBindingClass(owner.javaClass)
            ?: throw IllegalArgumentException("${owner.javaClass.name} names no ViewBinding type argument")
        // getMethod needs this exact signature with a primitive boolean, so a binding class
        // without that overload throws NoSuchMethodException here.
        val inflate = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType,
        )
        @Suppress("UNCHECKED_CAST")
        return inflate.invoke(null, inflater, parent, attachToRoot) as VB
    }

    private fun findBindingClass(start: Class<*>): Class<*>? {
        var cls: Class<*>? = start
        while (cls != null && cls != Any::class.java) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                for (arg in type.actualTypeArguments) {
                    // Only type arguments written as plain classes match; a type variable passed
                    // down from a subclass is skipped at that level.
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        return arg
                    }
                }
            }
            cls = cls.superclass
        }
        return null
    }
}
