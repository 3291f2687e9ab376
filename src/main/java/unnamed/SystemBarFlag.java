/*
 * Requests to hide the status bar, the navigation bar or both, or to show the bars.
 */
package unnamed;

public enum SystemBarFlag {
   FLAG_HIDE_STATUS_BAR,
   FLAG_HIDE_NAVIGATION_BAR,
   FLAG_HIDE_BAR,
   FLAG_SHOW_BAR;
}
