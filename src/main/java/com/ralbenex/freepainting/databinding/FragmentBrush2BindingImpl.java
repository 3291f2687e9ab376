/*
 * Concrete binding for fragment_brush2. A static table assigns the nine identified views to slots
 * 1 through 9, mapBindings fills a ten-slot array with the root at slot 0, and the constructor
 * reorders those slots into the parent's parameter list. No variables or observable fields exist,
 * so the dirty flag only records whether executeBindings has run since the last invalidateAll.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ralbenex.freepainting.R;

public class FragmentBrush2BindingImpl extends FragmentBrush2Binding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Values are array indices, so brush_brush lands in slot 1 and image_progress_bar in slot
        // 9; this is why mapBindings is asked for 10 slots.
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

    public FragmentBrush2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentBrush2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters: slot 7,
        // brush_progress_bar, goes third and slot 0, the root, goes second as brushFragment. For
        // that reason no separate root field is kept.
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
        // Clears the root's tag once mapping is done, and setRootTag then stores this binding on
        // root.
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
        // Returns true for any variableId and stores nothing, because this layout declares no
        // variables.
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
