package u1fe8;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

/**
 * Migration helper for greenDAO schema upgrades: table checks, reflective table drop/create and
 * column info of a table.
 */
public final class u3c5b {

    /** Listener that recreates all tables; held weakly. */
    public static WeakReference<u3c5b_2> 㱛;

    /** Whether a table of that name exists, in sqlite_temp_master when isTemp, else sqlite_master. */
    public static boolean 㱛(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) FROM `" + master + "` WHERE type = ? AND name = ?",
                    new String[]{"table", tableName});
            return cursor != null && cursor.moveToFirst() && cursor.getInt(0) > 0;
        } catch (Exception e) {
            Log.e("MigrationHelper", "table check failed: " + tableName, e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /** Calls the static methodName(Database, boolean) of each DAO class, e.g. dropTable or createTable. */
    public static void 䂕(Database db, String methodName, boolean isExists, Class<?>... daoClasses) {
        try {
            for (Class<?> cls : daoClasses) {
                Method method = cls.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, isExists);
            }
        } catch (Exception e) {
            Log.e("MigrationHelper", methodName + " failed", e);
        }
    }

    /** Recreates all tables when the schema changes. */
    public interface u3c5b_2 {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /** One column of a table as PRAGMA table_info reports it; equal by name. */
    public static class u4095_2 {
        /** Column name. */
        public String 䂕;
        /** NOT NULL flag. */
        public boolean 㽏;
        /** Default value, or null. */
        public String ᕳ;

        /** Lists the columns of a table. */
        public static List<u4095_2> 㱛(Database db, String tableName) {
            List<u4095_2> columns = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
                while (cursor.moveToNext()) {
                    u4095_2 column = new u4095_2();
                    column.䂕 = cursor.getString(cursor.getColumnIndex("name"));
                    column.㽏 = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                    column.ᕳ = cursor.getString(cursor.getColumnIndex("dflt_value"));
                    columns.add(column);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            return this == o || (o instanceof u4095_2 && TextUtils.equals(䂕, ((u4095_2) o).䂕));
        }

        @Override
        public int hashCode() {
            return 䂕 != null ? 䂕.hashCode() : 0;
        }
    }
}
