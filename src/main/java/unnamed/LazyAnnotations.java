/*
 * Holds annotations that are computed through the storage manager's lazy value rather than held as
 * a ready list. isEmpty and iterator both read that list, and findAnnotation and hasAnnotation
 * delegate to AnnotationContainer.Defaults.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

public class LazyAnnotations implements AnnotationContainer {
    /**
     * A reference to the "annotations" property. It is passed to LazyValues.getValue together with
     * the lazy value.
     */
    public static final KProperty[] delegatedProperties = {ReflectionHelper.property1(new DelegatedPropertyReference(LazyAnnotations.class, "annotations", "getAnnotations()Ljava/util/List;", 0))};
    public final NotNullLazyValue annotationsValue;

    public LazyAnnotations(LazyStorage storageManager, final Function0 compute) {
        // The compute function is wrapped in a NotNullLazyValue here, so producing the list is
        // left to that lazy value.
        this.annotationsValue = storageManager.createLazyValue(compute);
    }

    private final List<AnnotationEntry> getAnnotations() {
        // The cast requires the compute function to yield a List. Any other result fails with
        // ClassCastException on first access.
        return (List) LazyValues.getValue(this.annotationsValue, this, delegatedProperties[0]);
    }

    @Override
    public AnnotationEntry findAnnotation(ClassIdentifier name) {
        return AnnotationContainer.Defaults.findAnnotation(this, name);
    }

    @Override
    public boolean hasAnnotation(ClassIdentifier name) {
        return AnnotationContainer.Defaults.hasAnnotation(this, name);
    }

    @Override
    public boolean isEmpty() {
        return getAnnotations().isEmpty();
    }

    @Override
    public Iterator<AnnotationEntry> iterator() {
        return getAnnotations().iterator();
    }
}
