/*
 * Binds fragment_color without any expressions. The constructor walks the inflated tree once with
 * mapBindings, which puts the root at slot 0 and each id listed in sViewsWithIds at its slot. It
 * then hands the slots to the parent's fields. A single dirty bit set by invalidateAll only
 * schedules an executeBindings that clears it, and hasPendingBindings reports whether that bit is
 * still set.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

public class FragmentColorBindingImpl extends FragmentColorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array that holds the view with this id. Slot 0 is
        // kept for the root.
        sViewsWithIds.put(R.id.color_recyclerview_always, 1);
        sViewsWithIds.put(R.id.color_progress_bar, 2);
        sViewsWithIds.put(R.id.cvComposeView, 3);
    }

    public FragmentColorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 4: the root plus three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentColorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. For example, the progress
        // bar is slot 2 but the second view argument.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralbenex.freepainting.view.ColorProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        // Clears the root's tag before setRootTag stores this binding on the root, so the view can
        // be mapped back to it.
        this.colorFragment.setTag(null);
        setRootTag(root);
        // Setting the dirty bit here means the first rebind pass runs executeBindings.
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
        // The layout declares no variables, so the value is ignored and true is returned for any
        // id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed, so no change is handled.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to push into views. Clearing the flags is the whole rebind and
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
