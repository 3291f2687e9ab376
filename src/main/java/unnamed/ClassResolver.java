/*
 * Declares a lookup contract that resolves a class from a package-qualified key, finds an outer
 * class for a request, and lists the known class ids in a package. It also holds the value type
 * ClassRequest, which bundles a class id with optional bytes from an earlier lookup and an
 * optional outer class. Requests compare equal and hash alike by all three fields together.
 */
package unnamed;

import java.util.Arrays;
import java.util.Set;

public interface ClassResolver {
    av2 resolveClass(w52 packageName, boolean mustExist);

    final class ClassRequest {
        public final pj0 classId;
        public final byte[] previouslyFoundClassFileContent;
        public final tt2 outerClass;

        public ClassRequest(
                pj0 classId,
                byte[] previouslyFoundClassFileContent,
                tt2 outerClass
        ) {
            super();
            this.classId = classId;
            this.previouslyFoundClassFileContent = previouslyFoundClassFileContent;
            this.outerClass = outerClass;
        }

        /**
         * Bit 2 of mask turns the bytes into null and bit 4 does the same for the outer class. For
         * example, mask 6 yields a request carrying only classId, while mask 0 keeps both
         * arguments.
         */
        public ClassRequest(pj0 classId, byte[] bytes, tt2 outerClass, int mask, mf1 marker) {
            this(classId, (mask & 2) != 0 ? null : bytes, (mask & 4) != 0 ? null : outerClass);
        }

        public final pj0 getClassId() {
            return this.classId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof ClassResolver.ClassRequest)) {
                return false;
            } else {
                // Fields are checked in the order classId, content, outerClass using os2.d, and
                // the check stops at the first mismatch.
                return !os2.d(this.classId, ((ClassResolver.ClassRequest) obj).classId) ? false : (!os2.d(this.previouslyFoundClassFileContent, ((ClassResolver.ClassRequest) obj).previouslyFoundClassFileContent) ? false : os2.d(this.outerClass, ((ClassResolver.ClassRequest) obj).outerClass));
            }
        }

        /**
         * Combines the hashes as (classIdHash*31 + contentHash)*31 + outerHash, where null content
         * or a null outer class counts as 0. classId must be non-null or this throws. Example: a
         * classId hash of 2 with no content and no outer class gives (62+0)*31 + 0 = 1922.
         */
        public int hashCode() {
            int outerClassHash = 0;
            int classIdHash = this.classId.hashCode() * 31;
            byte[] content = this.previouslyFoundClassFileContent;
            int result;
            if (content == null) {
                result = 0;
            } else {
                result = Arrays.hashCode(content);
            }

            result = (classIdHash + result) * 31;
            tt2 outer = this.outerClass;
            if (outer != null) {
                outerClassHash = outer.hashCode();
            }

            return result + outerClassHash;
        }

        public String toString() {
            // Arrays.toString renders a null array as "null", so a request without bytes still
            // prints.
            String contentString = Arrays.toString(this.previouslyFoundClassFileContent);
            return "Request(classId=" + this.classId + ", previouslyFoundClassFileContent=" + contentString + ", outerClass=" + this.outerClass + ")";
        }
    }

    tt2 findOuterClass(ClassResolver.ClassRequest request);

    Set listKnownClassIds(w52 packageName);
}
