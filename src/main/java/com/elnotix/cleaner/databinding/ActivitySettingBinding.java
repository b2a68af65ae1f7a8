/*
 * Holds the settings screen's five text views, the back, feedback, private, user and version
 * entries. Each is final and is set once by the constructor that the generated subclass calls.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivitySettingBinding extends UnboundBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVersion;

  /**
   * Passes the root and the field count up to ViewDataBinding before storing the views.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView tvFeedback, TextView tvPrivate, TextView tvUser, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvFeedback = tvFeedback;
    this.tvPrivate = tvPrivate;
    this.tvUser = tvUser;
    this.tvVersion = tvVersion;
  }
}
