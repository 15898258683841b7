package com.welmetra.klinoapp;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Opens hitung_row.db through Db_Handler, so its three tables exist once admin_menu is shown.
 */
public class DBQueries {
    private SQLiteDatabase database;

    public DBQueries(Context context) {
        database = new Db_Handler(context).getWritableDatabase();
    }
}
