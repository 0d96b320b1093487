/*
 * Drives MainActivity under Robolectric with a tall screen qualifier that leaves room for every
 * row, writing plans straight into the GreenDao database before launch. Loading and saving finish
 * after the calls that start them, so checks go through await. await alternates idling the main
 * looper with real sleeps until the activity's item list matches. The tests cover the day header,
 * the filter spinner, picking a calendar day, ticking done and star, and opening the editor and
 * the shop. They also check that only RESULT_OK reloads and that ads and billing are set up once.
 */
package com.seltevan.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seltevan.planner.greendao.GreenDaoManager;
import com.seltevan.planner.greendao.PlanRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.AdManager;
import app.billing.BillingManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class MainActivityTest {
    private final Calendar today = Calendar.getInstance();
    private final int year = today.get(Calendar.YEAR);
    /**
     * Calendar months are zero-based, so one is added to match the app's year-month-day strings,
     * which have no zero padding (for example 2026-1-2).
     */
    private final int month = today.get(Calendar.MONTH) + 1;

    private static PlanRecord plan(String title, boolean complete, boolean star, String endDate, String photo) {
        // The note is the title plus " note", which the row test reads back, and the time is fixed
        // at 10:00.
        PlanRecord record = new PlanRecord(null, title, complete, star, "10:00", title + " note", endDate, "c", null, photo);
        // Saved before launch so the activity's first load finds it.
        GreenDaoManager.getInstance().addOrUpdatePlanRecord(record);
        return record;
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 20 ms looper time plus a real 5 ms sleep, which gives background
        // threads about a second of real time to post their results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
        // A final idle runs work posted after the condition became true, such as view updates,
        // before the condition is asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    private static MainActivity launch(int expectedRows) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the expected row count because the list fills after setup returns, not during
        // it.
        await(() -> titles(activity).size() == expectedRows);
        return activity;
    }

    private static List<String> titles(MainActivity activity) {
        List<String> titles = new ArrayList<>();
        // Copying the list first avoids iterating it while a reload may change it.
        for (PlanRecord record : new ArrayList<>(activity.getItemDatas())) {
            titles.add(record.getTitle());
        }
        return titles;
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void select(MainActivity activity, int position, List<String> expected) throws InterruptedException {
        ((Spinner) activity.findViewById(R.id.typeSpinner)).setSelection(position);
        // Filtering finishes after the selection, so the selection is confirmed by waiting for the
        // exact titles.
        await(() -> titles(activity).equals(expected));
    }

    private static void clickDay(MainActivity activity, int day) {
        ViewGroup calendar = activity.findViewById(R.id.calendar_view);
        ArrayList<View> cells = new ArrayList<>();
        // findViewsWithText matches substrings and ignores case, so "1" would also find 10 to 19;
        // only a cell whose text equals the day is clicked.
        calendar.findViewsWithText(cells, String.valueOf(day), View.FIND_VIEWS_WITH_TEXT);
        for (View cell : cells) {
            if (((TextView) cell).getText().toString().equals(String.valueOf(day))) {
                cell.performClick();
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    @Test
    public void showsTodayFiltersAndThePlansOfTheDatabase() throws Exception {
        plan("Buy milk", false, true, "2026-1-2", null);
        plan("Call mum", true, false, "2026-1-3", "/sdcard/photo.jpg");
        MainActivity activity = launch(2);

        // The header shows today's date in the same unpadded form.
        assertEquals(year + "-" + month + "-" + today.get(Calendar.DAY_OF_MONTH), text(activity.getWindow().getDecorView(), R.id.tv_calendar_day));
        Spinner spinner = activity.findViewById(R.id.typeSpinner);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) {
            entries.add(spinner.getItemAtPosition(i).toString());
        }
        // The spinner positions used by select are 0 All, 1 Starred, 2 Unstarred, 3 Completed and
        // 4 By date.
        assertEquals(List.of("All", "Starred", "Unstarred", "Completed", "By date"), entries);

        View first = row(activity, 0);
        assertEquals("Buy milk", text(first, R.id.todo_title));
        assertEquals("2026-1-2", text(first, R.id.date_text));
        assertEquals("Buy milk note", text(first, R.id.todo_note));
        assertFalse(((CheckBox) first.findViewById(R.id.todo_checkbox)).isChecked());
        assertTrue(((CheckBox) first.findViewById(R.id.todo_star)).isChecked());
        // The photo view is hidden for a null photo path and shown for a record that has one.
        assertEquals(View.GONE, first.findViewById(R.id.plan_photo).getVisibility());
        View second = row(activity, 1);
        assertTrue(((CheckBox) second.findViewById(R.id.todo_checkbox)).isChecked());
        assertEquals(View.VISIBLE, second.findViewById(R.id.plan_photo).getVisibility());
    }

    @Test
    public void spinnerEntriesFilterTheListAndAnEmptyResultEmptiesIt() throws Exception {
        plan("starred", false, true, "2026-1-2", null);
        plan("done", true, false, "2026-1-3", null);
        plan("plain", false, false, "2026-1-4", null);
        MainActivity activity = launch(3);

        // Each position narrows the list by its flag, and By date compares end dates with the day
        // shown in the header.
        select(activity, 1, List.of("starred"));
        select(activity, 2, List.of("done", "plain"));
        select(activity, 3, List.of("done"));
        select(activity, 4, List.of());
        // Going back to All restores all three plans in the order they were saved.
        select(activity, 0, List.of("starred", "done", "plain"));
    }

    @Test
    public void byDateOnTheFreshScreenListsTodaysPlans() throws Exception {
        plan("today", false, false, year + "-" + month + "-" + today.get(Calendar.DAY_OF_MONTH), null);
        plan("other day", false, false, "2000-1-2", null);
        MainActivity activity = launch(2);

        // With no day picked, By date uses today's date from the header.
        select(activity, 4, List.of("today"));
    }

    @Test
    public void pickingADayShowsItsPlansAndChoosingAllAgainShowsAll() throws Exception {
        plan("on the 15th", false, false, year + "-" + month + "-15", null);
        plan("other day", false, false, year + "-" + month + "-16", null);
        MainActivity activity = launch(2);

        // Clicking a day both filters the list to that day's plans and updates the header.
        clickDay(activity, 15);
        await(() -> titles(activity).equals(List.of("on the 15th")));
        assertEquals(year + "-" + month + "-15", text(activity.getWindow().getDecorView(), R.id.tv_calendar_day));

        // Choosing All afterwards ignores the picked day.
        select(activity, 0, List.of("on the 15th", "other day"));
    }

    @Test
    public void tickingDoneAndStarSavesTheRecordAndRestylesTheRow() throws Exception {
        PlanRecord record = plan("task", false, false, "2026-1-2", null);
        MainActivity activity = launch(1);

        // The click saves the record in the background, so the database count and the row's
        // strike-through are awaited separately.
        row(activity, 0).findViewById(R.id.todo_checkbox).performClick();
        await(() -> GreenDaoManager.getInstance().getCompletedRecord().size() == 1);
        await(() -> (((TextView) row(activity, 0).findViewById(R.id.todo_title)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        TextView title = row(activity, 0).findViewById(R.id.todo_title);
        // A completed row's title uses text_dark_gray_300.
        assertEquals(activity.getColor(R.color.text_dark_gray_300), title.getCurrentTextColor());

        row(activity, 0).findViewById(R.id.todo_checkbox).performClick();
        await(() -> GreenDaoManager.getInstance().getCompletedRecord().isEmpty());
        await(() -> (((TextView) row(activity, 0).findViewById(R.id.todo_title)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) == 0);
        title = row(activity, 0).findViewById(R.id.todo_title);
        // Unticking removes the strike-through and restores text_dark_gray_001.
        assertEquals(activity.getColor(R.color.text_dark_gray_001), title.getCurrentTextColor());

        row(activity, 0).findViewById(R.id.todo_star).performClick();
        await(() -> GreenDaoManager.getInstance().getStarredRecord().size() == 1);
        // The starred record is the original one, matched by id.
        assertEquals(record.getId(), GreenDaoManager.getInstance().getStarredRecord().get(0).getId());
    }

    @Test
    public void addAndRowTapOpenTheEditorCartOpensTheShopAndResultOkReloads() throws Exception {
        PlanRecord record = plan("first", false, false, "2026-1-2", null);
        MainActivity activity = launch(1);
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.add_plan).performClick();
        ShadowActivity.IntentForResult create = shadow.getNextStartedActivityForResult();
        assertEquals("com.seltevan.planner.TodoDetailActivity", create.intent.getComponent().getClassName());
        assertEquals(1, create.requestCode);
        assertEquals(TodoDetailActivity.MODE_CREATE, create.intent.getIntExtra(TodoDetailActivity.OPEN_INTENT_MODE, -1));

        row(activity, 0).performClick();
        ShadowActivity.IntentForResult edit = shadow.getNextStartedActivityForResult();
        assertEquals("com.seltevan.planner.TodoDetailActivity", edit.intent.getComponent().getClassName());
        assertEquals(1, edit.requestCode);
        assertEquals(TodoDetailActivity.MODE_EDIT, edit.intent.getIntExtra(TodoDetailActivity.OPEN_INTENT_MODE, -1));
        // The edit intent carries the tapped record as a parcelable with the same id and title.
        PlanRecord sent = edit.intent.getParcelableExtra(TodoDetailActivity.OPEN_INTENT_HISTORY);
        assertEquals(record.getId(), sent.getId());
        assertEquals("first", sent.getTitle());

        activity.findViewById(R.id.icShopping).performClick();
        Intent shop = shadow.getNextStartedActivity();
        assertEquals("com.seltevan.planner.ShoppingActivity", shop.getComponent().getClassName());

        // A plan saved behind the activity's back is not shown after RESULT_CANCELED, even after a
        // second of looper time and a real sleep, but it appears once RESULT_OK reloads the list.
        plan("second", false, false, "2026-1-3", null);
        shadow.receiveResult(create.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("first"), titles(activity));
        shadow.receiveResult(create.intent, Activity.RESULT_OK, null);
        await(() -> titles(activity).size() == 2);
    }

    @Test
    public void startInitialisesAdsOnceAndConnectsBilling() throws Exception {
        // Clearing the ad singleton and the billing client first shows that this launch is what
        // sets them up.
        AdManager.setInstance(null);
        BillingManager.Holder.instance.setBillingClient(null);
        MainActivity activity = launch(0);
        await(() -> AdManager.getInstance() != null);
        AdManager ads = AdManager.getInstance();
        assertSame(activity, ads.getActivity());
        // The first launch makes this activity the ad manager's activity and leaves billing ready.
        assertTrue(BillingManager.Holder.instance.isReady());

        // A second launch keeps the same ad manager instance and still has a billing client.
        launch(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(ads, AdManager.getInstance());
        assertNotNull(BillingManager.Holder.instance.getBillingClient());
    }
}
