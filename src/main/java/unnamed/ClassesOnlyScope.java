/*
 * Wraps another member scope and narrows it to classifiers. The single-name lookup keeps only
 * class and alias results. The listing call restricts the kind filter to the classifiers mask and
 * then keeps only parameterized classifier descriptors. The three name-set calls forward to the
 * delegate unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ClassesOnlyScope extends MemberScopeBase {
    public final kotlin.reflect.jvm.internal.impl.resolve.scopes.d delegate;

    public ClassesOnlyScope(kotlin.reflect.jvm.internal.impl.resolve.scopes.d dVar) {
        dVar.getClass();
        this.delegate = dVar;
    }

    // Only classes and type aliases are exposed from the wrapped scope.
    @Override
    public ClassifierDescriptor f(Element name, LookupSite location) {
        // The getClass calls act as null checks and throw NullPointerException for null arguments.
        name.getClass();
        location.getClass();
        ClassifierDescriptor classifier = this.delegate.f(name, location);
        // Any other classifier kind, or no match at all, ends in null.
        if (classifier != null) {
            ClassDescriptor classDescriptor;
            if (classifier instanceof ClassDescriptor) {
                classDescriptor = (ClassDescriptor) classifier;
            } else {
                classDescriptor = null;
            }
            if (classDescriptor != null) {
                return classDescriptor;
            }
            if (classifier instanceof AliasDescriptor) {
                return (AliasDescriptor) classifier;
            }
        }
        return null;
    }

    @Override
    public List e(KindFilter kindFilter, ObjectFunction nameFilter) {
        kindFilter.getClass();
        nameFilter.getClass();
        KindFilter restricted = kindFilter.restrictedTo(KindFilter.Companion.classifiersMask());
        // A null result means the requested kinds share nothing with classifiers, so the delegate
        // is never queried and an empty list is returned.
        if (restricted == null) {
            return CollectionsKt.emptyList();
        }
        Iterable descriptors = (Iterable) this.delegate.e(restricted, nameFilter);
        ArrayList arrayList = new ArrayList<>();
        // The result is a new list in delegate order. Descriptors that are not parameterized
        // classifiers are dropped.
        for (Object descriptor : descriptors) {
            if (descriptor instanceof ParameterizedClassifierDescriptor) {
                arrayList.add(descriptor);
            }
        }
        return arrayList;
    }

    @Override
    public Set a() {
        return this.delegate.a();
    }

    @Override
    public Set d() {
        return this.delegate.d();
    }

    @Override
    public String toString() {
        return "Classes from " + this.delegate;
    }

    @Override
    public Set g() {
        return this.delegate.g();
    }
}
