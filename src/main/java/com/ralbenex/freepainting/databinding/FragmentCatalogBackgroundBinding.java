/*
 * Typed view holder for the fragment_catalog_background layout, exposing its single RecyclerView
 * as a final field. Static factories either inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an already inflated view through ViewDataBinding.bind.
 * The non-deprecated overloads fill in DataBindingUtil's default component and forward to the
 * deprecated ones that take it explicitly.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenex.freepainting.R;

@SuppressWarnings("unchecked")
public abstract class FragmentCatalogBackgroundBinding extends ViewDataBinding {

    public final RecyclerView catalogBackgroundRecyclerview;

    /**
     * The subclass passes in the RecyclerView it found, and _localFieldCount goes to
     * ViewDataBinding to size its observed-field table.
     */
    public FragmentCatalogBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView catalogBackgroundRecyclerview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.catalogBackgroundRecyclerview = catalogBackgroundRecyclerview;

    }
    public static FragmentCatalogBackgroundBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with a null parent and attachToRoot false, so the root is returned detached,
     * without parent layout params.
     */
    public static FragmentCatalogBackgroundBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentCatalogBackgroundBinding inflate(LayoutInflater inflater,
        Object component) {
        return ViewDataBinding.<FragmentCatalogBackgroundBinding>inflateInternal(inflater, R.layout.fragment_catalog_background, null, false, component);
    }
    
    /**
     * Wraps a view inflated from fragment_catalog_background elsewhere, with the default
     * component.
     */
    public static FragmentCatalogBackgroundBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static FragmentCatalogBackgroundBinding inflate(LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, Object component
    ) {
        return ViewDataBinding.<FragmentCatalogBackgroundBinding>inflateInternal(inflater,
            R.layout.fragment_catalog_background, root, attachToRoot, component);
    }
    @Deprecated
    public static FragmentCatalogBackgroundBinding bind(View view, Object component) {
        // Casts the library's result to this abstract type.
        return (FragmentCatalogBackgroundBinding) ViewDataBinding.bind(component, view, R.layout.fragment_catalog_background);
    }
}
