/*
 * Checks that the name and growth fields are both filled, then inserts them as a new tabel_pohon
 * row. After a successful insert it shows a toast and clears both fields, so the screen stays open
 * for the next tree. The home arrow finishes the activity without saving.
 */
package com.welmetra.klinoapp;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Adds a tree (name and growth in cm per 30 days) to tabel_pohon, the list both calculators read.
 */
public class tambah_pohon extends AppCompatActivity {
    EditText txtNama, txtTumbuh;
    Db_Handler dbcontrol = new Db_Handler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tambah_pohon);
        getSupportActionBar().setTitle("Tambah Data Pohon");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtNama = (EditText) findViewById(R.id.txtNama);
        txtTumbuh = (EditText) findViewById(R.id.txtTumbuh);
    }

    public void TambahData(View view) {
        // The name is checked before growth, so only one field shows an error at a time.
        if (txtNama.getText().toString().isEmpty()) {
            txtNama.setError("Input Kolom Yang Kosong");
        } else if (txtTumbuh.getText().toString().isEmpty()) {
            txtTumbuh.setError("Input Kolom Yang Kosong");
        } else {
            // Both values are bound as parameters, so quotes in a name are stored exactly as
            // typed. Growth is stored as the entered text, and nothing here checks that it is a
            // number.
            dbcontrol.getWritableDatabase().execSQL("insert into tabel_pohon(nama_pohon, pertumbuhan) values(?, ?)", new Object[]{txtNama.getText().toString(), txtTumbuh.getText().toString()});
            Toast.makeText(getApplicationContext(), "Berhasil", Toast.LENGTH_LONG).show();
            // Clearing only happens after the insert, so a failed validation keeps what the user
            // typed.
            txtNama.setText("");
            txtTumbuh.setText("");
        }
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
