/*
 * Serves as the open helper for planner_data.db, and on a schema upgrade it keeps the PlanRecord
 * rows. onUpgrade first copies each existing table into a temporary table named after it with a
 * _TEMP suffix. It then drops and recreates every table from the current generated schema. Next it
 * copies back the columns that both versions share, fills new NOT NULL columns, and drops the
 * copy. The steps must run in that order, since the drop would destroy rows not yet copied.
 * MigrationHelper supplies the existence checks, the column info and the reflection fallback.
 */
package com.seltevan.planner.greendao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.seltevan.planner.greendao.gen.DaoMaster;
import com.seltevan.planner.greendao.gen.PlanRecordDao;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

public class MySQLiteOpenHelper extends DaoMaster.OpenHelper {

    public MySQLiteOpenHelper(Context context, String name) {
        super(context, name);
    }

    /**
     * A null factory gives SQLite's default cursors.
     */
    public MySQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // Sends drop and create to DaoMaster's generated statements for all DAOs and logs each
        // call.
        MigrationHelper.ReCreateAllTableListener reCreateListener = new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
                Log.w("FunColor", "onCreateAllTables ifNotExists: " + ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
                Log.w("FunColor", "onDropAllTables ifExists: " + ifExists);
            }
        };
        Class[] daoClasses = {PlanRecordDao.class};
        // The listener is read back below through this weak reference; if it has been cleared, the
        // MigrationHelper.reflectMethod path is used instead.
        MigrationHelper.weakListener = new WeakReference<>(reCreateListener);

        // Copy every existing table into a temporary table before recreating the schema
        for (int i = 0; i < daoClasses.length; i++) {
            // DaoConfig reads the table name and column names from the DAO class.
            DaoConfig daoConfig = new DaoConfig(db, daoClasses[i]);
            String tableName = daoConfig.tablename;
            if (MigrationHelper.isTableExists(db, false, tableName)) {
                String tempTableName = null;
                try {
                    // For a table named T the copy is T_TEMP.
                    tempTableName = tableName.concat("_TEMP");
                    // Dropping a leftover copy first keeps CREATE from failing when a previous run
                    // left one behind.
                    db.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // CREATE TABLE AS SELECT copies every row and column name. In SQLite a
                    // TEMPORARY table lives in the connection's temp schema and vanishes when the
                    // connection closes.
                    db.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder columns = new StringBuilder();
                    for (String column : daoConfig.allColumns) {
                        columns.append(column);
                        columns.append(",");
                    }
                    if (columns.length() > 0) {
                        columns.deleteCharAt(columns.length() - 1);
                    }
                } catch (SQLException e) {
                    // A failed copy is only logged, so the tables are still dropped and recreated
                    // below. The restore step runs only if the temp table exists.
                    Log.e("MigrationHelper", "\u3010Failed to generate temp table\u3011" + tempTableName, e);
                }
            }
        }

        // Drop and recreate all tables, through the listener when it is still alive
        MigrationHelper.ReCreateAllTableListener listener = null;
        Reference reference = MigrationHelper.weakListener;
        if (reference != null) {
            listener = (MigrationHelper.ReCreateAllTableListener) reference.get();
        }
        if (listener != null) {
            // Every table is dropped just before this, so the create call can pass false for
            // ifNotExists.
            listener.onDropAllTables(db, true);
            listener.onCreateAllTables(db, false);
        } else {
            // The fallback is given the same drop and create flags as the listener path.
            MigrationHelper.reflectMethod(db, "dropTable", true, daoClasses);
            MigrationHelper.reflectMethod(db, "createTable", false, daoClasses);
        }

        // Move the saved rows back; new NOT NULL columns get their default value
        String tableName = new DaoConfig(db, daoClasses[0]).tablename;
        String tempTableName = tableName.concat("_TEMP");
        if (MigrationHelper.isTableExists(db, true, tempTableName)) {
            try {
                List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getTableInfo(db, tableName);
                List<MigrationHelper.TableInfo> tempColumns = MigrationHelper.TableInfo.getTableInfo(db, tempTableName);
                ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                ArrayList<String> intoColumns = new ArrayList<>(newColumns.size());
                // A temp column is copied when newColumns contains an equal TableInfo, and it is
                // named the same on both sides of the copy.
                for (MigrationHelper.TableInfo column : tempColumns) {
                    if (newColumns.contains(column)) {
                        String columnName = "`" + column.name + "`";
                        intoColumns.add(columnName);
                        selectColumns.add(columnName);
                    }
                }
                // A column found only in the new table, with notnull set, is filled with a quoted
                // literal: its dfltValue, or '' when dfltValue is null.
                for (MigrationHelper.TableInfo column : newColumns) {
                    if (column.notnull && !tempColumns.contains(column)) {
                        String columnName = "`" + column.name + "`";
                        intoColumns.add(columnName);
                        selectColumns.add((column.dfltValue != null ? "'" + column.dfltValue + "' AS " : "'' AS ") + columnName);
                    }
                }
                // With no columns to move, the insert is skipped, but the temp table is still
                // dropped.
                if (intoColumns.size() != 0) {
                    // Example: temp columns A and B, and new columns A, B and C, where C is NOT
                    // NULL with default 0. That builds REPLACE INTO `T` (`A`,`B`,`C`) SELECT
                    // `A`,`B`,'0' AS `C` FROM T_TEMP. In SQLite, REPLACE overwrites a row that has
                    // a conflicting key instead of failing.
                    db.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", intoColumns) + ") SELECT "
                            + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                }
                // The copy is removed once its rows are back in the new table.
                db.execSQL("DROP TABLE " + tempTableName);
            } catch (SQLException e) {
                Log.e("MigrationHelper", "\u3010Failed to restore data from temp table \u3011" + tempTableName, e);
                // The upgrade fails and rolls back, so the rows stay in the old table.
                throw e;
            }
        }
    }
}
