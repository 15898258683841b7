/*
 * Stand-in for SQLiteToExcel of the Excel export/import library that admin_menu and admin call,
 * which no registry here serves. Only the members the app calls, written from those callers; the
 * .xls work is done by Apache POI (HSSF).
 */
package com.ajts.androidmads.library;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Writes every table of an app database to one .xls file: a sheet per table, named after it, with
 * a header row of column names and then one row per database row.
 */
public class SQLiteToExcel {
    private final Context context;
    private final String dbName;
    private final String exportDir;

    public SQLiteToExcel(Context context, String dbName, String exportDir) {
        this.context = context;
        this.dbName = dbName;
        this.exportDir = exportDir;
    }

    public void exportAllTables(String fileName, ExportListener listener) {
        listener.onStart();
        File file = new File(exportDir, fileName);
        try (SQLiteDatabase database = SQLiteDatabase.openDatabase(context.getDatabasePath(dbName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             HSSFWorkbook workbook = new HSSFWorkbook();
             Cursor tables = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT IN (?, ?)", new String[]{"android_metadata", "sqlite_sequence"})) {
            while (tables.moveToNext()) {
                Sheet sheet = workbook.createSheet(tables.getString(0));
                try (Cursor rows = database.rawQuery("SELECT * FROM \"" + tables.getString(0) + "\"", null)) {
                    Row header = sheet.createRow(0);
                    for (int column = 0; column < rows.getColumnCount(); column++) {
                        header.createCell(column).setCellValue(rows.getColumnName(column));
                    }
                    while (rows.moveToNext()) {
                        Row row = sheet.createRow(rows.getPosition() + 1);
                        for (int column = 0; column < rows.getColumnCount(); column++) {
                            row.createCell(column).setCellValue(rows.getString(column));
                        }
                    }
                }
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                workbook.write(out);
            }
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onCompleted(file.getPath());
    }

    public interface ExportListener {
        void onStart();

        void onCompleted(String filePath);

        void onError(Exception e);
    }
}
