/*
 * Computes an object's height from a measured horizontal distance and an elevation angle, as
 * tan(angle) × distance, and shows it rounded to one decimal in a dialog. All the work happens in
 * the click listener that onCreate attaches to the calculate button. That listener rejects empty
 * fields with a toast, parses both inputs, computes and formats the height, and then shows a
 * dialog whose OK button dismisses it. Nothing is read from or written to the database here.
 */
package com.welmetra.klinoapp;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class pengukuran_objek extends AppCompatActivity {

    Double v1, v2,jarakObjek,sudutObjek,v5,v6,v7,v8,v9,v10,b1,b2, tinggi_p, row, k_row, tinggi_o,k_tp,k,k_tk,coba;
    Double hasil;
    Db_Handler dbcontrol = new Db_Handler(this);
    EditText pohon, hantaran, jenis_p, jarak_o,sudut_o;
    TextView text1, namaobjek, h_tinggi_o,h_row, h_tinggi_p, h_kategori,h_k,h_b1, h_b2,output;
    protected Cursor cursor;
    String[] daftar;
    EditText sudut_k;
    private Spinner tegangan, spinner1, jenis_t;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pengukuran_objek);
        jarak_o = (EditText) findViewById(R.id.jarak_o);
        sudut_o = (EditText) findViewById(R.id.sudut_o);

        Button hitung = (Button) findViewById(R.id.hitung);

        getSupportActionBar().setTitle("Perhitungan Pengukuran Objek");
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        hitung.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only empty fields are stopped here; text that is not a number, such as ".", is
                // stopped when it is parsed below.
                if(jarak_o.getText().toString().isEmpty()||sudut_o.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(), "Isi kolom yang kosong!", Toast.LENGTH_LONG).show();
                }else{

                //inisiasi dialog
                final Dialog dialog = new Dialog(pengukuran_objek.this,R.style.DialogTheme);
                dialog.setContentView(R.layout.dialog_hasil);
                dialog.setTitle("Hasil Hitung ");
                TextView tv_desc = (TextView) dialog.findViewById(R.id.tv_desc);

                try {
                    jarakObjek = Double.parseDouble(jarak_o.getText().toString());
                    sudutObjek = Double.parseDouble(sudut_o.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(getApplicationContext(), "Isi kolom yang kosong!", Toast.LENGTH_LONG).show();
                    return;
                }
                 // The angle is entered in degrees and converted to radians for Math.tan. The
                 // result carries the distance's unit, which the dialog labels as metres. For
                 // example, 45 degrees at a distance of 10 gives about 9.999999999999998. Angles
                 // close to 90 give a very large height, and negative angles give a negative one.
                 tinggi_o=Math.tan(Math.toRadians(sudutObjek))*jarakObjek;
                 // Rounds to one decimal: 9.999999999999998 × 10 rounds to 100, and 100 / 10 gives
                 // 10.0. The cast turns the long from Math.round into a double, so the division
                 // keeps the decimal; otherwise 123 / 10 would give 12 instead of 12.3.
                 hasil = (double) Math.round(tinggi_o * 10) / 10;
                tv_desc.setText(Double.toString(hasil)+" Meter");
                Button bt_ok = (Button) dialog.findViewById(R.id.bt_ok);
                bt_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                //menampilkan dialog
                dialog.show();}
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
