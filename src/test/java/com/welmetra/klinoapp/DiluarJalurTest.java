/*
 * Tests the beside-line calculator. The tree height is 10·tan 30 ≈ 5.8 m, and the row is the
 * conductor distance divided by sin 30. The row and the voltage pick the category, and a tree with
 * a soil type adds the months to each threshold. Saving needs a calculation and a conductor name.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.Helpers.addTree;
import static com.welmetra.klinoapp.Helpers.press;
import static com.welmetra.klinoapp.Helpers.rows;
import static com.welmetra.klinoapp.Helpers.run;
import static com.welmetra.klinoapp.Helpers.select;
import static com.welmetra.klinoapp.Helpers.text;
import static com.welmetra.klinoapp.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DiluarJalurTest {
    /** 10 m from the tree at 30 degrees: tree 5.8 m; the row is the conductor distance over sin 30. */
    private static String hitung(diluar_jalur screen, String jarakKonduktor, String tegangan) {
        type(screen, R.id.jarak_p, "10");
        type(screen, R.id.jarak_k, jarakKonduktor);
        type(screen, R.id.sudut_kp, "30");
        select(screen, R.id.tegangan, tegangan);
        screen.findViewById(R.id.hitung).performClick();
        return text(screen, R.id.h_tinggi_p) + ", " + text(screen, R.id.h_row) + ", " + text(screen, R.id.h_kategori) + ", "
                + text(screen, R.id.h_k) + ", " + text(screen, R.id.h_b1) + ", " + text(screen, R.id.h_b2);
    }

    @Test
    public void categoriesFollowTheLimitsOfEachVoltage() {
        diluar_jalur screen = Robolectric.setupActivity(diluar_jalur.class);
        // At 70 kV the rows 4.4, 4.8, 5.2 and 5.8 step through Kritis, Bahaya 1, Bahaya 2 and
        // Normal, for example 2.2 / 0.5 = 4.4. The same 5.8 m row is only Bahaya 2 at 150 kV, and
        // 9.8 m is still Bahaya 2 at 500 kV.
        assertEquals("5.8 Meter, 4.4 Meter, Kritis, -, -, -", hitung(screen, "2.2", "70"));
        assertEquals("5.8 Meter, 4.8 Meter, Bahaya 1, -, -, -", hitung(screen, "2.4", "70"));
        assertEquals("5.8 Meter, 5.2 Meter, Bahaya 2, -, -, -", hitung(screen, "2.6", "70"));
        assertEquals("5.8 Meter, 5.8 Meter, Normal, -, -, -", hitung(screen, "2.9", "70"));
        assertEquals("5.8 Meter, 5.8 Meter, Bahaya 2, -, -, -", hitung(screen, "2.9", "150"));
        assertEquals("5.8 Meter, 9.8 Meter, Bahaya 2, -, -, -", hitung(screen, "4.9", "500"));
        // As on the under-line form, a lone "." in the distance is reported as an empty field.
        hitung(screen, ".", "500");
        assertEquals("Input Kolom Yang Kosong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withTreeAndSoilGivesTheMonthsToEachThreshold() {
        addTree("Mangga", "50");
        diluar_jalur screen = Robolectric.setupActivity(diluar_jalur.class);
        select(screen, R.id.spinner, "Mangga");
        select(screen, R.id.jenis_t, "A. Subur");
        // Tree Mangga (50 cm per 30 days) on fertile soil, with a 5.2 m row at 70 kV, gives 1.4
        // and 0.4 months ahead and one threshold already 0.6 months past.
        assertEquals("5.8 Meter, 5.2 Meter, Bahaya 2, 1.4 Bulan Lagi, 0.4 Bulan Lagi, -0.6 Bulan Lalu", hitung(screen, "2.6", "70"));
        select(screen, R.id.jenis_t, "");
        // Clearing the soil choice while a tree is still selected blocks the calculation with the
        // soil toast.
        hitung(screen, "2.6", "70");
        assertEquals("Pilih Salah Satu Jenis Tanah !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadDataShowsTreesAddedMeanwhile() {
        diluar_jalur screen = Robolectric.setupActivity(diluar_jalur.class);
        addTree("Mangga", "50");
        Spinner trees = screen.findViewById(R.id.spinner);
        // The spinner is filled when the screen is created, so a tree added afterwards is missing;
        // the single entry is the one the list starts with.
        assertEquals(1, trees.getCount());
        // The reload menu item queries the trees again, putting Mangga after that first entry.
        press(screen, "Muat Ulang Pohon");
        assertEquals("Mangga", trees.getItemAtPosition(1));
    }

    @Test
    public void tambahDataSavesOnlyACalculationWithAConductor() {
        diluar_jalur screen = Robolectric.setupActivity(diluar_jalur.class);
        press(screen, "Simpan");
        assertEquals("Lakukan Proses Perhitungan Terlebih Dahulu !", ShadowToast.getTextOfLatestToast());

        hitung(screen, "2.6", "70");
        press(screen, "Simpan");
        assertEquals("Input Kolom Yang Kosong", ((EditText) screen.findViewById(R.id.penghantar)).getError().toString());

        type(screen, R.id.penghantar, "Penghantar B");
        press(screen, "Simpan");
        // The placeholder row has 10 columns. The saved row stores the voltage, an empty tree name
        // and the computed values, which are the same as in the 2.6 m case above.
        assertEquals("1|||||||||\n2|Penghantar B|70||5.8 Meter|5.2 Meter|Bahaya 2|-|-|-\n", rows("tabel_hitung_luar_jalur"));
        assertEquals(diluar_jalur.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        run("delete from tabel_hitung_luar_jalur");
        // With the table emptied, a new form's id field shows 1.
        assertEquals("1", text(Robolectric.setupActivity(diluar_jalur.class), R.id.id));
    }
}
