/*
 * Holds the clean screen's ten views: the header texts, the value and unit readout, the clean
 * button, a progress bar, the expandable junk list and the layout around it. Each field is final
 * and is set once by the constructor, and UnboundBinding supplies the rest of the binding.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class ActivityCleanBinding extends UnboundBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final ImageView imgClean;

  /**
   * Container for the list area. The running-apps test finds its RecyclerView among this layout's
   * children.
   */
  @NonNull
  public final ConstraintLayout llRv;

  @NonNull
  public final ProgressBar progress;

  /**
   * After a junk scan, the tests read this list's adapter as a JunkExpandAdapter.
   */
  @NonNull
  public final ExpandableListView rvClean;

  @NonNull
  public final TextView tvCleanTitle;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvValue;

  protected ActivityCleanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, Button btnClean, ImageView imgClean, ConstraintLayout llRv, ProgressBar progress, ExpandableListView rvClean, TextView tvCleanTitle, TextView tvDes, TextView tvUnit, TextView tvValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnClean = btnClean;
    this.imgClean = imgClean;
    this.llRv = llRv;
    this.progress = progress;
    this.rvClean = rvClean;
    this.tvCleanTitle = tvCleanTitle;
    this.tvDes = tvDes;
    this.tvUnit = tvUnit;
    this.tvValue = tvValue;
  }
}
