/*
 * Declares the text fields, divider, container, badge and icon of a panel, plus an expanded flag
 * that defaults to false.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public interface PanelViews {
   default boolean isExpanded() {
      return false;
   }

   TextView getTitle();

   TextView getSubtitle();

   TextView getDescription();

   TextView getAction();

   View getDivider();

   View getContainer();

   TextView getBadge();

   ImageView getIcon();
}
