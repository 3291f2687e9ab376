package com.ralbenex.accountservices.ui.databinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import java.util.function.Supplier;

/**
 * The two-way text binding of the account forms (what the data-binding compiler writes for
 * {@code android:text="@={account.field}"}): the field's value is shown in the edit text, and what
 * the user types is written back into the field.
 */
final class FormBindings {
    private FormBindings() {
    }

    /** Shows the field's value; leaves the text alone when it already matches (typing, cursor). */
    static void setText(EditText view, ObservableField<String> field) {
        String value = field == null ? null : field.get();
        if (!TextUtils.equals(view.getText(), value == null ? "" : value)) {
            view.setText(value);
        }
    }

    /** Writes each change of the text into the field the binding holds at that moment. */
    static void watch(EditText view, Supplier<ObservableField<String>> field) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ObservableField<String> target = field.get();
                if (target != null && !TextUtils.equals(target.get(), s)) {
                    target.set(s.toString());
                }
            }
        });
    }
}
