/*
 * Serves as the data-management hub. Four image buttons open the add-tree screen, a chooser of
 * which of three tables to list, a chooser of which table to reset, and an Excel import/export
 * chooser. Each list choice and each reset ends by starting data_admin with a "nama" extra. The
 * exact text of that extra picks the table data_admin shows, so the strings here must match the
 * ones it compares against. Resets run raw SQL through the Db_Handler field. Import and export use
 * the ExcelToSQLite and SQLiteToExcel libraries on the database name "hitung_row.db" and a
 * DataRow.xls file in the external storage root.
 */
package com.welmetra.klinoapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajts.androidmads.library.ExcelToSQLite;
import com.ajts.androidmads.library.SQLiteToExcel;

import java.io.File;

public class admin_menu extends AppCompatActivity {
    EditText text1, text2, text3, text4, text5;
    /**
     * Built with the activity as its context when the fields are initialised; each reset method
     * asks it for a writable database only at the moment that option is picked.
     */
    Db_Handler dbcontrol = new Db_Handler(this);
    protected Cursor cursor;
    DBQueries dbQueries;
    Button ton1, ton2;
    TextView h_penghantar, h_row, h_kategori, h_k, h_b1, h_b2, h_tegangan, h_tinggi_p, h_tinggi_k, output, hasil_spi, namaobjek;
    /**
     * A new exporter is created each time the export option is chosen; the field just holds it
     * while its listener runs.
     */
    SQLiteToExcel sqliteToExcel;
    String directory_path = Environment.getExternalStorageDirectory().getPath();
    /**
     * This is directory_path plus "/DataRow.xls", the same file name the export writes into
     * directory_path, so a file produced by export is the one a later import reads back.
     */
    String file_path =  Environment.getExternalStorageDirectory().getPath() + "/DataRow.xls";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.admin_menu);

        dbQueries = new DBQueries(getApplicationContext());
        getSupportActionBar().setTitle("Managemen Data");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ImageView tambah = findViewById(R.id.tambah);
        ImageView tampil = findViewById(R.id.tampil);
        ImageView reset = findViewById(R.id.reset);
        ImageView download = findViewById(R.id.download);

        tambah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(admin_menu.this, tambah_pohon.class);
                startActivity(i);
            }
        });

        tampil.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog passes the clicked index, not the label, to the switch below, so
                // reordering this array changes which extra each label sends.
                final CharSequence[] items = {"Tampil Data Pohon", "Tampil Data Di Bawah Jalur", "Tampil Data Di Luar Jalur"};
