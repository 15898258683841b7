package com.welmetra.klinoapp;

import android.content.Context;

/**
 * Opens hitung_row.db through Db_Handler, so its three tables exist once admin_menu is shown, for
 * the Excel export and import there too.
 */
public class DBQueries {

    public DBQueries(Context context) {
        new Db_Handler(context).getWritableDatabase();
    }
}
