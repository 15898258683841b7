/*
 * Keeps tree names with growth values in the SQLite database "db_objek3", in table tb_pohon with
 * id, nama and tumbuh columns. The first database open makes SQLiteOpenHelper call onCreate, which
 * builds the table and seeds one row named 'Pilih Pohon' with growth '0'. Rows are added from a
 * ModelAdmin, read back as display strings or as bare names, and looked up by exact name. A reset
 * or a version upgrade drops the table and reseeds it, so every added row is lost.
 */
package com.welmetra.klinoapp;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this makes onUpgrade drop and rebuild tb_pohon.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "db_objek3";
    private static final String TABLE_POHON = "tb_pohon";

    private static final String KEY_ID_POHON = "id";
    private static final String KEY_NAMA = "nama";
    private static final String KEY_PERTUMBUHAN= "tumbuh";

    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        dataAwal(db);
    }

    /**
     * The id column is INTEGER PRIMARY KEY, so SQLite fills it when the insert leaves it out. On a
     * fresh table the seed row gets id 1.
     */
    private void dataAwal(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_POHON + "("
                + KEY_ID_POHON+" INTEGER PRIMARY KEY,"
                + KEY_NAMA + " TEXT,"
                + KEY_PERTUMBUHAN + " TEXT)");
        db.execSQL("INSERT INTO "+TABLE_POHON+"("+KEY_NAMA+","+KEY_PERTUMBUHAN+")"+" VALUES ('Pilih Pohon','0')");

    }

    /**
     * Plain DROP TABLE needs tb_pohon to exist. Afterwards only the seed row remains.
     */
    public void prosesResetData() {
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DROP TABLE " + TABLE_POHON);

        dataAwal(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_POHON);
        // Create tables again
        onCreate(db);
    }

    /**
     * SQLite assigns the id; the ModelAdmin's idPohon is not written. The connection is closed
     * after the single insert.
     */
    public void prosesTambahAdmin(ModelAdmin model) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues content = new ContentValues();
        content.put(KEY_NAMA, model.getNama());
        content.put(KEY_PERTUMBUHAN, model.getTumbuh());
        db.insert(TABLE_POHON, null, content);

        db.close(); // Closing database connection
    }

    //ambil semua row data
    public List<String> prosesAmbilSemuaData() {
        // Column indexes 1 and 2 follow the create order id, nama, tumbuh. The seed row is listed
        // too, as "Pilih Pohon Pertumbuhan : 0 CM/30 hari". An empty table gives an empty list
        // because moveToFirst returns false.
        List<String> daftarPohon = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_POHON;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows


        if (cursor.moveToFirst()) {
            do {
                // Adding row to list

                daftarPohon.add(cursor.getString(1) + " Pertumbuhan : " + cursor.getString(2)+ " CM/30 hari");


            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return daftarPohon;
    }

    public List<String> prosesAmbil() {
        // Same scan as prosesAmbilSemuaData, but it keeps only the nama column, seed row included.
        List<String> daftarPohon = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_POHON;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows


        if (cursor.moveToFirst()) {
            do {
                // Adding column to list

                daftarPohon.add(cursor.getString(1));

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        return daftarPohon;
    }


    /**
     * Exact match on nama, and the first row wins if names repeat. With no match it returns null.
     */
    public ModelAdmin cari(String name) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_POHON, new String[]{KEY_ID_POHON, KEY_NAMA,
                        KEY_PERTUMBUHAN}, KEY_NAMA + "=?",
                new String[]{String.valueOf(name)}, null, null, null);

        ModelAdmin model = null;
        if (cursor.moveToFirst())
            model = new ModelAdmin(cursor.getString(0), cursor.getString(1), cursor.getString(2));
        cursor.close();
        return model;
    }
}
