/*
 * Temporary placeholder, not a stand-in: the plan editor waits in pending/ (issue 4), and the main
 * screen that opens it must compile. It holds only the extras' names and modes the main screen
 * passes. Delete this file when pending/com/seltevan/planner/TodoDetailActivity.kt moves back.
 */
package com.seltevan.planner;

import androidx.appcompat.app.AppCompatActivity;

public class TodoDetailActivity extends AppCompatActivity {
    public static final String OPEN_INTENT_MODE = "mode";
    public static final String OPEN_INTENT_HISTORY = "edit";
    public static final int MODE_CREATE = 0;
    public static final int MODE_EDIT = 1;
}
