/*
 * Implements the login-page binding, whose only work is to locate the views. The constructor maps
 * the root and the five views with ids into the base class and requests a rebind. With no
 * variables and no observed fields, executeBindings only clears the dirty flag, so a rebind
 * changes no view.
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
 * Fills the views of bgas_fragment_first_login.
 */
public class BgasFragmentFirstLoginBindingImpl extends BgasFragmentFirstLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Empty map entry list: the layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, the bound edit texts (binding_N) come next, then the views with ids.
        sViewsWithIds.put(R.id.bgas_iv_off, 1);
        sViewsWithIds.put(R.id.bgas_tv_other_login, 2);
        sViewsWithIds.put(R.id.bgas_list_view, 3);
        sViewsWithIds.put(R.id.bgas_tv_agreement, 4);
        sViewsWithIds.put(R.id.bgas_fl_top_part_container, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;


    public BgasFragmentFirstLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root in slot 0 and the five views with ids in slots 1 to 5; there are no
        // edit-text slots here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BgasFragmentFirstLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields, so updateRegistration is never called and onFieldChange has nothing to
        // report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.ralbenex.accountservices.logic.view.AgreementView) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's binding tag once the view has been found.
        this.mboundView0.setTag(null);

        setRootTag(root);
        // Still requested so that hasPendingBindings and the rebind cycle behave the same as in
        // the other bindings; the pass only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 1 replaces the all-ones start value with one bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returns false because no observable is registered, so no field change counts as handled;
        // the bit is still set.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no variables to read.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
