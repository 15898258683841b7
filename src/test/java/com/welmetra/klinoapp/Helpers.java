/*
 * Drives the app's screens under Robolectric the way a user would, finding views by id or by their
 * visible label. It also reads and writes the app database through a new Db_Handler on the test
 * application, so tests can compare what a screen shows with what it stored.
 */
package com.welmetra.klinoapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.support.design.R;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Steps shared by the tests: the ones a user takes on the screens, and reading the database back. */
class Helpers {
    /** Adds a tree through tambah_pohon, as a user would. */
    static void addTree(String name, String growth) {
        tambah_pohon screen = Robolectric.setupActivity(tambah_pohon.class);
        type(screen, com.welmetra.klinoapp.R.id.txtNama, name);
        type(screen, com.welmetra.klinoapp.R.id.txtTumbuh, growth);
        press(screen, "Simpan");
    }

    /** Taps the view on the screen that shows this label. */
    static void press(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        // Searching from the content view covers only the activity's own layout, not dialogs or
        // the action bar.
        screen.findViewById(android.R.id.content).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match and throws IndexOutOfBoundsException when no view shows the label.
        found.get(0).performClick();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void select(Activity screen, int id, String item) {
        Spinner spinner = screen.findViewById(id);
        for (int i = 0; i < spinner.getCount(); i++) {
            // Every match is selected in turn, so with duplicate items the last one stays
            // selected, and no match leaves the selection unchanged.
            if (spinner.getItemAtPosition(i).toString().equals(item)) spinner.setSelection(i);
        }
    }

    static void chooseInDialog(int item) {
        // The item is a position in the list of the most recently shown AlertDialog.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    static String snackbar(Activity screen) {
        // Idles the main looper first, so that posted work such as showing the snackbar has run
        // before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.getWindow().getDecorView().findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** Every row of a table, each as its columns joined by "|". */
    static String rows(String table) {
        StringBuilder rows = new StringBuilder();
        try (Cursor cursor = new Db_Handler(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT * FROM " + table, null)) {
            while (cursor.moveToNext()) {
                // Columns are joined by "|" with no separator before the first, so a row 2,
                // Mangga, 50 gives 2|Mangga|50 and then a newline.
                for (int i = 0; i < cursor.getColumnCount(); i++) rows.append(i == 0 ? "" : "|").append(cursor.getString(i));
                rows.append("\n");
            }
        }
        return rows.toString();
    }

    static void run(String sql) {
        new Db_Handler(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(sql);
    }
}
