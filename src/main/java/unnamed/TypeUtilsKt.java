/*
 * Decides whether i53 types and ib0 descriptors satisfy isRecursiveOrClass, the shared test that
 * the other helpers feed into. A type passes when its classifier from I0().x() satisfies
 * isNonSubtypeable, or when that classifier is a dc7 whose kd7.o type passes in turn.
 * isRecursiveOrClass and isRecursiveTypeCandidate therefore call each other until they reach a
 * classifier that is not a dc7. hasUnsafeParameter applies the test to each parameter of an ej0
 * callable, after screening the callable by its visibility and its owner.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;

public abstract class TypeUtilsKt {
   public static final boolean isAnyClassifier(kj0 descriptor) {
      return os2.d(jk1.o(descriptor), kotlin.reflect.jvm.internal.impl.builtins.g.x);
   }

   public static final boolean isClassifierWithoutAny(he1 descriptor) {
      descriptor.getClass();
      boolean result;
      // The cast to kj0 runs only after np2.g passes, and throws ClassCastException if the
      // descriptor is not a kj0.
      if (np2.g(descriptor) && !isAnyClassifier((kj0)descriptor)) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isNonSubtypeable(i53 type) {
      type.getClass();
      gk0 classifier = type.I0().x();
      boolean result;
      // Because && binds tighter than ||, a non-null classifier passes either through np2.b with
      // isClassifierWithoutAny, or through np2.i on the type; a null classifier always fails.
      if (classifier != null && (np2.b(classifier) && isClassifierWithoutAny(classifier) || np2.i(type))) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   public static final boolean isRecursiveOrClass(i53 type) {
      boolean result;
      // isRecursiveTypeCandidate is called with true here, so its np2.d rejection never applies on
      // this path.
      if (!isNonSubtypeable(type) && !isRecursiveTypeCandidate(type, true)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   // With skipCheck false, classifiers matching np2.d are rejected before looking at the underlying type.
   public static final boolean isRecursiveTypeCandidate(i53 type, boolean skipCheck) {
      Object classifier = type.I0().x();
      boolean isCandidate = classifier instanceof dc7;
      dc7 candidate = null;
      if (isCandidate) {
         candidate = (dc7)classifier;
      }

      // Any classifier that is not a dc7, including null, ends the recursion with false.
      if (candidate == null) {
         return false;
      } else if (!skipCheck && np2.d(candidate)) {
         return false;
      } else {
         // Recurses on the type that kd7.o yields for the dc7, through isRecursiveOrClass.
         i53 underlying = kd7.o(candidate);
         return isRecursiveOrClass(underlying);
      }
   }

   public static final boolean hasUnsafeParameter(ib0 descriptor) {
      descriptor.getClass();
      // Descriptors that are not ej0 always return false.
      Object callable = descriptor instanceof ej0 ? (ej0)descriptor : null;
      if (callable == null) {
         return false;
      } else if (kk1.g(((ej0)callable).getVisibility())) {
         return false;
      } else {
         kj0 owner = ((ej0)callable).X();
         owner.getClass();
         if (np2.g(owner)) {
            return false;
         } else if (ek1.G(((ej0)callable).X())) {
            return false;
         } else {
            List parameters = ((ej0)callable).i();
            parameters.getClass();
            // An empty parameter list returns false without iterating.
            if (parameters != null && parameters.isEmpty()) {
               return false;
            } else {
               Iterator iterator = parameters.iterator();

               boolean matches;
               // Returns true at the first parameter whose type passes isRecursiveOrClass, and
               // false if none does.
               do {
                  if (!iterator.hasNext()) {
                     return false;
                  }

                  i53 parameterType = ((fl7)iterator.next()).getType();
                  parameterType.getClass();
                  matches = isRecursiveOrClass(parameterType);
               } while (!matches);

               return true;
            }
         }
      }
   }
}
