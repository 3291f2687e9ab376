/*
 * Parses strings in a given radix into Integer or Long, returning null rather than throwing for
 * empty, sign-only, non-digit or out-of-range input. Both parsers accumulate the value as a
 * negative number and negate it at the end for positive input, so the type's minimum value fits
 * without overflow. A separate helper throws NumberFormatException with the offending text quoted.
 */
package unnamed;

public abstract class NumberParser {
   /**
    * Always throws; the declared Void is never returned.
    */
   public static final Void throwNumberFormatException(String str) {
      throw new NumberFormatException("Invalid number format: '" + str + '\'');
   }

   public static Integer parseInt(String str) {
      return parseIntRadix(str, 10);
   }

   public static Integer parseIntRadix(String str, int radix) {
      // The radix is checked before the length, so a bad radix fails even for an empty string.
      kotlin.text.CharsKt.checkRadix(radix);
      int length = str.length();
      if (length == 0) {
         return null;
      }

      int result = 0;
      char firstChar = str.charAt(0);
      int cmp = kotlin.jvm.internal.Intrinsics.compare(firstChar, 48);
      // Positive input may not go below -Integer.MAX_VALUE; a leading minus widens this to
      // Integer.MIN_VALUE.
      int limit = -2147483647;
      int start;
      boolean isNegative;
      // A first character below '0' must be a sign with at least one character after it. A lone
      // "+" or "-", or any other such character, gives null.
      if (cmp < 0) {
         start = 1;
         if (length == 1) {
            return null;
         }

         if (firstChar != '+') {
            if (firstChar != '-') {
               return null;
            }

            limit = Integer.MIN_VALUE;
            isNegative = true;
         } else {
            isNegative = false;
         }
      } else {
         isNegative = false;
         start = 0;
      }

      // Accumulates negatively to cover Integer.MIN_VALUE; -59652323 is the bound for radix 36.
      int limitBeforeMul = -59652323;
      for (; start < length; start++) {
         int digit = kotlin.text.CharsKt.digitOf(str.charAt(start), radix);
         if (digit < 0) {
            return null;
         }

         // The first time result passes the radix-36 bound, the bound is tightened to limit /
         // radix, and a second crossing gives null. For "2147483648" in radix 10, result is
         // -214748364 after nine digits and the bound becomes -214748364. Then -2147483640 is
         // below limit + 8 = -2147483639, so null is returned.
         if (result < limitBeforeMul) {
            if (limitBeforeMul != -59652323) {
               return null;
            }

            limitBeforeMul = limit / radix;
            if (result < limitBeforeMul) {
               return null;
            }
         }

         int multiplied = result * radix;
         // Checks that subtracting the digit keeps result at or above limit. For "-2147483648" the
         // limit is Integer.MIN_VALUE, and -2147483640 - 8 lands exactly on it.
         if (multiplied < limit + digit) {
            return null;
         }

         result = multiplied - digit;
      }

      // result is already negative: "-12" ends as -12, while "+7" ends as -7 and is negated to 7.
      if (isNegative) {
         return result;
      }

      return -result;
   }

   public static Long parseLong(String str) {
      return parseLongRadix(str, 10);
   }

   public static final Long parseLongRadix(String str, int radix) {
      kotlin.text.CharsKt.checkRadix(radix);
      int length = str.length();
      if (length == 0) {
         return null;
      }

      int start = 0;
      char firstChar = str.charAt(0);
      int cmp = kotlin.jvm.internal.Intrinsics.compare(firstChar, 48);
      // Same scheme as parseIntRadix, using Long bounds.
      long limit = -9223372036854775807L;
      boolean isNegative;
      // isNegative starts true and is cleared only for '+'. Both signs advance start past the
      // first character.
      if (cmp < 0) {
         isNegative = true;
         if (length == 1) {
            return null;
         }

         if (firstChar != '+') {
            if (firstChar != '-') {
               return null;
            }

            limit = Long.MIN_VALUE;
            start = 1;
         } else {
            isNegative = false;
            start = 1;
         }
      } else {
         isNegative = false;
      }

      long result = 0L;
      // Accumulates negatively to cover Long.MIN_VALUE; -256204778801521550 is the bound for radix 36.
      long limitBeforeMul = -256204778801521550L;
      for (; start < length; start++) {
         int digit = kotlin.text.CharsKt.digitOf(str.charAt(start), radix);
         if (digit < 0) {
            return null;
         }

         // Tightens the bound to limit / radix on the first crossing, as in the int version. A
         // second crossing means overflow and gives null.
         if (result < limitBeforeMul) {
            if (limitBeforeMul != -256204778801521550L) {
               return null;
            }

            limitBeforeMul = limit / radix;
            if (result < limitBeforeMul) {
               return null;
            }
         }

         long multiplied = result * radix;
         long digitValue = digit;
         if (multiplied < limit + digitValue) {
            return null;
         }

         result = multiplied - digitValue;
      }

      // For positive input, -result is safe because limit kept result at or above -Long.MAX_VALUE.
      if (isNegative) {
         return result;
      }

      return -result;
   }
}
