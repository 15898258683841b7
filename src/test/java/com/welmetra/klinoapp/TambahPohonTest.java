/*
 * Exercises tree entry through tambah_pohon and the tree list, detail, update and delete screens,
 * checking both the screens' messages and the rows of tabel_pohon. The table starts with a
 * placeholder row 1 whose fields are empty. That row appears as entry 0 and can be neither updated
 * nor deleted.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.DataAdminTest.choose;
import static com.welmetra.klinoapp.DataAdminTest.entries;
import static com.welmetra.klinoapp.DataAdminTest.list;
import static com.welmetra.klinoapp.DataAdminTest.search;
import static com.welmetra.klinoapp.Helpers.addTree;
import static com.welmetra.klinoapp.Helpers.press;
import static com.welmetra.klinoapp.Helpers.rows;
import static com.welmetra.klinoapp.Helpers.text;
import static com.welmetra.klinoapp.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TambahPohonTest {
    @Test
    public void addsATreeOnlyWithNameAndGrowth() {
        tambah_pohon screen = Robolectric.setupActivity(tambah_pohon.class);
        type(screen, R.id.txtTumbuh, "50");
        press(screen, "Simpan");
        assertEquals("Input Kolom Yang Kosong", ((EditText) screen.findViewById(R.id.txtNama)).getError().toString());

        type(screen, R.id.txtNama, "Mangga");
        type(screen, R.id.txtTumbuh, "");
        press(screen, "Simpan");
        assertEquals("Input Kolom Yang Kosong", ((EditText) screen.findViewById(R.id.txtTumbuh)).getError().toString());
        // Neither failed save wrote a row, so only the placeholder is there.
        assertEquals("1||\n", rows("tabel_pohon"));

        type(screen, R.id.txtTumbuh, "50");
        press(screen, "Simpan");
        assertEquals("Berhasil", ShadowToast.getTextOfLatestToast());
        // A successful save clears both fields for the next entry.
        assertEquals("", text(screen, R.id.txtNama) + text(screen, R.id.txtTumbuh));
        // The new tree takes id 2, after the placeholder.
        assertEquals("1||\n2|Mangga|50\n", rows("tabel_pohon"));
    }

    @Test
    public void treeListShowsUpdatesAndProtectsThePlaceholder() throws InterruptedException {
        addTree("Mangga", "50");
        data_admin screen = list("Tampil Data Pohon");
        assertEquals("Daftar Data Pohon", text(screen, R.id.tampildata));
        // Entry 0 is the placeholder, shown with an empty name.
        assertEquals("0. ;1. Mangga;", entries(screen));

        // Among an entry's choices, option 0 opens the detail screen, option 1 opens the update
        // screen and option 2 deletes the entry.
        detail_data_admin detail = choose(screen, 1, 0, detail_data_admin.class);
        assertEquals("Mangga, 50 CM/30 hari", text(detail, R.id.nama) + ", " + text(detail, R.id.pertumbuhan));

        update_admin update = choose(screen, 1, 1, update_admin.class);
        assertEquals("50", text(update, R.id.pertumbuhan));
        type(update, R.id.nama, "Jati");
        update.findViewById(R.id.button1).performClick();
        assertEquals("Berhasil Di Update", ShadowToast.getTextOfLatestToast());
        // After a save, the update screen starts the list again and passes the list title as the
        // nama extra.
        Intent back = shadowOf(update).getNextStartedActivity();
        assertEquals("Tampil Data Pohon", back.getStringExtra("nama"));
        assertEquals("1||\n2|Jati|50\n", rows("tabel_pohon"));

        update = choose(list("Tampil Data Pohon"), 1, 1, update_admin.class);
        type(update, R.id.nama, "Sengon");
        update.findViewById(R.id.button2).performClick();
        // button2 starts no screen and does not store the typed name.
        assertNull(shadowOf(update).getNextStartedActivity());
        assertEquals("1||\n2|Jati|50\n", rows("tabel_pohon"));

        screen = list("Tampil Data Pohon");
        choose(screen, 0, 1, null);
        assertEquals("Data Tidak Boleh Di Update!", ShadowToast.getTextOfLatestToast());
        choose(screen, 0, 2, null);
        assertEquals("Data Tidak Boleh Di Hapus!", ShadowToast.getTextOfLatestToast());
        choose(screen, 1, 2, null);
        // Deleting entry 1 leaves only the placeholder.
        assertEquals("0. ;", entries(screen));

        addTree("Mangga", "50");
        addTree("Jati", "40");
        screen = list("Tampil Data Pohon");
        // The lower-case query still finds Jati, which then becomes the first entry.
        search(screen, "jat");
        detail = choose(screen, 0, 0, detail_data_admin.class);
        assertEquals("Jati, 40 CM/30 hari", text(detail, R.id.nama) + ", " + text(detail, R.id.pertumbuhan));
    }
}
