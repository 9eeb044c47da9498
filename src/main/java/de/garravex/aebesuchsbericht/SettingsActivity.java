/*
 * Shows the number of rows in table "data" and the demo limit held by the Globals application
 * object, and lets the user back up, restore or delete tables "data" and "data2". Each backup or
 * restore button opens a system document picker under its own request code, and onActivityResult
 * passes the chosen Uri and the matching table name to backupToXmlUsingSAF or
 * restoreFromXmlUsingSAF. Those two methods each open and close a DBHelper of their own. The
 * dbHelper field serves the row count and the delete dialog, and the count label is refreshed
 * after a delete or a restore.
 */
package de.garravex.aebesuchsbericht;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

public class SettingsActivity extends AppCompatActivity {
    private static final String TAG = "SettingsActivity";
    /**
     * Created when the activity object is constructed, before onCreate runs; it counts rows in
     * "data" and deletes both tables for the dialog.
     */
    private final DBHelper dbHelper = new DBHelper(this);
    private TextView tvcount;
    private EditText et_maxitems;

    /**
     * These must stay distinct: onActivityResult tells the four pickers' results apart by them.
     */
    private static final int REQUESTCODE_BACKUPTABLEMAIN = 301;
    private static final int REQUESTCODE_BACKUPTABLEVISITS = 302;
    private static final int REQUESTCODE_RESTORETABLEMAIN = 303;
    private static final int REQUESTCODE_RESTORETABLEVISITS = 304;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Enabling Up / Back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Settings");

        tvcount = findViewById(R.id.textViewCount);
        // Counts table "data" only, so the rows of "data2" never appear in this label.
        tvcount.setText(String.valueOf(dbHelper.CountItems("data")));

        et_maxitems = findViewById(R.id.editText_settingMaxItems);
        // Disabled, so it only displays the limit; nothing in this class reads it back.
        et_maxitems.setEnabled(false);

        final Globals globals = ((Globals) this.getApplication());
        int iDemoMax = globals.getiDemoMax();
        et_maxitems.setText(String.valueOf(iDemoMax));

