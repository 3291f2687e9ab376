/*
 * Strategy interface that transforms a collection given a type constructor and two extractor
 * functions; the nested singleton is the no-op strategy.
 */
package unnamed;

import java.util.Collection;

public interface CollectionTransform {

    public final class PassThrough implements CollectionTransform {
        public static final PassThrough INSTANCE = new PassThrough();

        @Override
        public Collection transform(TypeConstructor kind, Collection collection, ObjectFunction extractOriginType, ObjectFunction extractTypeArguments) {
            // All four arguments are null-checked, but only the collection is used, and it is
            // returned as the same instance rather than a copy.
            kind.getClass();
            collection.getClass();
            extractOriginType.getClass();
            extractTypeArguments.getClass();
            return collection;
        }
    }

    Collection transform(TypeConstructor typeConstructor, Collection collection, ObjectFunction objectFunction, ObjectFunction objectFunction2);
}
