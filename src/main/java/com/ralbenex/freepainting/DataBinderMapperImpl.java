/*
 * Turns a layout resource id and its inflated root view into that layout's binding object for the
 * data-binding runtime. getDataBinder maps the resource id to a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the tag text each layout variant
 * carries, and passes the matching binding class name to newBinding, which loads and constructs it
 * by reflection. getLayoutId and convertBrIdToString answer reverse questions from two static
 * tables: tag text to resource id, and bindable id to name. collectDependencies names the mappers
 * of the libraries and modules this one works beside.
 */
package com.ralbenex.freepainting;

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
 * Holds only this module's layouts; layouts of other modules are reached through the mappers
 * returned by collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 33 in table order and none is 0, because INTERNAL_LAYOUT_ID_LOOKUP.get
   * returns 0 for a resource id it does not hold, and getDataBinder reads 0 as "not one of these
   * layouts". A new layout needs a fresh id, a put line below and a switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBACKGROUND = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMYPAINTING = 5;

  private static final int LAYOUT_ACTIVITYPRIVACY = 6;

  private static final int LAYOUT_ACTIVITYSAVESHARE = 7;

  private static final int LAYOUT_ACTIVITYSETTING = 8;

  private static final int LAYOUT_ACTIVITYSTART = 9;

  private static final int LAYOUT_ACTIVITYUSERAGREE = 10;

  private static final int LAYOUT_DIALOGCOLORPICKER = 11;

  private static final int LAYOUT_FRAGMENTBACKGROUND = 12;

  private static final int LAYOUT_FRAGMENTBRUSH = 13;

  private static final int LAYOUT_FRAGMENTBRUSH2 = 14;

  private static final int LAYOUT_FRAGMENTCATALOGBACKGROUND = 15;

  private static final int LAYOUT_FRAGMENTCOLOR = 16;

  private static final int LAYOUT_FRAGMENTEVERYBACK = 17;

  private static final int LAYOUT_FRAGMENTFREEPAINTING = 18;

  private static final int LAYOUT_FRAGMENTFREEPAINTING2 = 19;

  private static final int LAYOUT_FRAGMENTGLASS = 20;

  private static final int LAYOUT_FRAGMENTGROUND = 21;

  private static final int LAYOUT_FRAGMENTHAIRY = 22;

  private static final int LAYOUT_FRAGMENTHOT = 23;

  private static final int LAYOUT_FRAGMENTPLASTIC = 24;

  private static final int LAYOUT_FRAGMENTRUBBER = 25;

  private static final int LAYOUT_FRAGMENTSCENISPOT = 26;

  private static final int LAYOUT_FRAGMENTSCULPTURE = 27;

  private static final int LAYOUT_FRAGMENTSHAPE = 28;

  private static final int LAYOUT_FRAGMENTSHAPE2 = 29;

  private static final int LAYOUT_ITEMPICKERCOLOR = 30;

  private static final int LAYOUT_TOP2FRAGMENTFREEPAINT = 31;

  private static final int LAYOUT_TOPFRAGMENTFREEPAINTING = 32;

  private static final int LAYOUT_WEBLOADLAYOUT = 33;

  /**
   * Maps R.layout resource ids to the local ids above, so the switch in getDataBinder can use
   * those constants as case labels; sized 33, one slot per layout.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one layout with its local id. A layout with a qualified variant, such as
    // fragment_brush, still has a single entry here, because its variants are told apart by tag,
    // not by resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_background, LAYOUT_ACTIVITYBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mypainting, LAYOUT_ACTIVITYMYPAINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy, LAYOUT_ACTIVITYPRIVACY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_save_share, LAYOUT_ACTIVITYSAVESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_useragree, LAYOUT_ACTIVITYUSERAGREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_color_picker, LAYOUT_DIALOGCOLORPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_background, LAYOUT_FRAGMENTBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brush, LAYOUT_FRAGMENTBRUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_brush2, LAYOUT_FRAGMENTBRUSH2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalog_background, LAYOUT_FRAGMENTCATALOGBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_color, LAYOUT_FRAGMENTCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_everyback, LAYOUT_FRAGMENTEVERYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_painting, LAYOUT_FRAGMENTFREEPAINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_painting2, LAYOUT_FRAGMENTFREEPAINTING2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_glass, LAYOUT_FRAGMENTGLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ground, LAYOUT_FRAGMENTGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hairy, LAYOUT_FRAGMENTHAIRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hot, LAYOUT_FRAGMENTHOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_plastic, LAYOUT_FRAGMENTPLASTIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_rubber, LAYOUT_FRAGMENTRUBBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scenispot, LAYOUT_FRAGMENTSCENISPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sculpture, LAYOUT_FRAGMENTSCULPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shape, LAYOUT_FRAGMENTSHAPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_shape2, LAYOUT_FRAGMENTSHAPE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_picker_color, LAYOUT_ITEMPICKERCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top2_fragment_freepaint, LAYOUT_TOP2FRAGMENTFREEPAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_fragment_freepainting, LAYOUT_TOPFRAGMENTFREEPAINTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.webload_layout, LAYOUT_WEBLOADLAYOUT);
  }

  /**
   * Returns seven mappers: the base-adapters library's and those of six other modules. The list
   * and each mapper in it are newly built on every call, so that layouts and bindable ids this
   * mapper does not hold can still be resolved.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.logic.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.ui.DataBinderMapperImpl());
    result.add(new com.ralbenex.base.DataBinderMapperImpl());
    result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
    result.add(new com.ralbenex.commont.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view. An unknown layout id falls through to null. A known id with no
   * tag goes to ViewTagChecker.fail and then returns null. A known id is bound only when the tag
   * equals the expected text. Example: R.layout.fragment_brush gives local id 13. The tag
   * "layout-v26/fragment_brush_0" then selects FragmentBrushBindingV26Impl, while
   * "layout/fragment_brush2_0" is reported as invalid and yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id absent from the table yields 0 here, the SparseIntArray default, which is how layouts
    // of other modules are skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and file the view came from, as the case labels below
      // show, so it also tells which variant was inflated.
      final Object tag = view.getTag();
      if(tag == null) {
        ViewTagChecker.fail("view must have a tag");
        // Stops here so a missing tag is reported once, through fail, and not a second time
        // through InvalidTagReporter in the switch.
        return null;
      }
      // Each case calls equals on the string literal, so a tag that is not a String never matches
      // and ends in the report branch instead of throwing.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return newBinding("ActivityAboutBindingImpl", component, view);
          }
          // A mismatched tag is handed on together with its value, then null is returned; no
          // binding is built from a view whose tag names another layout.
          InvalidTagReporter.report("The tag for activity_about is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYBACKGROUND: {
          if ("layout/activity_background_0".equals(tag)) {
            return newBinding("ActivityBackgroundBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_background is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return newBinding("ActivityFeedbackBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_feedback is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return newBinding("ActivityMainBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_main is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYMYPAINTING: {
          if ("layout/activity_mypainting_0".equals(tag)) {
            return newBinding("ActivityMypaintingBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_mypainting is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYPRIVACY: {
          if ("layout/activity_privacy_0".equals(tag)) {
            return newBinding("ActivityPrivacyBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_privacy is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYSAVESHARE: {
          if ("layout/activity_save_share_0".equals(tag)) {
            return newBinding("ActivitySaveShareBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_save_share is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return newBinding("ActivitySettingBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_setting is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return newBinding("ActivityStartBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_start is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ACTIVITYUSERAGREE: {
          if ("layout/activity_useragree_0".equals(tag)) {
            return newBinding("ActivityUseragreeBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for activity_useragree is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_DIALOGCOLORPICKER: {
          if ("layout/dialog_color_picker_0".equals(tag)) {
            return newBinding("DialogColorPickerBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for dialog_color_picker is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTBACKGROUND: {
          if ("layout/fragment_background_0".equals(tag)) {
            return newBinding("FragmentBackgroundBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_background is invalid. Received: ", tag);
          return null;
        }
        // fragment_brush is the only layout with two variants, the plain layout folder and
        // layout-v26, and each variant has its own binding class.
        case  LAYOUT_FRAGMENTBRUSH: {
          if ("layout/fragment_brush_0".equals(tag)) {
            return newBinding("FragmentBrushBindingImpl", component, view);
          }
          // Checked after the plain tag; the two strings differ, so the order of the two checks
          // does not change which class is chosen.
          if ("layout-v26/fragment_brush_0".equals(tag)) {
            return newBinding("FragmentBrushBindingV26Impl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_brush is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTBRUSH2: {
          if ("layout/fragment_brush2_0".equals(tag)) {
            return newBinding("FragmentBrush2BindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_brush2 is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTCATALOGBACKGROUND: {
          if ("layout/fragment_catalog_background_0".equals(tag)) {
            return newBinding("FragmentCatalogBackgroundBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_catalog_background is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTCOLOR: {
          if ("layout/fragment_color_0".equals(tag)) {
            return newBinding("FragmentColorBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_color is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTEVERYBACK: {
          if ("layout/fragment_everyback_0".equals(tag)) {
            return newBinding("FragmentEverybackBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_everyback is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTFREEPAINTING: {
          if ("layout/fragment_free_painting_0".equals(tag)) {
            return newBinding("FragmentFreePaintingBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_free_painting is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTFREEPAINTING2: {
          if ("layout/fragment_free_painting2_0".equals(tag)) {
            return newBinding("FragmentFreePainting2BindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_free_painting2 is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTGLASS: {
          if ("layout/fragment_glass_0".equals(tag)) {
            return newBinding("FragmentGlassBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_glass is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTGROUND: {
          if ("layout/fragment_ground_0".equals(tag)) {
            return newBinding("FragmentGroundBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_ground is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTHAIRY: {
          if ("layout/fragment_hairy_0".equals(tag)) {
            return newBinding("FragmentHairyBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_hairy is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTHOT: {
          if ("layout/fragment_hot_0".equals(tag)) {
            return newBinding("FragmentHotBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_hot is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTPLASTIC: {
          if ("layout/fragment_plastic_0".equals(tag)) {
            return newBinding("FragmentPlasticBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_plastic is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTRUBBER: {
          if ("layout/fragment_rubber_0".equals(tag)) {
            return newBinding("FragmentRubberBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_rubber is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTSCENISPOT: {
          if ("layout/fragment_scenispot_0".equals(tag)) {
            return newBinding("FragmentScenispotBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_scenispot is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTSCULPTURE: {
          if ("layout/fragment_sculpture_0".equals(tag)) {
            return newBinding("FragmentSculptureBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_sculpture is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTSHAPE: {
          if ("layout/fragment_shape_0".equals(tag)) {
            return newBinding("FragmentShapeBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_shape is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_FRAGMENTSHAPE2: {
          if ("layout/fragment_shape2_0".equals(tag)) {
            return newBinding("FragmentShape2BindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for fragment_shape2 is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_ITEMPICKERCOLOR: {
          if ("layout/item_picker_color_0".equals(tag)) {
            return newBinding("ItemPickerColorBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for item_picker_color is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_TOP2FRAGMENTFREEPAINT: {
          if ("layout/top2_fragment_freepaint_0".equals(tag)) {
            return newBinding("Top2FragmentFreepaintBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for top2_fragment_freepaint is invalid. Received: ", tag);
          return null;
        }
        case  LAYOUT_TOPFRAGMENTFREEPAINTING: {
          if ("layout/top_fragment_freepainting_0".equals(tag)) {
            return newBinding("TopFragmentFreepaintingBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for top_fragment_freepainting is invalid. Received: ", tag);
          return null;
        }
        // Last case. Any local id added to the table needs a case like this, or getDataBinder
        // falls through to the final null for that layout.
        case  LAYOUT_WEBLOADLAYOUT: {
          if ("layout/webload_layout_0".equals(tag)) {
            return newBinding("WebloadLayoutBindingImpl", component, view);
          }
          InvalidTagReporter.report("The tag for webload_layout is invalid. Received: ", tag);
          return null;
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every local id
    // from 1 to 33 returns inside its own case.
    return null;
  }

  /**
   * Builds the binding class of this package named by simpleName. Bindings are found by name, so
   * this mapper builds while some of the package's bindings are still left out of the build (see
   * the README): a layout whose binding is not built fails here, when it is inflated.
   */
  private static ViewDataBinding newBinding(String simpleName, DataBindingComponent component,
      View view) {
    try {
      // The name is formed by prefixing the databinding subpackage, so simpleName must be the
      // exact class name, e.g. "FragmentBrushBindingV26Impl".
      Class<?> bindingClass = Class.forName("com.ralbenex.freepainting.databinding." + simpleName);
      // Needs a public constructor taking (DataBindingComponent, View) in that order. The cast is
      // not guarded, so a class of another type throws ClassCastException to the caller.
      return (ViewDataBinding) bindingClass
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (java.lang.reflect.InvocationTargetException e) {
      // An exception thrown inside the binding's constructor arrives wrapped. Rethrowing a runtime
      // cause as it is keeps its original type for callers.
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      // Checked exceptions and Errors from the constructor are wrapped in IllegalStateException,
      // because this method declares no checked exceptions.
      throw new IllegalStateException(cause);
    } catch (ReflectiveOperationException e) {
      // Covers ClassNotFoundException, NoSuchMethodException, IllegalAccessException and
      // InstantiationException, and names simpleName in the message. This catch must stay below
      // the InvocationTargetException one, which is a subclass; with the two swapped, the code
      // would not compile.
      throw new IllegalStateException("Binding " + simpleName + " is not built", e);
    }
  }

  /**
   * Multi-root variant: it returns null on every path. A null or empty array returns before any
   * lookup. For a known layout whose first view has no tag, it calls ViewTagChecker.fail first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Only views[0] is read, and only for layouts found in this module's table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        ViewTagChecker.fail("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check: returns the R.layout id for a tag text, or 0 for null or unknown
   * text. Both "layout/fragment_brush_0" and "layout-v26/fragment_brush_0" give
   * R.layout.fragment_brush.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key gives null, which becomes 0 here rather than being unboxed into a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the bindable name for an id, e.g. 1 gives "account". Any id outside 0 to 2 gives null,
   * the SparseArray default, rather than an exception.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Being abstract, this holder cannot be instantiated. Its table is built when the class is first
   * used, which is the first call to convertBrIdToString.
   */
  public abstract static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Keys and names agree with the constants in BR: 0 "_all", 1 "account", 2 "registerMode".
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "registerMode");
    }
  }

  /**
   * Tag-text-to-resource-id table read by getLayoutId, built when the class is first used, like
   * InnerBrLookup.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Sized 34 for 33 layouts, because fragment_brush has two tags.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_background_0", R.layout.activity_background);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_mypainting_0", R.layout.activity_mypainting);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_save_share_0", R.layout.activity_save_share);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_start_0", R.layout.activity_start);
      sKeys.put("layout/activity_useragree_0", R.layout.activity_useragree);
      sKeys.put("layout/dialog_color_picker_0", R.layout.dialog_color_picker);
      sKeys.put("layout/fragment_background_0", R.layout.fragment_background);
      sKeys.put("layout/fragment_brush_0", R.layout.fragment_brush);
      // The v26 tag maps to the same resource id as the plain one, so getLayoutId cannot tell the
      // two variants apart; getDataBinder does that from the tag text itself.
      sKeys.put("layout-v26/fragment_brush_0", R.layout.fragment_brush);
      sKeys.put("layout/fragment_brush2_0", R.layout.fragment_brush2);
      sKeys.put("layout/fragment_catalog_background_0", R.layout.fragment_catalog_background);
      sKeys.put("layout/fragment_color_0", R.layout.fragment_color);
      sKeys.put("layout/fragment_everyback_0", R.layout.fragment_everyback);
      sKeys.put("layout/fragment_free_painting_0", R.layout.fragment_free_painting);
      sKeys.put("layout/fragment_free_painting2_0", R.layout.fragment_free_painting2);
      sKeys.put("layout/fragment_glass_0", R.layout.fragment_glass);
      sKeys.put("layout/fragment_ground_0", R.layout.fragment_ground);
      sKeys.put("layout/fragment_hairy_0", R.layout.fragment_hairy);
      sKeys.put("layout/fragment_hot_0", R.layout.fragment_hot);
      sKeys.put("layout/fragment_plastic_0", R.layout.fragment_plastic);
      sKeys.put("layout/fragment_rubber_0", R.layout.fragment_rubber);
      sKeys.put("layout/fragment_scenispot_0", R.layout.fragment_scenispot);
      sKeys.put("layout/fragment_sculpture_0", R.layout.fragment_sculpture);
      sKeys.put("layout/fragment_shape_0", R.layout.fragment_shape);
      sKeys.put("layout/fragment_shape2_0", R.layout.fragment_shape2);
      sKeys.put("layout/item_picker_color_0", R.layout.item_picker_color);
      sKeys.put("layout/top2_fragment_freepaint_0", R.layout.top2_fragment_freepaint);
      sKeys.put("layout/top_fragment_freepainting_0", R.layout.top_fragment_freepainting);
      sKeys.put("layout/webload_layout_0", R.layout.webload_layout);
    }
  }
}
