/*
 * Creates the settings binding from an inflated root. Each of the five ids is looked up and passed
 * in the order the base constructor declares, with zero observed fields, and then the root is
 * tagged.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnotix.cleaner.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
  public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.btn_back),
        root.findViewById(R.id.tv_feedback),
        root.findViewById(R.id.tv_private),
        root.findViewById(R.id.tv_user),
        root.findViewById(R.id.tv_version));
    setRootTag(root);
  }
}
