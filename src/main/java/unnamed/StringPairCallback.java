/*
 * Function object that applies its two fixed strings, in order, to a Schema.Node.Builder through
 * BuilderActions.applyKeyPair.
 */
package unnamed;

public class StringPairCallback implements ObjectFunction {

        public final String first;
        public final String second;

        public StringPairCallback(String first,String second) {
            this.first=first;
            this.second=second;
        }

        /**
         * Any argument that is not a Schema.Node.Builder fails the cast with a ClassCastException.
         */
        @Override
        public Object invoke(Object o) {
            return BuilderActions.applyKeyPair(first,second,(Schema.Node.Builder) o);
        }
    }
