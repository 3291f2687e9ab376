/*
 * Something drawable onto a Canvas that reports width, height, size and content.
 */
package unnamed;

import android.graphics.Canvas;

public interface Paintable {
   void draw(Canvas canvas);

   int getWidth();

   int getHeight();

   long getSize();

   boolean hasContent();
}
