/*
 * Loads one tree row by the id in the "nama" extra and prefills both EditTexts with it. button1
 * writes the fields back with an UPDATE on that same id, shows a toast, reopens the tree list in
 * data_admin and finishes. button2 and the home arrow finish without writing anything.
 */
package com.welmetra.klinoapp;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Edit form for one row of tabel_pohon. It loads the row by the id in the "nama" extra and writes
 * the name and growth back for that id on save.
 */
public class update_admin extends AppCompatActivity {
    Db_Handler dbcontrol = new Db_Handler(this);
    EditText nama, pertumbuhan;
    Button ton1, ton2;
    protected Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_admin);
        getSupportActionBar().setTitle("Update Data Pohon");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nama = (EditText) findViewById(R.id.nama);
        pertumbuhan = (EditText) findViewById(R.id.pertumbuhan);
        // The id is captured once as a final local, so the save listener updates exactly the row
        // that was loaded. A missing extra becomes the text "null".
        final String id = String.valueOf(getIntent().getStringExtra("nama"));

        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_pohon WHERE id = ?", new String[]{id});
        // If no row matches, the fields stay empty, and a later save matches no row.
        if (cursor.moveToFirst()) {
            nama.setText(cursor.getString(1));
            pertumbuhan.setText(cursor.getString(2));
        }
        cursor.close();
        ton1 = (Button) findViewById(R.id.button1);
        ton2 = (Button) findViewById(R.id.button2);

        ton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The fields are written as they stand; nothing in this listener checks for empty
                // text.
                dbcontrol.getWritableDatabase().execSQL("update tabel_pohon set nama_pohon=?, pertumbuhan=? where id=?", new Object[]{nama.getText().toString(), pertumbuhan.getText().toString(), id});
                Toast.makeText(getApplicationContext(), "Berhasil Di Update", Toast.LENGTH_LONG).show();
                Intent akhir = new Intent(update_admin.this, data_admin.class);
                // data_admin picks its table from this extra, so the value must be the exact
                // tree-list label that admin_menu also sends.
                akhir.putExtra("nama", "Tampil Data Pohon");
                startActivity(akhir);
                // Finishing here means Back from the reopened list does not return to this edit
                // form.
                finish();
            }
        });

        // Cancel closes the form without writing.
        ton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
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
