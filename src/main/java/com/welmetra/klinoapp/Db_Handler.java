/*
 * Manages the SQLite file "hitung_row.db" with three tables of text columns. One holds tree names
 * with growth. The other two, tabel_hitung_bawah_jalur and tabel_hitung_luar_jalur, hold results
 * and differ only in the bawah table's tinggi_konduktor column. onCreate and each of the three
 * resets go through dataAwal, which can safely run again after one table is dropped. cari finds a
 * tree row by exact name and packs it into a ModelAdmin.
 */
package com.welmetra.klinoapp;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class Db_Handler extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "hitung_row.db";
    /**
     * onUpgrade is empty, so raising this version changes no table.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_POHON = "tabel_pohon";

    private static final String TABLE_BAWAH = "tabel_hitung_bawah_jalur";

    private static final String KEY_ID_POHON = "id";
    private static final String KEY_NAMA = "nama_pohon";
    private static final String KEY_PERTUMBUHAN = "pertumbuhan";

    private Context context;

    public Db_Handler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dataAwal(db);
    }

    /**
     * Creates whichever of the three tables is missing and gives it the placeholder row with id 1,
     * so a reset of one table keeps the other two as they are.
     */
    private void dataAwal(SQLiteDatabase db) {
        String CREATE_POHON_TABLE = "create table if not exists " + TABLE_POHON + "(" +
                "id integer primary key, " +
                "nama_pohon text null, " +
                "pertumbuhan text null);";
        Log.d("Data", "onCreate: " + CREATE_POHON_TABLE);
        db.execSQL(CREATE_POHON_TABLE);

        // These column names must match the seed INSERT for this table below, which lists every
        // column by name.
        String CREATE_BAWAH_TABLE = "create table if not exists " + TABLE_BAWAH + "(" +
                "id integer primary key, " +
                " penghantar text null, " +
                "tegangan text null, " +
                "nama_pohon text null, " +
                "tinggi_pohon text null, " +
                "tinggi_konduktor text null, " +
                "nilai_row text null, " +
                "kategori text null, " +
                "waktu_menuju_bahaya_kritis text null, " +
                "waktu_menuju_bahaya_satu text null, " +
                "waktu_menuju_bahaya_dua text null);";
        Log.d("Data", "onCreate: " + CREATE_BAWAH_TABLE);
        db.execSQL(CREATE_BAWAH_TABLE);

        String CREATE_LUAR_TABLE = "create table if not exists tabel_hitung_luar_jalur(" +
                "id integer primary key, " +
                "penghantar text null, " +
                "tegangan text null, " +
                "nama_pohon text null, " +
                "tinggi_pohon text null, " +
                "nilai_row text null, " +
                "kategori text null, " +
                "waktu_menuju_bahaya_kritis text null, " +
                "waktu_menuju_bahaya_satu text null, " +
                "waktu_menuju_bahaya_dua text null );";
        Log.d("Data", "onCreate: " + CREATE_LUAR_TABLE);
        db.execSQL(CREATE_LUAR_TABLE);
        // The placeholder rows give each new table one row before anything else is inserted; a
        // table that already has its row 1 is left alone.
        String CREATE_POHON = "INSERT OR IGNORE INTO " + TABLE_POHON + " (id, nama_pohon, pertumbuhan) VALUES (1, '', '');";
        db.execSQL(CREATE_POHON);
        String CREATE_BAWAH = "INSERT OR IGNORE INTO " + TABLE_BAWAH + " (id, penghantar,tegangan, nama_pohon, tinggi_pohon, tinggi_konduktor, " +
                "nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua) " +
                "VALUES (1, '', '', '', '', '', '', '', '', '', '');";
        db.execSQL(CREATE_BAWAH);
        String CREATE_LUAR = "INSERT OR IGNORE INTO tabel_hitung_luar_jalur (id, penghantar,tegangan, nama_pohon, tinggi_pohon, " +
                "nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua) " +
                "VALUES (1, '', '', '', '', '', '', '', '', '');";
        db.execSQL(CREATE_LUAR);
    }

    /**
     * Plain DROP TABLE needs tabel_pohon to exist. Afterwards every row added to it is gone and
     * only the empty row 1 is back.
     */
    public void prosesResetDataPohon() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE " + TABLE_POHON);
        dataAwal(db);
    }

    /**
     * Works like prosesResetDataPohon, for tabel_hitung_bawah_jalur.
     */
    public void prosesResetDataBawah() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE " + TABLE_BAWAH);
        dataAwal(db);
    }

    /**
     * Works the same way, dropping tabel_hitung_luar_jalur.
     */
    public void prosesResetDataAtas() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE tabel_hitung_luar_jalur");
        dataAwal(db);
    }

    /**
     * Same exact-name lookup as DatabaseHandler.cari, but on nama_pohon and pertumbuhan. With no
     * match it returns null.
     */
    public ModelAdmin cari(String name) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_POHON, new String[]{KEY_ID_POHON, KEY_NAMA, KEY_PERTUMBUHAN}, KEY_NAMA + "=?", new String[]{String.valueOf(name)}, null, null, null);

        ModelAdmin model = null;
        // The seed row has an empty nama_pohon, so cari("") returns that row with id "1".
        if (cursor.moveToFirst())
            model = new ModelAdmin(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        cursor.close();
        return model;
    }

    /**
     * Left empty, so a version change keeps the existing tables and their data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
