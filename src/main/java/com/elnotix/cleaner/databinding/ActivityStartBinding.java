/*
 * Holds the start screen's single progress bar as a final field over UnboundBinding, which binds
 * no variables.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;

public abstract class ActivityStartBinding extends UnboundBinding {
  @NonNull
  public final ProgressBar startProgress;

  protected ActivityStartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar startProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.startProgress = startProgress;
  }
}
