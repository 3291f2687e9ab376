/*
 * Concrete binding for fragment_background. A static table maps view ids to array slots,
 * mapBindings fills a three-slot array from the inflated tree, and the constructor hands those
 * slots to the parent's fields. The layout binds no variables, so the dirty-flag cycle does no
 * view work. invalidateAll sets a bit, requestRebind schedules executeBindings, and
 * executeBindings clears the bit. Its only visible effect is on hasPendingBindings.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ralbenex.freepainting.R;

public class FragmentBackgroundBindingImpl extends FragmentBackgroundBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers are array indices: with an array of length 3, index 0 holds the root, 1
        // holds background_recyclerview and 2 holds every_back_fragment_log.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_recyclerview, 1);
        sViewsWithIds.put(R.id.every_back_fragment_log, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read the tree, so that setRootTag can store
        // this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with a single bit; any nonzero value counts
                // as pending.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Zeroing the flags is the whole binding pass, and hasPendingBindings returns false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
