/*
 * Declares the abstract binding for the dialog_color_picker layout. It holds one public final
 * reference for each view with an id in that layout, and offers static inflate and bind entry
 * points that all pass through the ViewDataBinding machinery with R.layout.dialog_color_picker. A
 * concrete subclass finds the views and hands them to the constructor, so callers receive this
 * type from inflate or bind and then reach the sliders, edit fields, indicators, spectrum and
 * pager through its fields. It keeps no state besides those view references, and they are fixed
 * once construction ends.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.ralbenex.freepainting.R;
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorGridView;
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.ColorSeekBar;
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.PreviewColorView;
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.SpectrumView;
import com.ralbenex.freepainting.colorUtils.colorpicker.widget.SuffixEditText;
import com.ralbenex.freepainting.colorUtils.magicindicator.LineMagicIndicator;
import com.ralbenex.freepainting.colorUtils.magicindicator.MagicIndicator;

public abstract class DialogColorPickerBinding extends ViewDataBinding {
  @NonNull
  public final SuffixEditText alphaEd;

  @NonNull
  public final ColorSeekBar alphaSeekBar;

  @NonNull
  public final ColorGridView colorGrid;

  @NonNull
  public final LineMagicIndicator colorListIndicator;

  @NonNull
  public final ViewPager2 colorListView;

  @NonNull
  public final ConstraintLayout colorSlider;

  @NonNull
  public final EditText edBlue;

  @NonNull
  public final EditText edGreen;

  @NonNull
  public final EditText edRed;

  @NonNull
  public final EditText edRgb;

  @NonNull
  public final Guideline endBarrier;

  @NonNull
  public final View horizontalDividingLine;

  @NonNull
  public final ImageView ivColorPencil;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ImageView paletteCross;

  @NonNull
  public final ImageView paletteHook;

  @NonNull
  public final PreviewColorView previewColorView;

  @NonNull
  public final ColorSeekBar sbBlue;

  @NonNull
  public final ColorSeekBar sbGreen;

  @NonNull
  public final ColorSeekBar sbRed;

  @NonNull
  public final SpectrumView spectrumView;

  @NonNull
  public final Guideline startBarrier;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvBlue;

  @NonNull
  public final TextView tvGreen;

  @NonNull
  public final TextView tvOpacity;

  @NonNull
  public final TextView tvRed;

  /**
   * Stores each view it is given in the field of the same name. The subclass must pass them in
   * exactly this parameter order. The three leading parameters go to ViewDataBinding, where
   * _localFieldCount sets how many observable fields the binding tracks.
   */
  public DialogColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SuffixEditText alphaEd, ColorSeekBar alphaSeekBar, ColorGridView colorGrid,
      LineMagicIndicator colorListIndicator, ViewPager2 colorListView, ConstraintLayout colorSlider,
      EditText edBlue, EditText edGreen, EditText edRed, EditText edRgb, Guideline endBarrier,
      View horizontalDividingLine, ImageView ivColorPencil, MagicIndicator magicIndicator,
      ImageView paletteCross, ImageView paletteHook, PreviewColorView previewColorView,
      ColorSeekBar sbBlue, ColorSeekBar sbGreen, ColorSeekBar sbRed, SpectrumView spectrumView,
      Guideline startBarrier, TextView title, TextView tvBlue, TextView tvGreen, TextView tvOpacity,
      TextView tvRed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alphaEd = alphaEd;
    this.alphaSeekBar = alphaSeekBar;
    this.colorGrid = colorGrid;
    this.colorListIndicator = colorListIndicator;
    this.colorListView = colorListView;
    this.colorSlider = colorSlider;
    this.edBlue = edBlue;
    this.edGreen = edGreen;
    this.edRed = edRed;
    this.edRgb = edRgb;
    this.endBarrier = endBarrier;
    this.horizontalDividingLine = horizontalDividingLine;
    this.ivColorPencil = ivColorPencil;
    this.magicIndicator = magicIndicator;
    this.paletteCross = paletteCross;
    this.paletteHook = paletteHook;
    this.previewColorView = previewColorView;
    this.sbBlue = sbBlue;
    this.sbGreen = sbGreen;
    this.sbRed = sbRed;
    this.spectrumView = spectrumView;
    this.startBarrier = startBarrier;
    this.title = title;
    this.tvBlue = tvBlue;
    this.tvGreen = tvGreen;
    this.tvOpacity = tvOpacity;
    this.tvRed = tvRed;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and the default component by delegating to the overload that passes
    // a null root and false for attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Works like the four-argument form but uses the default component: root supplies layout
    // parameters, and attachToRoot decides whether the new view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dialog_color_picker and produces the binding for that
    // layout, typed here as this class. A null component is accepted, as the annotation states.
    return ViewDataBinding.<DialogColorPickerBinding>inflateInternal(inflater, R.layout.dialog_color_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, layout_* attributes on the inflated root get no container to resolve
    // against, so the caller supplies layout parameters when adding it.
    return ViewDataBinding.<DialogColorPickerBinding>inflateInternal(inflater, R.layout.dialog_color_picker, null, false, component);
  }

  public static DialogColorPickerBinding bind(@NonNull View view) {
    // Binds a view tree already inflated from dialog_color_picker, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
    // The protected ViewDataBinding.bind looks up the binding for this layout id and view and
    // returns the base type, so the result is cast.
    return (DialogColorPickerBinding)bind(component, view, R.layout.dialog_color_picker);
  }
}
