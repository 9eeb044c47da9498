/*
 * Edits one visit record for a patient. onCreate fills the date and time fields with the current
 * moment. onResume reads the SelectedIndex and CareIndex extras and, for a CareIndex of 0 or more,
 * overwrites the fields with the stored record. The date and time fields are not focusable and
 * open picker dialogs that write formatted text back. buttonSpeichern_click joins date and time
 * into one string and inserts a new record when CareIndex is negative or updates the stored one
 * otherwise, then closes the screen; the date-space-time form written on save is the one split
 * apart on load.
 */
package de.garravex.aebesuchsbericht;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;

public class TaetigkeitDetails extends AppCompatActivity {

    private TextView tvIdx;
    private TextView tvName;
    private TextInputEditText etDatum;
    private TextInputEditText etTime;
    private TextInputEditText etInfoText;
    private TextInputEditText etMenge1;
    private TextInputEditText etZeit1;

    private DBHelper dbHelper = new DBHelper(this);
    /**
     * Set from the CareIndex extra in onResume; a negative value means a new visit, zero or more
     * names the record to load and update.
     */
    private int iCareIndex = -1;

    private int mHour;
    private int mMinute;
    /**
     * Seconds of the moment last read; the time picker has no seconds field, so its result reuses
     * this value.
     */
    private int mSecond;
    private int mYear;
    private int mMonth;
    private int mDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taetigkeit_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.Akt_Besuch));


        etDatum = this.findViewById(R.id.TextInputEditTextDatum);
        // Not focusable, so a tap reaches the click listener and opens a picker instead of the
        // keyboard; the same holds for etTime.
        etDatum.setFocusable(false);
        etTime = this.findViewById(R.id.TextInputEditTextTime);
        etTime.setFocusable(false);
        etInfoText = this.findViewById(R.id.TextInputEditTextCareText);
        tvIdx = this.findViewById(R.id.textViewId);
        tvName = this.findViewById(R.id.textViewCareName);
        etMenge1 = this.findViewById(R.id.TextInputEditMenge1);
        etZeit1 = this.findViewById(R.id.TextInputEditTextZeit1);
        this.findViewById(R.id.TextInputEditTextDatum).setOnClickListener(this::TextInputEditTextDatum_click);
        this.findViewById(R.id.TextInputEditTextTime).setOnClickListener(this::TextInputEditTextTime_click);

        //Uhrzeit und Datum
        final Calendar c = Calendar.getInstance();

        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMinute = c.get(Calendar.MINUTE);
        mSecond = c.get(Calendar.SECOND);
        // Zero-padded 24-hour time, e.g. 9:05:07 becomes 09:05:07.
        String s = String.format("%1$02d:%2$02d:%3$02d",mHour,mMinute,mSecond);
        etTime.setText(s);


        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, hence the +1: month index 2 is written as 03, giving a
        // year-month-day string.
        s = String.format("%1$04d-%2$02d-%3$02d", mYear, mMonth + 1, mDay);
        etDatum.setText(s);

        etInfoText.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent i = getIntent();
        // getting attached intent data
        int iIndexPatient = i.getIntExtra("SelectedIndex", -1);
        tvIdx.setText(String.valueOf(iIndexPatient));
        iCareIndex = i.getIntExtra("CareIndex",-1);
        Log.d("11111111","Careindex is: "+String.valueOf(iCareIndex));
        Globals myapp = (Globals) this.getApplication();
        // The name comes from the application state first; a loaded record overwrites it.
        tvName.setText(myapp.getCurrentName());


        // Behandlungsindex muß größer oder gleich 0 sein
        if (iCareIndex>=0)  {
            // Runs on every resume, not only once, so for an existing record the stored values
            // replace the field contents each time the screen comes back to the front.
            Cursor cursor = dbHelper.getItemCareStammdaten(String.valueOf(iCareIndex));
            if (cursor != null) {
                tvIdx.setText(Toolkits.getvaluefromCursor(cursor, "IDXSTAMM"));
                tvName.setText(Toolkits.getvaluefromCursor(cursor, "NAME1STAMM"));
                // DATECARE needs a space: arr[0] becomes the date and arr[1] the time, matching
                // how save joins them; a value without a space has no arr[1].
                String sDateTime = Toolkits.getvaluefromCursor(cursor, "DATECARE");
                // split datetime into string.
                String[] arr = sDateTime.split(" ");
                // extract first two elements from array.
                etDatum.setText(arr[0]);
                etTime.setText(arr[1]);
                // set text to TextView
                etInfoText. setText(Toolkits.getvaluefromCursor(cursor, "INFOTEXT1"));

                etMenge1.setText(Toolkits.getvaluefromCursor(cursor, "MENGE1"));
                etZeit1.setText(Toolkits.getvaluefromCursor(cursor, "ZEIT1"));
                // The cursor is used only while the fields are filled and is closed right after.
                cursor.close();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        finish();
        return true;
    }




    public void buttonSpeichern_click(View v) {
        ClassItemCare itemCare = new ClassItemCare();
        // New visit: no care index is set, so insert_CareItem gets only the patient index, name,
        // date-time and the text fields.
        if (iCareIndex<0) {
            itemCare.strCareIdxStamm = tvIdx.getText().toString();
            itemCare.strCareName1Stamm = tvName.getText().toString();
            // Date and time are joined by one space, e.g. the date field plus 09:05:07, giving the
            // form onResume splits again.
            itemCare.strCareDate = etDatum.getText().toString() + " " + etTime.getText().toString();
            itemCare.strInfoText1 = etInfoText.getText().toString();
            itemCare.strMenge1 = etMenge1.getText().toString();
            itemCare.strZeit1 = etZeit1.getText().toString();
            // Einfügen
            dbHelper.insert_CareItem(itemCare);
        }
        // Both conditions test the same field with opposite comparisons, so exactly one branch
        // runs.
        if (iCareIndex>=0) {
            // Update
            Log.d("00000000","Update Care Index: "+String.valueOf(iCareIndex));
            // The care index selects which stored record updateCareItem changes.
            itemCare.strCareIdx = String.valueOf(iCareIndex);
            itemCare.strCareIdxStamm = tvIdx.getText().toString();
            itemCare.strCareName1Stamm = tvName.getText().toString();
            itemCare.strCareDate = etDatum.getText().toString() + " " + etTime.getText().toString();
            itemCare.strInfoText1 = etInfoText.getText().toString();
            itemCare.strMenge1 = etMenge1.getText().toString();
            itemCare.strZeit1 = etZeit1.getText().toString();
            dbHelper.updateCareItem(itemCare);
        }
        Toast.makeText(this, "Behandlung gespeichert!", Toast.LENGTH_LONG).show();
        // Closing returns to the previous screen; TaetigkeitListe reloads its list in onResume, so
        // the saved visit appears there.
        finish();
    }



    //Datumsauswahl
    public void TextInputEditTextDatum_click(View v) {


            // The picker opens on today's date, not on the date already in the field, and mYear,
            // mMonth and mDay are overwritten with it.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            // Launch Date Picker Dialog
            DatePickerDialog dpd = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based like Calendar.MONTH, so +1 keeps the same
                            // year-month-day text as onCreate.
                            String s = String.format("%1$04d-%2$02d-%3$02d",year,monthOfYear+1,dayOfMonth);
                            etDatum .setText(s);
                        }
                    }, mYear, mMonth, mDay);
            dpd.show();
        }

//Uhrzeitauswahl

    public void TextInputEditTextTime_click(View v) {


        // The picker opens on the current time, and mSecond is refreshed here for use in the
        // callback.
        final Calendar c2 = Calendar.getInstance();
        mHour = c2.get(Calendar.HOUR_OF_DAY);
        mMinute = c2.get(Calendar.MINUTE);
        mSecond = c2.get(Calendar.SECOND);

        // Launch Time Picker Dialog
        TimePickerDialog tpd = new TimePickerDialog(this,
                new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        // Hour and minute come from the picker, seconds from mSecond as captured
                        // when the dialog opened.
                        String s = String.format("%1$02d:%2$02d:%3$02d",hourOfDay,minute,mSecond);
                        etTime .setText(s);
                    }
                }, mHour, mMinute, true);
        tpd.show();
    }
}
