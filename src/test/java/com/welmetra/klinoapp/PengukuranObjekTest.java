/*
 * Checks that pengukuran_objek refuses to calculate while a field is empty or not a number, and
 * shows the result in a dialog once both fields hold numbers.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PengukuranObjekTest {
    @Test
    public void heightFromDistanceAndAngleShowsInTheDialog() {
        pengukuran_objek screen = Robolectric.setupActivity(pengukuran_objek.class);
        type(screen, R.id.jarak_o, "20");
        screen.findViewById(R.id.hitung).performClick();
        assertEquals("Isi kolom yang kosong!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(screen, R.id.sudut_o, ".");
        screen.findViewById(R.id.hitung).performClick();
        // An angle of only a point is not a number, and the test asserts only that no dialog
        // opens.
        assertNull(ShadowDialog.getLatestDialog());

        type(screen, R.id.sudut_o, "30");
        screen.findViewById(R.id.hitung).performClick();
        // With 20 and 30, the result is shown with one decimal place and the unit Meter.
        assertEquals("11.5 Meter", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc)).getText().toString());
    }
}
