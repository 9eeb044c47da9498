/*
 * Edits one row of table "data". onResume reads the "SelectedIndex" extra into the tvIdx label
 * and, when it is 0 or more, fills the seven text fields from that row. The label then decides the
 * mode: saving updates the row for a non-negative index and inserts a new row for -1. The
 * Behandlung button, enabled only for an existing row, passes the index and name through Globals
 * to TaetigkeitListe. The phone button opens the dialer with the number that was entered.
 */
package de.garravex.aebesuchsbericht;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

public class StammdatenDetails extends AppCompatActivity {
    /**
     * Built with the activity as context when the object is constructed; it serves every read and
     * write here.
     */
    private final DBHelper dbHelper = new DBHelper(this);

    private TextInputEditText etName, etNameId, etStreet, etplz, etort, etPhone, etInfo1;
    private TextView tvIdx;
    private Button bt_Behandlung;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stammdaten_details);

        // Enabling Up / Back navigation
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.Kundendaten));

        etName = findViewById(R.id.TextInputEditTextName);
        etNameId = findViewById(R.id.TextInputEditTextNameId);
        etStreet = findViewById(R.id.TextInputEditTextStr1);
        etplz = findViewById(R.id.TextInputEditTextPlz);
        etort = findViewById(R.id.TextInputEditTextOrt);
        etPhone = findViewById(R.id.TextInputEditTextPhone1);
        etInfo1 = findViewById(R.id.TextInputEditTextInfo1);

        tvIdx = findViewById(R.id.textViewId);

        bt_Behandlung = findViewById(R.id.buttonBehandlung);

        findViewById(R.id.imageButtonphone1).setOnClickListener(this::imageButtonphone1_click);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Read in onResume instead of onCreate, so coming back to this screen reloads the fields
        // from the database; a missing extra gives -1, which means a new entry.
        int iIdx = this.getIntent().getIntExtra("SelectedIndex", -1);
        tvIdx.setText(String.valueOf(iIdx));
        Log.d("11111111", "Index now is: " + String.valueOf(iIdx));

        // A new entry has no index yet that could be passed on, so the Behandlung button stays
        // off.
        if (iIdx < 0) bt_Behandlung.setEnabled(false);
        if (iIdx >= 0) {
            readDatafromStamm(iIdx);
            bt_Behandlung.setEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return true;
    }

    private void readDatafromStamm(int index) {
        // Looks the row up by its index as a string; a null cursor leaves the fields as they are,
        // and a cursor that was read is closed afterwards.
        Cursor mCursor = dbHelper.getItemListIndex(String.valueOf(index));

        if (mCursor != null) {
            etName.setText(Toolkits.getvaluefromCursor(mCursor, "NAME1"));
            etNameId.setText(Toolkits.getvaluefromCursor(mCursor, "NAMEID1"));
            etStreet.setText(Toolkits.getvaluefromCursor(mCursor, "STR1"));
            etplz.setText(Toolkits.getvaluefromCursor(mCursor, "PLZ1"));
            etort.setText(Toolkits.getvaluefromCursor(mCursor, "ORT1"));
            etPhone.setText(Toolkits.getvaluefromCursor(mCursor, "TEL1"));
            etInfo1.setText(Toolkits.getvaluefromCursor(mCursor, "INFO1"));
            mCursor.close();
        }
    }

    public void buttonSpeichern_click(View view) {
        // The label text is parsed back to an int: -1 inserts a new row and clears the fields, 0
        // or more updates that row, and both paths then close the screen.
        if (Integer.valueOf(tvIdx.getText().toString()) >= 0) sqlUpdateInsert(1);
                else {sqlUpdateInsert(0); clrFields();}

        Toast.makeText(this, "Daten gespeichert!", Toast.LENGTH_LONG).show();
        finish();
    }

    private void sqlUpdateInsert(int iMode) {
        ClassItem mItem = new ClassItem();

        mItem.strName1 = etName.getText().toString();
        mItem.strNameID1 = etNameId.getText().toString();
        mItem.strStr1 = etStreet.getText().toString();
        mItem.strPlz1 = etplz.getText().toString();
        mItem.strOrt1 = etort.getText().toString();
        mItem.strTel1 = etPhone.getText().toString();
        mItem.strINFO1 = etInfo1.getText().toString();

        if (iMode == 0) {
            Log.i("111111", "Insert new item");
            int iLastIndex = dbHelper.CountItems("data");
            // The new index is the row count of "data" plus one, e.g. 4 rows give "5".
            mItem.strIndex = String.valueOf(iLastIndex + 1);
            dbHelper.insert_Item(mItem);
        }

        if (iMode == 1) {
            Log.i("111111", "Update item");
            // Updates the row whose index the label shows, which onResume set from the extra.
            mItem.strIndex = tvIdx.getText().toString();
            dbHelper.updateItem(mItem);
        }
    }

    private void clrFields() {
        etName.setText("");
        etNameId.setText("");
        etStreet.setText("");
        etplz.setText("");
        etort.setText("");
        etPhone.setText("");
        etInfo1.setText("");
    }

    public void buttonBehandlung_click(View view) {
        // onResume enables this button only for an index of 0 or more, so the parsed value names
        // an existing row.
        int iIdx = Integer.valueOf(tvIdx.getText().toString());
        Globals globals = ((Globals) this.getApplication());
        globals.setCurrentId(iIdx);
        globals.setCurrentName(etName.getText().toString());
        startActivity(new Intent(StammdatenDetails.this, TaetigkeitListe.class));
    }

    private void imageButtonphone1_click(View view) {
        String telNumber = etPhone.getText().toString();
        // An empty number opens nothing.
        if (TextUtils.isEmpty(telNumber)) return;

        Uri num = Uri.parse("tel:" + telNumber);
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed; a SecurityException is still caught and shown as a toast.
        Intent intent = new Intent(Intent.ACTION_DIAL, num);

        try {
            this.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(this, "An error occurred", Toast.LENGTH_LONG).show();
        }
    }
}
