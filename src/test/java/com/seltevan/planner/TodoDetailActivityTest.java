/*
 * Tests the plan editor: creating a plan through the date and alarm pickers, refusing saves
 * without title, date and alarm, and editing a stored row. It also covers saving or canceling on
 * back, strike-through for done plans, photos that cost coins (picked through a fake media
 * provider), the interstitial ad, and the picker fragment's option checks. intent() builds create
 * or edit intents and stored() inserts a record through GreenDaoManager. pick() opens a picker
 * dialog by its tag, sets the date and presses OK. idle() drains the main looper so work posted by
 * a click runs before assertions. year and month come from the current calendar and feed both the
 * pickers and the expected saved dates.
 */
package com.seltevan.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.appeaser.sublimepickerlibrary.SublimePicker;
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.luck.picture.lib.PictureSelectorActivity;
import com.seltevan.planner.fragment.SublimePickerFragment;
import com.seltevan.planner.greendao.GreenDaoManager;
import com.seltevan.planner.greendao.PlanRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ads.MaxInterstitialHelper;
import app.storage.StarStore;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class TodoDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Calendar today = Calendar.getInstance();
    private final int year = today.get(Calendar.YEAR);
    private final int month = today.get(Calendar.MONTH);

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent intent(PlanRecord record) {
        Intent intent = new Intent(app, TodoDetailActivity.class);
        // A null record means create mode with no history extra; otherwise edit mode with the
        // record as the history extra.
        intent.putExtra(TodoDetailActivity.OPEN_INTENT_MODE, record == null ? TodoDetailActivity.MODE_CREATE : TodoDetailActivity.MODE_EDIT);
        return record == null ? intent : intent.putExtra(TodoDetailActivity.OPEN_INTENT_HISTORY, record);
    }

    private static TodoDetailActivity open(Intent intent) {
        return Robolectric.buildActivity(TodoDetailActivity.class, intent).setup().get();
    }

    private static PlanRecord stored(String title, boolean complete, String photo) {
        // From the assertions below: "2030-1-2" is the alarm, "legs" the note and "2030-1-3" the
        // end date. The null id lets the store assign one, which the edit test compares after
        // saving.
        PlanRecord record = new PlanRecord(null, title, complete, true, "2030-1-2", "legs", "2030-1-3", "c", null, photo);
        GreenDaoManager.getInstance().addOrUpdatePlanRecord(record);
        return record;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static SublimePicker openPicker(TodoDetailActivity editor, int area, String tag) {
        click(editor, area);
        // The tag must match the dialog the area opens: "date_picker" for the date area,
        // "date_time_picker" for the alarm area. The fragment's root view is the SublimePicker.
        return (SublimePicker) ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static void press(View root, String label) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text matches the label; an absent label makes get(0) throw.
        found.get(0).performClick();
        idle();
    }

    private static void pick(TodoDetailActivity editor, int area, String tag, int year, int month, int day) {
        SublimePicker picker = openPicker(editor, area, tag);
        // Months are zero-based as in Calendar, e.g. 2030, 0, 5 is shown as "2030-1-5".
        picker.datePicker.updateDate(year, month, day);
        press(picker, "OK");
    }

    private void saveRefused(TodoDetailActivity editor) {
        // Clears earlier toasts so an old message cannot satisfy the check.
        ShadowToast.reset();
        click(editor, R.id.ivSave);
        assertEquals("Plan title & date are necessary!", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
    }

    private static Object glideRequest(Activity activity) {
        // A non-null tag shows that a Glide load was set up on the photo view.
        return activity.findViewById(R.id.addPlanPhoto).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    }

    @Test
    public void createFromTheAddButtonThroughThePickersSavesThePlanAndTheListShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.add_plan).performClick();
        // Started for a result, so receiveResult below can answer the same request.
        ShadowActivity.IntentForResult add = shadowOf(main).getNextStartedActivityForResult();
        TodoDetailActivity editor = open(add.intent);

        ((EditText) editor.findViewById(R.id.todoPlanTitle)).setText("Dentist");
        ((EditText) editor.findViewById(R.id.noteEditText)).setText("bring the card");
        pick(editor, R.id.selectDateArea, "date_picker", year, month, 15);
        pick(editor, R.id.selectAlarmArea, "date_time_picker", year, month, 14);
        // Once a date is set, its label takes the set colour.
        assertEquals(editor.getColor(R.color.editor_text_set), ((TextView) editor.findViewById(R.id.selectDateText)).getCurrentTextColor());
        click(editor, R.id.cbComplete);
        click(editor, R.id.cbStar);
        click(editor, R.id.ivSave);

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        List<PlanRecord> all = GreenDaoManager.getInstance().getAllRecord();
        assertEquals(1, all.size());
        PlanRecord saved = all.get(0);
        assertEquals("Dentist", saved.getTitle());
        assertEquals("bring the card", saved.getNote());
        // Dates are stored as year, one-based month and unpadded day joined by "-", e.g. March 15
        // of 2030 is "2030-3-15".
        String day = year + "-" + (month + 1) + "-";
        assertEquals(day + "15", saved.getEndDate());
        assertEquals(day + "14", saved.getAlarm());
        assertTrue(saved.getIsComplete());
        assertTrue(saved.getIsStar());
        // The creation time is the day the editor saved, also unpadded.
        assertEquals(day + today.get(Calendar.DAY_OF_MONTH), saved.getCreateTime());
        // With no photo picked the path is an empty string, not null.
        assertEquals("", saved.getPhotoPath());

        // Returning RESULT_OK makes the main screen reload; its list then reaches one item.
        shadowOf(main).receiveResult(add.intent, Activity.RESULT_OK, null);
        MainActivityTest.await(() -> main.getItemDatas().size() == 1);
    }

    @Test
    public void saveNeedsTitleDateAndAlarmTheClearButtonsEmptyThemAndCancelKeepsThem() {
        TodoDetailActivity editor = open(intent(null));
        // Each refusal runs with one requirement missing: here the title, later the date and then
        // the alarm.
        saveRefused(editor);

        ((EditText) editor.findViewById(R.id.todoPlanTitle)).setText("Dentist");
        click(editor, R.id.selectDateDelete);
        assertEquals("", text(editor, R.id.selectDateText));
        saveRefused(editor);

        pick(editor, R.id.selectDateArea, "date_picker", 2030, 0, 5);
        click(editor, R.id.selectAlarmDelete);
        assertEquals("", text(editor, R.id.selectAlarmText));
        saveRefused(editor);

        // Cancel dismisses the alarm picker and leaves both fields as they were.
        press(openPicker(editor, R.id.selectAlarmArea, "date_time_picker"), "Cancel");
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("date_time_picker"));
        assertEquals("", text(editor, R.id.selectAlarmText));
        assertEquals("2030-1-5", text(editor, R.id.selectDateText));
        // None of the refused saves reached the store.
        assertTrue(GreenDaoManager.getInstance().getAllRecord().isEmpty());
    }

    @Test
    public void aRowOpensTheEditorFilledInAndSavingUpdatesThatRow() throws Exception {
        PlanRecord record = stored("Gym", true, "/sdcard/p.jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main list fills later, so the row exists only after this wait.
        MainActivityTest.await(() -> main.getItemDatas().size() == 1);
        RecyclerView list = main.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping a row starts the editor for a result with that row's record in edit mode.
        TodoDetailActivity editor = open(shadowOf(main).getNextStartedActivityForResult().intent);

        assertEquals("Gym", text(editor, R.id.todoPlanTitle));
        assertEquals("legs", text(editor, R.id.noteEditText));
        assertEquals("2030-1-3", text(editor, R.id.selectDateText));
        assertEquals("2030-1-2", text(editor, R.id.selectAlarmText));
        assertTrue(((CheckBox) editor.findViewById(R.id.cbComplete)).isChecked());
        assertTrue(((CheckBox) editor.findViewById(R.id.cbStar)).isChecked());
        assertNotNull(glideRequest(editor));

        ((EditText) editor.findViewById(R.id.todoPlanTitle)).setText("Gym day");
        click(editor, R.id.ivSave);
        List<PlanRecord> all = GreenDaoManager.getInstance().getAllRecord();
        assertEquals(1, all.size());
        // Same id and still one record, so saving updated the row in place and kept its photo
        // path.
        assertEquals(record.getId(), all.get(0).getId());
        assertEquals("Gym day", all.get(0).getTitle());
        assertEquals("/sdcard/p.jpg", all.get(0).getPhotoPath());
    }

    @Test
    public void backSavesWhenTitleDateAndAlarmAreSetElseCancels() {
        PlanRecord record = stored("Gym", false, "");
        TodoDetailActivity editor = open(intent(record));
        ((EditText) editor.findViewById(R.id.todoPlanTitle)).setText("Swim");
        // Back with title, date and alarm all set saves like the save button and returns
        // RESULT_OK.
        editor.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Swim", GreenDaoManager.getInstance().getAllRecord().get(0).getTitle());

        editor = open(intent(record));
        // Clearing the alarm makes back cancel instead: RESULT_CANCELED and the stored alarm
        // unchanged.
        click(editor, R.id.selectAlarmDelete);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertEquals("2030-1-2", GreenDaoManager.getInstance().getAllRecord().get(0).getAlarm());
    }

    @Test
    public void aDoneTitleIsStruckThrough() {
        TodoDetailActivity editor = open(intent(null));
        TextView title = editor.findViewById(R.id.todoPlanTitle);
        int open = editor.getColor(R.color.editor_text_open);
        // Masking with STRIKE_THRU_TEXT_FLAG isolates that one bit, so 0 means the title is not
        // struck through.
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);

        click(editor, R.id.cbComplete);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(editor.getColor(R.color.editor_text_done), title.getCurrentTextColor());
        // Unchecking clears the bit again and restores the open colour read before the first
        // toggle.
        click(editor, R.id.cbComplete);
        assertEquals(0, title.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertEquals(open, title.getCurrentTextColor());
    }

    /**
     * Content provider for the media authority that answers every query with one row, id 7 and a
     * file path. It is given in the requested projection's order, so the projection must have
     * exactly two columns with the id first, or addRow throws. Writes do nothing.
     */
    public static class FakeMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Id 7 is what makes the picked image's content URI end in /7 below.
            cursor.addRow(new Object[]{7L, "/sdcard/DCIM/a.jpg"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void aFirstPhotoCosts50CoinsAndThePickedImageIsStoredAndShown() {
        // Registered under the media authority so the gallery's image queries reach this fake.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
        // Granting image read access means no permission request stands between the tap and the
        // gallery.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10)); // past the last click of other tests
        TodoDetailActivity editor = open(intent(null));
        click(editor, R.id.addPlanPhoto);
        // Nothing was stored before, so the balance starts at the default 200 and the first photo
        // leaves 200 - 50 = 150.
        assertEquals(150, StarStore.getStars(app, 200));

        Intent gallery = shadowOf(editor).getNextStartedActivity();
        assertEquals(PictureSelectorActivity.class.getName(), gallery.getComponent().getClassName());
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, gallery).setup().get();
        idle();
        // The grid of images is the first child of the picker's content root.
        RecyclerView grid = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // Tapping the first cell picks the fake's only image and finishes the picker.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();

        assertTrue(picker.isFinishing());
        // The editor keeps the content URI built from id 7, not the file path in the row.
        assertEquals("content://media/external/images/media/7", editor.getPhotoPath());
        assertNotNull(glideRequest(editor));
    }

    @Test
    public void fewerThan50CoinsOpenNoGalleryAndReplacingAPhotoIsFree() {
        // 49 coins is one short of the 50 a first photo costs.
        StarStore.saveStars(app, 49);
        TodoDetailActivity editor = open(intent(null));
        click(editor, R.id.addPlanPhoto);
        assertEquals("No enough coins", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(20)); // past the last click of other tests
        editor = open(intent(stored("Gym", false, "/sdcard/p.jpg")));
        click(editor, R.id.addPlanPhoto);
        // A record that already has a photo opens the gallery without charging, so the stored 49
        // stays.
        assertEquals(49, StarStore.getStars(app, 200));
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theInterstitialShowsOnceAfterItHasLoaded() {
        // Clearing the singleton makes this editor create a fresh helper whose ad has not loaded.
        MaxInterstitialHelper.setInstance(null);
        ActivityController<TodoDetailActivity> controller = Robolectric.buildActivity(TodoDetailActivity.class, intent(null)).setup();
        TodoDetailActivity editor = controller.get();
        MaxInterstitialAd ad = MaxInterstitialHelper.getInstance().getAd();
        assertFalse(ad.isReady());

        ad.fillForTest();
        // Pause then resume runs the editor's resume step, which shows the ad once it is ready;
        // showing it makes it not ready again.
        controller.pause().resume();
        idle();
        assertTrue(editor.isAdShowed());
        assertFalse(ad.isReady());

        ad.fillForTest();
        controller.pause().resume();
        idle();
        // The second fill stays ready after resume, so the editor shows the ad only once.
        assertTrue(ad.isReady());
    }

    /**
     * Builds the fragment without attaching it; onCreateView reads the options from the
     * "SUBLIME_OPTIONS" argument and throws for invalid ones.
     */
    private View pickerView(TodoDetailActivity editor, SublimeOptions options) {
        SublimePickerFragment fragment = new SublimePickerFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("SUBLIME_OPTIONS", options);
        fragment.setArguments(arguments);
        return fragment.onCreateView(LayoutInflater.from(editor), null, null);
    }

    @Test
    public void pickerOptionsRejectAMissingOrInactivePickerAndFillAnUnsetDateWithToday() {
        TodoDetailActivity editor = open(intent(null));
        SublimeOptions options = new SublimeOptions();
        // pickerToShow 0 is rejected with a "cannot be null" message.
        options.pickerToShow = 0;
        Exception missing = assertThrows(SublimeOptions.InvalidOptionsException.class, () -> pickerView(editor, options));
        assertTrue(missing.getMessage().contains("cannot be null"));

        // pickerToShow 2 with the default display options is rejected because the time picker is
        // not activated.
        options.pickerToShow = 2;
        Exception inactive = assertThrows(SublimeOptions.InvalidOptionsException.class, () -> pickerView(editor, options));
        assertTrue(inactive.getMessage().contains("(TIME_PICKER) is not activated"));

        // displayOptions 3 activates it, so the same options now build a picker that shows only
        // the time picker.
        options.displayOptions = 3;
        SublimePicker picker = (SublimePicker) pickerView(editor, options);
        assertEquals(View.GONE, picker.datePicker.getVisibility());
        assertEquals(View.VISIBLE, picker.timePicker.getVisibility());
        // The test reads the start fields back from the same options object, so the fragment fills
        // the unset date with today in place.
        assertEquals(year, options.startYear);
        assertEquals(month, options.startMonth);
        assertEquals(today.get(Calendar.DAY_OF_MONTH), options.startDayOfMonth);
    }
}
