/*
 * Builds the feedback binding by finding its three views by id in the root. A view of the wrong
 * class fails with ClassCastException here, before the root is tagged.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnotix.cleaner.R;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {
  public ActivityFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btn_back),
        root.findViewById(R.id.btn_commit),
        root.findViewById(R.id.input_advice));
    setRootTag(root);
  }
}
