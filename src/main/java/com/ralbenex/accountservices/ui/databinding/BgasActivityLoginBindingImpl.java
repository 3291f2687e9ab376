/*
 * Concrete binding for bgas_activity_login, whose only mapped view is the root FrameLayout in slot
 * 0, so no view receives data. Construction maps that one slot, clears the root's tag and
 * registers the binding on the root. It then calls invalidateAll, which sets bit 0 of the dirty
 * flag and requests a rebind. executeBindings later only clears the flag, and hasPendingBindings
 * reports whether that pass is still due.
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
 * Fills the views of bgas_activity_login.
 */
public class BgasActivityLoginBindingImpl extends BgasActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root, the bound edit texts (binding_N) come next, then the views with ids.

    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;


    /**
     * mapBindings fills an array of one slot, holding the root, because sViewsWithIds is empty.
     */
    public BgasActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private BgasActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Stores this binding on the root view so the data-binding runtime can find it again from
        // that view.
        setRootTag(root);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return false;
    }

    /**
     * Clearing the flag under the lock is all this pass does. After it, hasPendingBindings returns
     * false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
