/*
 * Concrete binding for the webload_layout layout, whose root is a LinearLayoutCompat. The public
 * constructor calls mapBindings to collect the root plus four ID'd views into a five-slot array.
 * It passes slots 1 to 4 to the parent constructor and keeps slot 0 as boundView0. The layout
 * binds no variables or observable fields, so mDirtyFlags is the only state. invalidateAll sets it
 * and requests a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.ralbenex.freepainting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

public class WebloadLayoutBindingImpl extends WebloadLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // IDs map to slots 1 through 4 and slot 0 holds the root, which is why mapBindings is
        // given a size of 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_tool, 1);
        sViewsWithIds.put(R.id.ib_left, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.web_main, 4);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat boundView0;

    public WebloadLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebloadLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the slot order matches the parent's parameter order: cl_tool, ib_left, tv_title,
        // then web_main.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        this.boundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag so that setRootTag can attach this binding to root.
        this.boundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer value with 1, so one rebind is pending after
        // construction.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so the value is discarded and true is returned for any
            // variableId.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a rebind amounts to zeroing the flag, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
