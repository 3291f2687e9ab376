package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * The password-reset form as ResetPasswordPresenter reads it (Java getters, so the presenter reads
 * them as properties and the fragment overrides the getters).
 */
public interface ResetPasswordView {
    View getResetView();

    TextView getVerificationViewForResetPSD();

    String getPhoneNumber();

    String getVerificationCode();

    String getNewPassword();
}
