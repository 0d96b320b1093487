/*
 * Ties the fragment_sublime_picker layout, whose root is itself a SublimePicker, to a binding.
 * bind does no child lookup: it casts the root and stores it twice. As a result, getRoot and
 * sublimePicker always return the same object.
 */
package com.seltevan.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.seltevan.planner.R;

public final class FragmentSublimePickerBinding implements ViewBinding {
  @NonNull
  private final SublimePicker rootView;

  @NonNull
  public final SublimePicker sublimePicker;

  private FragmentSublimePickerBinding(@NonNull SublimePicker rootView,
      @NonNull SublimePicker sublimePicker) {
    // Both fields receive the same reference, because bind passes the same view for both
    // arguments.
    this.rootView = rootView;
    this.sublimePicker = sublimePicker;
  }

  @Override
  @NonNull
  public SublimePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSublimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSublimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the SublimePicker root and not the parent.
    View root = inflater.inflate(R.layout.fragment_sublime_picker, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSublimePickerBinding bind(@NonNull View rootView) {
    // The null check runs at runtime despite the NonNull annotation. It gives a direct
    // NullPointerException whose message is the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a SublimePicker.
    SublimePicker sublimePicker = (SublimePicker) rootView;
    return new FragmentSublimePickerBinding((SublimePicker) rootView, sublimePicker);
  }
}
