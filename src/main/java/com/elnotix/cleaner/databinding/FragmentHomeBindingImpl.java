/*
 * Creates the home binding by finding its five views by id in the root, in field order and with
 * zero observed fields, then tagging the root with the binding.
 */
package com.elnotix.cleaner.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elnotix.cleaner.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding {
  public FragmentHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0,
        root.findViewById(R.id.app_name),
        root.findViewById(R.id.indicator),
        root.findViewById(R.id.iv_setting),
        root.findViewById(R.id.pager_clean),
        root.findViewById(R.id.rv_tab));
    setRootTag(root);
  }
}
