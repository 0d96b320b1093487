/*
 * Gives typed access to the views of the item_home_todo layout, whose root is a LinearLayout, so
 * callers don't look each child up again. Both inflate overloads build the view tree and then hand
 * it to bind, which finds all nine child views by id. If any of them is absent, bind throws
 * instead of returning. A binding therefore never exists with some of its views unset.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltevan.planner.R;

public final class ItemHomeTodoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView planPhoto;

  @NonNull
  public final AppCompatCheckBox todoCheckbox;

  @NonNull
  public final ImageView todoItemDateIcon;

  @NonNull
  public final LinearLayout todoItemDownLayout;

  @NonNull
  public final ImageView todoItemNoteIcon;

  @NonNull
  public final TextView todoNote;

  @NonNull
  public final AppCompatCheckBox todoStar;

  @NonNull
  public final TextView todoTitle;

  private ItemHomeTodoBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText,
      @NonNull ImageView planPhoto, @NonNull AppCompatCheckBox todoCheckbox,
      @NonNull ImageView todoItemDateIcon, @NonNull LinearLayout todoItemDownLayout,
      @NonNull ImageView todoItemNoteIcon, @NonNull TextView todoNote,
      @NonNull AppCompatCheckBox todoStar, @NonNull TextView todoTitle) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.planPhoto = planPhoto;
    this.todoCheckbox = todoCheckbox;
    this.todoItemDateIcon = todoItemDateIcon;
    this.todoItemDownLayout = todoItemDownLayout;
    this.todoItemNoteIcon = todoItemNoteIcon;
    this.todoNote = todoNote;
    this.todoStar = todoStar;
    this.todoTitle = todoTitle;
  }

  /**
   * Returns the LinearLayout that bind received; this is the view a caller adds to a list or
   * parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent layout params to apply to the XML root, and nothing
   * is attached.
   */
  @NonNull
  public static ItemHomeTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is always passed here because LayoutInflater.inflate returns the parent, not the item,
    // when it attaches. Attaching is done separately by addView, so root is always the inflated
    // item. A non-null parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_home_todo, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTodoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so after a break id holds the first
    // missing view. The lookup order decides which id is reported when several views are missing.
    missingId: {
      id = R.id.date_text;
      // The lookup searches inside rootView's subtree and returns null when no view has that id.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.plan_photo;
      ImageView planPhoto = ViewBindings.findChildViewById(rootView, id);
      if (planPhoto == null) {
        break missingId;
      }

      id = R.id.todo_checkbox;
      AppCompatCheckBox todoCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (todoCheckbox == null) {
        break missingId;
      }

      id = R.id.todo_item_date_icon;
      ImageView todoItemDateIcon = ViewBindings.findChildViewById(rootView, id);
      if (todoItemDateIcon == null) {
        break missingId;
      }

      id = R.id.todo_item_down_layout;
      LinearLayout todoItemDownLayout = ViewBindings.findChildViewById(rootView, id);
      if (todoItemDownLayout == null) {
        break missingId;
      }

      id = R.id.todo_item_note_icon;
      ImageView todoItemNoteIcon = ViewBindings.findChildViewById(rootView, id);
      if (todoItemNoteIcon == null) {
        break missingId;
      }

      id = R.id.todo_note;
      TextView todoNote = ViewBindings.findChildViewById(rootView, id);
      if (todoNote == null) {
        break missingId;
      }

      id = R.id.todo_star;
      AppCompatCheckBox todoStar = ViewBindings.findChildViewById(rootView, id);
      if (todoStar == null) {
        break missingId;
      }

      id = R.id.todo_title;
      TextView todoTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemHomeTodoBinding((LinearLayout) rootView, dateText, planPhoto, todoCheckbox,
          todoItemDateIcon, todoItemDownLayout, todoItemNoteIcon, todoNote, todoStar, todoTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
