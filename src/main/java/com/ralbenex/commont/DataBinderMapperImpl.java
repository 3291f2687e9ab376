/*
 * Connects the two commont layouts, activity_container and dialog_loading, to their binding
 * classes for androidx data binding. A layout resource id is first turned into a local constant
 * through INTERNAL_LAYOUT_ID_LOOKUP. The root view's tag must then equal the layout's
 * "layout/<name>_0" string before the matching BindingImpl is built. getLayoutId works in the
 * other direction, from tag to resource id. collectDependencies adds the base adapters mapper to
 * the chain.
 */
package com.ralbenex.commont;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.InvalidTagReporter;
import unnamed.ViewTagChecker;

/**
 * Maps the commont data-binding layouts to their bindings.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is
   * the "not from this module" result checked below.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_DIALOGLOADING = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.commont.R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralbenex.commont.R.layout.dialog_loading, LAYOUT_DIALOGLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any layout id outside the two registered here looks up as 0, skips the block and ends in
    // null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A root with no tag cannot be matched to a layout variant, so the check is failed and no
        // binding is built.
        ViewTagChecker.fail("view must have a tag");
        return null;
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // The tag must match exactly. Any other tag for this layout is reported and yields null
          // rather than a wrong binding.
          if ("layout/activity_container_0".equals(tag)) {
            return new com.ralbenex.commont.databinding.ActivityContainerBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for activity_container is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_DIALOGLOADING: {
          if ("layout/dialog_loading_0".equals(tag)) {
            return new com.ralbenex.commont.databinding.DialogLoadingBindingImpl(component, view);
          }
          InvalidTagReporter.report("The tag for dialog_loading is invalid. Received: ", tag);
          return null;
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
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
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 maps to "_all". SparseArray.get returns null for every other id.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Chained so that layouts bound through the base adapters module are also resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/activity_container_0", com.ralbenex.commont.R.layout.activity_container);
      sKeys.put("layout/dialog_loading_0", com.ralbenex.commont.R.layout.dialog_loading);
    }
  }
}
