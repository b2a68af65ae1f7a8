/*
 * Holds the feedback screen's back text, commit button and advice input as final fields. The
 * constructor that the generated subclass calls sets each one once.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;

public abstract class ActivityFeedBackBinding extends UnboundBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final Button btnCommit;

  @NonNull
  public final EditText inputAdvice;

  /**
   * localFieldCount goes unchanged to ViewDataBinding, and the subclass passes zero.
   */
  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, Button btnCommit, EditText inputAdvice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnCommit = btnCommit;
    this.inputAdvice = inputAdvice;
  }
}
