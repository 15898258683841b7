/*
 * Lists the rows of one of three tables in a searchable ListView and offers detail, update and
 * delete for a tapped row; the table is chosen by the exact text of the "nama" intent extra. Each
 * load method reads the whole table into two parallel arrays, display text and row id. It then
 * builds a new adapter and reattaches the search and click listeners, so the most recent load owns
 * the list, the filter and the tap handling. Row id "1" is refused for update and delete; the
 * reset routines in admin_menu recreate each table with a blank row that takes that id. The detail
 * and update screens receive the row id as their own "nama" extra.
 */
package com.welmetra.klinoapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;

public class data_admin extends AppCompatActivity implements AdapterView.OnItemSelectedListener, SearchView.OnQueryTextListener {
    ListView listview, listview2;
    TextView namehasil, tampildata;
    ArrayAdapter<String> adapter, adapter2;
    EditText text1, text2, text3, text4, text5;
    SearchView search_view;

    Db_Handler dbcontrol = new Db_Handler(this);
    protected Cursor cursor;
    /**
     * Parallel arrays filled by the load methods: daftar[k] is the shown text "k. name" and
     * daftar2[k] is the id of the same row, both as strings.
     */
    String[] daftar, daftar2;
    Button ton1, ton2;
    String messagelistview;


