/*
 * Edits one record of the outside-the-line table. onCreate reads the row whose id equals the
 * "nama" extra into ten text fields by column position, then attaches two buttons. The first
 * button saves all fields back with one parameterized UPDATE keyed on the id field and opens
 * data_admin on the matching list. The second button closes the screen without saving. The read
 * positions must match the columns the UPDATE names, and the bound values must follow the order of
 * the placeholders.
 */
package com.welmetra.klinoapp;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class update_luar extends AppCompatActivity {
    Db_Handler dbcontrol = new Db_Handler(this);
    EditText text1, text2, text3, text4, text5, text6, text7, text8, text9, text10;
    Button ton1, ton2;
    protected Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_luar);
        getSupportActionBar().setTitle("Update Data Di Luar Jalur");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        text1 = (EditText) findViewById(R.id.id);
        text2 = (EditText) findViewById(R.id.nama);
        text3 = (EditText) findViewById(R.id.tinggi_p);
        text4 = (EditText) findViewById(R.id.row);
        text5 = (EditText) findViewById(R.id.kategori);
        text6 = (EditText) findViewById(R.id.w_k);
        text7 = (EditText) findViewById(R.id.w_b1);
        text8 = (EditText) findViewById(R.id.w_b2);
        text9 = (EditText) findViewById(R.id.hantaran);
        text10 = (EditText) findViewById(R.id.tegangan);


        SQLiteDatabase db = dbcontrol.getReadableDatabase();
        // The id is the "nama" extra; a missing extra turns into the text "null" through
        // String.valueOf and is matched as such.
        cursor = db.rawQuery("SELECT * FROM tabel_hitung_luar_jalur WHERE id = ?", new String[]{String.valueOf(getIntent().getStringExtra("nama"))});
        cursor.moveToFirst();
        // If nothing matches, the fields keep the layout's defaults. Every column read must be
        // non-null, because toString is called on each value.
        if (cursor.getCount()>0)
        {
            cursor.moveToPosition(0);
            // Position 0 fills the id field, 1 and 2 the conductor and voltage fields, and 3 to 9
            // fill text2 through text8. There is no conductor-height column here, so row sits at
            // position 5.
            text1.setText(cursor.getString(0).toString());
            text9.setText(cursor.getString(1).toString());
            text10.setText(cursor.getString(2).toString());
            text2.setText(cursor.getString(3).toString());
            text3.setText(cursor.getString(4).toString());
            text4.setText(cursor.getString(5).toString());
            text5.setText(cursor.getString(6).toString());
            text6.setText(cursor.getString(7).toString());
            text7.setText(cursor.getString(8).toString());
            text8.setText(cursor.getString(9).toString());
        }
        // Only the cursor is closed; the save handler opens a writable database separately.
        cursor.close();
        ton1 = (Button) findViewById(R.id.button1);
        ton2 = (Button) findViewById(R.id.button2);

        ton1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SQLiteDatabase db = dbcontrol.getWritableDatabase();
                // Bound in placeholder order: text9 and text10 fill penghantar and tegangan, text2
                // to text8 fill the next seven columns, and text1 fills the id. The id is editable
                // text, so changing it redirects the update to another row or to none.
                db.execSQL("update tabel_hitung_luar_jalur set penghantar=?"
                        +", tegangan=?"
                        +", nama_pohon=?"
                        +", tinggi_pohon=?"
                        +", nilai_row=?"
                        +", kategori=?"
                        +", waktu_menuju_bahaya_kritis=?"
                        +", waktu_menuju_bahaya_satu=?"
                        +", waktu_menuju_bahaya_dua=?"
                        +" where id=?", new Object[]{text9.getText().toString(),
                        text10.getText().toString(),
                        text2.getText().toString(),
                        text3.getText().toString(),
                        text4.getText().toString(),
                        text5.getText().toString(),
                        text6.getText().toString(),
                        text7.getText().toString(),
                        text8.getText().toString(),
                        text1.getText().toString()});
                // The success toast and the navigation happen regardless of how many rows were
                // changed.
                Toast.makeText(getApplicationContext(), "Berhasil Di Update", Toast.LENGTH_LONG).show();
                // The "nama" extra tells data_admin which list to display. finish keeps this form
                // off the back stack.
                Intent akhir = new Intent(update_luar.this, data_admin.class);
                akhir.putExtra("nama", "Tampil Data Di Luar Jalur");
                startActivity(akhir);
                finish();
            }
        });

        ton2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Closes the form with no database write.
                finish();
            }
        });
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
