/*
 * Holds the clean-animation layout's five views as final public fields. The generated subclass
 * looks up each view and passes it in, and UnboundBinding supplies the ViewDataBinding plumbing.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.airbnb.lottie.LottieAnimationView;

public abstract class ActivityCleanAnimBinding extends UnboundBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView cleanFinish;

  @NonNull
  public final TextView cleanSize;

  @NonNull
  public final LottieAnimationView lottie;

  @NonNull
  public final TextView tvCleanTitle;

  /**
   * Each view is stored once, in the order the subclass passes it. The field count goes unchanged
   * to ViewDataBinding.
   */
  protected ActivityCleanAnimBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView cleanFinish, TextView cleanSize, LottieAnimationView lottie, TextView tvCleanTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cleanFinish = cleanFinish;
    this.cleanSize = cleanSize;
    this.lottie = lottie;
    this.tvCleanTitle = tvCleanTitle;
  }
}
