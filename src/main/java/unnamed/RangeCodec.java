/*
 * Maps a code point to output through two lookup strings made of 4-char entries. findIndexOffset
 * picks a lookupOffsets entry by bits 7 to 20 of the code point, and that entry bounds a window of
 * lookupTable entries. findRangeIndex searches that window by the low 7 bits. emitRangeBytes then
 * reads the chosen entry's type char and writes to the v50 sink a slice of sourceText, a shifted
 * code point, the code point itself, or one or two payload bytes. The three strings are set once
 * and only read.
 */
package unnamed;

public final class RangeCodec {
   public final String lookupOffsets;
   public final String lookupTable;
   public final String sourceText;

   public RangeCodec(String lookupOffsets, String lookupTable, String sourceText) {
      lookupOffsets.getClass();
      lookupTable.getClass();
      sourceText.getClass();
      this.lookupOffsets = lookupOffsets;
      this.lookupTable = lookupTable;
      this.sourceText = sourceText;
   }

   // Binary search over the 4-char entries of lookupTable between low and high; yields the offset of the matching entry or of the one before it.
   public final int findRangeIndex(int codePoint, int low, int high) {
      // Turns the exclusive end of the window into an inclusive search bound.
      high += -1;
      // Only the low 7 bits are compared, against char 0 of each entry; for example, code point
      // 0x1234 gives key 0x34.
      int key = codePoint & 127;

      while (true) {
         search: {
            if (low <= high) {
               int mid = (low + high) / 2;
               int comparison = os2.e(key, this.lookupTable.charAt(mid * 4));
               if (comparison < 0) {
                  high = mid - 1;
                  continue;
               }

               if (comparison <= 0) {
                  codePoint = mid;
                  break search;
               }

               low = mid + 1;
               continue;
            }

            // On a miss, low is the insertion point. Encoding it as -(low + 1) lets the return
            // below map it to entry low - 1, the entry just before where the key would go.
            codePoint = -(low + 1);
         }

         // Converts the entry index to a char offset. For example, with keys 0, 10 and 20 at
         // entries 0 to 2, key 15 ends the search with low 2, giving entry 1 and offset 4.
         return codePoint >= 0 ? codePoint * 4 : (-codePoint - 2) * 4;
      }
   }

   // Binary search over the 4-char entries of lookupOffsets using bits 7..20 of the code point.
   public final int findIndexOffset(int codePoint) {
      // Clears the low 7 bits and keeps the 14 bits above them; for example, 0x1234 & 0x1FFF80 is
      // 0x1200, and shifted right by 7 it gives 36.
      int key = (codePoint & 0x1FFF80) >> 7;
      // The search covers every lookupOffsets entry, comparing the key with the value nm2.a reads
      // at char 0 of each entry.
      int high = this.lookupOffsets.length() / 4 - 1;
      int low = 0;

      int result;
      while (true) {
         search: {
            int mid;
            int comparison;
            if (low <= high) {
               mid = (low + high) / 2;
               comparison = os2.e(key, nm2.a(this.lookupOffsets, mid * 4));
               if (comparison < 0) {
                  high = mid - 1;
                  continue;
               }

               if (comparison <= 0) {
                  result = mid;
                  break search;
               }

               low = mid + 1;
               continue;
            }

            mid = -(low + 1);
            result = mid;
         }

         codePoint = result;
         // A miss maps to the entry before the insertion point, as in findRangeIndex, and the
         // result is returned as a char offset.
         if (result < 0) {
            codePoint = -result - 2;
         }

         return codePoint * 4;
      }
   }

   // The type char of the found entry decides what is written to the sink for the code point.
   public final boolean emitRangeBytes(int codePoint, v50 sink) {
      sink.getClass();
      int offsetIndex = this.findIndexOffset(codePoint);
      // The value nm2.a reads at char 2 of the found offsets entry is the first lookupTable entry
      // of this block's window.
      int rangeStart = nm2.a(this.lookupOffsets, offsetIndex + 2);
      int rangeEnd;
      // The window ends where the next offsets entry's window begins; for the last offsets entry
      // it runs to the end of lookupTable.
      if (offsetIndex + 4 < this.lookupOffsets.length()) {
         String offsets = this.lookupOffsets;
         rangeEnd = nm2.a(offsets, offsetIndex + 6);
      } else {
         rangeEnd = this.lookupTable.length() / 4;
      }

      int rangeIndex = this.findRangeIndex(codePoint, rangeStart, rangeEnd);
      // Char 1 of the table entry selects the output form, and chars 2 and 3 hold its payload.
      char type = this.lookupTable.charAt(rangeIndex + 1);
      // Types 0 to 63 are slice lengths: with mappingStart 100 and type 5, sourceText is passed
      // with start 100 and end 105. The type >= 0 test always holds for a char.
      if (type >= 0 && type < 64) {
         String table = this.lookupTable;
         int mappingStart = nm2.a(table, rangeIndex + 2);
         sink.s(this.sourceText, mappingStart, type + mappingStart);
         return true;
      } else if (64 <= type && type < 'P') {
         char middle = this.lookupTable.charAt(rangeIndex + 2);
         String table = this.lookupTable;
         sink.o(codePoint - (table.charAt(rangeIndex + 3) | ((type & 15) << 14 | middle << 7)));
         return true;
      } else if (80 <= type && type < '`') {
         char middle = this.lookupTable.charAt(rangeIndex + 2);
         String table = this.lookupTable;
         sink.o((table.charAt(rangeIndex + 3) | ((type & 15) << 14 | middle << 7)) + codePoint);
         return true;
      } else if (type != 119) {
         if (type != 120) {
            if (type != 121) {
               // Types 122 to 127 write payload chars as raw bytes. 122 and 123 write only char 2,
               // with bit 7 set only for 123. 124 to 127 write chars 2 and 3 with bit 7 set on
               // neither, the first, the second, or both.
               if (type != 122) {
                  if (type != 123) {
                     if (type != 124) {
                        if (type != 125) {
                           if (type != 126) {
                              if (type != 127) {
                                 Failures.fail("unexpected rangesIndex for ", codePoint);
                                 return false;
                              } else {
                                 sink.writeByte(this.lookupTable.charAt(rangeIndex + 2) | 128);
                                 sink.writeByte(this.lookupTable.charAt(rangeIndex + 3) | 128);
                                 return true;
                              }
                           } else {
                              sink.writeByte(this.lookupTable.charAt(rangeIndex + 2));
                              sink.writeByte(this.lookupTable.charAt(rangeIndex + 3) | 128);
                              return true;
                           }
                        } else {
                           sink.writeByte(this.lookupTable.charAt(rangeIndex + 2) | 128);
                           sink.writeByte(this.lookupTable.charAt(rangeIndex + 3));
                           return true;
                        }
                     } else {
                        sink.writeByte(this.lookupTable.charAt(rangeIndex + 2));
                        sink.writeByte(this.lookupTable.charAt(rangeIndex + 3));
                        return true;
                     }
                  } else {
                     sink.writeByte(this.lookupTable.charAt(rangeIndex + 2) | 128);
                     return true;
                  }
               } else {
                  sink.writeByte(this.lookupTable.charAt(rangeIndex + 2));
                  return true;
               }
            } else {
               // Type 121 passes the code point through like type 120 but reports false.
               sink.o(codePoint);
               return false;
            }
         } else {
            sink.o(codePoint);
            return true;
         }
      } else {
         // Type 119 writes nothing and still reports true.
         qg7 unit = qg7.a;
         return true;
      }
   }
}
