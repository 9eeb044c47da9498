/*
 * Exercises the settings screen: the customer count and the fixed limit it shows, backup of each
 * of the two tables to an XML document, restore from that document, cancelled pickers, and the
 * delete-all confirmation. open must run after a test's inserts, because the count is read when
 * the screen is set up. open also creates the empty temporary file that pick hands to the screen
 * as the picker's answer. Tests then read the database through Screens.db to check what a backup,
 * restore or delete changed.
 */
package de.garravex.aebesuchsbericht;

import static de.garravex.aebesuchsbericht.Screens.addCustomer;
import static de.garravex.aebesuchsbericht.Screens.addVisit;
import static de.garravex.aebesuchsbericht.Screens.click;
import static de.garravex.aebesuchsbericht.Screens.db;
import static de.garravex.aebesuchsbericht.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * TemporaryFolder gives each test a fresh folder and deletes it afterwards, so no backup file
     * carries over between tests.
     */
    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();
    private SettingsActivity settings;
    private File file;

    private void open() throws Exception {
        settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        file = folder.newFile("backup.xml");
    }

    /** Presses the button and answers the document picker it starts with the file, as the phone's picker would. */
    private void pick(int button, String action, int result) {
        click(settings, button);
        // The request must be the one this button started. Its action shows whether the screen
        // asked to create a document (backup) or open one (restore).
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        // The answer carries a file URI for the temporary file. Cancelled results get the same
        // data, so only the result code tells the screen to do nothing.
        shadowOf(settings).receiveResult(request.intent, result, new Intent().setData(Uri.fromFile(file)));
    }

    private String backup() throws Exception {
        // Reads the whole file again on each call, so the text reflects the latest write.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void showsTheCustomerCountAndTheDemoLimitReadOnly() throws Exception {
        addCustomer(1, "Weber", "Ulm", null);
        addCustomer(2, "Adams", "Bonn", null);
        open();
        // The count is the number of customer rows, so two inserts give "2". The limit field shows
        // 30 and is disabled, so the user cannot change it.
        assertEquals("2", text(settings, R.id.textViewCount));
        assertEquals("30", text(settings, R.id.editText_settingMaxItems));
        assertFalse(settings.findViewById(R.id.editText_settingMaxItems).isEnabled());
    }

    @Test
    public void customersBackedUpAsXmlComeBackInPlaceOfTheTable() throws Exception {
        addCustomer(1, "Weber", "Ulm", null);
        addCustomer(2, "Adams", "Bonn", "0228 1");
        open();
        pick(R.id.buttonBackupTableMain, Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK);
        // Each customer becomes a record element whose children are tags named after its columns.
        // Weber's null phone leaves no TEL1 tag, so the record ends right after ORT1.
        assertTrue(backup().contains("<database><record><IDX1>1</IDX1><NAME1>Weber</NAME1><ORT1>Ulm</ORT1></record>"));
        // Splitting on the opening tag gives one more piece than there are records, so 3 pieces
        // means 2 records.
        assertEquals(2, backup().split("<record>").length - 1);

        // The third customer is added after the backup. Restore replaces the table instead of
        // merging into it, so the customer vanishes and the count falls back to 2.
        addCustomer(3, "Neu", "Ulm", null);
        pick(R.id.buttonRestoreTableMain, Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_OK);
        assertEquals("2", text(settings, R.id.textViewCount));
        Cursor rows = db().GetAllData();
        // Rows come back with Adams first. Adams keeps the phone from the XML, while Weber's
        // missing TEL1 tag must restore as a real NULL.
        assertEquals("Adams", Toolkits.getvaluefromCursor(rows, "NAME1"));
        assertEquals("0228 1", Toolkits.getvaluefromCursor(rows, "TEL1"));
        rows.moveToNext();
        assertEquals("Weber", Toolkits.getvaluefromCursor(rows, "NAME1"));
        assertTrue(rows.isNull(rows.getColumnIndex("TEL1")));

        // The file now holds malformed XML. The test requires that restoring it leaves the table
        // as it was, so the count stays 2.
        Files.write(file.toPath(), "<database><record><NAME1>Kaputt</NAME1></record><record><NAME1></ORT1>".getBytes("UTF-8"));
        pick(R.id.buttonRestoreTableMain, Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_OK);
        assertEquals("2", text(settings, R.id.textViewCount));
    }

    @Test
    public void visitsBackedUpAsXmlComeBackInPlaceOfTheTable() throws Exception {
        addVisit(1, "Weber", "2025-03-01 08:00:00", "Erster");
        open();
        pick(R.id.buttonBackupTableVisits, Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_OK);
        // Visit records start with the visit's own index CAREIDX1, followed by the customer index
        // IDXSTAMM and the customer name.
        assertTrue(backup().contains("<record><CAREIDX1>1</CAREIDX1><IDXSTAMM>1</IDXSTAMM><NAME1STAMM>Weber</NAME1STAMM>"));

        addVisit(1, "Weber", "2025-04-01 08:00:00", "Zweiter");
        // The second visit was added after the backup and is gone after restore. One row remains,
        // with its text, and MENGE1, which was never set, must come back as NULL.
        pick(R.id.buttonRestoreTableVisits, Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_OK);
        Cursor rows = db().getItemCareListIndex();
        assertEquals(1, rows.getCount());
        assertEquals("Erster", Toolkits.getvaluefromCursor(rows, "INFOTEXT1"));
        assertTrue(rows.isNull(rows.getColumnIndex("MENGE1")));
    }

    @Test
    public void cancelledPickersWriteAndRestoreNothing() throws Exception {
        addCustomer(1, "Weber", "Ulm", null);
        open();
        // A cancelled create-document must write nothing, so the temporary file stays at zero
        // bytes.
        pick(R.id.buttonBackupTableMain, Intent.ACTION_CREATE_DOCUMENT, Activity.RESULT_CANCELED);
        assertEquals(0, file.length());
        // The file now holds a valid but empty database. Applying it would remove the customer, so
        // the count must stay 1 after the cancelled restore.
        Files.write(file.toPath(), "<database></database>".getBytes("UTF-8"));
        pick(R.id.buttonRestoreTableMain, Intent.ACTION_OPEN_DOCUMENT, Activity.RESULT_CANCELED);
        assertEquals(1, db().CountItems("data"));
    }

    @Test
    public void deleteEmptiesBothTablesOnYesAndKeepsThemOnNo() throws Exception {
        addCustomer(1, "Weber", "Ulm", null);
        addVisit(1, "Weber", "2025-03-01 08:00:00", "Erster");
        open();
        click(settings, R.id.buttonSqlDelete);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(settings.getString(R.string.s_FrageLoeschen), text(ask, android.R.id.message));
        // button2 is the negative answer. A toast reports it, and the product of both table counts
        // stays 1, which holds only if each table still has its one row.
        click(ask, android.R.id.button2);
        assertEquals(settings.getString(R.string.s_LoeschenNein), ShadowToast.getTextOfLatestToast());
        assertEquals(1, db().CountItems("data") * db().CountItems("data2"));

        click(settings, R.id.buttonSqlDelete);
        // button1 confirms. Both tables must be empty, the on-screen count must refresh to 0, and
        // a further dialog must show the success message.
        click(ShadowAlertDialog.getLatestAlertDialog(), android.R.id.button1);
        assertEquals("0", text(settings, R.id.textViewCount));
        assertEquals(0, db().CountItems("data") + db().CountItems("data2"));
        assertEquals(settings.getString(R.string.s_GeloeschtOk), text(ShadowDialog.getLatestDialog(), android.R.id.message));
    }
}
