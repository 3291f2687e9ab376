/*
 * Typed view holder for the fragment_brush2 layout: ten final fields give direct access to two
 * SuperTextViews, two SeekBars with their TextViews, two RecyclerViews, a plain View and the
 * ConstraintLayout root. Static factories either inflate fragment_brush2 through
 * ViewDataBinding.inflateInternal or wrap an already inflated view through ViewDataBinding.bind.
 * The library chooses the concrete subclass in both cases, and that subclass locates the views and
 * passes them into the constructor in a fixed parameter order.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.commont.widget.SuperTextView;
import com.ralbenex.freepainting.R;

@SuppressWarnings("unchecked")
public abstract class FragmentBrush2Binding extends ViewDataBinding {

    public final com.ralbenex.commont.widget.SuperTextView brushBrush;

    public final androidx.constraintlayout.widget.ConstraintLayout brushFragment;

    public final android.widget.SeekBar brushProgressBar;

    public final android.widget.TextView brushSize;

    public final androidx.recyclerview.widget.RecyclerView cycleViewBrush;

    public final androidx.recyclerview.widget.RecyclerView cycleViewPainting;

    public final android.widget.SeekBar imageProgressBar;

    public final android.widget.TextView imageSize;

    public final android.view.View noHaveSomething;

    public final com.ralbenex.commont.widget.SuperTextView patternPen;

    /**
     * Parameters come in alphabetical field order, not layout order, and the subclass must cast
     * each array slot to match. brushFragment receives the root view itself.
     */
    public FragmentBrush2Binding(Object _bindingComponent, View _root, int _localFieldCount
    , SuperTextView brushBrush, ConstraintLayout brushFragment
    , SeekBar brushProgressBar, TextView brushSize, RecyclerView cycleViewBrush
    , RecyclerView cycleViewPainting, SeekBar imageProgressBar, TextView imageSize
    , View noHaveSomething, SuperTextView patternPen
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.brushBrush = brushBrush;
        this.brushFragment = brushFragment;
        this.brushProgressBar = brushProgressBar;
        this.brushSize = brushSize;
        this.cycleViewBrush = cycleViewBrush;
        this.cycleViewPainting = cycleViewPainting;
        this.imageProgressBar = imageProgressBar;
        this.imageSize = imageSize;
        this.noHaveSomething = noHaveSomething;
        this.patternPen = patternPen;

    }
    public static FragmentBrush2Binding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the root stays detached and gets no
     * parent layout params; the caller must add it to a hierarchy.
     */
    public static FragmentBrush2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentBrush2Binding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBrush2Binding>inflateInternal(inflater,
            R.layout.fragment_brush2, null, false, component);
    }
    
    /**
     * Wraps a view inflated from fragment_brush2 elsewhere, using the default component.
     */
    public static FragmentBrush2Binding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentBrush2Binding inflate(LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, Object component
    ) {
        return ViewDataBinding.<FragmentBrush2Binding>inflateInternal(inflater,
            R.layout.fragment_brush2, root, attachToRoot, component);
    }
    /**
     * Casts the result of ViewDataBinding.bind, so the caller gets the abstract type whatever
     * subclass the library created.
     */
    @Deprecated
    public static FragmentBrush2Binding bind(View view, Object component) {
        return (FragmentBrush2Binding) ViewDataBinding.bind(component, view,
            R.layout.fragment_brush2);
    }
}
