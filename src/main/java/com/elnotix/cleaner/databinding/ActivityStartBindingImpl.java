/*
 * Builds the start-screen binding by finding start_progress in the root, passing zero observed
 * fields, and tagging the root so the binding can be retrieved from it.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnotix.cleaner.R;

public class ActivityStartBindingImpl extends ActivityStartBinding {
  public ActivityStartBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.start_progress));
    setRootTag(root);
  }
}
