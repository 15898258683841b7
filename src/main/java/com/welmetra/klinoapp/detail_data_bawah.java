/*
 * Shows one stored record of the under-the-line calculation table as read-only text. onCreate
 * looks up the row whose id equals the "nama" extra of the starting intent and fills the labels
 * from it by column position. It then closes both the cursor and the database before returning.
 * The home button in the action bar finishes the activity.
 */
package com.welmetra.klinoapp;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class detail_data_bawah extends AppCompatActivity {
    Db_Handler dbcontrol = new Db_Handler(this);
    TextView namaobjek, h_row, h_tinggi_p, h_kategori,h_k,h_b1, h_b2,h_tinggi_k,h_penghantar, hasil_spi, h_tegangan;
    EditText text1, text2, text3, text4, text5;
    TextView output;
    Button ton1, ton2;
    protected Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_data_bawah);
        getSupportActionBar().setTitle("Detail Data Di Bawah Jalur");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        namaobjek = (TextView) findViewById(R.id.namaobjek);
        h_row = (TextView) findViewById(R.id.h_row);
        h_tinggi_p = (TextView) findViewById(R.id.h_tinggi_p);
        h_kategori = (TextView) findViewById(R.id.h_kategori);
        h_k = (TextView) findViewById(R.id.h_k);
        h_b1 = (TextView) findViewById(R.id.h_b1);
        h_b2 = (TextView) findViewById(R.id.h_b2);
        h_tinggi_k = (TextView) findViewById(R.id.h_tinggi_k);
        h_penghantar = (TextView) findViewById(R.id.h_penghantar);


        // The id is taken from the "nama" extra; if that extra is absent, String.valueOf turns the
        // null into the text "null", and that text is what gets matched against id.
        SQLiteDatabase db = dbcontrol.getReadableDatabase();
        cursor = db.rawQuery("SELECT * FROM tabel_hitung_bawah_jalur WHERE id = ?", new String[]{String.valueOf(getIntent().getStringExtra("nama"))});
        cursor.moveToFirst();
        // With no matching row, the labels keep whatever text the layout gives them and nothing
        // else happens. Every column read below must be non-null, since toString is called on each
        // value.
        if (cursor.getCount()>0)
        {
            cursor.moveToPosition(0);


            // Columns are read by position, the same positions update_bawah loads and saves back:
            // 1 goes to the conductor label, 2 to the voltage in this sentence, 3 to the object
            // name, then 4 to 10 in order. For example, "Mahoni" in column 3 and "150" in column 2
            // produce "Mahoni yang berada dalam jalur sutet 150 kv ".
            namaobjek.setText(cursor.getString(3).toString()+" yang berada dalam jalur sutet "+cursor.getString(2).toString()+" kv ");
            h_tinggi_p.setText(cursor.getString(4).toString());
            h_tinggi_k.setText(cursor.getString(5).toString());
            h_row.setText(cursor.getString(6).toString());
            h_kategori.setText(cursor.getString(7).toString());
            h_k.setText(cursor.getString(8).toString());
            h_b1.setText(cursor.getString(9).toString());
            h_b2.setText(cursor.getString(10).toString());
            h_penghantar.setText(cursor.getString(1).toString());
        }
        cursor.close();
        db.close();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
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
