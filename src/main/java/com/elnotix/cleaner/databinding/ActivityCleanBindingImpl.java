/*
 * Creates the clean-screen binding: it looks up all ten views by id in the root, passes them in
 * field order with zero observed fields, then tags the root with the binding.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnotix.cleaner.R;

public class ActivityCleanBindingImpl extends ActivityCleanBinding {
  public ActivityCleanBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btn_back),
        root.findViewById(R.id.btn_clean),
        root.findViewById(R.id.img_clean),
        root.findViewById(R.id.ll_rv),
        root.findViewById(R.id.progress),
        root.findViewById(R.id.rv_clean),
        root.findViewById(R.id.tv_clean_title),
        root.findViewById(R.id.tv_des),
        root.findViewById(R.id.tv_unit),
        root.findViewById(R.id.tv_value));
    // Tagging after super lets DataBindingUtil.getBinding return this binding for the root later.
    setRootTag(root);
  }
}
