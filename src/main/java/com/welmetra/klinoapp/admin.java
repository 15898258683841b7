/*
 * Manages three SQLite tables from one screen: tb_pohon, tb_hitung_b and tb_hitung_a. It can add
 * rows to tb_pohon, list any of the three tables in a single ListView, open a detail or update
 * screen for a tapped name, delete rows by name, reset a table to one placeholder row, and export
 * the database to a spreadsheet. LoadData and LoadData2 open chooser dialogs (dataTampil,
 * dataReset) that dispatch to the load* or Reset* methods, and every Reset* finishes by calling
 * its matching load*. Each load* rewrites the shared daftar array and rebinds the list's click
 * handler together, so a tap is resolved against whichever table was listed last.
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ajts.androidmads.library.SQLiteToExcel;

//pengaturan halaman admin

public class admin extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	EditText txtNama, txtTumbuh;
	/**
	 * The helper is built at construction with this activity as its context, and every query and
	 * statement in the class goes through it.
	 */
	Db_Handler dbcontrol = new Db_Handler(this);
	/**
	 * Holds the column-1 values of the table most recently read by a load* method, with each index
	 * equal to its list position; click handlers look up the tapped name here.
	 */
	String[]daftar;
	TextView tampildata;
	/**
	 * Only used inside a load* call, and closed before that call returns.
	 */
	protected Cursor cursor;
	Button exportButton;
	SQLiteToExcel sqliteToExcel;

	/**
	 * Points at the most recently created admin screen; it is assigned in onCreate and cleared in
	 * onDestroy.
	 */
	public static admin ma;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.admin);

		//inisialisasi
		txtNama = (EditText) findViewById(R.id.txtNama);
		txtTumbuh = (EditText) findViewById(R.id.txtTumbuh);
		tampildata = (TextView) findViewById(R.id.tampildata);
		exportButton = (Button) findViewById(R.id.button4);

		//pengaturan toolbar
		getSupportActionBar().setTitle("Managemen Data");
		getSupportActionBar().setLogo(R.drawable.pln);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		ma = this;

		// Each tap builds a new exporter over "hitung_row.db" and writes "DataRow.xls" into
		// directory_path; success or the exception message is reported in a snackbar anchored to
		// the tapped button.
		exportButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				// Start Export
				sqliteToExcel = new SQLiteToExcel(getApplicationContext(), "hitung_row.db", directory_path);
				sqliteToExcel.exportAllTables("DataRow.xls", new SQLiteToExcel.ExportListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onCompleted(String filePath) {
						Utils.showSnackBar(view, "Data Berhasil Di Export");
					}

					@Override
					public void onError(Exception e) {
						Utils.showSnackBar(view, e.getMessage());
					}
				});
			}
		});
	}
	//end export
	String directory_path = Environment.getExternalStorageDirectory().getPath();

	/**
	 * The View parameter fits the click-handler signature but is not used; the dialog chosen here
	 * decides which table gets listed.
	 */
	public void LoadData(View v) {
		dataTampil();
	}

	/**
	 * Opens the reset chooser; any choice in it drops and recreates a table without asking again.
	 */
	public void LoadData2(View v){
		dataReset();
	}

	/**
	 * Checks the fields in order, so only the first empty one is flagged on each tap; for example,
	 * name "Mahoni" with an empty growth field marks txtTumbuh and inserts nothing. Only an empty
	 * string is rejected, so spaces-only input passes.
	 */
	public void TambahData(View view) {
		if (this.txtNama.getText().toString().isEmpty() == true) {
			this.txtNama.setError("Input Kolom Yang Kosong");
		} else if (this.txtTumbuh.getText().toString().isEmpty() == true) {
			this.txtTumbuh.setError("Input Kolom Yang Kosong");
        } else {
				// Both values are bound as ? parameters, so quotes in the typed text cannot break
				// the statement; id is left out and SQLite assigns it.
				this.dbcontrol.getWritableDatabase().execSQL("insert into tb_pohon(nama_pohon, pertumbuhan) values(?, ?)", new Object[]{this.txtNama.getText().toString(), this.txtTumbuh.getText().toString()});
				Toast.makeText(getApplicationContext(), "Berhasil", Toast.LENGTH_LONG).show();
				this.txtNama.setText("");
				this.txtTumbuh.setText("");
				// Reloading switches the list to tree data, even if another table was being shown.
				loadPohon();
		}
	}

	/**
	 * Drops and recreates tb_pohon, then inserts one 'Pilih Pohon' row with growth '0'. In the
	 * fresh table that row gets id 1, so the list shows exactly one item afterwards.
	 */
	public void ResetPohon() {
		SQLiteDatabase db = this.dbcontrol.getWritableDatabase();
			db.execSQL("DROP TABLE tb_pohon");
			db.execSQL("create table tb_pohon(id integer primary key, nama_pohon text, pertumbuhan text);");
			db.execSQL("INSERT INTO tb_pohon (nama_pohon, pertumbuhan) VALUES ('Pilih Pohon', '0');");
			loadPohon();
		Toast.makeText(this, "Data Berhasil Di Reset Ulang", Toast.LENGTH_LONG).show();
	}

	/**
	 * Same reset pattern with the 11-column tb_hitung_b schema, which includes tinggi_konduktor.
	 * The placeholder row is 'Pohon' followed by nine '0' values, and the DDL is also written to
	 * the log under tag "Data".
	 */
	public void ResetBawah() {
		SQLiteDatabase db = this.dbcontrol.getWritableDatabase();
		db.execSQL("DROP TABLE tb_hitung_b");
		Log.d("Data", "onCreate: " + "create table tb_hitung_b(id integer primary key, nama_pohon text, tinggi_pohon text, tinggi_konduktor text, nilai_row text, kategori text, waktu_menuju_bahaya_kritis text, waktu_menuju_bahaya_satu text, waktu_menuju_bahaya_dua text, penghantar text, tegangan text);");
		db.execSQL("create table tb_hitung_b(id integer primary key, nama_pohon text, tinggi_pohon text, tinggi_konduktor text, nilai_row text, kategori text, waktu_menuju_bahaya_kritis text, waktu_menuju_bahaya_satu text, waktu_menuju_bahaya_dua text, penghantar text, tegangan text);");
		db.execSQL("INSERT INTO tb_hitung_b (nama_pohon, tinggi_pohon, tinggi_konduktor, nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua, penghantar, tegangan) VALUES ('Pohon', '0', '0', '0', '0', '0', '0', '0', '0', '0');");
		loadBawah();
		Toast.makeText(this, "Data Berhasil Di Reset Ulang", Toast.LENGTH_LONG).show();
	}

		/**
		 * Same reset for tb_hitung_a, whose schema has no tinggi_konduktor column, so the
		 * placeholder is 'Pohon' plus eight '0' values.
		 */
		public void ResetAtas() {
			SQLiteDatabase db = this.dbcontrol.getWritableDatabase();
			db.execSQL("DROP TABLE tb_hitung_a");
			db.execSQL("create table tb_hitung_a(id integer primary key, nama_pohon text, tinggi_pohon text, nilai_row text, kategori text, waktu_menuju_bahaya_kritis text, waktu_menuju_bahaya_satu text, waktu_menuju_bahaya_dua text, penghantar text, tegangan text);");
			db.execSQL("INSERT INTO tb_hitung_a (nama_pohon, tinggi_pohon, nilai_row, kategori, waktu_menuju_bahaya_kritis, waktu_menuju_bahaya_satu, waktu_menuju_bahaya_dua, penghantar, tegangan) VALUES ('Pohon', '0', '0', '0', '0', '0', '0', '0', '0');");
			loadAtas();
		Toast.makeText(this, "Data Berhasil Di Reset Ulang", Toast.LENGTH_LONG).show();
	}


	/**
	 * Reads every row and keeps column index 1, which is nama_pohon in the schema ResetPohon
	 * creates; an empty table gives a zero-length daftar and an empty list.
	 */
	public void loadPohon() {
		this.cursor = this.dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tb_pohon", null);
		this.daftar = new String[this.cursor.getCount()];
		this.cursor.moveToFirst();
		// The loop positions the cursor absolutely on each pass, so it does not depend on what
		// moveToFirst returned.
		for (int cc = 0; cc < this.cursor.getCount(); cc++) {
			this.cursor.moveToPosition(cc);
			this.daftar[cc] = this.cursor.getString(1).toString();
		}
		this.cursor.close();
		ListView lsdata = (ListView) findViewById(R.id.list);
		lsdata.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.daftar));
		this.tampildata.setText("Daftar Data Pohon");
		lsdata.setSelected(true);
		// The previous listener is replaced, so taps now go to tree-specific actions; the other
		// load methods do the same for their own tables.
		lsdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				// The tapped name is the only key passed on, both as the "nama" extra and in the
				// delete below.
				final String selection = admin.this.daftar[position];
				final CharSequence[] dialogitem = new CharSequence[]{"Tampil Data", "Update Data", "Hapus Data"};
				AlertDialog.Builder builder = new AlertDialog.Builder(admin.this);
				builder.setTitle("Pilihan");
				builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						Intent i;
						switch (item) {
							case 0:
								i = new Intent(admin.this.getApplicationContext(), detail_data_admin.class);
								i.putExtra("nama", selection);
								admin.this.startActivity(i);
								break;
							case 1:
								i = new Intent(admin.this.getApplicationContext(), update_admin.class);
								i.putExtra("nama", selection);
								admin.this.startActivity(i);
								break;
							case 2:
								// Deletes by name rather than id, so every row sharing the tapped
								// name is removed; two rows named 'Jati' would both go. The list
								// is then reloaded from the table.
								admin.this.dbcontrol.getWritableDatabase().execSQL("delete from tb_pohon where nama_pohon = ?", new Object[]{selection});
								admin.this.loadPohon();
								break;
						}
					}
				});
				builder.create().show();
			}
		});
		((ArrayAdapter) lsdata.getAdapter()).notifyDataSetInvalidated();
	}

	/**
	 * Same listing pattern for tb_hitung_b, routing its actions to detail_data_bawah and
	 * update_bawah under the title "Jalur Bawah".
	 */
	public void loadBawah() {
		this.cursor = this.dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tb_hitung_b", null);
		this.daftar = new String[this.cursor.getCount()];
		this.cursor.moveToFirst();
		for (int cc = 0; cc < this.cursor.getCount(); cc++) {
			this.cursor.moveToPosition(cc);
			this.daftar[cc] = this.cursor.getString(1).toString();
		}
		this.cursor.close();
		ListView lsdata = (ListView) findViewById(R.id.list);
		lsdata.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.daftar));
		this.tampildata.setText("Daftar Data Jalur Bawah");
		lsdata.setSelected(true);
		lsdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final String selection = admin.this.daftar[position];
				final CharSequence[] dialogitem = new CharSequence[]{"Detail Data", "Update Data", "Hapus Data"};
				AlertDialog.Builder builder = new AlertDialog.Builder(admin.this);
				builder.setTitle("Pilihan");
				builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						Intent i;
						switch (item) {
							case 0:
								i = new Intent(admin.this.getApplicationContext(), detail_data_bawah.class);
								i.putExtra("nama", selection);
								admin.this.startActivity(i);
								break;
							case 1:
								i = new Intent(admin.this.getApplicationContext(), update_bawah.class);
								i.putExtra("nama", selection);
								admin.this.startActivity(i);
								admin.this.loadBawah();
								break;
							case 2:
								// Removes all tb_hitung_b rows with that nama_pohon, then rebuilds
								// the list.
								admin.this.dbcontrol.getWritableDatabase().execSQL("delete from tb_hitung_b where nama_pohon = ?", new Object[]{selection});
								admin.this.loadBawah();
								break;
						}
					}
				});
				builder.create().show();
			}
		});
		((ArrayAdapter) lsdata.getAdapter()).notifyDataSetInvalidated();
	}

	/**
	 * Same listing pattern for tb_hitung_a, routing its actions to detail_data_luar and
	 * update_luar under the title "Jalur Atas".
	 */
	public void loadAtas() {
		this.cursor = this.dbcontrol.getReadableDatabase().rawQuery("SELECT * FROM tb_hitung_a", null);
		this.daftar = new String[this.cursor.getCount()];
		this.cursor.moveToFirst();
		for (int cc = 0; cc < this.cursor.getCount(); cc++) {
			this.cursor.moveToPosition(cc);
			this.daftar[cc] = this.cursor.getString(1).toString();
		}
		this.cursor.close();
		ListView lsdata = (ListView) findViewById(R.id.list);
		lsdata.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, this.daftar));
		this.tampildata.setText("Daftar Data Jalur Atas");
		lsdata.setSelected(true);
		lsdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
				final String selection = admin.this.daftar[position];
				final CharSequence[] dialogitem = new CharSequence[]{"Detail Data", "Update Data", "Hapus Data"};
				AlertDialog.Builder builder = new AlertDialog.Builder(admin.this);
				builder.setTitle("Pilihan");
				builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						Intent i;
						switch (item) {
							case 0:
								i = new Intent(admin.this.getApplicationContext(), detail_data_luar.class);
								i.putExtra("nama", selection);
								admin.this.startActivity(i);
								break;
							case 1:
								i = new Intent(admin.this.getApplicationContext(), update_luar.class);
								i.putExtra("nama", selection);
								admin.this.startActivity(i);
								admin.this.loadAtas();
								break;
							case 2:
								// Removes all tb_hitung_a rows with that nama_pohon, then rebuilds
								// the list.
								admin.this.dbcontrol.getWritableDatabase().execSQL("delete from tb_hitung_a where nama_pohon = ?", new Object[]{selection});
								admin.this.loadAtas();
								break;
						}
					}
				});
				builder.create().show();
			}
		});
		((ArrayAdapter) lsdata.getAdapter()).notifyDataSetInvalidated();
	}

	/**
	 * Dialog indices 0, 1 and 2 map in order to loadPohon, loadBawah and loadAtas, so reordering
	 * dialogitem requires the same change to the switch.
	 */
	public void dataTampil() {
		final CharSequence[] dialogitem = new CharSequence[]{"Tampil Data Pohon", "Tampil Data Di Bawah Jalur", "Tampil Data Di Luar Jalur"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Pilihan");
		builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
					case 0:
						admin.this.loadPohon();
						break;
					case 1:
						admin.this.loadBawah();
						break;
					case 2:
						admin.this.loadAtas();
						break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Indices map in the same order to ResetPohon, ResetBawah and ResetAtas, and a choice takes
	 * effect at once.
	 */
	public void dataReset() {
		final CharSequence[] dialogitem = new CharSequence[]{"Reset Data Pohon", "Reset Data Di Bawah Jalur", "Reset Data Di Luar Jalur"};
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Pilihan");
		builder.setItems(dialogitem, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				switch (item) {
					case 0:
						admin.this.ResetPohon();
						break;
					case 1:
						admin.this.ResetBawah();
						break;
					case 2:
						admin.this.ResetAtas();
						break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Shows the selected item's toString in a long toast.
	 */
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		Toast.makeText(parent.getContext(), "You selected: " + parent.getItemAtPosition(position).toString(), Toast.LENGTH_LONG).show();
	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * The up arrow enabled in onCreate arrives as android.R.id.home and closes this screen; every
	 * item still passes on to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	/**
	 * Clearing the static reference after destruction keeps ma from pointing at a destroyed
	 * activity.
	 */
	protected void onDestroy() {
		super.onDestroy();
		ma = null;
	}
}
