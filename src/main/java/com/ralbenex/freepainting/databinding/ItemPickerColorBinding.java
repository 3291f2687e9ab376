package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorListView;

import com.ralbenex.freepainting.R;

/**
 * Typed access to the item_picker_color layout (one page of saved colours), exposing its ColorListView. Subclasses pass the view
 * found in the layout to this constructor.
 */
public abstract class ItemPickerColorBinding extends ViewDataBinding {
  @NonNull
  public final ColorListView colorView;

  public ItemPickerColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorListView colorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorView = colorView;
  }

  @NonNull
  @Deprecated
  public static ItemPickerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<ItemPickerColorBinding>inflateInternal(inflater, R.layout.item_picker_color, null, false, component);
  }

  @NonNull
  public static ItemPickerColorBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPickerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. root also supplies the layout
    // params.
    return ViewDataBinding.<ItemPickerColorBinding>inflateInternal(inflater, R.layout.item_picker_color, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPickerColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickerColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_picker_color, because the result is cast to this type.
    return (ItemPickerColorBinding)bind(component, view, R.layout.item_picker_color);
  }

  public static ItemPickerColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
