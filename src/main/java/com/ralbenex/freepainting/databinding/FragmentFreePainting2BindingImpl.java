/*
 * Binds fragment_free_painting2 and keeps its included top layout's binding in step. mapBindings
 * fills 13 slots: the root at 0, the included binding at 1 and eleven ids at 2 to 12. The included
 * binding is the one observed local field, and its changes reach onFieldChange. Two dirty bits are
 * kept: bit 1 is set by invalidateAll, and bit 0 is set when the included binding reports a change
 * of all properties. executeBindings clears both and then runs the included binding's own pending
 * work, and hasPendingBindings also counts that work.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

public class FragmentFreePainting2BindingImpl extends FragmentFreePainting2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot count 13. setIncludes(0, ...) says the root in slot 0 contains one include, tagged
        // top2_fragment_freepaint, whose binding goes into slot 1 and is built from
        // R.layout.top2_fragment_freepaint.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
            , new String[] {"top2_fragment_freepaint"}
            , new int[] {1}
            , new int[] {R.layout.top2_fragment_freepaint});
        sViewsWithIds = new SparseIntArray();
        // Ids take slots 2 to 12, after the root (0) and the include (1).
        sViewsWithIds.put(R.id.free_brush, 2);
        sViewsWithIds.put(R.id.main_painting_view, 3);
        sViewsWithIds.put(R.id.cvChalkboard, 4);
        sViewsWithIds.put(R.id.main_painting_view_temp, 5);
        sViewsWithIds.put(R.id.free_color, 6);
        sViewsWithIds.put(R.id.free_rubber, 7);
        sViewsWithIds.put(R.id.free_shape, 8);
        sViewsWithIds.put(R.id.free_background, 9);
        sViewsWithIds.put(R.id.chalkboard, 10);
        sViewsWithIds.put(R.id.one_view, 11);
        sViewsWithIds.put(R.id.fragment_view, 12);
    }

    public FragmentFreePainting2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size is 13: the root, one include and eleven ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentFreePainting2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the included binding. Arguments follow the
        // parent's parameter order, for example chalkboard from slot 10 comes first.
        super(bindingComponent, root, 1
            , (com.ralbenex.commont.widget.SuperTextView) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[9]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[2]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[6]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[7]
            , (com.ralbenex.commont.widget.SuperTextView) bindings[8]
            , (com.ralbenex.commont.widget.PaintingView) bindings[3]
            , (com.ralbenex.commont.widget.RoundView) bindings[5]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.ralbenex.freepainting.databinding.Top2FragmentFreepaintBinding) bindings[1]
            );
        this.topFreePaint.setTag(null);
        // Registers the included binding as a child of this one, so its rebinds are driven from
        // here.
        setContainedBinding(this.topFreePainting);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2L) is the invalidate-all bit. Bit 0 is left for changes in the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so both are rebuilt on the next pass.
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
        // Pending work in the included binding counts as pending here, even when this binding's
        // own flags are 0.
        if (topFreePainting.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this binding.
        topFreePainting.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the included binding registered in the constructor.
            case 0 :
                return onChangeTopFreePainting((com.ralbenex.freepainting.databinding.Top2FragmentFreepaintBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopFreePainting(com.ralbenex.freepainting.databinding.Top2FragmentFreepaintBinding TopFreePainting, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    // ORs in bit 0 without touching bit 1. For example, flags 0x2 become 0x3.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to a single property are ignored and return false, so no rebind is requested for
        // them.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Both bits are cleared because there are no expressions of this binding's own to
            // evaluate.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's flags are reset.
        executeBindingsOn(topFreePainting);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topFreePainting
        flag 1 (0x2L): null
    flag mapping end*/
}
