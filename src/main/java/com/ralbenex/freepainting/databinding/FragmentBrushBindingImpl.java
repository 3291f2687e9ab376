/*
 * Concrete binding for fragment_brush. A static id-to-slot table lets mapBindings fill a ten-slot
 * array from the inflated tree with the root at slot 0. The constructor then passes the slots to
 * the parent's fields in the parent's parameter order. With no variables and no observed fields,
 * invalidateAll, requestRebind and executeBindings only set and clear the dirty flag that
 * hasPendingBindings reads.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralbenex.freepainting.R;

public class FragmentBrushBindingImpl extends FragmentBrushBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an array index, so pattern_pen goes to slot 2 and image_size to slot 8;
        // slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.brush_brush, 1);
        sViewsWithIds.put(R.id.pattern_pen, 2);
        sViewsWithIds.put(R.id.no_have_something, 3);
        sViewsWithIds.put(R.id.cycle_View_brush, 4);
        sViewsWithIds.put(R.id.cycle_View_painting, 5);
        sViewsWithIds.put(R.id.brush_size, 6);
        sViewsWithIds.put(R.id.brush_progress_bar, 7);
        sViewsWithIds.put(R.id.image_size, 8);
        sViewsWithIds.put(R.id.image_progress_bar, 9);
    }

    public FragmentBrushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBrushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as brushFragment, so the root is reached through the parent's field.
        // Slot 3, no_have_something, is cast only to View.
        super(bindingComponent, root, 0
            , (com.ralbenex.commont.widget.SuperTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.SeekBar) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.SeekBar) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[2]
            );
        // Clears the root's tag after mapping, and setRootTag then attaches this binding to root.
        this.brushFragment.setTag(null);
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and returns true without storing anything, since the layout has
        // no variables.
        boolean variableSet = true;
            return variableSet;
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
