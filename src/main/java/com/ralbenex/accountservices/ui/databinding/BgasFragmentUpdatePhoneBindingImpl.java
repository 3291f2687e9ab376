/*
 * Binds the update-phone form to an AccountModel in both directions. setAccount stores the model,
 * sets the single dirty bit and asks for a rebind. executeBindings then reads the model's phone
 * and verificationCode fields, observes them as local fields 0 and 1, and writes their text into
 * the two edit texts through FormBindings.setText. Typing flows back through the text watchers set
 * up in the constructor. Because setText skips text that already matches, the round trip of a
 * watcher write, onFieldChange and the rebind it triggers leaves the text and cursor alone.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

import unnamed.AccountModel;

/**
 * Fills the views of bgas_fragment_update_phone and keeps its edit texts and the account model in step both ways.
 */
public class BgasFragmentUpdatePhoneBindingImpl extends BgasFragmentUpdatePhoneBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, the bound edit texts (binding_N) come next, then the views with ids.
        sViewsWithIds.put(R.id.cl_root, 3);
        sViewsWithIds.put(R.id.bgas_iv_off, 4);
        sViewsWithIds.put(R.id.bgas_tv_get_code, 5);
        sViewsWithIds.put(R.id.bgas_tv_bind, 6);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.EditText mboundView1;
    private final android.widget.EditText mboundView2;

    public BgasFragmentUpdatePhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the two edit texts at 1 and 2, and the four views with ids
        // at 3 to 6, as listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BgasFragmentUpdatePhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each ObservableField that executeBindings registers.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        // The supplier reads mAccount at each text change, so edits go to whichever account is set
        // at that moment and are dropped while it is null.
        FormBindings.watch(this.mboundView1, () -> mAccount == null ? null : mAccount.phone);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        FormBindings.watch(this.mboundView2, () -> mAccount == null ? null : mAccount.verificationCode);
        setRootTag(root);
        // Marks everything dirty so the first frame binds, even before setAccount is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /** The variables are set through their setters; there is no BR table to set them by id. */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    public void setAccount(@Nullable AccountModel account) {
        this.mAccount = account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            // A change to either field sets the same bit and so redraws both edit texts; returning
            // true asks for that rebind.
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before reading, so a change that arrives during this pass sets the bit again
            // and schedules another.
            mDirtyFlags = 0;
        }
        AccountModel account = mAccount;
        androidx.databinding.ObservableField<String> field0 = account == null ? null : account.phone;
        updateRegistration(0, field0);
        FormBindings.setText(this.mboundView1, field0);
        androidx.databinding.ObservableField<String> field1 = account == null ? null : account.verificationCode;
        updateRegistration(1, field1);
        FormBindings.setText(this.mboundView2, field1);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
