/*
 * Function object that applies its fixed key to a Schema.Node.Builder through
 * BuilderActions.applyKey.
 */
package unnamed;

public class StringKeyCallback implements ObjectFunction {
        public final String key;

        public StringKeyCallback(String key) {
            this.key = key;
        }

        /**
         * Any argument that is not a Schema.Node.Builder fails the cast.
         */
        @Override
        public Object invoke(Object o) {
            return BuilderActions.applyKey(key, (Schema.Node.Builder) o);
        }
    }
