/*
 * Computes and records how close a tree growing below a transmission line is to the conductor. The
 * user enters a horizontal distance and two elevation angles, and the angles can be filled in from
 * ClinometerActivity. The hitung button turns them into tree height, conductor height and their
 * difference, the row value. It then picks a category from thresholds that depend on the voltage
 * and, when a tree and soil type are chosen, estimates how many months separate the tree from each
 * threshold using the tree's growth rate from the database. Results live only in TextViews until
 * TambahData copies their displayed text into tabel_hitung_bawah_jalur under the id prepared in
 * onCreate. loadSpinner fills the tree spinner from tabel_pohon, and tampil offers a list from the
 * same table from which a tree can be picked or deleted.
 */
package com.welmetra.klinoapp;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * All calculation state is held in fields and views, so each press of hitung overwrites the
 * previous results, and the views keep them until the next calculation or a save.
 */
public class dibawah_jalur extends AppCompatActivity implements AdapterView.OnItemSelectedListener {

    /**
     * jarak_p is the horizontal distance used for both heights, so its unit becomes the unit of
     * every result shown as Meter. sudut_p and sudut_k are angles in degrees. hantaran is only
     * checked and stored by TambahData.
     */
    EditText jarak_p, pohon, jenis_p, hantaran, sudut_k, sudut_p;
    /**
     * Result views whose displayed text, units and suffixes included, is exactly what TambahData
     * stores. text1 holds the id for the next saved record.
     */
    TextView h_tinggi_p, h_tinggi_k, h_row, h_kategori, hWaktuBahayaSatu, hWaktuBahayaDua, hWaktuKritis, text1, output, namaobjek;
    /**
     * spinner1 lists tree names from tabel_pohon. jenis_t and tegangan are compared against fixed
     * strings ("A. Subur", "B. Tidak Subur", "70", "150", "500"), so their entries must read
     * exactly that way to be recognised.
     */
    private Spinner spinner1, jenis_t, tegangan;
    /**
     * Backing array for either the spinner or the tampil list, whichever method filled it last.
     */
    String [] daftar;
    /**
     * Single database helper for every query on this screen: the next id, tree names, the growth
     * lookup, tree deletion and the result insert.
     */
    Db_Handler dbcontrol = new Db_Handler(this);
    /**
     * Shared cursor reused by onCreate, loadSpinner and tampil, and each of them closes it before
     * moving on.
     */
    protected Cursor cursor;
    /**
     * tinggi_p, tinggi_k and row keep the unrounded heights and difference, and k_tp, k_tk and
     * k_row keep their one-decimal versions. The waktu fields keep the unrounded month estimates
     * from the last full calculation.
     */
    Double coba, hasil, jarakPohon, sudutPohon, sudutKonduktor, tinggi_k, tinggi_p, row, k_tp, k_tk, k_row, waktuMenujuBahayaKritis, waktuMenujuBahayaSatu, waktuMenujuBahayaDua, nilaiCadangan1, nilaiCadangan5, nilaiCadangan6, nilaiCadangan7, nilaiCadangan8, nilaiCadangan9, nilaiCadangan10;