        findViewById(R.id.buttonBackupTableMain).setOnClickListener(this::buttonBackupTableMain_click);
        findViewById(R.id.buttonBackupTableVisits).setOnClickListener(this::buttonBackupTableVisits_click);
        findViewById(R.id.buttonSqlDelete).setOnClickListener(this::buttonSqlDelete_click);
        findViewById(R.id.buttonRestoreTableMain).setOnClickListener(this::buttonRestoreTableMain_click);
        findViewById(R.id.buttonRestoreTableVisits).setOnClickListener(this::buttonRestoreTableVisits_click);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Up arrow enabled in onCreate, just closes the activity.
        finish();
        return true;
    }

    private void buttonBackupTableMain_click(View view) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        // The picker creates a new document of this type, and EXTRA_TITLE is only the suggested
        // file name, which the user can change.
        intent.setType("text/xml");
        intent.putExtra(Intent.EXTRA_TITLE, "BBerichteMAIN.xml");
        startActivityForResult(intent, REQUESTCODE_BACKUPTABLEMAIN);
    }

    private void buttonBackupTableVisits_click(View view) {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.setType("text/xml");
        intent.putExtra(Intent.EXTRA_TITLE, "BBerichteVISITS.xml");
        startActivityForResult(intent, REQUESTCODE_BACKUPTABLEVISITS);
    }

    private void buttonSqlDelete_click(View view) {
        final SettingsActivity context = this;

        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.SQLTableDelete));
        builder.setMessage(getString(R.string.s_FrageLoeschen));
        builder.setPositiveButton(getString(R.string.s_ja), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // The label is refreshed after "data" is emptied; "data2" is emptied next without
                // a label change, since the label counts "data" only.
                dbHelper.deletedata("data");
                tvcount.setText(String.valueOf(dbHelper.CountItems("data")));

                dbHelper.deletedata("data2");
                // The confirmation is shown once both tables have been deleted.
                Toolkits.MessageBox(context, getString(R.string.SQLTableDelete), getString(R.string.s_GeloeschtOk));
                Log.i("Code2care ", "Yes button Clicked!");
            }
        });
        builder.setNegativeButton(getString(R.string.s_nein), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getApplicationContext(), getString(R.string.s_LoeschenNein), Toast.LENGTH_LONG).show();
                Log.i("Code2care ", "No button Clicked!");
                dialog.dismiss();
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    private void buttonRestoreTableMain_click(View v) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("text/xml");
        // CATEGORY_OPENABLE limits the picker to documents that can be opened as a stream, which
        // openInputStream needs.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUESTCODE_RESTORETABLEMAIN);
    }

    private void buttonRestoreTableVisits_click(View v) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("text/xml");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUESTCODE_RESTORETABLEVISITS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and a non-null Uri, so a cancelled picker does nothing; both
        // MAIN codes map to "data" and both VISITS codes to "data2".
        if (requestCode == REQUESTCODE_BACKUPTABLEMAIN && resultCode == RESULT_OK && data != null && data.getData() != null) {
            backupToXmlUsingSAF(data.getData(), "data");
        }
        if (requestCode == REQUESTCODE_BACKUPTABLEVISITS && resultCode == RESULT_OK && data != null && data.getData() != null) {
            backupToXmlUsingSAF(data.getData(), "data2");
        }
        if (requestCode == REQUESTCODE_RESTORETABLEMAIN && resultCode == RESULT_OK && data != null && data.getData() != null) {
            restoreFromXmlUsingSAF(data.getData(), "data");
        }
        if (requestCode == REQUESTCODE_RESTORETABLEVISITS && resultCode == RESULT_OK && data != null && data.getData() != null) {
            restoreFromXmlUsingSAF(data.getData(), "data2");
        }
    }

    /**
     * Exportiert eine Tabelle der SQLite-Datenbank in eine XML-Datei
     */
    public void backupToXmlUsingSAF(Uri uri, String tableName) {
        // A helper separate from the field; its close comes after the try block, so it runs on
        // success and on failure.
        DBHelper dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        try {
            // The Uri is the document just created by the ACTION_CREATE_DOCUMENT picker.
            OutputStream out = getContentResolver().openOutputStream(uri);
            OutputStreamWriter writer = new OutputStreamWriter(out, "UTF-8");

            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(writer);
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, "database");

            // The table name is joined into the SQL text; within this class only "data" and
            // "data2" are passed.
            Cursor cursor = db.rawQuery("SELECT * FROM " + tableName, null);

            int colCount = cursor.getColumnCount();

            // Shape written: <database><record><NAME1>Abc</NAME1><PLZ1/></record></database>, one
            // element per non-NULL column, named after the column, which restore maps back.
            while (cursor.moveToNext()) {
                serializer.startTag(null, "record");

                for (int i = 0; i < colCount; i++) {
                    String colName = cursor.getColumnName(i);
                    // A NULL column yields null here and is left out, so restore leaves it NULL;
                    // an empty string is written as an empty element and read back as "".
                    String value = cursor.getString(i);

                    if (value != null) {
                        serializer.startTag(null, colName);
                        serializer.text(value);
                        serializer.endTag(null, colName);
                    }
                }

                serializer.endTag(null, "record");
            }

            cursor.close();
            serializer.endTag(null, "database");
            serializer.endDocument();
            // Pushes any text still buffered in the serializer into the writer before the writer
            // and the stream are closed.
            serializer.flush();
            writer.close();
            out.close();
            System.out.println("✅ Backup erfolgreich in Datei geschrieben");
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("❌ Fehler beim Schreiben der XML: " + e.getMessage());
            // The error is logged and shown as a toast and is not rethrown, so the caller cannot
            // tell failure from success.
            Toast.makeText(this, "Fehler beim Schreiben der XML: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        dbHelper.close();
    }

    /**
     * Importiert eine zuvor gesicherte XML-Datei zurück in eine Tabelle der SQLite-Datenbank
     */
    public void restoreFromXmlUsingSAF(Uri uri, String tableName) {
        DBHelper dbHelper = new DBHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        // The delete and the inserts are kept only if the whole file parses.
        db.beginTransaction();
        // The try-with-resources closes the stream. Any exception skips setTransactionSuccessful,
        // so endTransaction below rolls back the work done so far.
        try (InputStream inputStream = getContentResolver().openInputStream(uri)) {
            XmlPullParser parser = Xml.newPullParser();
            // A null encoding lets the parser take it from the XML declaration, which backup
            // writes as UTF-8.
            parser.setInput(inputStream, null);

            // One ContentValues serves all records: it is cleared when each record starts and is
            // filled from that record's column elements.
            ContentValues values = new ContentValues();
            String tag;
            String text = null;
            int eventType = parser.getEventType();

            // Runs before parsing, but inside the transaction, so a file that fails midway leaves
            // the table as it was.
            db.delete(tableName, null, null); // alte Daten löschen

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        // empty elements must not inherit the previous element's text
                        text = "";
                        if ("record".equals(tag)) {
                            values.clear();
                        }
                        break;

                    // Whitespace between elements also comes as TEXT, but each START_TAG resets
                    // the text before a column's content is read, so it never reaches a column.
                    case XmlPullParser.TEXT:
                        text = parser.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        tag = parser.getName();
                        if ("record".equals(tag)) {
                            // SQLiteDatabase.insert returns -1 instead of throwing when a row is
                            // rejected, so such a record is skipped and the transaction is still
                            // committed.
                            db.insert(tableName, null, values);
                        } else if (!"database".equals(tag)) {
                            // The element name becomes the column name: <PLZ1>12345</PLZ1> puts
                            // PLZ1 = "12345", and <PLZ1/> puts PLZ1 = "".
                            values.put(tag, text);
                        }
                        break;
                }
                eventType = parser.next();
            }

            // Reached only when the loop hits END_DOCUMENT with no exception, which marks the
            // delete and the inserts to be kept.
            db.setTransactionSuccessful();
            System.out.println("✅ Wiederherstellung abgeschlossen!");
        } catch (Exception e) {
            e.printStackTrace();
            System.err.println("❌ Fehler beim Wiederherstellen: " + e.getMessage());
            Toast.makeText(this, "Fehler beim Wiederherstellen: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
        // Commits if the transaction was marked successful; otherwise it undoes the delete and the
        // inserts, so the table keeps its old rows.
        db.endTransaction();
        dbHelper.close();

        // Uses the field's helper, because the local one was just closed; it shows the count of
        // "data" even after "data2" was restored.
        tvcount.setText(String.valueOf(this.dbHelper.CountItems("data")));
    }
}