//LIHAT DATA KLIK
                AlertDialog.Builder builder = new AlertDialog.Builder(admin_menu.this);
                builder.setTitle("Pilihan");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {


                        switch (item) {
                            case 0:
                                Intent i = new Intent(admin_menu.this, data_admin.class);
                                // The extra's text must equal one of data_admin's three
                                // comparisons exactly; any other text makes data_admin show a
                                // "gagal" toast and load no list.
                                i.putExtra("nama", "Tampil Data Pohon");
                                startActivity(i);
                                break;
                            case 1:
                                Intent ii = new Intent(admin_menu.this, data_admin.class);
                                ii.putExtra("nama", "Tampil Data Di Bawah Jalur");
                                startActivity(ii);
                                break;
                            case 2:
                                Intent iii = new Intent(admin_menu.this, data_admin.class);
                                iii.putExtra("nama", "Tampil Data Di Luar Jalur");
                                startActivity(iii);
                                break;
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices 0, 1 and 2 map to the tree, under-line and outside-line tables; the
                // chosen reset runs as soon as the item is tapped.
                final CharSequence[] items = {"Reset Data Pohon", "Reset Data Di Bawah Jalur", "Reset Data Di Luar Jalur"};
                AlertDialog.Builder builder = new AlertDialog.Builder(admin_menu.this);
                builder.setTitle("Pilihan");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                ResetPohon();
                                break;
                            case 1:
                                ResetBawah();
                                break;
                            case 2:
                                ResetAtas();
                                break;
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CharSequence[] items = {"Import Data Pohon", "Export Data Hitung"};
                AlertDialog.Builder builder = new AlertDialog.Builder(admin_menu.this);
                builder.setTitle("Pilihan");
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        switch (item) {
                            case 0:
                                // The import is attempted only when DataRow.xls exists; otherwise
                                // a snackbar is shown on the tapped download image, the View v
                                // captured from the outer click.
                                File file = new File(file_path);
                                if (!file.exists()) {
                                    Utils.showSnackBar(v, "No file");
                                } else {
                                    // Imports into the database named "hitung_row.db"; the outcome
                                    // is reported only through snackbars in the listener, and
                                    // onStart does nothing.
                                    final ExcelToSQLite excelToSQLite = new ExcelToSQLite(admin_menu.this.getApplicationContext(), "hitung_row.db", true);
                                    excelToSQLite.importFromFile(file_path, new ExcelToSQLite.ImportListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onCompleted(String dbName) {
                                            Utils.showSnackBar(v, "Excel imported into " + dbName);
                                        }

                                        @Override
                                        public void onError(Exception e) {
                                            Utils.showSnackBar(v, "Error : " + e.getMessage());
                                        }
                                    });
                                }
                                break;
                            case 1:
                                // Exports every table of "hitung_row.db" into directory_path under
                                // the name DataRow.xls, which is exactly file_path, the file the
                                // import option reads.
                                sqliteToExcel = new SQLiteToExcel(admin_menu.this.getApplicationContext(), "hitung_row.db", directory_path);
                                sqliteToExcel.exportAllTables("DataRow.xls", new SQLiteToExcel.ExportListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onCompleted(String filePath) {
                                        Utils.showSnackBar(v, "Data Berhasil Di Export");
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        Utils.showSnackBar(v, e.getMessage());
                                    }
                                });
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        });
    }

    /**
     * Empties the tree table by dropping and recreating it, then inserts one blank row. In the
     * fresh table that row gets id 1, the id data_admin refuses to update or delete, so the blank
     * row stays at the top of the list. Then it opens the tree list so the result is shown
     * straight away.
     */
    public void ResetPohon() {
        SQLiteDatabase db = dbcontrol.getWritableDatabase();
        // execSQL throws if tabel_pohon does not exist at this point, and then the create, insert
        // and navigation below do not run.
        db.execSQL("DROP TABLE tabel_pohon");
        db.execSQL("create table tabel_pohon(id integer primary key, nama_pohon text, pertumbuhan text );");
        db.execSQL("INSERT INTO tabel_pohon (nama_pohon, pertumbuhan) VALUES ('', '');");

        Intent i = new Intent(admin_menu.this, data_admin.class);
        i.putExtra("nama", "Tampil Data Pohon");
        startActivity(i);
        Toast.makeText(admin_menu.this, "Data Berhasil Di Reset Ulang", Toast.LENGTH_LONG).show();
    }

    /**
     * Same drop, recreate, blank-row and navigate sequence as ResetPohon, for the under-line
     * table, whose schema includes a tinggi_konduktor column.
     */
    public void ResetBawah() {
        SQLiteDatabase db = dbcontrol.getWritableDatabase();
        db.execSQL("DROP TABLE tabel_hitung_bawah_jalur");
        // Logs the same CREATE statement that the next line runs.
        Log.d("Data", "onCreate: " + "create table tabel_hitung_bawah_jalur(id integer primary key, penghantar text,tegangan text, nama_pohon text, tinggi_pohon text, tinggi_konduktor text , nilai_row text, kategori text , waktu_menuju_bahaya_kritis text , waktu_menuju_bahaya_satu text , waktu_menuju_bahaya_dua text );");
        db.execSQL("create table tabel_hitung_bawah_jalur(id integer primary key, penghantar text,tegangan text, nama_pohon text, tinggi_pohon text, tinggi_konduktor text , nilai_row text, kategori text , waktu_menuju_bahaya_kritis text , waktu_menuju_bahaya_satu text , waktu_menuju_bahaya_dua text );");
        // As in ResetPohon, this blank row becomes id 1 in the recreated table, the row data_admin
        // protects.
        db.execSQL("INSERT INTO tabel_hitung_bawah_jalur ( penghantar,tegangan, nama_pohon, tinggi_pohon, tinggi_konduktor, nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua, penghantar, tegangan) VALUES ('','','', '', '', '', '', '', '', '', '', '');");

        Intent i = new Intent(admin_menu.this, data_admin.class);
        i.putExtra("nama", "Tampil Data Di Bawah Jalur");
        startActivity(i);

        Toast.makeText(admin_menu.this, "Data Berhasil Di Reset Ulang", Toast.LENGTH_LONG).show();
    }

    /**
     * Same sequence for the outside-line table; its schema has no tinggi_konduktor column, unlike
     * the under-line table.
     */
    public void ResetAtas() {
        SQLiteDatabase db = dbcontrol.getWritableDatabase();
        db.execSQL("DROP TABLE tabel_hitung_luar_jalur");
        db.execSQL("create table tabel_hitung_luar_jalur(id integer primary key, penghantar text, tegangan text , nama_pohon text, tinggi_pohon text, nilai_row text, kategori text, waktu_menuju_bahaya_kritis text, waktu_menuju_bahaya_satu text, waktu_menuju_bahaya_dua text);");
        // The blank row again takes id 1 in the fresh table.
        db.execSQL("INSERT INTO tabel_hitung_luar_jalur (penghantar,tegangan, nama_pohon, tinggi_pohon, nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua) VALUES ('', '','', '', '', '', '', '', '');");

        Intent i = new Intent(admin_menu.this, data_admin.class);
        i.putExtra("nama", "Tampil Data Di Luar Jalur");
        startActivity(i);

        Toast.makeText(admin_menu.this, "Data Berhasil Di Reset Ulang", Toast.LENGTH_LONG).show();
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in onCreate closes this screen; every item still passes on to the
        // default handling.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
