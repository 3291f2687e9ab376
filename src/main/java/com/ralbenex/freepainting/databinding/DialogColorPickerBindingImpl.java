/*
 * Concrete binding for dialog_color_picker. A static table maps each view id to a slot,
 * mapBindings fills an array of 28 slots from the inflated tree, and the constructor hands those
 * slots to the parent in its parameter order. The layout has no variables or observed fields, so
 * the dirty-flag cycle only goes from pending to clear: invalidateAll sets a flag, requestRebind
 * schedules executeBindings, and executeBindings resets the flags without touching any view.
 */
package com.ralbenex.freepainting.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

public class DialogColorPickerBindingImpl extends DialogColorPickerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slots set here must match the bindings[] indices in the private constructor. For
        // example, R.id.alpha_ed is stored at 23, and bindings[23] is the value passed as alphaEd.
        sViewsWithIds.put(R.id.startBarrier, 1);
        sViewsWithIds.put(R.id.endBarrier, 2);
        sViewsWithIds.put(R.id.palette_cross, 3);
        sViewsWithIds.put(R.id.palette_hook, 4);
        sViewsWithIds.put(R.id.iv_color_pencil, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.magic_indicator, 7);
        sViewsWithIds.put(R.id.color_grid, 8);
        sViewsWithIds.put(R.id.color_slider, 9);
        sViewsWithIds.put(R.id.tv_red, 10);
        sViewsWithIds.put(R.id.sb_red, 11);
        sViewsWithIds.put(R.id.ed_red, 12);
        sViewsWithIds.put(R.id.tv_green, 13);
        sViewsWithIds.put(R.id.sb_green, 14);
        sViewsWithIds.put(R.id.ed_green, 15);
        sViewsWithIds.put(R.id.tv_blue, 16);
        sViewsWithIds.put(R.id.sb_blue, 17);
        sViewsWithIds.put(R.id.ed_blue, 18);
        sViewsWithIds.put(R.id.ed_rgb, 19);
        sViewsWithIds.put(R.id.spectrum_view, 20);
        sViewsWithIds.put(R.id.tv_opacity, 21);
        sViewsWithIds.put(R.id.alpha_seekBar, 22);
        sViewsWithIds.put(R.id.alpha_ed, 23);
        sViewsWithIds.put(R.id.horizontal_dividing_line, 24);
        sViewsWithIds.put(R.id.preview_color_view, 25);
        sViewsWithIds.put(R.id.color_list_view, 26);
        sViewsWithIds.put(R.id.color_list_indicator, 27);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DialogColorPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and puts each view whose id is in sViewsWithIds
        // into its mapped slot. The count of 28 is slot 0 for the root plus the 27 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private DialogColorPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Each argument is cast
        // from the slot that sViewsWithIds assigns to its id.
        super(bindingComponent, root, 0
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.SuffixEditText) bindings[23]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar) bindings[22]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorGridView) bindings[8]
            , (com.ralbenex.freepainting.colorUtils.magicindicator.LineMagicIndicator) bindings[27]
            , (androidx.viewpager2.widget.ViewPager2) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[5]
            , (com.ralbenex.freepainting.colorUtils.magicindicator.MagicIndicator) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.PreviewColorView) bindings[25]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar) bindings[17]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar) bindings[14]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar) bindings[11]
            , (com.ralbenex.freepainting.colorUtils.colorpicker.widget.SpectrumView) bindings[20]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it. setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the bindings as pending so that one executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only bit 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. Right after construction it is
            // true because invalidateAll set them to 1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is written. Clearing the flags under the lock ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
