/*
 * Builds the save-and-share screen's binding from an inflated root. mapBindings fills a five-slot
 * array, with sViewsWithIds placing the four views that have ids at indexes 1 to 4. The private
 * constructor casts those slots in that order for the superclass and keeps the root LinearLayout
 * from slot 0. A single lock-guarded long marks a pending rebind. executeBindings clears it and
 * writes nothing to the views.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Fills the views of activity_save_share. No variables are bound, so the dirty flag is the only state.
 */
public class ActivitySaveShareBindingImpl extends ActivitySaveShareBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes; each value must equal the index of the
        // matching cast below.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids take the slots after it.
        sViewsWithIds.put(R.id.continue_editing, 1);
        sViewsWithIds.put(R.id.go_home, 2);
        sViewsWithIds.put(R.id.paintings_show, 3);
        sViewsWithIds.put(R.id.save_back, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySaveShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots = 1 root + 4 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySaveShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, paintings_show was mapped to 3, so bindings[3] is cast to ImageView and
        // becomes paintingsShow. A type mismatch at any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag from all ones to 1 and asks for a rebind.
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
        // Reads the flag under the instance lock, the same lock its writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
