/*
 * Concrete binding for the settings layout that finds its 27 id-bearing views plus the root and
 * passes them to the abstract base. The static table maps each R.id to a slot. mapBindings fills
 * an array of 28 with the root in slot 0, and the private constructor casts slots 1 to 27 in
 * base-parameter order. With no variables or observed fields, the dirty flag only tracks whether
 * the single initial pass has run.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

/** bgas_activity_setting has no variables: the views with ids are all it binds. */
public class BgasActivitySettingBindingImpl extends BgasActivitySettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the bindings[n] casts in the constructor. For example,
        // bgas_tv_qq_bind_status goes to slot 18, which the constructor passes on as
        // bgasTvQqBindStatus.
        sViewsWithIds.put(R.id.bgas_ll_bind_hw, 1);
        sViewsWithIds.put(R.id.bgas_ll_bind_xm, 2);
        sViewsWithIds.put(R.id.bgas_ll_bind_qq, 3);
        sViewsWithIds.put(R.id.bgas_ll_bind_wx, 4);
        sViewsWithIds.put(R.id.bgas_ll_bind_phone, 5);
        sViewsWithIds.put(R.id.bgas_ll_update_phone, 6);
        sViewsWithIds.put(R.id.bgas_ll_unregister, 7);
        sViewsWithIds.put(R.id.bgas_ll_subscription_manage, 8);
        sViewsWithIds.put(R.id.bgas_ll_user_agreement, 9);
        sViewsWithIds.put(R.id.bgas_ll_privacy_policy, 10);
        sViewsWithIds.put(R.id.bgas_ll_personal_info, 11);
        sViewsWithIds.put(R.id.bgas_ll_third_part, 12);
        sViewsWithIds.put(R.id.bgas_ll_system_permission, 13);
        sViewsWithIds.put(R.id.bgas_ll_restore_mem, 14);
        sViewsWithIds.put(R.id.bgas_tv_sign_out, 15);
        sViewsWithIds.put(R.id.bgas_tv_mobile, 16);
        sViewsWithIds.put(R.id.bgas_tv_hw_bind_status, 17);
        sViewsWithIds.put(R.id.bgas_tv_qq_bind_status, 18);
        sViewsWithIds.put(R.id.bgas_tv_wx_bind_status, 19);
        sViewsWithIds.put(R.id.bgas_tv_xm_bind_status, 20);
        sViewsWithIds.put(R.id.bgas_pb_hw_bind_status, 21);
        sViewsWithIds.put(R.id.bgas_pb_phone_bind_status, 22);
        sViewsWithIds.put(R.id.bgas_pb_qq_bind_status, 23);
        sViewsWithIds.put(R.id.bgas_pb_wx_bind_status, 24);
        sViewsWithIds.put(R.id.bgas_pb_xm_bind_status, 25);
        sViewsWithIds.put(R.id.bgas_iv_off, 26);
        sViewsWithIds.put(R.id.bgas_fl_container, 27);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public BgasActivitySettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: slot 0 for the root plus the 27 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private BgasActivitySettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable is registered, so onFieldChange never has
        // a field to receive.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ProgressBar) bindings[21]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.FrameLayout) bindings[27]
            );
        // The root is taken as a FrameLayout, and its tag is cleared once mapping is done.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores the binding on the root so the runtime can return it for that view later.
        setRootTag(root);
        // Marks the binding dirty and requests a single rebind, which executeBindings completes by
        // clearing the flag.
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
            // True until executeBindings runs: the constructor leaves bit 0 set, and the pass
            // resets the flag to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Refuses every variable id with false, since the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is updated; clearing the flag under the lock is the whole pass.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, so the binding reports pending even before the constructor body
     * narrows the value.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
