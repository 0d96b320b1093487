/*
 * Ties the activity_todo_detail layout to sixteen typed fields under a LinearLayout root. The
 * inflate overloads build the layout, optionally add it to a parent, and pass the root to bind.
 * bind resolves every child by ID in a fixed order and builds the holder only when all are
 * present, so no field is ever null. The edit texts, check boxes, cards and the alarm and date
 * rows are stored as found, without any state being set on them here.
 */
package com.seltevan.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltevan.planner.R;

public final class ActivityTodoDetailBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addPlanPhoto;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final ImageView calendarIcon;

  @NonNull
  public final AppCompatCheckBox cbComplete;

  @NonNull
  public final AppCompatCheckBox cbStar;

  @NonNull
  public final ImageView ivSave;

  @NonNull
  public final CardView noteCardView;

  @NonNull
  public final AppCompatEditText noteEditText;

  @NonNull
  public final CardView photoCardView;

  @NonNull
  public final LinearLayout selectAlarmArea;

  @NonNull
  public final ImageView selectAlarmDelete;

  @NonNull
  public final TextView selectAlarmText;

  @NonNull
  public final LinearLayout selectDateArea;

  @NonNull
  public final ImageView selectDateDelete;

  @NonNull
  public final TextView selectDateText;

  @NonNull
  public final AppCompatEditText todoPlanTitle;

  /**
   * Private, so instances come only from bind after all sixteen lookups succeed. The views are
   * stored as passed, without checks.
   */
  private ActivityTodoDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addPlanPhoto, @NonNull ImageView alarmIcon, @NonNull ImageView calendarIcon,
      @NonNull AppCompatCheckBox cbComplete, @NonNull AppCompatCheckBox cbStar,
      @NonNull ImageView ivSave, @NonNull CardView noteCardView,
      @NonNull AppCompatEditText noteEditText, @NonNull CardView photoCardView,
      @NonNull LinearLayout selectAlarmArea, @NonNull ImageView selectAlarmDelete,
      @NonNull TextView selectAlarmText, @NonNull LinearLayout selectDateArea,
      @NonNull ImageView selectDateDelete, @NonNull TextView selectDateText,
      @NonNull AppCompatEditText todoPlanTitle) {
    this.rootView = rootView;
    this.addPlanPhoto = addPlanPhoto;
    this.alarmIcon = alarmIcon;
    this.calendarIcon = calendarIcon;
    this.cbComplete = cbComplete;
    this.cbStar = cbStar;
    this.ivSave = ivSave;
    this.noteCardView = noteCardView;
    this.noteEditText = noteEditText;
    this.photoCardView = photoCardView;
    this.selectAlarmArea = selectAlarmArea;
    this.selectAlarmDelete = selectAlarmDelete;
    this.selectAlarmText = selectAlarmText;
    this.selectDateArea = selectDateArea;
    this.selectDateDelete = selectDateDelete;
    this.selectDateText = selectDateText;
    this.todoPlanTitle = todoPlanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTodoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload that inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTodoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. Passing true would return
    // the parent, and bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_todo_detail, parent, false);
    // Attaching is manual, so a true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTodoDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.addPlanPhoto;
      ImageView addPlanPhoto = ViewBindings.findChildViewById(rootView, id);
      if (addPlanPhoto == null) {
        break missingId;
      }

      id = R.id.alarmIcon;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.calendarIcon;
      ImageView calendarIcon = ViewBindings.findChildViewById(rootView, id);
      if (calendarIcon == null) {
        break missingId;
      }

      // The check boxes are looked up as AppCompatCheckBox, and the edit texts below as
      // AppCompatEditText, because those are the declared field types.
      id = R.id.cbComplete;
      AppCompatCheckBox cbComplete = ViewBindings.findChildViewById(rootView, id);
      if (cbComplete == null) {
        break missingId;
      }

      id = R.id.cbStar;
      AppCompatCheckBox cbStar = ViewBindings.findChildViewById(rootView, id);
      if (cbStar == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.noteCardView;
      CardView noteCardView = ViewBindings.findChildViewById(rootView, id);
      if (noteCardView == null) {
        break missingId;
      }

      id = R.id.noteEditText;
      AppCompatEditText noteEditText = ViewBindings.findChildViewById(rootView, id);
      if (noteEditText == null) {
        break missingId;
      }

      id = R.id.photoCardView;
      CardView photoCardView = ViewBindings.findChildViewById(rootView, id);
      if (photoCardView == null) {
        break missingId;
      }

      // The alarm row and then the date row are each resolved as an area, a delete icon and a text
      // view.
      id = R.id.selectAlarmArea;
      LinearLayout selectAlarmArea = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmArea == null) {
        break missingId;
      }

      id = R.id.selectAlarmDelete;
      ImageView selectAlarmDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmDelete == null) {
        break missingId;
      }

      id = R.id.selectAlarmText;
      TextView selectAlarmText = ViewBindings.findChildViewById(rootView, id);
      if (selectAlarmText == null) {
        break missingId;
      }

      id = R.id.selectDateArea;
      LinearLayout selectDateArea = ViewBindings.findChildViewById(rootView, id);
      if (selectDateArea == null) {
        break missingId;
      }

      id = R.id.selectDateDelete;
      ImageView selectDateDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectDateDelete == null) {
        break missingId;
      }

      id = R.id.selectDateText;
      TextView selectDateText = ViewBindings.findChildViewById(rootView, id);
      if (selectDateText == null) {
        break missingId;
      }

      id = R.id.todoPlanTitle;
      AppCompatEditText todoPlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoPlanTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ActivityTodoDetailBinding((LinearLayout) rootView, addPlanPhoto, alarmIcon,
          calendarIcon, cbComplete, cbStar, ivSave, noteCardView, noteEditText, photoCardView,
          selectAlarmArea, selectAlarmDelete, selectAlarmText, selectDateArea, selectDateDelete,
          selectDateText, todoPlanTitle);
    }
    // Reached only through a break, so id always holds a real lookup ID. Its resource name
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