    /**
     * Request codes for ClinometerActivity. onActivityResult uses them to send a reading to either
     * the tree angle field or the conductor angle field, so the two values must stay distinct.
     */
    private final int REQ_CODE_SUDUT_P = 1;
    private final int REQ_CODE_SUDUT_K = 2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dibawah_jalur);
        jarak_p = (EditText) findViewById(R.id.jarak_p);
        sudut_p = (EditText) findViewById(R.id.sudut_p);
        sudut_k = (EditText) findViewById(R.id.sudut_k);
        hantaran = (EditText) findViewById(R.id.hantaran);
        text1 = (TextView) findViewById(R.id.id);
        namaobjek = (TextView) findViewById(R.id.namaobjek);
        h_row = (TextView) findViewById(R.id.h_row);
        h_tinggi_p = (TextView) findViewById(R.id.h_tinggi_p);
        h_kategori = (TextView) findViewById(R.id.h_kategori);
        hWaktuKritis = (TextView) findViewById(R.id.h_k);
        hWaktuBahayaSatu = (TextView) findViewById(R.id.h_b1);
        hWaktuBahayaDua = (TextView) findViewById(R.id.h_b2);
        h_tinggi_k = (TextView) findViewById(R.id.h_tinggi_k);
        spinner1 = (Spinner) findViewById(R.id.spinner);
        jenis_t = (Spinner) findViewById(R.id.jenis_t);
        tegangan = (Spinner) findViewById(R.id.tegangan);
        // An aggregate query always returns exactly one row, so the count check always passes. On
        // an empty table max(id) is SQL NULL, and NULL + 1 stays NULL, so the id is then 1. The
        // value becomes the id that TambahData inserts.
        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT (max(id)+1) as kd FROM tabel_hitung_bawah_jalur",null);
        cursor.moveToFirst();
        if (cursor.getCount()>0)
        {
            cursor.moveToPosition(0);
            text1.setText(cursor.isNull(0) ? "1" : cursor.getString(0).toString());
        }
        cursor.close();
        // The spinner is filled here, before any click handler can read its selection.
        loadSpinner();
        final Button hitung = (Button)findViewById(R.id.hitung);
        getSupportActionBar().setTitle("Perhitungan Di Bawah Jalur");
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow enabled here arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Tapping the tree angle field opens ClinometerActivity with a title extra naming the
        // angle. The measured angle comes back through onActivityResult under REQ_CODE_SUDUT_P.
        sudut_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dibawah_jalur.this, ClinometerActivity.class);
                intent.putExtra("title", "Sudut Pohon");
                startActivityForResult(intent, REQ_CODE_SUDUT_P);
            }
        });

        // Works like the tree angle field, but the reading returns under REQ_CODE_SUDUT_K into the
        // conductor angle field.
        sudut_k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dibawah_jalur.this, ClinometerActivity.class);
                intent.putExtra("title", "Sudut Konduktor");
                startActivityForResult(intent, REQ_CODE_SUDUT_K);
            }
        });





        // There are two paths. When both the tree and soil spinners show an empty entry, only the
        // heights, row and category are computed, and the three time fields show "-". Otherwise a
        // tree and a soil type are required and the month estimates are added. Validation stops at
        // the first empty input.
        hitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both spinners must be empty for the short path. If only one is empty, the long
                // path runs and asks for the missing one.
                if (spinner1.getSelectedItem().toString().equals("") && jenis_t.getSelectedItem().toString().equals("")) {
                    // Tanpa pohon dan jenis tanah: hanya tinggi, nilai row dan kategori yang dihitung
                    if (jarak_p.getText().toString().equals("")) {
                        // Each empty text field gets an inline error and focus. Spinners, which
                        // cannot show an inline error, get a toast instead.
                        jarak_p.setError("Input Kolom Yang Kosong");
                        jarak_p.requestFocus();
                    } else if (sudut_p.getText().toString().equals("")) {
                        sudut_p.setError("Input Kolom Yang Kosong");
                        sudut_p.requestFocus();
                    } else if (sudut_k.getText().toString().equals("")) {
                        sudut_k.setError("Input Kolom Yang Kosong");
                        sudut_k.requestFocus();
                    } else if (tegangan.getSelectedItem().toString().equals("")) {
                        tegangan.requestFocus();
                        Toast.makeText(dibawah_jalur.this, "Pilih Salah Satu Tegangan !", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only empty text is rejected above. Text that is not a number, such as
                        // ".", is asked for again.
                        try {
                            jarakPohon = Double.parseDouble(jarak_p.getText().toString());
                            sudutPohon = Double.parseDouble(sudut_p.getText().toString());
                            sudutKonduktor = Double.parseDouble(sudut_k.getText().toString());
                        } catch (NumberFormatException e) {
                            Toast.makeText(dibawah_jalur.this, "Input Kolom Yang Kosong", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        namaobjek.setText( spinner1.getSelectedItem() + " yang berada dalam jalur sutet " + tegangan.getSelectedItem() + " kv " );

                        // Each height is the tangent of the elevation angle times the horizontal
                        // distance. A distance of 10 at 45° gives 10.0, and at 30° it gives about
                        // 5.77, which is shown as 5.8.
                        tinggi_p = Math.tan(Math.toRadians(sudutPohon))*jarakPohon;
                        // Casting the rounded long to double before dividing by the int 10 gives
                        // the same one-decimal value as dividing by 10.0 on the lines below.
                        k_tp = (double) Math.round(tinggi_p * 10) / 10;
                        h_tinggi_p.setText(Double.toString(k_tp)+ " Meter");
                        tinggi_k = Math.tan(Math.toRadians(sudutKonduktor))*jarakPohon;
                        k_tk = Math.round(tinggi_k * 10) / 10.0;
                        h_tinggi_k.setText(Double.toString(k_tk)+ " Meter");
                        // The row value is taken from the unrounded heights, so it can differ by
                        // 0.1 from the difference of the displayed heights. For example, heights
                        // of 7.06 and 5.04 show as 7.1 and 5.0, but they give a row of 2.02, which
                        // is shown as 2.0.
                        row = (tinggi_k - tinggi_p);
                        k_row = Math.round(row * 10) / 10.0;
                        h_row.setText(Double.toString(k_row)+ " Meter");

                        // Category tests and month estimates use this rounded copy, while the
                        // lower bounds in the category tests read the raw row.
                        double nilaiRow = k_row;

                        // The category thresholds in metres are: 70 kV Kritis up to 4.5, Bahaya 1
                        // up to 5, Bahaya 2 up to 5.5, Normal above. 150 kV uses 5, 5.5 and 6. 500
                        // kV uses 9, 9.5 and 10. The upper bounds are tested on the rounded
                        // value, so a row of 4.54 rounds to 4.5 and counts as Kritis. The voltage
                        // strings must match the tegangan entries exactly.
                        if (tegangan.getSelectedItem().toString().equals("70")) {
                            // A negative row, where the tree stands above the conductor, also
                            // falls under Kritis.
                            if (nilaiRow <= 4.5) {
                                h_kategori.setText("Kritis");
                            } else if (nilaiRow <= 5 && row >= 4.5) {
                                h_kategori.setText("Bahaya 1");
                            } else if (nilaiRow <= 5.5 && row >= 5) {
                                h_kategori.setText("Bahaya 2");
                            } else if (nilaiRow > 5.5) {
                                h_kategori.setText("Normal");
                            }
                        } else if (tegangan.getSelectedItem().toString().equals("150")) {
                            if (nilaiRow <= 5) {
                                h_kategori.setText("Kritis");
                            } else if (nilaiRow <= 5.5 && row >= 5) {
                                h_kategori.setText("Bahaya 1");
                            } else if (nilaiRow <= 6 && row >= 5.5) {
                                h_kategori.setText("Bahaya 2");
                            } else if (nilaiRow > 6) {
                                h_kategori.setText("Normal");
                            }
                        } else if (tegangan.getSelectedItem().toString().equals("500")) {
                            if (nilaiRow <= 9) {
                                h_kategori.setText("Kritis");
                            } else if (nilaiRow <= 9.5 && row >= 9) {
                                h_kategori.setText("Bahaya 1");
                            } else if (nilaiRow <= 10 && row >= 9.5) {
                                h_kategori.setText("Bahaya 2");
                            } else if (nilaiRow > 10) {
                                h_kategori.setText("Normal");
                            }
                        }


                        // The short path has no growth rate, so the time fields get "-", and that
                        // is what TambahData saves for them. A voltage other than the three leaves
                        // h_kategori showing the text from an earlier calculation.
                        hWaktuKritis.setText("-");
                        hWaktuBahayaSatu.setText("-");
                        hWaktuBahayaDua.setText("-");
                        Toast.makeText(getApplicationContext(), "Data Berhasil DI Hitung", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // These are the same checks in screen order, with the tree first and the soil
                    // and voltage spinners last. The first failing check ends the click.
                    if (spinner1.getSelectedItem().toString().equals("")) {
                        spinner1.requestFocus();
                        Toast.makeText(dibawah_jalur.this, "Pilih Salah Satu Pohon !", Toast.LENGTH_SHORT).show();
                    } else if (jarak_p.getText().toString().equals("")) {
                        jarak_p.setError("Input Kolom Yang Kosong");
                        jarak_p.requestFocus();
                    } else if (sudut_p.getText().toString().equals("")) {
                        sudut_p.setError("Input Kolom Yang Kosong");
                        sudut_p.requestFocus();
                    } else if (sudut_k.getText().toString().equals("")) {
                        sudut_k.setError("Input Kolom Yang Kosong");
                        sudut_k.requestFocus();
                    } else if (jenis_t.getSelectedItem().toString().equals("")) {
                        jenis_t.requestFocus();
                        Toast.makeText(dibawah_jalur.this, "Pilih Salah Satu Jenis Tanah !", Toast.LENGTH_SHORT).show();
                    } else if (tegangan.getSelectedItem().toString().equals("")) {
                        tegangan.requestFocus();
                        Toast.makeText(dibawah_jalur.this, "Pilih Salah Satu Tegangan !", Toast.LENGTH_SHORT).show();
                    } else {
                    // Growth rate of the chosen tree, looked up by its name through
                    // Db_Handler.cari and parsed as a whole number. It is the divisor in every
                    // month estimate below.
                    int nilaiPertumbuhan = Integer.parseInt(dbcontrol.cari(spinner1.getSelectedItem().toString()).getTumbuh());
                    try {
                        jarakPohon = Double.parseDouble(jarak_p.getText().toString());
                        sudutPohon = Double.parseDouble(sudut_p.getText().toString());
                        sudutKonduktor = Double.parseDouble(sudut_k.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(dibawah_jalur.this, "Input Kolom Yang Kosong", Toast.LENGTH_SHORT).show();
                        return;
                    }

                        namaobjek.setText( spinner1.getSelectedItem() + " yang berada dalam jalur sutet " + tegangan.getSelectedItem() + " kv " );

                    // Same height, row and rounding steps as the short path.
                    tinggi_p = Math.tan(Math.toRadians(sudutPohon))*jarakPohon;
                    k_tp = (double) Math.round(tinggi_p * 10) / 10;
                    h_tinggi_p.setText(Double.toString(k_tp)+ " Meter");
                    tinggi_k = Math.tan(Math.toRadians(sudutKonduktor))*jarakPohon;
                    k_tk = Math.round(tinggi_k * 10) / 10.0;
                    h_tinggi_k.setText(Double.toString(k_tk)+ " Meter");
                    row = (tinggi_k - tinggi_p);
                    k_row = Math.round(row * 10) / 10.0;
                    h_row.setText(Double.toString(k_row)+ " Meter");

                    double nilaiRow = k_row;

                    // Waktu dalam bulan = selisih jarak (cm) / pertumbuhan (cm per 30 hari), dikali faktor jenis tanah
                    if (tegangan.getSelectedItem().toString().equals("70")) {
                        if (nilaiRow <= 4.5) {
                            h_kategori.setText("Kritis");
                        } else if (nilaiRow <= 5 && row >= 4.5) {
                            h_kategori.setText("Bahaya 1");
                        } else if (nilaiRow <= 5.5 && row >= 5) {
                            h_kategori.setText("Bahaya 2");
                        } else if (nilaiRow > 5.5) {
                            h_kategori.setText("Normal");
                        }
                        if (jenis_t.getSelectedItem().toString().equals("A. Subur")) {
                            // The 30.0 and /30.0 cancel, leaving (nilaiRow − 4.5) × 100 × factor /
                            // growth, where the 100 turns metres into centimetres. With a row of
                            // 6.0 and a growth of 10 on fertile soil, the result is 15.0 Bulan
                            // Lagi, and a row of 4.0 gives −5.0 Bulan Lalu.
                            waktuMenujuBahayaKritis = (nilaiRow - 4.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilKritis = Math.round(waktuMenujuBahayaKritis * 10.0) / 10.0;
                            // Zero counts as still ahead, so a row exactly at the threshold reads
                            // 0.0 Bulan Lagi. A small negative such as −0.04 months also rounds to
                            // 0.0.
                            if (hasilKritis < 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lalu");
                            } else if (hasilKritis >= 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lagi");
                            } else {
                                hWaktuKritis.setText("data tidak valid");
                            }
                            // The next threshold is 0.5 higher, so before rounding this estimate
                            // is 50 × factor / growth months below the Kritis one. With a growth
                            // of 10 on fertile soil, that is 5 months less.
                            waktuMenujuBahayaSatu = (nilaiRow - 5.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilBahayaSatu = Math.round(waktuMenujuBahayaSatu * 10.0) / 10.0;
                            if (hasilBahayaSatu < 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lalu");
                            } else if (hasilBahayaSatu >= 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaSatu.setText("data tidak valid");
                            }
                            waktuMenujuBahayaDua = (nilaiRow - 5.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilBahayaDua = Math.round(waktuMenujuBahayaDua * 10.0) / 10.0;
                            if (hasilBahayaDua < 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lalu");
                            } else if (hasilBahayaDua >= 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaDua.setText("data tidak valid");
                            }
                        } else if (jenis_t.getSelectedItem().toString().equals("B. Tidak Subur")) {
                            // Infertile soil multiplies by 1.2, so the 15.0 months of the fertile
                            // example become 18.0.
                            waktuMenujuBahayaKritis = (nilaiRow - 4.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilKritis = Math.round(waktuMenujuBahayaKritis * 10.0) / 10.0;
                            if (hasilKritis < 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lalu");
                            } else if (hasilKritis >= 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lagi");
                            } else {
                                hWaktuKritis.setText("data tidak valid");
                            }
                            waktuMenujuBahayaSatu = (nilaiRow - 5.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilBahayaSatu = Math.round(waktuMenujuBahayaSatu * 10.0) / 10.0;
                            if (hasilBahayaSatu < 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lalu");
                            } else if (hasilBahayaSatu >= 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaSatu.setText("data tidak valid");
                            }
                            waktuMenujuBahayaDua = (nilaiRow - 5.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilBahayaDua = Math.round(waktuMenujuBahayaDua * 10.0) / 10.0;
                            if (hasilBahayaDua < 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lalu");
                            } else if (hasilBahayaDua >= 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaDua.setText("data tidak valid");
                            }
                        } else {
                            // A soil entry other than the two fixed strings fills all three times
                            // with data tidak valid, while the category above is still set.
                            hWaktuKritis.setText("data tidak valid");
                            hWaktuBahayaSatu.setText("data tidak valid");
                            hWaktuBahayaDua.setText("data tidak valid");
                        }
                    } else if (tegangan.getSelectedItem().toString().equals("150")) {
                        // Same structure as 70 kV, with each threshold raised by 0.5, to 5, 5.5
                        // and 6.
                        if (nilaiRow <= 5) {
                            h_kategori.setText("Kritis");
                        } else if (nilaiRow <= 5.5 && row >= 5) {
                            h_kategori.setText("Bahaya 1");
                        } else if (nilaiRow <= 6 && row >= 5.5) {
                            h_kategori.setText("Bahaya 2");
                        } else if (nilaiRow > 6) {
                            h_kategori.setText("Normal");
                        }

                        if (jenis_t.getSelectedItem().toString().equals("A. Subur")) {
                            // With a row of 6.0 and a growth of 10, Kritis is (6.0 − 5.0) × 100 /
                            // 10 = 10.0 Bulan Lagi, and Bahaya 2 below comes out at 0.0 Bulan
                            // Lagi.
                            waktuMenujuBahayaKritis = (nilaiRow - 5.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilKritis = Math.round(waktuMenujuBahayaKritis * 10.0) / 10.0;
                            if (hasilKritis < 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lalu");
                            } else if (hasilKritis >= 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lagi");
                            } else {
                                hWaktuKritis.setText("data tidak valid");
                            }
                            waktuMenujuBahayaSatu = (nilaiRow - 5.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilBahayaSatu = Math.round(waktuMenujuBahayaSatu * 10.0) / 10.0;
                            if (hasilBahayaSatu < 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lalu");
                            } else if (hasilBahayaSatu >= 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaSatu.setText("data tidak valid");
                            }
                            waktuMenujuBahayaDua = (nilaiRow - 6.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilBahayaDua = Math.round(waktuMenujuBahayaDua * 10.0) / 10.0;
                            if (hasilBahayaDua < 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lalu");
                            } else if (hasilBahayaDua >= 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaDua.setText("data tidak valid");
                            }
                        } else if (jenis_t.getSelectedItem().toString().equals("B. Tidak Subur")) {
                            waktuMenujuBahayaKritis = (nilaiRow - 5.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilKritis = Math.round(waktuMenujuBahayaKritis * 10.0) / 10.0;
                            if (hasilKritis < 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lalu");
                            } else if (hasilKritis >= 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lagi");
                            } else {
                                hWaktuKritis.setText("data tidak valid");
                            }
                            waktuMenujuBahayaSatu = (nilaiRow - 5.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilBahayaSatu = Math.round(waktuMenujuBahayaSatu * 10.0) / 10.0;
                            if (hasilBahayaSatu < 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lalu");
                            } else if (hasilBahayaSatu >= 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaSatu.setText("data tidak valid");
                            }
                            waktuMenujuBahayaDua = (nilaiRow - 6.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilBahayaDua = Math.round(waktuMenujuBahayaDua * 10.0) / 10.0;
                            if (hasilBahayaDua < 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lalu");
                            } else if (hasilBahayaDua >= 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaDua.setText("data tidak valid");
                            }
                        } else {
                            hWaktuKritis.setText("data tidak valid");
                            hWaktuBahayaSatu.setText("data tidak valid");
                            hWaktuBahayaDua.setText("data tidak valid");
                        }
                    } else if (tegangan.getSelectedItem().toString().equals("500")) {
                        // Thresholds for 500 kV are 9, 9.5 and 10.
                        if (nilaiRow <= 9) {
                            h_kategori.setText("Kritis");
                        } else if (nilaiRow <= 9.5 && row >= 9) {
                            h_kategori.setText("Bahaya 1");
                        } else if (nilaiRow <= 10 && row >= 9.5) {
                            h_kategori.setText("Bahaya 2");
                        } else if (nilaiRow > 10) {
                            h_kategori.setText("Normal");
                        }
                        if (jenis_t.getSelectedItem().toString().equals("A. Subur")) {
                            // With a row of 8.0 and a growth of 20 on fertile soil, Kritis is (8.0
                            // − 9.0) × 100 / 20 = −5.0, shown as Bulan Lalu. On infertile soil the
                            // same inputs give −6.0.
                            waktuMenujuBahayaKritis = (nilaiRow - 9.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilKritis = Math.round(waktuMenujuBahayaKritis * 10.0) / 10.0;
                            if (hasilKritis < 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lalu");
                            } else if (hasilKritis >= 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lagi");
                            } else {
                                hWaktuKritis.setText("data tidak valid");
                            }
                            waktuMenujuBahayaSatu = (nilaiRow - 9.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilBahayaSatu = Math.round(waktuMenujuBahayaSatu * 10.0) / 10.0;
                            if (hasilBahayaSatu < 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lalu");
                            } else if (hasilBahayaSatu >= 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaSatu.setText("data tidak valid");
                            }
                            waktuMenujuBahayaDua = (nilaiRow - 10.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.0 / 30.0;
                            double hasilBahayaDua = Math.round(waktuMenujuBahayaDua * 10.0) / 10.0;
                            if (hasilBahayaDua < 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lalu");
                            } else if (hasilBahayaDua >= 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaDua.setText("data tidak valid");
                            }
                        } else if (jenis_t.getSelectedItem().toString().equals("B. Tidak Subur")) {
                            waktuMenujuBahayaKritis = (nilaiRow - 9.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilKritis = Math.round(waktuMenujuBahayaKritis * 10.0) / 10.0;
                            if (hasilKritis < 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lalu");
                            } else if (hasilKritis >= 0) {
                                hWaktuKritis.setText(Double.toString(hasilKritis) + " Bulan Lagi");
                            } else {
                                hWaktuKritis.setText("data tidak valid");
                            }
                            waktuMenujuBahayaSatu = (nilaiRow - 9.5) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilBahayaSatu = Math.round(waktuMenujuBahayaSatu * 10.0) / 10.0;
                            if (hasilBahayaSatu < 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lalu");
                            } else if (hasilBahayaSatu >= 0) {
                                hWaktuBahayaSatu.setText(Double.toString(hasilBahayaSatu) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaSatu.setText("data tidak valid");
                            }
                            waktuMenujuBahayaDua = (nilaiRow - 10.0) * 100.0 / nilaiPertumbuhan * 30.0 * 1.2 / 30.0;
                            double hasilBahayaDua = Math.round(waktuMenujuBahayaDua * 10.0) / 10.0;
                            if (hasilBahayaDua < 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lalu");
                            } else if (hasilBahayaDua >= 0) {
                                hWaktuBahayaDua.setText(Double.toString(hasilBahayaDua) + " Bulan Lagi");
                            } else {
                                hWaktuBahayaDua.setText("data tidak valid");
                            }
                        } else {
                            hWaktuKritis.setText("data tidak valid");
                            hWaktuBahayaSatu.setText("data tidak valid");
                            hWaktuBahayaDua.setText("data tidak valid");
                        }
                    } else {
                        // An unrecognised voltage marks all three times as invalid and leaves
                        // h_kategori holding its earlier text.
                        hWaktuKritis.setText("data tidak valid");
                        hWaktuBahayaSatu.setText("data tidak valid");
                        hWaktuBahayaDua.setText("data tidak valid");
                    }
                // Shown after every full-path calculation, including ones whose times were marked
                // invalid.
                Toast.makeText(getApplicationContext(), "Data Berhasil DI Hitung", Toast.LENGTH_LONG).show();

                }
            }
        }
        });



    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
    }


    /**
     * The home item closes this screen, and control then falls out of the switch, so the
     * superclass result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNothingSelected(AdapterView<?> arg) {
    }

    /**
     * Only an OK result that carries data updates a field, so backing out of the clinometer keeps
     * the old angle. A result without the degreeValue extra writes 0.0. String.valueOf on a double
     * always includes a decimal point, as in 30.0, which parseDouble in the hitung handler reads
     * back.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_CODE_SUDUT_P && resultCode == RESULT_OK && data != null) {
            // Mengatur nilai sudut pohon ketika kembali dari ClinometerActivity
            sudut_p.setText(String.valueOf(data.getDoubleExtra("degreeValue", 0)));
        } else if (requestCode == REQ_CODE_SUDUT_K && resultCode == RESULT_OK && data != null) {
            // Mengatur nilai sudut konduktor ketika kembali dari ClinometerActivity
            sudut_k.setText(String.valueOf(data.getDoubleExtra("degreeValue", 0)));
        }
    }


    /**
     * Builds the list of tree names from column index 1 of every tabel_pohon row, in the order the
     * query returns them, then installs a new adapter on spinner1. Called from onCreate and again
     * after a delete in tampil.
     */
    private void loadSpinner() {
        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_pohon",null);
        // Sized from the row count, so the array holds one name per row, and an empty table gives
        // the spinner an empty list.
        daftar = new String[cursor.getCount()];
        cursor.moveToFirst();
        for (int cc=0; cc < cursor.getCount(); cc++) {
            cursor.moveToPosition(cc);
            daftar[cc] = cursor.getString(1).toString();
        }
        cursor.close();
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, daftar);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner1.setAdapter(adapter);
    }

    /**
     * Writes an angle into the tree angle field in the same text form as onActivityResult, so the
     * hitung handler parses it the same way.
     */
    public void setSudutPohon(double sudut) {
        sudut_p.setText(String.valueOf(sudut));
    }

    public void Cari(){
    }



    /**
     * Fills ListView R.id.list with entries of the form "name Pertumbuhan : growth CM/30 hari",
     * taking the name from column 1 and the growth from column 2 of tabel_pohon. Tapping an entry
     * opens a choice dialog.
     */
    public void tampil() {
        cursor = dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tabel_pohon", null);
        daftar = new String[cursor.getCount()];
        cursor.moveToFirst();
        for (int cc = 0; cc < cursor.getCount(); cc++) {
            cursor.moveToPosition(cc);
            daftar[cc] = cursor.getString(1).toString() + " Pertumbuhan : " + cursor.getString(2) + " CM/30 hari";
        }
        cursor.close();
        ListView lst = (ListView) findViewById(R.id.list);
        lst.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, daftar));
        lst.setSelected(true);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Declared final so the dialog listener can still use it after this click handler
                // has returned.
                final String selection = daftar[position];
                AlertDialog.Builder builder = new AlertDialog.Builder(dibawah_jalur.this);
                builder.setTitle("Pilihan");
                builder.setItems(daftar, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // The dialog lists the same strings as the list, but only the chosen
                        // position matters: 0 copies the tapped entry, 1 deletes the tree named in
                        // it and reloads the spinner, and other positions do nothing.
                        switch (item) {
                            case 0:
                                pohon.setText(selection);
                                break;
                            case 1:
                                // The stored name is recovered by cutting the entry at "
                                // Pertumbuhan : ", so "Mangga Pertumbuhan : 20 CM/30 hari" gives
                                // "Mangga". The name is bound as a parameter, and every row with
                                // that name is deleted.
                                dbcontrol.getWritableDatabase().execSQL("delete from tabel_pohon where nama_pohon = ?", new Object[]{selection.split(" Pertumbuhan : ")[0]});
                                loadSpinner();
                                break;
                            // Tambahkan logika untuk pilihan lain jika diperlukan
                        }
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });
        ((ArrayAdapter) lst.getAdapter()).notifyDataSetInvalidated();
    }

    /**
     * Saves the results on screen as a new row. It requires a calculation to have been done and a
     * hantaran value to be entered.
     */
    public void TambahData(View view) {
        // An empty h_row stands for no calculation yet, because hitung fills it before any result
        // is shown.
        if (h_row.getText().equals(""))
        {
            Toast.makeText(getApplicationContext(), "Lakukan Proses Perhitungan Terlebih Dahulu !", Toast.LENGTH_LONG).show();
        }

        else if (hantaran.getText().toString().equals("")){
            hantaran.setError("Input Kolom Yang Kosong");
            hantaran.requestFocus();
        }

        else
        {
            // Every value is the text on screen, so units and suffixes such as " Meter" and "
            // Bulan Lagi" are stored with the numbers. The id column gets the value of text1 from
            // onCreate.
            dbcontrol.getWritableDatabase().execSQL("insert into tabel_hitung_bawah_jalur(id, penghantar, tegangan, nama_pohon, tinggi_pohon, tinggi_konduktor, nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua) values(?,?,?,?,?,?,?,?,?,?,?)", new Object[]{text1.getText().toString(), hantaran.getText().toString(), tegangan.getSelectedItem().toString(), spinner1.getSelectedItem().toString(), h_tinggi_p.getText().toString(), h_tinggi_k.getText().toString(), h_row.getText().toString(), h_kategori.getText().toString(), hWaktuKritis.getText().toString(), hWaktuBahayaSatu.getText().toString(), hWaktuBahayaDua.getText().toString()});
            Toast.makeText(getApplicationContext(), "Data Berhasil Di Simpan", Toast.LENGTH_LONG).show();
            // Starting a fresh copy of this screen and finishing the current one reruns onCreate,
            // which clears the form and computes the next id from the row just inserted.
            startActivity(new Intent(getApplicationContext(), dibawah_jalur.class));
            finish();
        }
    }


}
