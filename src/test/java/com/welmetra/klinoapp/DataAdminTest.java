/*
 * Tests data_admin, which lists the rows of the table named by the "nama" extra. Entries are
 * numbered by position from 0, with the placeholder row first and shown without a conductor.
 * Tapping an entry opens a dialog whose items 0, 1 and 2 show the detail, the update form or
 * delete the row. The placeholder at position 0 refuses update and delete with toasts.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.Helpers.chooseInDialog;
import static com.welmetra.klinoapp.Helpers.rows;
import static com.welmetra.klinoapp.Helpers.run;
import static com.welmetra.klinoapp.Helpers.text;
import static com.welmetra.klinoapp.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DataAdminTest {
    /**
     * The list screen is built fresh from the label alone, which is how other screens open it.
     */
    static data_admin list(String nama) {
        return Robolectric.buildActivity(data_admin.class, new Intent().putExtra("nama", nama)).setup().get();
    }

    /**
     * Each entry's text comes from the adapter item at that position, so the result reflects any
     * active filter.
     */
    static String entries(data_admin screen) {
        ListView list = screen.findViewById(R.id.list);
        StringBuilder entries = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) entries.append(list.getItemAtPosition(i)).append(";");
        return entries.toString();
    }

    /** Types the query into the search field and waits for the list's filter to apply it. */
    static void search(data_admin screen, String query) throws InterruptedException {
        ((SearchView) screen.findViewById(R.id.search_view)).setQuery(query, false);
        ListView list = screen.findViewById(R.id.list);
        // The filter finishes asynchronously, so this idles the main looper every 10 ms, for up to
        // 200 rounds (about 2 s), until exactly one entry remains. It therefore only suits queries
        // that match a single row.
        for (int i = 0; i < 200 && list.getCount() != 1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Taps the list entry at this position and the dialog item; returns the screen that opens, if any. */
    static <T extends Activity> T choose(data_admin screen, int position, int item, Class<T> opened) {
        ListView list = screen.findViewById(R.id.list);
        list.performItemClick(null, position, 0);
        chooseInDialog(item);
        // position indexes the list as it is now, so after a search it counts within the filtered
        // entries. Passing null as opened just performs the action without building a screen.
        return opened == null ? null : Robolectric.buildActivity(opened, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    @Test
    public void underLineRowsListSearchShowUpdateAndDelete() throws InterruptedException {
        // Rows are inserted directly with ids 2 and 3; id 1 is the placeholder the table already
        // holds, which shows as entry "0. ".
        run("insert into tabel_hitung_bawah_jalur values (2, 'Alpha', '70', 'Mangga', '5.8 Meter', '17.3 Meter', '11.5 Meter', 'Normal', '-', '-', '-')");
        run("insert into tabel_hitung_bawah_jalur values (3, 'Beta', '150', 'Jati', '5.8 Meter', '10.0 Meter', '4.2 Meter', 'Kritis', '-', '-', '-')");
        data_admin screen = list("Tampil Data Di Bawah Jalur");
        assertEquals("Daftar Data Di Bawah Jalur", text(screen, R.id.tampildata));
        assertEquals("0. ;1. Alpha;2. Beta;", entries(screen));

        search(screen, "bet");
        assertEquals("2. Beta;", entries(screen));
        // After searching "bet", Beta is at position 0. Its detail combines tree Jati and voltage
        // 150 into the object title.
        detail_data_bawah detail = choose(screen, 0, 0, detail_data_bawah.class);
        assertEquals("Jati yang berada dalam jalur sutet 150 kv ", text(detail, R.id.namaobjek));
        assertEquals("Beta, 10.0 Meter, 4.2 Meter, Kritis", text(detail, R.id.h_penghantar) + ", " + text(detail, R.id.h_tinggi_k)
                + ", " + text(detail, R.id.h_row) + ", " + text(detail, R.id.h_kategori));

        // A fresh, unfiltered list puts Alpha (id 2) at position 1. Only the category is changed,
        // and the saved row keeps every other column.
        update_bawah update = choose(list("Tampil Data Di Bawah Jalur"), 1, 1, update_bawah.class);
        assertEquals("Alpha", text(update, R.id.hantaran));
        type(update, R.id.kategori, "Bahaya 1");
        update.findViewById(R.id.button1).performClick();
        assertEquals("Berhasil Di Update", ShadowToast.getTextOfLatestToast());
        assertEquals("2|Alpha|70|Mangga|5.8 Meter|17.3 Meter|11.5 Meter|Bahaya 1|-|-|-", rows("tabel_hitung_bawah_jalur").split("\n")[1]);

        screen = list("Tampil Data Di Bawah Jalur");
        // Deleting Alpha refreshes this same screen, leaving the placeholder and Beta renumbered 0
        // and 1.
        choose(screen, 1, 2, null);
        assertEquals("0. ;1. Beta;", entries(screen));
        choose(screen, 0, 1, null);
        assertEquals("Data Tidak Boleh Di Update!", ShadowToast.getTextOfLatestToast());
        choose(screen, 0, 2, null);
        assertEquals("Data Tidak Boleh Di Hapus!", ShadowToast.getTextOfLatestToast());
        // Two rows remain in the table: the placeholder that was refused deletion, and Beta.
        assertEquals(2, rows("tabel_hitung_bawah_jalur").split("\n").length);
    }

    @Test
    public void besideLineRowsListSearchShowUpdateAndDelete() throws InterruptedException {
        run("insert into tabel_hitung_luar_jalur values (2, 'Alpha', '70', 'Mangga', '5.8 Meter', '5.2 Meter', 'Bahaya 2', '-', '-', '-')");
        run("insert into tabel_hitung_luar_jalur values (3, 'Beta', '500', 'Jati', '5.8 Meter', '9.8 Meter', 'Bahaya 2', '-', '-', '-')");
        data_admin screen = list("Tampil Data Di Luar Jalur");
        assertEquals("Daftar Data Di Luar Jalur", text(screen, R.id.tampildata));

        search(screen, "bet");
        detail_data_luar detail = choose(screen, 0, 0, detail_data_luar.class);
        assertEquals("Jati yang berada dalam jalur sutet 500 kv ", text(detail, R.id.namaobjek));
        assertEquals("Beta, 9.8 Meter, Bahaya 2", text(detail, R.id.h_penghantar) + ", " + text(detail, R.id.h_row) + ", " + text(detail, R.id.h_kategori));

        // The update form shows the stored row value "5.2 Meter"; only the conductor is renamed,
        // to Gamma.
        update_luar update = choose(list("Tampil Data Di Luar Jalur"), 1, 1, update_luar.class);
        assertEquals("5.2 Meter", text(update, R.id.row));
        type(update, R.id.hantaran, "Gamma");
        update.findViewById(R.id.button1).performClick();
        assertEquals("2|Gamma|70|Mangga|5.8 Meter|5.2 Meter|Bahaya 2|-|-|-", rows("tabel_hitung_luar_jalur").split("\n")[1]);

        screen = list("Tampil Data Di Luar Jalur");
        // In the unfiltered list Beta (id 3) is at position 2, so deleting it leaves Gamma as
        // entry 1.
        choose(screen, 2, 2, null);
        assertEquals("0. ;1. Gamma;", entries(screen));
        choose(screen, 0, 1, null);
        assertEquals("Data Tidak Boleh Di Update!", ShadowToast.getTextOfLatestToast());
        choose(screen, 0, 2, null);
        assertEquals("Data Tidak Boleh Di Hapus!", ShadowToast.getTextOfLatestToast());
    }
}
