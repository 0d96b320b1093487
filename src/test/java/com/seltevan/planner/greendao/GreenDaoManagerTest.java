/*
 * Checks GreenDaoManager against a Robolectric SQLite database: it inserts and updates PlanRecord
 * rows, reads them back through the filtered queries, deletes one, and upgrades hand-built version
 * 1 databases through MySQLiteOpenHelper. Before each test, init is called on the shared manager
 * instance with the application context. The upgrade tests first build an old PLAN_RECORD table
 * with plain SQLite calls and close it. They then reopen the same file through the helper so its
 * upgrade path runs, and check the result through a fresh DaoMaster session or by reopening the
 * raw file.
 */
package com.seltevan.planner.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import com.seltevan.planner.greendao.gen.DaoMaster;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GreenDaoManagerTest {
    private Context context;
    private GreenDaoManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        manager = GreenDaoManager.getInstance();
        manager.init(context);
    }

    /**
     * Builds an unsaved record: the null id makes the first addOrUpdatePlanRecord insert it and
     * assign a key, while time, note and the field set to "c" are fixed because no test checks
     * them.
     */
    private static PlanRecord record(String title, boolean complete, boolean star, String endDate) {
        return new PlanRecord(null, title, complete, star, "10:00", "note", endDate, "c", null, null);
    }

    private static List<String> titles(List<PlanRecord> records) {
        List<String> titles = new ArrayList<>();
        for (PlanRecord r : records) {
            titles.add(r.getTitle());
        }
        return titles;
    }

    @Test
    public void insertThenUpdateKeepsOneRowAndListsByAscendingId() {
        PlanRecord first = record("first", false, false, "2026-12-15");
        // Inserting writes the new key back into the same object, so the later save of first
        // updates that row instead of adding a third.
        manager.addOrUpdatePlanRecord(first);
        assertNotNull(first.getId());
        manager.addOrUpdatePlanRecord(record("second", false, false, "2026-12-16"));

        first.setTitle("first changed");
        first.setIsComplete(true);
        manager.addOrUpdatePlanRecord(first);

        // Two titles rather than three show the second save replaced the row; the first row keeps
        // its place because the list is ordered by ascending id.
        List<PlanRecord> all = manager.getAllRecord();
        assertEquals(List.of("first changed", "second"), titles(all));
        assertTrue(all.get(0).getId() < all.get(1).getId());
        // Loads by id through the DAO so the check reads the stored flag, not only the field set
        // on the object.
        assertTrue(manager.getRecordDao().load(first.getId()).getIsComplete());
    }

    @Test
    public void filtersReturnJustTheirRowsAndDeleteRemovesOne() {
        manager.addOrUpdatePlanRecord(record("starred", false, true, "2026-12-15"));
        manager.addOrUpdatePlanRecord(record("done", true, false, "2026-12-16"));
        PlanRecord plain = record("plain", false, false, "2026-12-15");
        manager.addOrUpdatePlanRecord(plain);

        assertEquals(List.of("starred"), titles(manager.getStarredRecord()));
        // Unstarred means every row without the star, so the completed row is listed along with
        // the plain one.
        assertEquals(List.of("done", "plain"), titles(manager.getUnstarredRecord()));
        assertEquals(List.of("done"), titles(manager.getCompletedRecord()));
        assertEquals(List.of("starred", "plain"), titles(manager.getRecordByDate("2026-12-15")));
        // A shorter string that is only a prefix of a stored end date finds no rows, so the date
        // match is exact.
        assertTrue(manager.getRecordByDate("2026-12-1").isEmpty());

        // plain carries the id set at insert, which is what lets delete find its row.
        manager.delete(plain);
        assertEquals(List.of("starred", "done"), titles(manager.getAllRecord()));
    }

    @Test
    public void upgradeFromAnOlderSchemaKeepsTheRows() {
        // schema version 1 had no star flag and no photo
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("old.db"), null);
        // Only the columns of that schema exist, so the upgrade must add the newer ones and copy
        // the row across with its id.
        old.execSQL("CREATE TABLE \"PLAN_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"TITLE\" TEXT,\"IS_COMPLETE\" INTEGER NOT NULL ,\"END_DATE\" TEXT);");
        old.execSQL("INSERT INTO PLAN_RECORD (_id, TITLE, IS_COMPLETE, END_DATE) VALUES (7, 'kept', 1, '2026-1-2')");
        old.setVersion(1);
        old.close();

        // The helper opens the file at the current SCHEMA_VERSION, which makes it run the upgrade
        // from version 1 before returning the database.
        SQLiteDatabase db = new MySQLiteOpenHelper(context, "old.db", null).getWritableDatabase();
        assertEquals(DaoMaster.SCHEMA_VERSION, db.getVersion());
        List<PlanRecord> rows = new DaoMaster(db).newSession().getPlanRecordDao().loadAll();

        assertEquals(1, rows.size());
        PlanRecord row = rows.get(0);
        assertEquals(Long.valueOf(7), row.getId());
        assertEquals("kept", row.getTitle());
        assertTrue(row.getIsComplete());
        // The copied row gets false for the star flag, and its id, title, completion flag and end
        // date come through unchanged.
        assertFalse(row.getIsStar());
        assertEquals("2026-1-2", row.getEndDate());
    }

    @Test
    public void anUpgradeThatCannotCopyTheRowsBackFailsAndKeepsThem() {
        // IS_COMPLETE was nullable before and is NOT NULL now
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("null.db"), null);
        old.execSQL("CREATE TABLE \"PLAN_RECORD\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TITLE\" TEXT,\"IS_COMPLETE\" INTEGER);");
        // IS_COMPLETE is left out of the insert, so this row holds NULL there.
        old.execSQL("INSERT INTO PLAN_RECORD (_id, TITLE) VALUES (?, ?)", new Object[] {3, "kept"});
        old.setVersion(1);
        old.close();

        // Copying that NULL into the new NOT NULL column fails, and the SQLException reaches the
        // caller of getWritableDatabase.
        assertThrows(SQLException.class, () -> new MySQLiteOpenHelper(context, "null.db", null).getWritableDatabase());
        old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("null.db"), null);
        // After the failure the file still reports version 1 and still holds the old row, so the
        // failed upgrade left the database as it was.
        assertEquals(1, old.getVersion());
        assertEquals(1, DatabaseUtils.queryNumEntries(old, "PLAN_RECORD", "TITLE = ?", new String[] {"kept"}));
    }
}
