/*
 * Ties the activity_main layout to typed fields. Both inflate overloads build the layout detached,
 * attach it to a parent only on request, and pass the root to bind. bind looks up seven child
 * views by ID in a fixed order and only then calls the private constructor, so every public field
 * is non-null once an instance exists. The root must be a FrameLayout because bind casts it to
 * one.
 */
package com.seltevan.planner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.seltevan.planner.R;
import com.seltevan.planner.widget.CustomSelectSpinner;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows the ViewBinding return type to
   * FrameLayout for callers.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton addPlan;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ImageView icShopping;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCalendarDay;

  @NonNull
  public final CustomSelectSpinner typeSpinner;

  private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FloatingActionButton addPlan,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull ImageView icShopping, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCalendarDay, @NonNull CustomSelectSpinner typeSpinner) {
    this.rootView = rootView;
    this.addPlan = addPlan;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.icShopping = icShopping;
    this.recyclerView = recyclerView;
    this.tvCalendarDay = tvCalendarDay;
    this.typeSpinner = typeSpinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params from it
    // without adding the view. inflate would otherwise return the parent, and bind needs the
    // layout's own root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first
    // missing view. Later views are never searched, and checks run in field order.
    missingId: {
      id = R.id.add_plan;
      FloatingActionButton addPlan = ViewBindings.findChildViewById(rootView, id);
      if (addPlan == null) {
        break missingId;
      }

      id = R.id.calendar_layout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.icShopping;
      ImageView icShopping = ViewBindings.findChildViewById(rootView, id);
      if (icShopping == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_calendar_day;
      TextView tvCalendarDay = ViewBindings.findChildViewById(rootView, id);
      if (tvCalendarDay == null) {
        break missingId;
      }

      id = R.id.typeSpinner;
      CustomSelectSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a FrameLayout, for
      // example a view from another layout.
      return new ActivityMainBinding((FrameLayout) rootView, addPlan, calendarLayout, calendarView,
          icShopping, recyclerView, tvCalendarDay, typeSpinner);
    }
    // Reached only through a break. getResourceName gives the package:type/name form, so a missing
    // calendar view produces a message ending in id/calendar_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
