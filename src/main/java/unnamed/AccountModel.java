package unnamed;

import androidx.databinding.ObservableField;

/**
 * What the login, registration, reset and bind forms hold, bound two-way to their edit texts. The
 * screens read the fields directly or through the accessors; phoneNumber is the phone field under
 * the name the reset form uses.
 */
public class AccountModel {
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> phoneNumber = phone;
    public final ObservableField<String> verificationCode = new ObservableField<>("");
    public final ObservableField<String> password = new ObservableField<>("");
    public final ObservableField<String> newPassword = new ObservableField<>("");

    public ObservableField<String> phone() {
        return phone;
    }

    public ObservableField<String> verificationCode() {
        return verificationCode;
    }

    public ObservableField<String> password() {
        return password;
    }
}
