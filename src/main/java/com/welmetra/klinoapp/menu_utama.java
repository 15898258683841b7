package com.welmetra.klinoapp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * First screen: each entry opens one of the calculators or the data management screen, whose home
 * arrows finish back to here.
 */
public class menu_utama extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_utama);
        getSupportActionBar().setLogo(R.drawable.pln);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public void DibawahJalur(View view) {
        startActivity(new Intent(menu_utama.this, dibawah_jalur.class));
    }

    public void DiluarJalur(View view) {
        startActivity(new Intent(menu_utama.this, diluar_jalur.class));
    }

    public void PengukuranObjek(View view) {
        startActivity(new Intent(menu_utama.this, pengukuran_objek.class));
    }

    public void ManagemenData(View view) {
        startActivity(new Intent(menu_utama.this, admin_menu.class));
    }
}
