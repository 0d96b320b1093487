package com.seltevan.planner.greendao;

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
public final class MigrationHelper {

    /** Listener that recreates all tables; held weakly. */
    public static WeakReference<ReCreateAllTableListener> weakListener;

    /** Whether a table of that name exists, in sqlite_temp_master when isTemp, else sqlite_master. */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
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
    public static void reflectMethod(Database db, String methodName, boolean isExists, Class<?>... daoClasses) {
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
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    /** One column of a table as PRAGMA table_info reports it; equal by name. */
    public static class TableInfo {
        /** Column name. */
        public String name;
        /** NOT NULL flag. */
        public boolean notnull;
        /** Default value, or null. */
        public String dfltValue;

        /** Lists the columns of a table. */
        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> columns = new ArrayList<>();
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
                while (cursor.moveToNext()) {
                    TableInfo column = new TableInfo();
                    column.name = cursor.getString(cursor.getColumnIndex("name"));
                    column.notnull = cursor.getInt(cursor.getColumnIndex("notnull")) == 1;
                    column.dfltValue = cursor.getString(cursor.getColumnIndex("dflt_value"));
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
            return this == o || (o instanceof TableInfo && TextUtils.equals(name, ((TableInfo) o).name));
        }

        @Override
        public int hashCode() {
            return name != null ? name.hashCode() : 0;
        }
    }
}
