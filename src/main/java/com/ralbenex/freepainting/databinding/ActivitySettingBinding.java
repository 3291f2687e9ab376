/*
 * Gives typed access to the eleven id-bearing views of the activity_setting layout, which are ten
 * LinearLayouts and one ImageView, settingBack. The static helpers inflate the layout or bind an
 * existing view to get the binding. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.activity_setting. Every bind overload ends in ViewDataBinding.bind with that id.
 * The overloads without a component use DataBindingUtil.getDefaultComponent(). Each field is final
 * and is set once, by the constructor.
 */
package com.ralbenex.freepainting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.freepainting.R;

/**
 * Binding for activity_setting: the back button and the eleven setting rows.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout about;

  @NonNull
  public final LinearLayout feedback;

  /**
   * Set from slot 3 of the concrete binding's mapped array.
   */
  @NonNull
  public final LinearLayout llPermission;

  @NonNull
  public final LinearLayout por;

  @NonNull
  public final LinearLayout privacy;

  @NonNull
  public final LinearLayout report;

  /**
   * The only ImageView among these fields, set from slot 7.
   */
  @NonNull
  public final ImageView settingBack;

  @NonNull
  public final LinearLayout systemSetting;

  /**
   * Set from slot 9.
   */
  @NonNull
  public final LinearLayout thirdSDK;

  @NonNull
  public final LinearLayout userInfo;

  @NonNull
  public final LinearLayout userAgreement;

  /**
   * The eleven view parameters follow slot order 1 to 11. The concrete binding must keep the same
   * order, or views end up in the wrong fields, or the casts fail.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout about, LinearLayout feedback, LinearLayout llPermission, LinearLayout por, LinearLayout privacy, LinearLayout report, ImageView settingBack, LinearLayout systemSetting, LinearLayout thirdSDK, LinearLayout userInfo, LinearLayout userAgreement) {
    super(_bindingComponent, _root, _localFieldCount);
    this.about = about;
    this.feedback = feedback;
    this.llPermission = llPermission;
    this.por = por;
    this.privacy = privacy;
    this.report = report;
    this.settingBack = settingBack;
    this.systemSetting = systemSetting;
    this.thirdSDK = thirdSDK;
    this.userInfo = userInfo;
    this.userAgreement = userAgreement;
  }

  /**
   * Inflates without a parent and without attaching, through the component overload.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root may be null; it receives the inflated tree only when attachToRoot is true.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is passed straight to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for an existing activity_setting view, keyed by layout id, and casts it
   * to this type.
   */
  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
