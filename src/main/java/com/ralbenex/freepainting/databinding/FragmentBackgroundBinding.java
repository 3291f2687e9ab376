/*
 * Typed view holder for the fragment_background layout: it exposes that layout's RecyclerView and
 * FrameLayout as final fields and offers static factories that either inflate the layout or wrap a
 * view already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the layout id, and the library picks the concrete subclass, so callers
 * get an instance without naming FragmentBackgroundBindingImpl.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepainting.R;

@SuppressWarnings("unchecked")
public abstract class FragmentBackgroundBinding extends ViewDataBinding {

    public final RecyclerView backgroundRecyclerview;

    public final FrameLayout everyBackFragmentLog;

    /**
     * Receives views that the subclass has already found in the tree; _localFieldCount is passed
     * on to ViewDataBinding, which sizes its table of observed local fields from it.
     */
    public FragmentBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView backgroundRecyclerview, FrameLayout everyBackFragmentLog
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundRecyclerview = backgroundRecyclerview;
        this.everyBackFragmentLog = everyBackFragmentLog;

    }
    public static FragmentBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the returned root is added to no
     * ViewGroup and gets no layout params from a parent.
     */
    public static FragmentBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentBackgroundBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<FragmentBackgroundBinding>inflateInternal(inflater,
            R.layout.fragment_background, null, false, component);
    }
    
    /**
     * Wraps a view that was inflated from fragment_background elsewhere, using the default
     * component in place of an explicit one.
     */
    public static FragmentBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentBackgroundBinding inflate(LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, Object component
    ) {
        return ViewDataBinding.<FragmentBackgroundBinding>inflateInternal(inflater,
            R.layout.fragment_background, root, attachToRoot, component);
    }
    @Deprecated
    public static FragmentBackgroundBinding bind(View view, Object component) {
        return (FragmentBackgroundBinding) ViewDataBinding.bind(component, view,
            R.layout.fragment_background);
    }
}
