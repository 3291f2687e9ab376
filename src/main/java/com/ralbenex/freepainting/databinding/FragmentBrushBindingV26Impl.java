/*
 * Second concrete binding for fragment_brush, with the same id table, slot count, constructor
 * mapping and dirty-flag handling as FragmentBrushBindingImpl. mapBindings fills ten slots with
 * the root at 0, and the constructor reorders them into the parent's fields. executeBindings only
 * zeroes the flag that invalidateAll set, and hasPendingBindings reads it.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralbenex.freepainting.R;

public class FragmentBrushBindingV26Impl extends FragmentBrushBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array indices: cycle_View_brush goes to slot 4 and cycle_View_painting to
        // slot 5, both later cast to RecyclerView.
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

    public FragmentBrushBindingV26Impl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBrushBindingV26Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes brushFragment. The remaining slots are reordered to match the
        // parent's alphabetical parameters, for example slot 6, brush_size, comes fourth.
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
        // Clears the root's tag once mapBindings has read it, before setRootTag stores this
        // binding there.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        // Zeroing the flags is all this pass does; hasPendingBindings then returns false until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
