/*
 * Turns a tree distance, a conductor distance and an angle (typed, or measured in
 * ClinometerActivity) into a tree height, a row value and a category for the selected tegangan of
 * 70, 150 or 500. When a tree and soil type are also chosen, it adds months until each category
 * limit, using the tree's growth value from the database and a soil factor. onCreate computes the
 * next id, fills spinner1 from tabel_pohon and installs the click handlers. The hitung handler
 * writes its results only into TextViews, and TambahData reads those same TextViews back to insert
 * a row into tabel_hitung_luar_jalur, so a calculation must run before a save.
 */
package com.welmetra.klinoapp;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * All calculation state lives in this activity's fields and result views, so each hitung click
 * overwrites the previous result and each save reads whatever the views show at that moment.
 */
public class diluar_jalur extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
    /**
     * Shared by onCreate and loadSpinner; each query assigns it and closes it before returning, so
     * no cursor stays open between calls.
     */
    protected Cursor cursor;
    /**
     * Created at construction with the activity as its argument, so it exists before onCreate runs
     * its first query; every read and the insert in TambahData go through it.
     */
    Db_Handler dbcontrol;
    EditText jarak_p, jarak_k,jenis_p,sudut_kp,penghantar;
    TextView namaobjek,h_row,h_tinggi_p,h_tinggi_k,h_kategori,h_k,h_b1,h_b2,text1;
    /**
     * spinner1 is filled by loadSpinner. The selected items of jenis_t and tegangan are compared
     * by exact text ("A. Subur", "B. Tidak Subur", "70", "150", "500"), so their entries must
     * match those strings character for character.
     */
    private Spinner jenis_t,spinner1,tegangan;

    /**
     * Results of the last hitung click: row and tinggi_p are the unrounded values behind the h_row
     * and h_tinggi_p texts, and the three waktu fields hold months before rounding.
     */
    Double row, tinggi_p,tinggi_k,waktuKritis,waktuBahaya2,waktuBahaya1,coba;
    /**
     * Request code that pairs the clinometer launch in the sudut_kp click handler with its reply
     * in onActivityResult.
     */
    private final int REQ_CODE_SUDUT_KP = 1;

    TextView output;
    /**
     * Tree names from column index 1 of tabel_pohon; rebuilt on each loadSpinner call and used as
     * the data of spinner1's adapter.
     */
    String[] daftar;

    /**
     * jarakPohon, sudut and jarakKonduktor are parsed again on each hitung click. sudut is in
     * degrees and is converted with Math.toRadians before every trig call.
     */
    Double baseValue,jarakPohon,v3,sudut,v5,jarakKonduktor,v7,v8,v9,v10,hasil;

    public diluar_jalur() {
        dbcontrol = new Db_Handler(this);
    }

    /**
     * Binds the views, puts the next id into text1, fills spinner1 and installs the two click
     * handlers; nothing is computed until hitung is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diluar_jalur);

        jarak_p = (EditText) findViewById(R.id.jarak_p);
        jarak_k = (EditText) findViewById(R.id.jarak_k);
        sudut_kp = (EditText) findViewById(R.id.sudut_kp);
        penghantar = (EditText) findViewById(R.id.penghantar);

        text1 = (TextView) findViewById(R.id.id);
        namaobjek = (TextView) findViewById(R.id.namaobjek);
        h_row = (TextView) findViewById(R.id.h_row);
        h_tinggi_p = (TextView) findViewById(R.id.h_tinggi_p);
        h_kategori = (TextView) findViewById(R.id.h_kategori);
        h_k = (TextView) findViewById(R.id.h_k);
        h_b1 = (TextView) findViewById(R.id.h_b1);
        h_b2 = (TextView) findViewById(R.id.h_b2);


        spinner1 = (Spinner) findViewById(R.id.spinner);
        jenis_t = (Spinner)findViewById(R.id.jenis_t);
        tegangan = (Spinner)findViewById(R.id.tegangan);


        // max(id)+1 gives the id that the next save will use: with ids 1 to 7 stored it yields 8.
        // An aggregate without GROUP BY returns one row even on an empty table, where max is NULL
        // and so the sum is NULL too.
        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT (max(id)+1) as kd FROM tabel_hitung_luar_jalur", null);
        cursor.moveToFirst();
        if (cursor.getCount()>0){
            cursor.moveToPosition(0);
            // The NULL case from an empty table becomes "1" here, so the first saved row gets id
            // 1; TambahData inserts whatever text1 holds.
            text1.setText(cursor.isNull(0) ? "1" : cursor.getString(0).toString());
        }
        cursor.close();
        // Must run after spinner1 is bound above, because loadSpinner sets its adapter.
        loadSpinner();
        Button hitung = (Button) findViewById(R.id.hitung);
        getSupportActionBar().setTitle("Perhitungan Di Luar Jalur");
        //mengatur icon di sebelah judul appbar
        getSupportActionBar().setLogo(R.drawable.pln);
        //menampilkan logo
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        //menampilkan tombol back di sebelah judul appbar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tapping the angle field opens ClinometerActivity; the measured value comes back through
        // onActivityResult under REQ_CODE_SUDUT_KP and replaces the field's text.
        sudut_kp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent clinometer = new Intent(diluar_jalur.this, ClinometerActivity.class);
                clinometer.putExtra("title", "Sudut Konduktor/Pohon");
                startActivityForResult(clinometer, REQ_CODE_SUDUT_KP);
            }
        });

        // Validates in a fixed order and stops at the first empty input, marking it with setError
        // or a Toast. Only when every check passes are results written into the h_ TextViews that
        // TambahData later saves.
        hitung.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Two paths. When both the tree and soil selections are empty strings, only
                // height, row and category are computed and the three time fields show "-".
                // Otherwise a tree and a soil type are required, and months to each limit are
                // computed as well.
                if (spinner1.getSelectedItem().toString().equals("") && jenis_t.getSelectedItem().toString().equals("")) {
                    if (jarak_p.getText().toString().equals("")) {
                        jarak_p.setError("Input Kolom Yang Kosong");
                        jarak_p.requestFocus();
                    } else if (jarak_k.getText().toString().equals("")) {
                        jarak_k.setError("Input Kolom Yang Kosong");
                        jarak_k.requestFocus();
                    } else if (sudut_kp.getText().toString().equals("")) {
                        sudut_kp.setError("Input Kolom Yang Kosong");
                        sudut_kp.requestFocus();
                    }  else if (tegangan.getSelectedItem().toString().equals("")) {
                        tegangan.requestFocus();
                        Toast.makeText(diluar_jalur.this, "Pilih Salah Satu Tegangan !", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only emptiness is checked above, so text that is not a number, such as
                        // ".", is asked for again here.
                        try {
                            jarakPohon = Double.parseDouble(jarak_p.getText().toString());
                            sudut = Double.parseDouble(sudut_kp.getText().toString());
                            jarakKonduktor = Double.parseDouble(jarak_k.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(diluar_jalur.this, "Input Kolom Yang Kosong", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // On this path the tree selection is empty, so the label begins with a
                        // space followed by the fixed text and the tegangan value.
                        namaobjek.setText(spinner1.getSelectedItem() + " yang berada dalam jalur sutet " + tegangan.getSelectedItem() + " kv");

                        // Height is the tangent of the angle times the distance: 45 degrees at
                        // 10.0 gives tan 45 = 1, so 10.0, shown as "10.0 Meter" after Math.round(x
                        // * 10) / 10.0 keeps one decimal.
                        tinggi_p = Math.tan(Math.toRadians(sudut)) * jarakPohon;
                        h_tinggi_p.setText(Double.toString(Math.round(tinggi_p * 10) / 10.0) + " Meter");
                        // Since tinggi_p is tan(sudut) * jarakPohon, jarakPohon cancels and this
                        // equals tan(sudut) * jarakKonduktor. With jarakPohon 0, tinggi_p is 0 and
                        // the division 0 / 0 gives NaN instead.
                        tinggi_k = tinggi_p * jarakKonduktor / jarakPohon;

                        // Row is the conductor distance divided by the sine of the angle: 3.0 at
                        // 30 degrees gives 3.0 / 0.5, about 6.0. At 0 degrees the sine is 0, so a
                        // positive distance gives Infinity. Math.round then returns
                        // Long.MAX_VALUE, and the rounded row is far above every limit, which puts
                        // it in Normal.
                        row = jarakKonduktor / Math.sin(Math.toRadians(sudut));
                        // kategori ditentukan dari nilai row yang sudah dibulatkan satu desimal
                        double roundedRow = Math.round(row * 10) / 10.0;
                        h_row.setText(Double.toString(roundedRow) + " Meter");

                        // The branches are tested in order, so a value on a shared boundary (for
                        // 70 kV 4.5, 5.0 and 5.5) gets the earlier, more severe category. Limits
                        // here are the same as in the second branch and must change together.
                        if (tegangan.getSelectedItem().toString().equals("70")) {
                            if (roundedRow <= 4.5) {
                                h_kategori.setText("Kritis");
                            } else if (roundedRow <= 5.0 && roundedRow >= 4.5) {
                                h_kategori.setText("Bahaya 1");
                            } else if (roundedRow <= 5.5 && roundedRow >= 5.0) {
                                h_kategori.setText("Bahaya 2");
                            } else if (roundedRow > 5.5) {
                                h_kategori.setText("Normal");
                            }
                        } else if (tegangan.getSelectedItem().toString().equals("150")) {
                            // For 150 the limits are 5.0, 5.5 and 6.0. A rounded row of 5.5 fails
                            // the first test and is Bahaya 1, 5.6 is Bahaya 2 and 6.1 is Normal.
                            if (roundedRow <= 5.0) {
                                h_kategori.setText("Kritis");
                            } else if (roundedRow <= 5.5 && roundedRow >= 5.0) {
                                h_kategori.setText("Bahaya 1");
                            } else if (roundedRow <= 6.0 && roundedRow >= 5.5) {
                                h_kategori.setText("Bahaya 2");
                            } else if (roundedRow > 6.0) {
                                h_kategori.setText("Normal");
                            }
                        } else if (tegangan.getSelectedItem().toString().equals("500")) {
                            // For 500 the limits are 9.0, 9.5 and 10.0. If tegangan matches none
                            // of the three strings, no branch runs and h_kategori keeps whatever
                            // text it had before.
                            if (roundedRow <= 9.0) {
                                h_kategori.setText("Kritis");
                            } else if (roundedRow <= 9.5 && roundedRow >= 9.0) {
                                h_kategori.setText("Bahaya 1");
                            } else if (roundedRow <= 10.0 && roundedRow >= 9.5) {
                                h_kategori.setText("Bahaya 2");
                            } else if (roundedRow > 10.0) {
                                h_kategori.setText("Normal");
                            }
                        }

                        // This path has no growth value, so the time fields get "-", and that is
                        // also what TambahData stores for them.
                        h_k.setText("-");
                        h_b1.setText("-");
                        h_b2.setText("-");
                        Toast.makeText(getApplicationContext(), "Data Berhasil DI Hitung", Toast.LENGTH_LONG).show();
                    }
                } else if (spinner1.getSelectedItem().toString().equals("")) {
                    // Reached when a soil type is chosen but the tree selection is empty.
                    spinner1.requestFocus();
                    Toast.makeText(diluar_jalur.this, "Pilih Salah Satu Pohon !", Toast.LENGTH_SHORT).show();
                } else if (jarak_p.getText().toString().equals("")) {
                    jarak_p.setError("Input Kolom Yang Kosong");
                    jarak_p.requestFocus();
                } else if (jarak_k.getText().toString().equals("")) {
                    jarak_k.setError("Input Kolom Yang Kosong");
                    jarak_k.requestFocus();
                } else if (sudut_kp.getText().toString().equals("")) {
                    sudut_kp.setError("Input Kolom Yang Kosong");
                    sudut_kp.requestFocus();
                } else if (jenis_t.getSelectedItem().toString().equals("")) {
                    jenis_t.requestFocus();
                    Toast.makeText(diluar_jalur.this, "Pilih Salah Satu Jenis Tanah !", Toast.LENGTH_SHORT).show();
                } else if (tegangan.getSelectedItem().toString().equals("")) {
                    tegangan.requestFocus();
                    Toast.makeText(diluar_jalur.this, "Pilih Salah Satu Tegangan !", Toast.LENGTH_SHORT).show();
                } else {
                    // Growth value of the selected tree, fetched through dbcontrol.cari and parsed
                    // as an int. Integer.parseInt throws NumberFormatException for text that is
                    // not an integer, and this call sits outside the try below. It is read before
                    // the distances are parsed.
                    int nilaiPertumbuhan = Integer.parseInt(dbcontrol.cari(spinner1.getSelectedItem().toString()).getTumbuh());

                    try {
                        // Same parsing and same reprompt as the first path. A failure returns
                        // before any result view is changed.
                        jarakPohon = Double.parseDouble(jarak_p.getText().toString());
                        sudut = Double.parseDouble(sudut_kp.getText().toString());
                        jarakKonduktor = Double.parseDouble(jarak_k.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(diluar_jalur.this, "Input Kolom Yang Kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    namaobjek.setText(spinner1.getSelectedItem() + " yang berada dalam jalur sutet " + tegangan.getSelectedItem() + " kv");

                    // Height and row are computed exactly as in the first path; the worked numbers
                    // there apply here.
                    tinggi_p = Math.tan(Math.toRadians(sudut)) * jarakPohon;
                    h_tinggi_p.setText(Double.toString(Math.round(tinggi_p * 10) / 10.0) + " Meter");
                    tinggi_k = tinggi_p * jarakKonduktor / jarakPohon;

                    row = jarakKonduktor / Math.sin(Math.toRadians(sudut));
                    // kategori dan waktu dihitung dari nilai row yang sudah dibulatkan satu desimal
                    double roundedRow = Math.round(row * 10) / 10.0;
                    h_row.setText(Double.toString(roundedRow) + " Meter");
                    // Same category limits as in the first branch; for 70 kV the limits and the
                    // time offsets below are 4.5, 5.0 and 5.5.
                    if (tegangan.getSelectedItem().toString().equals("70")) {
                        if (roundedRow <= 4.5) {
                            h_kategori.setText("Kritis");
                        } else if (roundedRow <= 5.0 && roundedRow >= 4.5) {
                            h_kategori.setText("Bahaya 1");
                        } else if (roundedRow <= 5.5 && roundedRow >= 5.0) {
                            h_kategori.setText("Bahaya 2");
                        } else if (roundedRow > 5.5) {
                            h_kategori.setText("Normal");
                        }

                        // Months to a limit are (rounded row minus that limit) * 100 /
                        // nilaiPertumbuhan, times a soil factor of 1.0 for A. Subur or 1.2 for B.
                        // Tidak Subur. k uses the Kritis limit, b1 the Bahaya 1 limit and b2 the
                        // Bahaya 2 limit.
                        if (jenis_t.getSelectedItem().toString().equals("A. Subur")) {
                            // The *30 and /30 cancel, leaving (row minus offset) * 100 /
                            // nilaiPertumbuhan * soil factor. With row 6.0 and nilaiPertumbuhan
                            // 50: 1.5 * 100 / 50 = 3.0 months.
                            waktuKritis = (roundedRow - 4.5) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30.0;
                            // Math.round returns a long, so a small negative such as -0.04 rounds
                            // to 0 and is shown as "0.0 Bulan Lagi", not as a negative value.
                            double k = Math.round(waktuKritis * 10) / 10.0;
                            // A negative result means the row is already below that limit. It is
                            // shown with its minus sign and "Bulan Lalu"; zero or more is shown
                            // with "Bulan Lagi". With row 4.0 and nilaiPertumbuhan 50: (4.0 - 4.5)
                            // * 100 / 50 = -1.0, so "-1.0 Bulan Lalu".
                            if (k < 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lalu");
                            } else if (k >= 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lagi");
                            } else {
                                h_k.setText("data tidak valid");
                            }

                            // Bahaya 1 offset 5.0: with row 6.0 and nilaiPertumbuhan 50, 1.0 * 100
                            // / 50 = 2.0 months.
                            waktuBahaya1 = (roundedRow - 5.0) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30;
                            double b1 = Math.round(waktuBahaya1 * 10) / 10.0;
                            if (b1 < 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lalu");
                            } else if (b1 >= 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lagi");
                            } else {
                                h_b1.setText("data tidak valid");
                            }

                            // Bahaya 2 offset 5.5: the same inputs give 0.5 * 100 / 50 = 1.0
                            // month. With a positive nilaiPertumbuhan, k is always at least b1,
                            // and b1 at least b2.
                            waktuBahaya2 = (roundedRow - 5.5) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30;
                            double b2 = Math.round(waktuBahaya2 * 10) / 10.0;
                            if (b2 < 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lalu");
                            } else if (b2 >= 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lagi");
                            } else {
                                h_b2.setText("data tidak valid");
                            }
                        } else if (jenis_t.getSelectedItem().toString().equals("B. Tidak Subur")) {
                            // The 1.2 factor makes each time 20 percent longer: row 6.0 and
                            // nilaiPertumbuhan 50 give 1.5 * 100 / 50 * 30 * 1.2 / 30 = 3.6 months
                            // instead of 3.0.
                            waktuKritis = (roundedRow - 4.5) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30.0;
                            double k = Math.round(waktuKritis * 10) / 10.0;
                            if (k < 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lalu");
                            } else if (k >= 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lagi");
                            } else {
                                h_k.setText("data tidak valid");
                            }

                            waktuBahaya1 = (roundedRow - 5.0) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30;
                            double b1 = Math.round(waktuBahaya1 * 10) / 10.0;
                            if (b1 < 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lalu");
                            } else if (b1 >= 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lagi");
                            } else {
                                h_b1.setText("data tidak valid");
                            }

                            waktuBahaya2 = (roundedRow - 5.5) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30;
                            double b2 = Math.round(waktuBahaya2 * 10) / 10.0;
                            if (b2 < 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lalu");
                            } else if (b2 >= 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lagi");
                            } else {
                                h_b2.setText("data tidak valid");
                            }
                        } else {
                            // A soil text other than the two known entries has no factor, so all
                            // three times are marked invalid while the category set above is still
                            // shown.
                            h_k.setText("data tidak valid");
                            h_b1.setText("data tidak valid");
                            h_b2.setText("data tidak valid");
                        }
                    } else if (tegangan.getSelectedItem().toString().equals("150")) {
                        if (roundedRow <= 5.0) {
                            h_kategori.setText("Kritis");
                        } else if (roundedRow <= 5.5 && roundedRow >= 5.0) {
                            h_kategori.setText("Bahaya 1");
                        } else if (roundedRow <= 6.0 && roundedRow >= 5.5) {
                            h_kategori.setText("Bahaya 2");
                        } else if (roundedRow > 6.0) {
                            h_kategori.setText("Normal");
                        }

                        if (jenis_t.getSelectedItem().toString().equals("A. Subur")) {
                            // For 150 the offsets are 5.0, 5.5 and 6.0: row 6.5 with
                            // nilaiPertumbuhan 25 gives k = 1.5 * 100 / 25 = 6.0, b1 = 4.0 and b2
                            // = 2.0 months.
                            waktuKritis = (roundedRow - 5.0) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30.0;
                            double k = Math.round(waktuKritis * 10) / 10.0;
                            if (k < 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lalu");
                            } else if (k >= 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lagi");
                            } else {
                                h_k.setText("data tidak valid");
                            }

                            waktuBahaya1 = (roundedRow - 5.5) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30;
                            double b1 = Math.round(waktuBahaya1 * 10) / 10.0;
                            if (b1 < 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lalu");
                            } else if (b1 >= 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lagi");
                            } else {
                                h_b1.setText("data tidak valid");
                            }

                            waktuBahaya2 = (roundedRow - 6.0) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30;
                            double b2 = Math.round(waktuBahaya2 * 10) / 10.0;
                            if (b2 < 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lalu");
                            } else if (b2 >= 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lagi");
                            } else {
                                h_b2.setText("data tidak valid");
                            }
                        } else if (jenis_t.getSelectedItem().toString().equals("B. Tidak Subur")) {
                            // Same offsets with the 1.2 factor: the example of row 6.5 and
                            // nilaiPertumbuhan 25 becomes 7.2, 4.8 and 2.4 months.
                            waktuKritis = (roundedRow - 5.0) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30.0;
                            double k = Math.round(waktuKritis * 10) / 10.0;
                            if (k < 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lalu");
                            } else if (k >= 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lagi");
                            } else {
                                h_k.setText("data tidak valid");
                            }

                            waktuBahaya1 = (roundedRow - 5.5) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30;
                            double b1 = Math.round(waktuBahaya1 * 10) / 10.0;
                            if (b1 < 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lalu");
                            } else if (b1 >= 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lagi");
                            } else {
                                h_b1.setText("data tidak valid");
                            }

                            waktuBahaya2 = (roundedRow - 6.0) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30;
                            double b2 = Math.round(waktuBahaya2 * 10) / 10.0;
                            if (b2 < 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lalu");
                            } else if (b2 >= 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lagi");
                            } else {
                                h_b2.setText("data tidak valid");
                            }
                        } else {
                            h_k.setText("data tidak valid");
                            h_b1.setText("data tidak valid");
                            h_b2.setText("data tidak valid");
                        }
                    } else if (tegangan.getSelectedItem().toString().equals("500")) {
                        // For 500 the category limits and the time offsets below are 9.0, 9.5 and
                        // 10.0.
                        if (roundedRow <= 9.0) {
                            h_kategori.setText("Kritis");
                        } else if (roundedRow <= 9.5 && roundedRow >= 9.0) {
                            h_kategori.setText("Bahaya 1");
                        } else if (roundedRow <= 10.0 && roundedRow >= 9.5) {
                            h_kategori.setText("Bahaya 2");
                        } else if (roundedRow > 10.0) {
                            h_kategori.setText("Normal");
                        }

                        if (jenis_t.getSelectedItem().toString().equals("A. Subur")) {
                            waktuKritis = (roundedRow - 9.0) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30.0;
                            double k = Math.round(waktuKritis * 10) / 10.0;
                            if (k < 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lalu");
                            } else if (k >= 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lagi");
                            } else {
                                h_k.setText("data tidak valid");
                            }

                            waktuBahaya1 = (roundedRow - 9.5) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30;
                            double b1 = Math.round(waktuBahaya1 * 10) / 10.0;
                            if (b1 < 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lalu");
                            } else if (b1 >= 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lagi");
                            } else {
                                h_b1.setText("data tidak valid");
                            }

                            waktuBahaya2 = (roundedRow - 10.0) * 100 / nilaiPertumbuhan * 30 * 1.0 / 30;
                            double b2 = Math.round(waktuBahaya2 * 10) / 10.0;
                            if (b2 < 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lalu");
                            } else if (b2 >= 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lagi");
                            } else {
                                h_b2.setText("data tidak valid");
                            }
                        } else if (jenis_t.getSelectedItem().toString().equals("B. Tidak Subur")) {
                            // Row 9.2 and nilaiPertumbuhan 40 give k = 0.2 * 100 / 40 * 1.2 = 0.6
                            // months. They give b1 = -0.3 * 100 / 40 * 1.2 = -0.9, shown as "-0.9
                            // Bulan Lalu" because that limit is already passed.
                            waktuKritis = (roundedRow - 9.0) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30.0;
                            double k = Math.round(waktuKritis * 10) / 10.0;
                            if (k < 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lalu");
                            } else if (k >= 0) {
                                h_k.setText(Double.toString(k) + " Bulan Lagi");
                            } else {
                                h_k.setText("data tidak valid");
                            }

                            waktuBahaya1 = (roundedRow - 9.5) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30;
                            double b1 = Math.round(waktuBahaya1 * 10) / 10.0;
                            if (b1 < 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lalu");
                            } else if (b1 >= 0) {
                                h_b1.setText(Double.toString(b1) + " Bulan Lagi");
                            } else {
                                h_b1.setText("data tidak valid");
                            }

                            waktuBahaya2 = (roundedRow - 10.0) * 100 / nilaiPertumbuhan * 30 * 1.2 / 30;
                            double b2 = Math.round(waktuBahaya2 * 10) / 10.0;
                            if (b2 < 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lalu");
                            } else if (b2 >= 0) {
                                h_b2.setText(Double.toString(b2) + " Bulan Lagi");
                            } else {
                                h_b2.setText("data tidak valid");
                            }
                        } else {
                            h_k.setText("data tidak valid");
                            h_b1.setText("data tidak valid");
                            h_b2.setText("data tidak valid");
                        }
                    } else {
                        // Any other tegangan text gives no offsets, so the times are marked
                        // invalid and h_kategori keeps its previous text.
                        h_k.setText("data tidak valid");
                        h_b1.setText("data tidak valid");
                        h_b2.setText("data tidak valid");
                    }
                    Toast.makeText(getApplicationContext(), "Data Berhasil Di Hitung", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The Up button enabled in onCreate closes this screen; the call still goes on to super for
     * its return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) finish();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Has the form of a layout click handler (public, one View argument). It reloads the tree
     * names, so rows added to tabel_pohon since onCreate appear in spinner1.
     */
    public void LoadData(View view) {
        loadSpinner();
    }

    /**
     * Reads every row of tabel_pohon and keeps the text of column index 1 from each; an empty
     * table gives an empty array and so an empty spinner1.
     */
    private void loadSpinner() {
        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_pohon",null);
        daftar = new String[cursor.getCount()];
        cursor.moveToFirst();
        for (int cc=0; cc < cursor.getCount(); cc++){
            cursor.moveToPosition(cc);
            daftar[cc] = cursor.getString(1).toString();
        }
        cursor.close();
        // A new adapter is built on each call and replaces spinner1's previous one.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item,daftar);

        adapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item);

        //set the above adapter object to spinner here
        spinner1.setAdapter(adapter);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        parent.getItemAtPosition(position).toString();
        if (!String.valueOf(spinner1.getSelectedItem()).equals(String.valueOf(spinner1.getSelectedItem()))){
            Toast.makeText(parent.getContext(), "Kamu memilih : " +
                    parent.getItemAtPosition(position).toString(),Toast.LENGTH_LONG).show();}
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Saves the last calculation as a new row. The empty h_row check tells whether hitung has
     * succeeded at least once, because only a successful calculation writes h_row.
     */
    public void TambahData(View view) {
        if (h_row.getText().equals("")) {
            Toast.makeText(getApplicationContext(), "Lakukan Proses Perhitungan Terlebih Dahulu !", Toast.LENGTH_LONG).show();
        } else if (penghantar.getText().toString().equals("")) {
            penghantar.setError("Input Kolom Yang Kosong");
            penghantar.requestFocus();
        } else {
            SQLiteDatabase db = dbcontrol.getWritableDatabase();
            String sql = "insert into tabel_hitung_luar_jalur(id, penghantar, tegangan, nama_pohon, tinggi_pohon, nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua) values(?,?,?,?,?,?,?,?,?,?)";
            // Values are bound in the same order as the ten column names. Most are the display
            // texts of the result views, so units and words such as " Meter" and " Bulan Lagi" are
            // stored with them. penghantar, tegangan and the tree are read at save time, so
            // changing tegangan or the tree after hitung saves the new selection next to the
            // earlier results.
            db.execSQL(sql, new Object[]{
                    text1.getText().toString(),
                    penghantar.getText().toString(),
                    tegangan.getSelectedItem().toString(),
                    spinner1.getSelectedItem().toString(),
                    h_tinggi_p.getText().toString(),
                    h_row.getText().toString(),
                    h_kategori.getText().toString(),
                    h_k.getText().toString(),
                    h_b1.getText().toString(),
                    h_b2.getText().toString()});
            Toast.makeText(getApplicationContext(), "Data Berhasil Di Simpan", Toast.LENGTH_LONG).show();
            // Restarting the activity clears the form and lets the fresh onCreate compute the next
            // id. finish removes this instance, so Back does not return to the saved form.
            startActivity(new Intent(getApplicationContext(), diluar_jalur.class));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_OK reply with data to the clinometer request fills the angle field; a
        // cancelled reply leaves the current text. A reply without "degreeValue" writes the
        // default, shown as "0.0".
        if (requestCode == REQ_CODE_SUDUT_KP && resultCode == RESULT_OK && data != null) {
            sudut_kp.setText(String.valueOf(data.getDoubleExtra("degreeValue", 0)));
        }
    }

    public void proses(View view) {
        hasil = baseValue + jarakPohon;
        output.setText(Double.toString(hasil));
    }
}
