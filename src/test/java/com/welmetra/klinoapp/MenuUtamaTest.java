package com.welmetra.klinoapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuUtamaTest {
    @Test
    public void eachEntryStartsItsScreen() {
        menu_utama menu = Robolectric.setupActivity(menu_utama.class);
        ViewGroup entries = (ViewGroup) ((ViewGroup) menu.findViewById(android.R.id.content)).getChildAt(0);
        Class<?>[] screens = {dibawah_jalur.class, diluar_jalur.class, pengukuran_objek.class, admin_menu.class};
        for (int i = 0; i < screens.length; i++) {
            ((Button) entries.getChildAt(i)).performClick();
            assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
