/*
 * Holds the home layout's views: the app name, the page indicator, the settings text, the pager of
 * clean cards and the tab list. Each is final and set once, and UnboundBinding has no variables to
 * bind.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.zhpan.indicator.IndicatorView;

public abstract class FragmentHomeBinding extends UnboundBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView ivSetting;

  /**
   * The tests reach its pages through its first child, the inner RecyclerView.
   */
  @NonNull
  public final ViewPager2 pagerClean;

  @NonNull
  public final RecyclerView rvTab;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName, IndicatorView indicator, TextView ivSetting, ViewPager2 pagerClean, RecyclerView rvTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.indicator = indicator;
    this.ivSetting = ivSetting;
    this.pagerClean = pagerClean;
    this.rvTab = rvTab;
  }
}
