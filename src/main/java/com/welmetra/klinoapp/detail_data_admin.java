/*
 * Shows the name and growth of one tree, read once in onCreate by the id passed in the "nama"
 * extra. The cursor is closed straight after the two TextViews are filled, and the home arrow
 * finishes the activity.
 */
package com.welmetra.klinoapp;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

/**
 * Read-only view of one row of tabel_pohon, picked by the id carried in the "nama" intent extra.
 */
public class detail_data_admin extends AppCompatActivity {
    Db_Handler dbcontrol = new Db_Handler(this);
    TextView nama, pertumbuhan;
    protected Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_data_admin);
        getSupportActionBar().setTitle("Detail Data Pohon");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nama = (TextView) findViewById(R.id.nama);
        pertumbuhan = (TextView) findViewById(R.id.pertumbuhan);

        // String.valueOf turns a missing extra into the text "null", which the WHERE clause is
        // compared against like any other id. When no row matches, moveToFirst is false and both
        // TextViews keep whatever the layout gave them.
        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_pohon WHERE id = ?", new String[]{String.valueOf(getIntent().getStringExtra("nama"))});
        if (cursor.moveToFirst()) {
            nama.setText(cursor.getString(1));
            // Column 2 holds the growth as text, and the unit is appended only for display, so a
            // stored "50" shows as "50 CM/30 hari".
            pertumbuhan.setText(cursor.getString(2) + " CM/30 hari");
        }
        cursor.close();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
