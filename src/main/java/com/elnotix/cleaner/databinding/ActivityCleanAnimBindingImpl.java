/*
 * Builds the clean-animation binding from an inflated root: it finds each view by id, declares
 * zero observed fields, then tags the root so the binding can be found from it.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnotix.cleaner.R;

public class ActivityCleanAnimBindingImpl extends ActivityCleanAnimBinding {
  public ActivityCleanAnimBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btn_back),
        root.findViewById(R.id.clean_finish),
        root.findViewById(R.id.clean_size),
        root.findViewById(R.id.lottie),
        root.findViewById(R.id.tv_clean_title));
    setRootTag(root);
  }
}
