/*
 * Writes strings as double-quoted JSON literals through an escape table built once in the static
 * initializer, and parses booleans case-insensitively. Characters below 32 first get a
 * four-hex-digit backslash-u escape built with hexDigit; quote, backslash and the common control
 * characters then overwrite those entries with their short forms.
 */
package unnamed;

import kotlin.text.StringsKt;

public abstract class JsonStrings {
   /**
    * Indexed by character code; a null slot means the character is copied as is, and 93 slots
    * reach backslash, the highest escaped character.
    */
   public static final String[] ESCAPE_TABLE = new String[93];
   // 1 marks a \\u escape; other entries hold the character written after the backslash.
   public static final byte[] ESCAPE_CHARS = new byte[93];

   static {
      for(int ch = 0; ch < ' '; ++ch) {
         ESCAPE_TABLE[ch] = "\\u" + hexDigit(ch >> 12) + hexDigit(ch >> 8) + hexDigit(ch >> 4) + hexDigit(ch);
      }

      ESCAPE_TABLE[34] = "\\\"";
      ESCAPE_TABLE[92] = "\\\\";
      ESCAPE_TABLE[9] = "\\t";
      ESCAPE_TABLE[8] = "\\b";
      ESCAPE_TABLE[10] = "\\n";
      ESCAPE_TABLE[13] = "\\r";
      ESCAPE_TABLE[12] = "\\f";

      for(int ch = 0; ch < ' '; ++ch) {
         ESCAPE_CHARS[ch] = 1;
      }

      ESCAPE_CHARS[34] = 34;
      ESCAPE_CHARS[92] = 92;
      ESCAPE_CHARS[9] = 116;
      ESCAPE_CHARS[8] = 98;
      ESCAPE_CHARS[10] = 110;
      ESCAPE_CHARS[13] = 114;
      ESCAPE_CHARS[12] = 102;
   }

   public static final void appendQuoted(StringBuilder builder, String s) {
      builder.append('"');
      int last = 0;
      int length = s.length();

      // Unescaped runs are copied in bulk: last marks where the pending run starts and is flushed
      // before each escape.
      for(int i = 0; i < length; ++i) {
         char c = s.charAt(i);
         String[] table = ESCAPE_TABLE;
         if (c < table.length && table[c] != null) {
            builder.append(s, last, i);
            builder.append(table[c]);
            last = i + 1;
         }
      }

      // last stays 0 only when nothing was escaped, so the string is appended whole.
      if (last != 0) {
         builder.append(s, last, s.length());
      } else {
         builder.append(s);
      }

      builder.append('"');
   }

   /**
    * Any other input, null included, gives null.
    */
   public static final Boolean parseBoolean(String s) {
      if (StringsKt.equals(s, "true", true)) {
         return true;
      } else {
         return StringsKt.equals(s, "false", true) ? false : null;
      }
   }

   /**
    * Keeps the low four bits as lowercase hex, e.g. 11 gives 87 + 11 = 98, which is 'b'.
    */
   public static final char hexDigit(int x) {
      x &= 15;
      int code = x < 10 ? 48 + x : 87 + x;
      return (char)code;
   }
}
