/*
 * Checks that each of the four main-menu entries, pressed by its label, starts the screen at the
 * same index in the paired array.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.Helpers.press;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuUtamaTest {
    @Test
    public void eachEntryStartsItsScreen() {
        menu_utama menu = Robolectric.setupActivity(menu_utama.class);
        String[] entries = {"Di Bawah Jalur", "Di Luar Jalur", "Pengukuran Objek", "Managemen Data"};
        Class<?>[] screens = {dibawah_jalur.class, diluar_jalur.class, pengukuran_objek.class, admin_menu.class};
        for (int i = 0; i < screens.length; i++) {
            press(menu, entries[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // activity just started.
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
