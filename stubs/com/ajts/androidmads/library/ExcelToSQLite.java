/*
 * Stand-in for ExcelToSQLite of the Excel export/import library that admin_menu calls, which no
 * registry here serves. Only the members the app calls, written from that caller; the .xls work is
 * done by Apache POI (HSSF).
 */
package com.ajts.androidmads.library;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an .xls file into an app database: each sheet goes into the table of its name, its first
 * row naming the columns. With dropTable the table is dropped and made anew first, with its old
 * definition where it had one, so that the app's column types and keys stay.
 */
public class ExcelToSQLite {
    private final Context context;
    private final String dbName;
    private final boolean dropTable;

    public ExcelToSQLite(Context context, String dbName, boolean dropTable) {
        this.context = context;
        this.dbName = dbName;
        this.dropTable = dropTable;
    }

    public void importFromFile(String filePath, ImportListener listener) {
        listener.onStart();
        DataFormatter formatter = new DataFormatter();
        try (FileInputStream in = new FileInputStream(filePath);
             HSSFWorkbook workbook = new HSSFWorkbook(in);
             SQLiteDatabase database = SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
            database.beginTransaction();
            try {
                for (Sheet sheet : workbook) {
                    String table = sheet.getSheetName();
                    List<String> columns = new ArrayList<>();
                    for (Cell cell : sheet.getRow(0)) {
                        columns.add(formatter.formatCellValue(cell));
                    }
                    if (dropTable) {
                        String create = "CREATE TABLE \"" + table + "\" (\"" + String.join("\", \"", columns) + "\")";
                        try (Cursor old = database.rawQuery("SELECT sql FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
                            if (old.moveToFirst()) create = old.getString(0);
                        }
                        database.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
                        database.execSQL(create);
                    }
                    for (int r = 1; r <= sheet.getLastRowNum(); r++) {
                        Row row = sheet.getRow(r);
                        ContentValues values = new ContentValues();
                        for (int column = 0; column < columns.size(); column++) {
                            values.put(columns.get(column), formatter.formatCellValue(row.getCell(column)));
                        }
                        database.insertOrThrow(table, null, values);
                    }
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onCompleted(dbName);
    }

    public interface ImportListener {
        void onStart();

        void onCompleted(String dbName);

        void onError(Exception e);
    }
}
