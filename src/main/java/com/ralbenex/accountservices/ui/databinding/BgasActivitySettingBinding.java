/*
 * Abstract data-binding class for the settings layout that exposes twenty-seven views as public
 * final fields and declares no bindable variables. Its protected constructor receives the views
 * from BgasActivitySettingBindingImpl, which takes them from slots 1 to 27 in parameter order.
 * Callers get an instance through inflate or bind, both using the default binding component, and
 * then work with the fields directly.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.ui.R;

/**
 * Binding for bgas_activity_setting (account settings): the bind rows with their status texts and
 * progress bars, the web-page rows, sign out, unregister, and the container of the change-phone page.
 */
public abstract class BgasActivitySettingBinding extends ViewDataBinding {
  /**
   * Rows for the Hw, Xm, Qq, Wx and phone binds. Each of the first four has a status TextView and
   * a ProgressBar further down, while the phone row has only the ProgressBar bgasPbPhoneBindStatus
   * among these fields.
   */
  @NonNull
  public final android.widget.LinearLayout bgasLlBindHw;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindXm;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindQq;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindWx;

  @NonNull
  public final android.widget.LinearLayout bgasLlBindPhone;

  /**
   * This field and the rows down to bgasLlRestoreMem are plain LinearLayouts; the binding sets no
   * listener or content on any of them.
   */
  @NonNull
  public final android.widget.LinearLayout bgasLlUpdatePhone;

  @NonNull
  public final android.widget.LinearLayout bgasLlUnregister;

  @NonNull
  public final android.widget.LinearLayout bgasLlSubscriptionManage;

  @NonNull
  public final android.widget.LinearLayout bgasLlUserAgreement;

  @NonNull
  public final android.widget.LinearLayout bgasLlPrivacyPolicy;

  @NonNull
  public final android.widget.LinearLayout bgasLlPersonalInfo;

  @NonNull
  public final android.widget.LinearLayout bgasLlThirdPart;

  @NonNull
  public final android.widget.LinearLayout bgasLlSystemPermission;

  @NonNull
  public final android.widget.LinearLayout bgasLlRestoreMem;

  /**
   * A TextView rather than a row layout, unlike the other actions above it.
   */
  @NonNull
  public final android.widget.TextView bgasTvSignOut;

  @NonNull
  public final android.widget.TextView bgasTvMobile;

  /**
   * Status texts come in the order Hw, Qq, Wx, Xm, which differs from the Hw, Xm, Qq, Wx order of
   * the rows. The constructor's parameters follow the field order, so keep the two in step when
   * editing.
   */
  @NonNull
  public final android.widget.TextView bgasTvHwBindStatus;

  @NonNull
  public final android.widget.TextView bgasTvQqBindStatus;

  @NonNull
  public final android.widget.TextView bgasTvWxBindStatus;

  @NonNull
  public final android.widget.TextView bgasTvXmBindStatus;

  /**
   * Progress bars, one per bind row, in the order Hw, phone, Qq, Wx, Xm.
   */
  @NonNull
  public final android.widget.ProgressBar bgasPbHwBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbPhoneBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbQqBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbWxBindStatus;

  @NonNull
  public final android.widget.ProgressBar bgasPbXmBindStatus;

  @NonNull
  public final android.widget.ImageView bgasIvOff;

  /**
   * Only declared here; nothing in the binding adds a child to this container.
   */
  @NonNull
  public final android.widget.FrameLayout bgasFlContainer;

  /**
   * Parameter order must match the casts in BgasActivitySettingBindingImpl, which pass bindings[1]
   * through bindings[27]. Swapping two parameters of the same type still compiles but binds the
   * wrong view; for example, swapping Qq and Wx would give bgasTvQqBindStatus the view in slot 19.
   */
  protected BgasActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout bgasLlBindHw, android.widget.LinearLayout bgasLlBindXm, android.widget.LinearLayout bgasLlBindQq, android.widget.LinearLayout bgasLlBindWx, android.widget.LinearLayout bgasLlBindPhone, android.widget.LinearLayout bgasLlUpdatePhone, android.widget.LinearLayout bgasLlUnregister, android.widget.LinearLayout bgasLlSubscriptionManage, android.widget.LinearLayout bgasLlUserAgreement, android.widget.LinearLayout bgasLlPrivacyPolicy, android.widget.LinearLayout bgasLlPersonalInfo, android.widget.LinearLayout bgasLlThirdPart, android.widget.LinearLayout bgasLlSystemPermission, android.widget.LinearLayout bgasLlRestoreMem, android.widget.TextView bgasTvSignOut, android.widget.TextView bgasTvMobile, android.widget.TextView bgasTvHwBindStatus, android.widget.TextView bgasTvQqBindStatus, android.widget.TextView bgasTvWxBindStatus, android.widget.TextView bgasTvXmBindStatus, android.widget.ProgressBar bgasPbHwBindStatus, android.widget.ProgressBar bgasPbPhoneBindStatus, android.widget.ProgressBar bgasPbQqBindStatus, android.widget.ProgressBar bgasPbWxBindStatus, android.widget.ProgressBar bgasPbXmBindStatus, android.widget.ImageView bgasIvOff, android.widget.FrameLayout bgasFlContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgasLlBindHw = bgasLlBindHw;
    this.bgasLlBindXm = bgasLlBindXm;
    this.bgasLlBindQq = bgasLlBindQq;
    this.bgasLlBindWx = bgasLlBindWx;
    this.bgasLlBindPhone = bgasLlBindPhone;
    this.bgasLlUpdatePhone = bgasLlUpdatePhone;
    this.bgasLlUnregister = bgasLlUnregister;
    this.bgasLlSubscriptionManage = bgasLlSubscriptionManage;
    this.bgasLlUserAgreement = bgasLlUserAgreement;
    this.bgasLlPrivacyPolicy = bgasLlPrivacyPolicy;
    this.bgasLlPersonalInfo = bgasLlPersonalInfo;
    this.bgasLlThirdPart = bgasLlThirdPart;
    this.bgasLlSystemPermission = bgasLlSystemPermission;
    this.bgasLlRestoreMem = bgasLlRestoreMem;
    this.bgasTvSignOut = bgasTvSignOut;
    this.bgasTvMobile = bgasTvMobile;
    this.bgasTvHwBindStatus = bgasTvHwBindStatus;
    this.bgasTvQqBindStatus = bgasTvQqBindStatus;
    this.bgasTvWxBindStatus = bgasTvWxBindStatus;
    this.bgasTvXmBindStatus = bgasTvXmBindStatus;
    this.bgasPbHwBindStatus = bgasPbHwBindStatus;
    this.bgasPbPhoneBindStatus = bgasPbPhoneBindStatus;
    this.bgasPbQqBindStatus = bgasPbQqBindStatus;
    this.bgasPbWxBindStatus = bgasPbWxBindStatus;
    this.bgasPbXmBindStatus = bgasPbXmBindStatus;
    this.bgasIvOff = bgasIvOff;
    this.bgasFlContainer = bgasFlContainer;
  }

  /**
   * Inflates via the default binding component; with attachToRoot true the new view is added to
   * root.
   */
  @NonNull
  public static BgasActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BgasActivitySettingBinding>inflateInternal(inflater, R.layout.bgas_activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout, looked up by the same layout id that
   * inflate uses.
   */
  public static BgasActivitySettingBinding bind(@NonNull View view) {
    return (BgasActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bgas_activity_setting);
  }
}
