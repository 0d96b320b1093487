/*
 * Ties the activity_welcome layout to its single ImageView field, goToMain, under a FrameLayout
 * root. inflate builds the layout detached, optionally adds it to a parent, and hands the root to
 * bind, which throws if the child view is absent.
 */
package com.seltevan.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltevan.planner.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView goToMain;

  private ActivityWelcomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView goToMain) {
    this.rootView = rootView;
    this.goToMain = goToMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind gets the layout root and not the parent.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The only lookup, so a break always means goToMain is missing under the root.
      id = R.id.goToMain;
      ImageView goToMain = ViewBindings.findChildViewById(rootView, id);
      if (goToMain == null) {
        break missingId;
      }

      // The cast to FrameLayout throws if the root has another type.
      return new ActivityWelcomeBinding((FrameLayout) rootView, goToMain);
    }
    // Resolves the missing ID to its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
