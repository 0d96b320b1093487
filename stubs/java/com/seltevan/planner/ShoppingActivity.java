/*
 * Temporary placeholder, not a stand-in: the coin shop waits in pending/ (issue 5), and the main
 * screen that opens it must compile. Delete this file when
 * pending/com/seltevan/planner/ShoppingActivity.kt moves back.
 */
package com.seltevan.planner;

import androidx.appcompat.app.AppCompatActivity;

public class ShoppingActivity extends AppCompatActivity {
}
