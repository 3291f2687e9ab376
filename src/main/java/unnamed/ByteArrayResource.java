/*
 * Wraps a byte array as a gh5 resource: get returns the same array, size is its length, and
 * recycle does nothing.
 */
package unnamed;

public class ByteArrayResource implements gh5 {
   public final byte[] data;

   public ByteArrayResource(byte[] data) {
      this.data = (byte[]) jx4.d(data);
   }

   @Override
   public Class a() {
      return byte[].class;
   }

   @Override
   public byte[] get() {
      return this.data;
   }

   @Override
   public int getSize() {
      return this.data.length;
   }

   @Override
   public void recycle() {
   }
}
