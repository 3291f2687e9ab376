/*
 * Maps this module's data-binding layouts to their binding classes for the data binding runtime.
 * getDataBinder turns a layout resource id into a small index through INTERNAL_LAYOUT_ID_LOOKUP,
 * checks that the root view's tag names the same layout, and constructs the matching BindingImpl.
 * getLayoutId goes the other way, from a tag string to a resource id. collectDependencies lists
 * the mappers this one builds on, so their layouts and BR ids can be resolved too.
 */
package com.ralbenex.accountservices.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.ralbenex.accountservices.ui.databinding.*;

import unnamed.InvalidTagReporter;
import unnamed.ViewTagChecker;

/**
 * Mapper of com.ralbenex.accountservices.ui: the login and account-settings pages' data-binding layouts. Each layout is
 * in the id lookup, the switch and the tag table alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 has to
   * mean the layout is not in this mapper.
   */
  private static final int LAYOUT_BGASACTIVITYLOGIN = 1;

  private static final int LAYOUT_BGASFRAGMENTBINDPHONE = 2;

  private static final int LAYOUT_BGASFRAGMENTFIRSTFORGETPD = 3;

  private static final int LAYOUT_BGASFRAGMENTFIRSTLOGIN = 4;

  private static final int LAYOUT_BGASFRAGMENTFRISTPASSWORDLOGIN = 5;

  private static final int LAYOUT_BGASFRAGMENTFRISTVERIFICATION = 6;

  private static final int LAYOUT_BGASACTIVITYSETTING = 7;

  private static final int LAYOUT_BGASFRAGMENTUPDATEPHONE = 8;

  /**
   * Sized for the eight layouts; keyed by R.layout id, valued by the indexes above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_activity_login, LAYOUT_BGASACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_fragment_bind_phone, LAYOUT_BGASFRAGMENTBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_fragment_first_forget_pd, LAYOUT_BGASFRAGMENTFIRSTFORGETPD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_fragment_first_login, LAYOUT_BGASFRAGMENTFIRSTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_fragment_frist_password_login, LAYOUT_BGASFRAGMENTFRISTPASSWORDLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_fragment_frist_verification, LAYOUT_BGASFRAGMENTFRISTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_activity_setting, LAYOUT_BGASACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bgas_fragment_update_phone, LAYOUT_BGASFRAGMENTUPDATEPHONE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.bgas_fragment_first_login gives 4. A layout of another module gives 0,
    // the test below fails, and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the layout name set on the root view. Without it the view cannot be matched to
      // a layout, so ViewTagChecker.fail is called and null returned.
      if(tag == null) {
        ViewTagChecker.fail("view must have a tag");
        return null;
      }
      // Each case constructs the BindingImpl that its index stands for, passing the component and
      // the tagged root.
      switch(localizedLayoutId) {
        case LAYOUT_BGASACTIVITYLOGIN: {
          // The tag must match exactly, including the _0 suffix. equals is called on the constant,
          // so a non-String tag simply fails the match. A mismatch is passed with the received tag
          // to InvalidTagReporter and yields null.
          if ("layout/bgas_activity_login_0".equals(tag)) {
            return new BgasActivityLoginBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_activity_login is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASFRAGMENTBINDPHONE: {
          if ("layout/bgas_fragment_bind_phone_0".equals(tag)) {
            return new BgasFragmentBindPhoneBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_fragment_bind_phone is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASFRAGMENTFIRSTFORGETPD: {
          if ("layout/bgas_fragment_first_forget_pd_0".equals(tag)) {
            return new BgasFragmentFirstForgetPdBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_fragment_first_forget_pd is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASFRAGMENTFIRSTLOGIN: {
          if ("layout/bgas_fragment_first_login_0".equals(tag)) {
            return new BgasFragmentFirstLoginBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_fragment_first_login is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASFRAGMENTFRISTPASSWORDLOGIN: {
          if ("layout/bgas_fragment_frist_password_login_0".equals(tag)) {
            return new BgasFragmentFristPasswordLoginBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_fragment_frist_password_login is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASFRAGMENTFRISTVERIFICATION: {
          if ("layout/bgas_fragment_frist_verification_0".equals(tag)) {
            return new BgasFragmentFristVerificationBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_fragment_frist_verification is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASACTIVITYSETTING: {
          if ("layout/bgas_activity_setting_0".equals(tag)) {
            return new BgasActivitySettingBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_activity_setting is invalid. Received: ", tag);
          return null;
        }
        case LAYOUT_BGASFRAGMENTUPDATEPHONE: {
          if ("layout/bgas_fragment_update_phone_0".equals(tag)) {
            return new BgasFragmentUpdatePhoneBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for bgas_fragment_update_phone is invalid. Received: ", tag);
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A layout with several roots arrives as an array, and the first view carries the tag checked
    // here. No layout is bound from a view array in this mapper: every path returns null, after
    // reporting a missing tag on the first view.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        ViewTagChecker.fail("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unknown tag gives 0, a value no resource id takes.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered, and SparseArray.get returns null for any other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each dependency resolves its own module's layouts and BR ids, so a layout this mapper
    // returns null for can still be bound by one of these four.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.logic.DataBinderMapperImpl());
    result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * BR id names for convertBrIdToString; only the catch-all id 0 is present.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tag check. Each key is the exact tag string getDataBinder compares, and each
     * value is the R.layout id that INTERNAL_LAYOUT_ID_LOOKUP is keyed by.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      sKeys.put("layout/bgas_activity_login_0", R.layout.bgas_activity_login);
      sKeys.put("layout/bgas_fragment_bind_phone_0", R.layout.bgas_fragment_bind_phone);
      sKeys.put("layout/bgas_fragment_first_forget_pd_0", R.layout.bgas_fragment_first_forget_pd);
      sKeys.put("layout/bgas_fragment_first_login_0", R.layout.bgas_fragment_first_login);
      sKeys.put("layout/bgas_fragment_frist_password_login_0", R.layout.bgas_fragment_frist_password_login);
      sKeys.put("layout/bgas_fragment_frist_verification_0", R.layout.bgas_fragment_frist_verification);
      sKeys.put("layout/bgas_activity_setting_0", R.layout.bgas_activity_setting);
      sKeys.put("layout/bgas_fragment_update_phone_0", R.layout.bgas_fragment_update_phone);
    }
  }
}
