/*
 * Tests the under-line calculator. From the distance and the two angles it derives tree height =
 * d·tan(tree angle), conductor height = d·tan(conductor angle) and the row as their difference.
 * The row and voltage give a category, and a chosen tree and soil add months to each threshold,
 * printed as "Bulan Lagi" when positive and "Bulan Lalu" when negative. Saving needs a finished
 * calculation and a conductor name.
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
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DibawahJalurTest {
    /** 10 m from the tree, 30 degrees to its top and 60 to the conductor: tree 5.8 m, conductor 17.3 m, row 11.5 m. */
    private static dibawah_jalur measured(String tegangan) {
        dibawah_jalur screen = Robolectric.setupActivity(dibawah_jalur.class);
        type(screen, R.id.jarak_p, "10");
        type(screen, R.id.sudut_p, "30");
        type(screen, R.id.sudut_k, "60");
        select(screen, R.id.tegangan, tegangan);
        return screen;
    }

    /**
     * Seven results are joined in one fixed order, so one string checks them all: heights, row,
     * category, then the three month fields.
     */
    private static String results(dibawah_jalur screen) {
        return text(screen, R.id.h_tinggi_p) + ", " + text(screen, R.id.h_tinggi_k) + ", " + text(screen, R.id.h_row) + ", "
                + text(screen, R.id.h_kategori) + ", " + text(screen, R.id.h_k) + ", " + text(screen, R.id.h_b1) + ", " + text(screen, R.id.h_b2);
    }

    @Test
    public void withoutTreeAndSoilGivesHeightsRowAndCategory() {
        // At 45°, 10·tan 45 = 10.0 and the row is 10 − 5.77 ≈ 4.2, which is Kritis at 500 kV. With
        // no tree chosen the month fields show "-" and the title begins with an empty tree name.
        dibawah_jalur screen = measured("500");
        type(screen, R.id.sudut_k, "45");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("5.8 Meter, 10.0 Meter, 4.2 Meter, Kritis, -, -, -", results(screen));
        assertEquals(" yang berada dalam jalur sutet 500 kv ", text(screen, R.id.namaobjek));
    }

    @Test
    public void at500KvTheCategoriesUseTheThresholdsOfTheMonths() {
        addTree("Mangga", "40");
        dibawah_jalur screen = measured("500");
        // tan 58.1 ≈ 1.606 gives 16.1 m and a row of 10.3 m, Normal at 500 kV. At 57.1° the
        // conductor is 15.5 m and the row 9.7 m, which falls to Bahaya 2.
        type(screen, R.id.sudut_k, "58.1");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("5.8 Meter, 16.1 Meter, 10.3 Meter, Normal, -, -, -", results(screen));

        select(screen, R.id.spinner, "Mangga");
        select(screen, R.id.jenis_t, "A. Subur");
        type(screen, R.id.sudut_k, "57.1");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("5.8 Meter, 15.5 Meter, 9.7 Meter, Bahaya 2, 1.7 Bulan Lagi, 0.5 Bulan Lagi, -0.8 Bulan Lalu", results(screen));
    }

    @Test
    public void withTreeAndSoilGivesTheMonthsToEachThreshold() {
        addTree("Mangga", "50");
        dibawah_jalur screen = measured("70");
        select(screen, R.id.spinner, "Mangga");
        select(screen, R.id.jenis_t, "B. Tidak Subur");
        // At 70 kV a row of 11.5 m is Normal, and every threshold is still months ahead.
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("5.8 Meter, 17.3 Meter, 11.5 Meter, Normal, 16.8 Bulan Lagi, 15.6 Bulan Lagi, 14.4 Bulan Lagi", results(screen));

        select(screen, R.id.tegangan, "150");
        select(screen, R.id.jenis_t, "A. Subur");
        type(screen, R.id.sudut_k, "45");
        screen.findViewById(R.id.hitung).performClick();
        // At 150 kV the 4.2 m row is Kritis, and all three thresholds lie in the past, so the
        // months are negative.
        assertEquals("5.8 Meter, 10.0 Meter, 4.2 Meter, Kritis, -1.6 Bulan Lalu, -2.6 Bulan Lalu, -3.6 Bulan Lalu", results(screen));
    }

    @Test
    public void emptyFieldsAndMissingChoicesAreAskedFor() {
        // With sudut_k and the voltage empty, only sudut_k gets the field error; jarak_p, which is
        // filled, has none.
        dibawah_jalur screen = measured("");
        type(screen, R.id.sudut_k, "");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("Input Kolom Yang Kosong", ((EditText) screen.findViewById(R.id.sudut_k)).getError().toString());
        assertNull(((EditText) screen.findViewById(R.id.jarak_p)).getError());

        type(screen, R.id.sudut_k, "60");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("Pilih Salah Satu Tegangan !", ShadowToast.getTextOfLatestToast());

        addTree("Mangga", "50");
        screen = measured("70");
        select(screen, R.id.spinner, "Mangga");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("Pilih Salah Satu Jenis Tanah !", ShadowToast.getTextOfLatestToast());
        select(screen, R.id.jenis_t, "A. Subur");
        // A lone "." passes the empty check but is still reported with the same message, and the
        // results stay blank.
        type(screen, R.id.jarak_p, ".");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("Input Kolom Yang Kosong", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(screen, R.id.h_row));
    }

    @Test
    public void tambahDataSavesOnlyACalculationWithAConductor() {
        dibawah_jalur screen = measured("70");
        press(screen, "Simpan");
        assertEquals("Lakukan Proses Perhitungan Terlebih Dahulu !", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.hitung).performClick();
        press(screen, "Simpan");
        assertEquals("Input Kolom Yang Kosong", ((EditText) screen.findViewById(R.id.hantaran)).getError().toString());

        type(screen, R.id.hantaran, "Penghantar A");
        press(screen, "Simpan");
        assertEquals("Data Berhasil Di Simpan", ShadowToast.getTextOfLatestToast());
        assertEquals("1||||||||||\n2|Penghantar A|70||5.8 Meter|17.3 Meter|11.5 Meter|Normal|-|-|-\n", rows("tabel_hitung_bawah_jalur"));
        // A successful save restarts dibawah_jalur, so the next measurement starts from a clean
        // form.
        assertEquals(dibawah_jalur.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        run("delete from tabel_hitung_bawah_jalur");
        // With every row deleted, including the placeholder, a new form's id field shows 1.
        assertEquals("1", text(measured("70"), R.id.id));
    }
}
