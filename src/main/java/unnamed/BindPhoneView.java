package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The bind-phone form as PhoneVerificationPresenter reads it (Java getters, so the presenter reads
 * them as properties and the fragment overrides the getters).
 */
public interface BindPhoneView {
    View getBindView();

    TextView getVerificationViewForBindPhone();

    String getPhoneNumber();

    String getVerificationCode();
}
