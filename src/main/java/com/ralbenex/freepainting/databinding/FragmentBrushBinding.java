/*
 * Typed view holder for the fragment_brush layout. It has the same ten fields and constructor
 * order as the fragment_brush2 holder: two SuperTextViews, two SeekBars paired with TextViews, two
 * RecyclerViews, a plain View and the ConstraintLayout root. Static factories either inflate
 * fragment_brush through ViewDataBinding.inflateInternal or wrap an existing view through
 * ViewDataBinding.bind. The library returns one of the concrete subclasses, which find the views
 * and call this constructor.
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
public abstract class FragmentBrushBinding extends ViewDataBinding {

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
     * Parameters follow alphabetical field order, and the subclasses cast their array slots to fit
     * it. brushFragment is the root view, not a child.
     */
    public FragmentBrushBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static FragmentBrushBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is detached and
     * takes no layout params from a parent.
     */
    public static FragmentBrushBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentBrushBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBrushBinding>inflateInternal(inflater,
            R.layout.fragment_brush, null, false, component);
    }
    
    /**
     * Wraps a view inflated from fragment_brush elsewhere, with the default component.
     */
    public static FragmentBrushBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentBrushBinding inflate(LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, Object component
    ) {
        return ViewDataBinding.<FragmentBrushBinding>inflateInternal(inflater,
            R.layout.fragment_brush, root, attachToRoot, component);
    }
    /**
     * ViewDataBinding.bind returns the library's instance for this layout, and the cast narrows it
     * to this abstract type.
     */
    @Deprecated
    public static FragmentBrushBinding bind(View view, Object component) {
        return (FragmentBrushBinding) ViewDataBinding.bind(component, view,
            R.layout.fragment_brush);
    }
}
