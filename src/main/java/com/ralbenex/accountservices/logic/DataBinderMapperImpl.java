/*
 * Data binding mapper for the logic module, with one registered layout,
 * bgas_sub_description_google. getDataBinder maps the global layout id to a local id through
 * layoutTypes. It then checks the root view's tag before building
 * BgasSubDescriptionGoogleBindingImpl. getLayoutId maps the tag string back to the layout id.
 * collectDependencies lists this module's own dependencies, including the accountservices mapper.
 */
package com.ralbenex.accountservices.logic;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralbenex.accountservices.logic.databinding.BgasSubDescriptionGoogleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.InvalidTagReporter;
import unnamed.ViewTagChecker;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for unregistered layouts.
   */
  private static final int LAYOUT_BGASSUBDESCRIPTIONGOOGLE = 1;

  public static final SparseIntArray layoutTypes = new SparseIntArray(1);

  static {
    // Registration runs in the static initializer, so the table is filled before any lookup.
    layoutTypes.put(R.layout.bgas_sub_description_google, LAYOUT_BGASSUBDESCRIPTIONGOOGLE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        ViewTagChecker.fail("view must have a tag");
      } else {
        // Each case matches one local id; for a local id with no case the method falls through to
        // return null.
        switch(localizedLayoutId) {
          case  LAYOUT_BGASSUBDESCRIPTIONGOOGLE: {
            // The binding is built only when the tag equals this exact string; any other non-null
            // tag is reported and gives null.
            if ("layout/bgas_sub_description_google_0".equals(tag)) {
              return new BgasSubDescriptionGoogleBindingImpl(component, view);
            }
            InvalidTagReporter.report("The tag for bgas_sub_description_google is invalid. Received: ", tag);
            return null;
          }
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
    int localizedLayoutId = layoutTypes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and this array form returns null for every layout.
      final Object tag = views[0].getTag();
      if(tag == null) {
        ViewTagChecker.fail("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/bgas_sub_description_google_0" yields
    // R.layout.bgas_sub_description_google, while any other string yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Three mappers: base adapters, accountservices and commonbase.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.DataBinderMapperImpl());
    result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
    return result;
  }

  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public abstract static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/bgas_sub_description_google_0", R.layout.bgas_sub_description_google);
    }
  }
}