    ArrayList<String> negara;
    public static data_admin currentInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.data_admin);
        getSupportActionBar().setTitle("Tampil Data");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tampildata = (TextView)findViewById(R.id.tampildata);

        // A "nama" extra is required, since equals is called on what getStringExtra returns; each
        // launch from admin_menu sends one of the three texts compared here.
        if(getIntent().getStringExtra("nama").equals("Tampil Data Pohon")){
            LoadPohon();

        }else if(getIntent().getStringExtra("nama").equals("Tampil Data Di Bawah Jalur")){
            loadBawah();

        }else if(getIntent().getStringExtra("nama").equals("Tampil Data Di Luar Jalur")){
            loadAtas();

        }
        else{
            Toast.makeText(getApplicationContext(), "gagal", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Reads every tabel_pohon row; column 0 is the id and column 1 is nama_pohon, per the schema
     * ResetPohon creates. Each row's column 1 must be non-null because toString is called on it.
     */
    public void LoadPohon(){
        listview = (ListView) findViewById(R.id.list);
        search_view = (SearchView)findViewById(R.id.search_view);

        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_pohon", null);
        // daftar holds the display text and daftar2 holds the row id at the same index, so a shown
        // entry, filtered by the search or not, maps to its id.
        daftar = new String[cursor.getCount()];
        daftar2 = new String[cursor.getCount()];
        cursor.moveToFirst();
        for (int cc = 0; cc < cursor.getCount(); cc++) {
            cursor.moveToPosition(cc);
            daftar2[cc] = cursor.getString(0).toString(); //untuk id
            // The index prefix keeps each text unique even when two rows share a name, which the
            // tap lookup relies on; for example rows (4, Jati) and (9, Jati) become "0. Jati" and
            // "1. Jati".
            daftar[cc] = cc + ". " + cursor.getString(1).toString();
        }
        cursor.close();
        // A new adapter over the freshly filled array replaces any earlier one, so after a reload
        // the list shows all rows.
        adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.daftar_detail, R.id.name, daftar);
        listview.setAdapter(adapter);
        search_view.setOnQueryTextListener(this);
        tampildata.setText("Daftar Data Pohon");
        listview.setSelected(true);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
                // position counts within the possibly filtered list, so the shown string is looked
                // up in the full daftar to recover its original index and then its id. For
                // example, a search showing only "3. Mahoni" at position 0 gives indexOf 3 and
                // selection2 = daftar2[3].
                final String selection2 = daftar2[Arrays.asList(daftar).indexOf(parent.getItemAtPosition(position))]; //id string
                final CharSequence[] dialogitem = {"Detail Data", "Update Data", "Hapus Data"};
//LIHAT DATA KLIK
                AlertDialog.Builder builder = new AlertDialog.Builder(data_admin.this);
                builder.setTitle("Pilihan");
                builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                Intent i = new Intent(getApplicationContext(), detail_data_admin.class);
                                i.putExtra("nama", selection2);
                                startActivity(i);
                                break;

                            case 1:
                                // Id "1" is the blank row each reset inserts first, so it cannot
                                // be changed from here.
                                if (selection2.toString().equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Data Tidak Boleh Di Update!", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent i1 = new Intent(getApplicationContext(), update_admin.class);
                                    i1.putExtra("nama", selection2);
                                    startActivity(i1);
                                    // The update screen is started first, then this list reloads
                                    // and closes itself, so when the update screen finishes the
                                    // user returns to the screen that opened this list.
                                    LoadPohon();
                                    finish();
                                }
                                break;


                            case 2:
                                if (selection2.toString().equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Data Tidak Boleh Di Hapus!", Toast.LENGTH_LONG).show();
                                } else {

                                    SQLiteDatabase db = dbcontrol.getWritableDatabase();
                                    // The id is compared as a quoted literal; the INTEGER affinity
                                    // of the id column converts it, so '5' matches the stored 5.
                                    // The reload that follows drops the row from the list.
                                    db.execSQL("delete from tabel_pohon where id = '" + selection2 + "'");
                                    LoadPohon();
                                }
                                break;
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        ((ArrayAdapter) listview.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Same load and tap logic as LoadPohon for tabel_hitung_bawah_jalur, where column 1 is
     * penghantar; taps lead to detail_data_bawah and update_bawah.
     */
    public void loadBawah(){

        listview = (ListView) findViewById(R.id.list);
        search_view = (SearchView)findViewById(R.id.search_view);

        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_hitung_bawah_jalur", null);
        daftar = new String[cursor.getCount()];
        daftar2 = new String[cursor.getCount()];
        cursor.moveToFirst();
        for (int cc = 0; cc < cursor.getCount(); cc++) {
            cursor.moveToPosition(cc);
            daftar2[cc] = cursor.getString(0).toString();//untuk id
            // Column 1 must be non-null here too; after a reset the blank row shows as "0. " with
            // an empty penghantar.
            daftar[cc] = cc + ". "+ cursor.getString(1).toString(); //penghantar
        }
        cursor.close();
        adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.daftar_detail, R.id.name, daftar);
        listview.setAdapter(adapter);
        search_view.setOnQueryTextListener(this);
        tampildata.setText("Daftar Data Di Bawah Jalur");
        listview.setSelected(true);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                final String selection2 = daftar2[Arrays.asList(daftar).indexOf(parent.getItemAtPosition(position))]; //id string
                final CharSequence[] dialogitem = {"Detail Data", "Update Data", "Hapus Data"};
//LIHAT DATA KLIK
                AlertDialog.Builder builder = new AlertDialog.Builder(data_admin.this);
                builder.setTitle("Pilihan");
                builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                Intent i = new Intent(getApplicationContext(), detail_data_bawah.class);
                                i.putExtra("nama", selection2);
                                startActivity(i);
                                break;

                            case 1:
                                if (selection2.toString().equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Data Tidak Boleh Di Update!", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent i1 = new Intent(getApplicationContext(), update_bawah.class);
                                    i1.putExtra("nama", selection2);
                                    startActivity(i1);
                                    // The update screen is started before this list reloads and
                                    // closes, as in LoadPohon.
                                    loadBawah();
                                    finish();
                                }
                                break;


                            case 2:
                                if (selection2.toString().equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Data Tidak Boleh Di Hapus!", Toast.LENGTH_LONG).show();
                                } else {

                                    SQLiteDatabase db = dbcontrol.getWritableDatabase();
                                    // Row id "1" never reaches this delete because of the check
                                    // above.
                                    db.execSQL("delete from tabel_hitung_bawah_jalur where id = '" + selection2 + "'");
                                    loadBawah();
                                }
                                break;
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
        ((ArrayAdapter)listview.getAdapter()).notifyDataSetChanged();
    }

    /**
     * Same load and tap logic as LoadPohon for tabel_hitung_luar_jalur, where column 1 is
     * penghantar per the ResetAtas schema; taps lead to detail_data_luar and update_luar.
     */
    public void loadAtas(){

        listview = (ListView) findViewById(R.id.list);
        search_view = (SearchView)findViewById(R.id.search_view);

        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_hitung_luar_jalur", null);
        daftar = new String[cursor.getCount()];
        daftar2 = new String[cursor.getCount()];



        cursor.moveToFirst();
        for (int cc = 0; cc < cursor.getCount(); cc++) {
            cursor.moveToPosition(cc);

            daftar2[cc] = cursor.getString(0).toString();
            // The "cc. " prefix is what makes the indexOf lookup in the tap handler find the right
            // row when names repeat.
            daftar[cc] = cc + ". " + cursor.getString(1).toString();

        }
        cursor.close();
        adapter = new ArrayAdapter<String>(this.getApplicationContext(), R.layout.daftar_detail, R.id.name, daftar);
        listview.setAdapter(adapter);
        search_view.setOnQueryTextListener(this);
        tampildata.setText("Daftar Data Di Luar Jalur");
        listview.setSelected(true);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                final String selection2 = daftar2[Arrays.asList(daftar).indexOf(parent.getItemAtPosition(position))]; //id string
                final CharSequence[] dialogitem = {"Detail Data", "Update Data", "Hapus Data"};
//LIHAT DATA KLIK
                AlertDialog.Builder builder = new AlertDialog.Builder(data_admin.this);
                builder.setTitle("Pilihan");
                builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                Intent i = new Intent(getApplicationContext(), detail_data_luar.class);
                                i.putExtra("nama", selection2);
                                startActivity(i);
                                break;

                            case 1:
                                if (selection2.toString().equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Data Tidak Boleh Di Update!", Toast.LENGTH_LONG).show();
                                } else {
                                    Intent it = new Intent(getApplicationContext(), update_luar.class);
                                    it.putExtra("nama", selection2);
                                    startActivity(it);
                                    // The update screen is started before this list reloads and
                                    // closes, as in the other two load methods.
                                    loadAtas();
                                    finish();
                                }
                                break;


                            case 2:
                                if (selection2.toString().equals("1")) {
                                    Toast.makeText(getApplicationContext(), "Data Tidak Boleh Di Hapus!", Toast.LENGTH_LONG).show();
                                } else {

                                    SQLiteDatabase db = dbcontrol.getWritableDatabase();
                                    // Deletes by the id recovered from daftar2, then reloads so
                                    // the list and both arrays match the table again.
                                    db.execSQL("delete from tabel_hitung_luar_jalur where id = '" + selection2 + "'");
                                    loadAtas();
                                }
                                break;
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();

            }
        });
        ((ArrayAdapter)listview.getAdapter()).notifyDataSetChanged();

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        Toast.makeText(parent.getContext(), "You selected: " + item, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place; the list is
        // filtered as the text changes instead.
        return false;
    }


    @Override

    public boolean onQueryTextChange(String newText) {
        // ArrayAdapter's default filter keeps entries whose text, or any space-separated word of
        // it, starts with the query, ignoring case. The "k. " prefix is its own word, so typing
        // "jat" still matches "0. Jati". The filter acts on the adapter built by the most recent
        // load.
        adapter.getFilter().filter(newText);
        adapter.notifyDataSetChanged();
        // Returning false keeps the SearchView's default behaviour for text changes.
        return false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow enabled in onCreate closes this list; the item still passes to the
            // default handling afterwards.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
