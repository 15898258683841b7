/*
 * Robolectric tests for admin_menu and the Db_Handler reset calls. saveTreeAndResult seeds one
 * tree and one under-line result through the real screens. Each test then compares a snapshot of
 * all three tables (allRows) before and after resets, the Excel export to DataRow.xls and the
 * import back. Dialog items are picked by index, and TABLES and LISTS follow that same item order.
 */
package com.welmetra.klinoapp;

import static com.welmetra.klinoapp.Helpers.addTree;
import static com.welmetra.klinoapp.Helpers.chooseInDialog;
import static com.welmetra.klinoapp.Helpers.press;
import static com.welmetra.klinoapp.Helpers.rows;
import static com.welmetra.klinoapp.Helpers.run;
import static com.welmetra.klinoapp.Helpers.select;
import static com.welmetra.klinoapp.Helpers.snackbar;
import static com.welmetra.klinoapp.Helpers.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class AdminMenuTest {
    /**
     * Index i in TABLES and LISTS is the table and the list label that dialog item i acts on.
     */
    private static final String[] TABLES = {"tabel_pohon", "tabel_hitung_bawah_jalur", "tabel_hitung_luar_jalur"};
    private static final String[] LISTS = {"Tampil Data Pohon", "Tampil Data Di Bawah Jalur", "Tampil Data Di Luar Jalur"};

    /**
     * The tables are dumped in a fixed order, so two snapshots are equal only if every row in
     * every table matches.
     */
    private static String allRows() {
        return rows(TABLES[0]) + rows(TABLES[1]) + rows(TABLES[2]);
    }

    /**
     * Adds tree Mangga, computes on dibawah_jalur and saves the result under conductor "Alpha".
     * The export below shows that this becomes row 2 of tabel_hitung_bawah_jalur, after
     * placeholder row 1.
     */
    private static void saveTreeAndResult() {
        addTree("Mangga", "50");
        dibawah_jalur screen = Robolectric.setupActivity(dibawah_jalur.class);
        type(screen, R.id.jarak_p, "10");
        type(screen, R.id.sudut_p, "30");
        type(screen, R.id.sudut_k, "60");
        select(screen, R.id.spinner, "Mangga");
        select(screen, R.id.jenis_t, "A. Subur");
        select(screen, R.id.tegangan, "70");
        screen.findViewById(R.id.hitung).performClick();
        type(screen, R.id.hantaran, "Alpha");
        press(screen, "Simpan");
    }

    @Test
    public void iconsOpenTheTreeFormAndEachList() {
        admin_menu screen = Robolectric.setupActivity(admin_menu.class);
        screen.findViewById(R.id.tambah).performClick();
        assertEquals(tambah_pohon.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        for (int item = 0; item < LISTS.length; item++) {
            screen.findViewById(R.id.tampil).performClick();
            chooseInDialog(item);
            Intent list = shadowOf(screen).getNextStartedActivity();
            assertEquals(data_admin.class.getName(), list.getComponent().getClassName());
            assertEquals(LISTS[item], list.getStringExtra("nama"));
        }
    }

    /**
     * After each reset a table holds a single line, the placeholder row with id 1 and empty
     * columns. The final string shows their widths: 3, 11 and 10 columns.
     */
    @Test
    public void resetLeavesOnlyThePlaceholderRowAndOpensItsList() {
        saveTreeAndResult();
        // A second beside-line row is inserted directly, so that the reset of the third table has
        // something to remove.
        run("insert into tabel_hitung_luar_jalur (id, penghantar) values (2, 'Beta')");
        admin_menu screen = Robolectric.setupActivity(admin_menu.class);
        for (int item = 0; item < TABLES.length; item++) {
            screen.findViewById(R.id.reset).performClick();
            chooseInDialog(item);
            assertEquals(TABLES[item] + " reset", 1, rows(TABLES[item]).split("\n").length);
            assertEquals(LISTS[item], shadowOf(screen).getNextStartedActivity().getStringExtra("nama"));
            assertEquals("Data Berhasil Di Reset Ulang", ShadowToast.getTextOfLatestToast());
        }
        assertEquals("1||\n1||||||||||\n1|||||||||\n", allRows());
    }

    /**
     * Each Db_Handler reset clears only its own table. After the tree reset, both result tables
     * still equal the dump taken earlier, and cari no longer finds Mangga.
     */
    @Test
    public void dbHandlerResetsOneTableAndKeepsTheOthers() {
        saveTreeAndResult();
        run("insert into tabel_hitung_luar_jalur (id, penghantar) values (2, 'Beta')");
        String results = rows(TABLES[1]) + rows(TABLES[2]);
        Db_Handler handler = new Db_Handler(RuntimeEnvironment.getApplication());
        handler.prosesResetDataPohon();
        assertEquals("1||\n" + results, allRows());
        assertNull(handler.cari("Mangga"));
        handler.prosesResetDataBawah();
        handler.prosesResetDataAtas();
        assertEquals("1||\n1||||||||||\n1|||||||||\n", allRows());
    }

    @Test
    public void exportWritesEveryTableAndImportBringsThemBack() throws Exception {
        saveTreeAndResult();
        String saved = allRows();
        admin_menu screen = Robolectric.setupActivity(admin_menu.class);
        // Dialog item 1 exports; item 0 imports, as the later call shows.
        screen.findViewById(R.id.download).performClick();
        chooseInDialog(1);
        assertEquals("Data Berhasil Di Export", snackbar(screen));

        StringBuilder sheets = new StringBuilder();
        try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(new File(Environment.getExternalStorageDirectory(), "DataRow.xls")))) {
            for (Sheet sheet : book) {
                sheets.append(sheet.getSheetName()).append(":");
                // Only the first two cells of each row are read. The expected "1," shows that the
                // placeholder's name cell exists and is blank.
                for (Row row : sheet) sheets.append(row.getCell(0)).append(",").append(row.getCell(1)).append(";");
                sheets.append("\n");
            }
        }
        // Each sheet is named after its table and starts with a header row of column names,
        // followed by every row including the placeholder.
        assertEquals("tabel_pohon:id,nama_pohon;1,;2,Mangga;\n"
                + "tabel_hitung_bawah_jalur:id,penghantar;1,;2,Alpha;\n"
                + "tabel_hitung_luar_jalur:id,penghantar;1,;\n", sheets.toString());

        // All three tables are reset before the import, so matching the saved snapshot proves the
        // rows came from the file.
        for (int item = 0; item < TABLES.length; item++) {
            screen.findViewById(R.id.reset).performClick();
            chooseInDialog(item);
        }
        screen.findViewById(R.id.download).performClick();
        chooseInDialog(0);
        assertEquals("Excel imported into hitung_row.db", snackbar(screen));
        assertEquals(saved, allRows());
        addTree("Jati", "30");
        // The tree added after the import gets id 3, right after the two imported rows.
        assertEquals("3|Jati|30", rows(TABLES[0]).split("\n")[2]);
    }

    @Test
    public void importWithoutAFileChangesNothing() {
        saveTreeAndResult();
        String saved = allRows();
        admin_menu screen = Robolectric.setupActivity(admin_menu.class);
        screen.findViewById(R.id.download).performClick();
        chooseInDialog(0);
        assertEquals("No file", snackbar(screen));
        assertEquals(saved, allRows());
    }
}
