/* Stand-in for the ad network SDK's dislike dialog. */
package unnamed;

public interface AdDislike {
    void showDislikeDialog();

    interface Callback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
