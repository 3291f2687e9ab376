/*
 * Binds the free-painting screen layout and keeps its included top layout as a child binding. A
 * static table maps each view id to a slot in the array that mapBindings fills, and the private
 * constructor casts those slots into the superclass's typed fields. One long holds the dirty bits:
 * bit 0 is set when the include reports a change, and bit 1 is set by invalidateAll.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each also act on the
 * included binding, so the two layouts refresh and observe together.
 */
package com.ralbenex.freepainting.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentFreePaintingBindingImpl extends FragmentFreePaintingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 15 slots match the count passed to mapBindings. Slot 1 holds the view that contains
        // the include, and setIncludes sends its top_fragment_freepainting binding to slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1, 
            new String[] {"top_fragment_freepainting"},
            new int[] {2},
            new int[] {com.ralbenex.freepainting.R.layout.top_fragment_freepainting});
        sViewsWithIds = new android.util.SparseIntArray();
        // Each put sends a view id to its slot. For example, the view with id free_brush lands in
        // bindings[3] and is cast to SuperTextView, while flBanner lands in bindings[14] as a
        // FrameLayout.
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.free_brush, 3);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.main_painting_view, 4);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.cvChalkboard, 5);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.main_painting_view_temp, 6);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.free_color, 7);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.free_rubber, 8);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.free_shape, 9);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.free_background, 10);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.chalkboard, 11);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.one_view, 12);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.fragment_view, 13);
        sViewsWithIds.put(com.ralbenex.freepainting.R.id.flBanner, 14);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        return true;
    }

    public FragmentFreePaintingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and returns the 15-slot array, with the root view at
        // index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentFreePaintingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0, the only id that onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.ralbenex.commont.widget.SuperTextView) bindings[11]
            , (androidx.compose.ui.platform.ComposeView) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[10]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[3]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[7]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[8]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[9]
            , (com.ralbenex.commont.widget.PaintingView) bindings[4]
            , (com.ralbenex.commont.widget.RoundView) bindings[6]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.ralbenex.freepainting.databinding.TopFragmentFreepaintingBinding) bindings[2]
            );
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.topFreePaint.setTag(null);
        // Links the included binding to this one as its container.
        setContainedBinding(this.topFreePainting);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the whole-layout flag; a pending bit 0 is replaced rather than
                // kept.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so both layouts rebind after requestRebind.
        topFreePainting.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included layout counts as pending here as well.
        if (topFreePainting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down, so observers in the included layout follow this lifecycle.
        topFreePainting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopFreePainting((com.ralbenex.freepainting.databinding.TopFragmentFreepaintingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopFreePainting(com.ralbenex.freepainting.databinding.TopFragmentFreepaintingBinding TopFreePainting, int fieldId) {
        // Only the catch-all BR._all id sets bit 0 and returns true, which asks for a rebind. A
        // change to one property of the include returns false.
        if (fieldId == com.ralbenex.freepainting.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the pass, so a change that arrives during it sets them
            // again instead of being lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(topFreePainting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topFreePainting
        flag 1 (0x2L): null
    flag mapping end*/
}
