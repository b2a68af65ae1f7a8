/*
 * Links six layout resources to their generated binding classes, checking each layout's root view
 * tag along the way. To build a binding, getDataBinder first turns the resource id into a small
 * internal number through INTERNAL_LAYOUT_ID_LOOKUP, then requires the view's tag to equal
 * "layout/<name>_0" before calling that binding's constructor. getLayoutId does the reverse
 * lookup, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * property ids into names. The two nested holder classes fill their tables in static initializers
 * the first time they are used.
 */
package com.elnotix.cleaner;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elnotix.cleaner.databinding.ActivityCleanAnimBindingImpl;
import com.elnotix.cleaner.databinding.ActivityCleanBindingImpl;
import com.elnotix.cleaner.databinding.ActivityFeedBackBindingImpl;
import com.elnotix.cleaner.databinding.ActivitySettingBindingImpl;
import com.elnotix.cleaner.databinding.ActivityStartBindingImpl;
import com.elnotix.cleaner.databinding.FragmentHomeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * only mean "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYCLEAN = 1;

  private static final int LAYOUT_ACTIVITYCLEANANIM = 2;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 3;

  private static final int LAYOUT_ACTIVITYSETTING = 4;

  private static final int LAYOUT_ACTIVITYSTART = 5;

  private static final int LAYOUT_FRAGMENTHOME = 6;

  /**
   * Maps resource ids to the internal numbers above; its capacity of 6 matches the six entries put
   * in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elnotix.cleaner.R.layout.activity_clean, LAYOUT_ACTIVITYCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elnotix.cleaner.R.layout.activity_clean_anim, LAYOUT_ACTIVITYCLEANANIM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elnotix.cleaner.R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elnotix.cleaner.R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elnotix.cleaner.R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.elnotix.cleaner.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout outside the table, such as R.layout.activity_main, yields 0 here and falls through
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is required for every known layout, and a missing one throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCLEAN: {
          // Because equals is called on the literal, a tag that is not a String simply fails to
          // match and reaches the exception below.
          if("layout/activity_clean_0".equals(tag)) {
            return new ActivityCleanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANANIM: {
          if("layout/activity_clean_anim_0".equals(tag)) {
            return new ActivityCleanAnimBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_anim is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if("layout/activity_start_0".equals(tag)) {
            return new ActivityStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids with no entry in the table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty views array returns null before any lookup happens.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // None of the six layouts is built from several root views here, so after this tag check every
    // id still ends at the null return.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as a tag that is not in the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check stops a NullPointerException on unboxing, so unknown tags map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id other than 0 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the base adapters mapper so lookups can fall back to it for layouts this mapper does
    // not know.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the id-to-name table, whose only entry matches BR._all.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys are the same tag strings that getDataBinder checks, and values are the matching resource
   * ids, so this is the reverse of the tag check.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_clean_0", com.elnotix.cleaner.R.layout.activity_clean);
      sKeys.put("layout/activity_clean_anim_0", com.elnotix.cleaner.R.layout.activity_clean_anim);
      sKeys.put("layout/activity_feed_back_0", com.elnotix.cleaner.R.layout.activity_feed_back);
      sKeys.put("layout/activity_setting_0", com.elnotix.cleaner.R.layout.activity_setting);
      sKeys.put("layout/activity_start_0", com.elnotix.cleaner.R.layout.activity_start);
      sKeys.put("layout/fragment_home_0", com.elnotix.cleaner.R.layout.fragment_home);
    }
  }
}
