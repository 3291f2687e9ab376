/*
 * Builds the settings screen's binding from an inflated root. mapBindings walks the tree into a
 * twelve-slot array, using sViewsWithIds to place each of the eleven views with ids at indexes 1
 * to 11. The private constructor casts those slots, in index order, into the superclass parameters
 * and keeps the root LinearLayout from slot 0. One long, guarded by the instance lock, records
 * whether a rebind is pending. Nothing is bound to the views, so executeBindings only clears it.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Fills the views of activity_setting. No variables are bound, so the dirty flag is the only state.
 */
public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is a slot index that must match the bindings[n] cast for the same view;
        // renumbering one entry without the other breaks the constructor.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the views with ids take the slots after it.
        sViewsWithIds.put(R.id.about, 1);
        sViewsWithIds.put(R.id.feedback, 2);
        sViewsWithIds.put(R.id.llPermission, 3);
        sViewsWithIds.put(R.id.por, 4);
        sViewsWithIds.put(R.id.privacy, 5);
        sViewsWithIds.put(R.id.report, 6);
        sViewsWithIds.put(R.id.setting_back, 7);
        sViewsWithIds.put(R.id.system_setting, 8);
        sViewsWithIds.put(R.id.thirdSDK, 9);
        sViewsWithIds.put(R.id.userInfo, 10);
        // Index 11 is the highest, which is why the array below needs 12 slots.
        sViewsWithIds.put(R.id.user_agreement, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots = 1 root + 11 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, setting_back was mapped to 7, so bindings[7] is cast to ImageView and
        // becomes settingBack. Every other slot is cast to LinearLayout. A view of another type at
        // any slot throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag bit used.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the starting all-ones value, counts as pending.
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
