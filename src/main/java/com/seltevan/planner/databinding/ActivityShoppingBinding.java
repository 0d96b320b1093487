/*
 * Ties the activity_shopping layout to eight typed fields under a LinearLayout root. inflate
 * builds the layout, optionally adds it to a parent, and defers to bind. bind checks each required
 * child in turn and creates the holder only after all eight are found. The three rlIap views and
 * the three tvPrice views are stored as separate fields with matching suffixes, but nothing here
 * links them.
 */
package com.seltevan.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltevan.planner.R;

public final class ActivityShoppingBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, with the narrower LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentCoins;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final RelativeLayout rlIap1;

  @NonNull
  public final RelativeLayout rlIap2;

  @NonNull
  public final RelativeLayout rlIap3;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvPrice3;

  private ActivityShoppingBinding(@NonNull LinearLayout rootView, @NonNull TextView currentCoins,
      @NonNull ImageView ivSetting, @NonNull RelativeLayout rlIap1, @NonNull RelativeLayout rlIap2,
      @NonNull RelativeLayout rlIap3, @NonNull TextView tvPrice1, @NonNull TextView tvPrice2,
      @NonNull TextView tvPrice3) {
    this.rootView = rootView;
    this.currentCoins = currentCoins;
    this.ivSetting = ivSetting;
    this.rlIap1 = rlIap1;
    this.rlIap2 = rlIap2;
    this.rlIap3 = rlIap3;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvPrice3 = tvPrice3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShoppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps its layout params available while the
    // method still gets back the layout root to bind.
    View root = inflater.inflate(R.layout.activity_shopping, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShoppingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order current_coins, iv_setting, rl_iap1 to rl_iap3, then tv_price1 to
    // tv_price3. The first one that returns null ends the block with id still holding its ID, so
    // if tv_price2 alone is missing, six lookups succeed before the exception.
    missingId: {
      id = R.id.current_coins;
      TextView currentCoins = ViewBindings.findChildViewById(rootView, id);
      if (currentCoins == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.rl_iap1;
      RelativeLayout rlIap1 = ViewBindings.findChildViewById(rootView, id);
      if (rlIap1 == null) {
        break missingId;
      }

      id = R.id.rl_iap2;
      RelativeLayout rlIap2 = ViewBindings.findChildViewById(rootView, id);
      if (rlIap2 == null) {
        break missingId;
      }

      id = R.id.rl_iap3;
      RelativeLayout rlIap3 = ViewBindings.findChildViewById(rootView, id);
      if (rlIap3 == null) {
        break missingId;
      }

      id = R.id.tv_price1;
      TextView tvPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_price2;
      TextView tvPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_price3;
      TextView tvPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice3 == null) {
        break missingId;
      }

      // The cast to LinearLayout fails if the root has another type.
      return new ActivityShoppingBinding((LinearLayout) rootView, currentCoins, ivSetting, rlIap1,
          rlIap2, rlIap3, tvPrice1, tvPrice2, tvPrice3);
    }
    // Only a break reaches this line. The resource name of the missing ID becomes part of the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
