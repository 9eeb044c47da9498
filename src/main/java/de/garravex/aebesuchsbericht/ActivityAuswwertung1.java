/*
 * Lets the user choose which visit entries to list: all of them, or one calendar month of the
 * current year. onCreate binds one handler to each of the twelve month buttons and one to the
 * all-data button, and fills the year field with the current year. Each handler builds a filter
 * and passes it to processSelect or processSelect2. These write the filter into the
 * application-wide Globals object, reset the shared current id and then start TaetigkeitListe. The
 * Intent carries no extras, so the choice reaches the next screen only through Globals.
 */
package de.garravex.aebesuchsbericht;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;

public class ActivityAuswwertung1 extends AppCompatActivity {

    /**
     * Filled with the current year in onCreate; the month handlers take their year from Calendar
     * at click time, not from this field.
     */
    private EditText et_year;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auswwertung1);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button
        getSupportActionBar().setTitle(getString(R.string.Menue02));

        et_year = findViewById(R.id.editTextYear);

        // Method references tie each button to its own handler; none of the handlers reads the
        // clicked View.
        findViewById(R.id.ButtonAlle).setOnClickListener(this::ButtonAlle_click);
        findViewById(R.id.ButtonJan).setOnClickListener(this::ButtonJan_click);
        findViewById(R.id.ButtonFeb).setOnClickListener(this::ButtonFeb_click);
        findViewById(R.id.ButtonMar).setOnClickListener(this::ButtonMar_click);
        findViewById(R.id.ButtonApr).setOnClickListener(this::ButtonApr_click);
        findViewById(R.id.ButtonMay).setOnClickListener(this::ButtonMay_click);
        findViewById(R.id.ButtonJun).setOnClickListener(this::ButtonJun_click);
        findViewById(R.id.ButtonJul).setOnClickListener(this::ButtonJul_click);
        findViewById(R.id.ButtonAug).setOnClickListener(this::ButtonAug_click);
        findViewById(R.id.ButtonSep).setOnClickListener(this::ButtonSep_click);
        findViewById(R.id.ButtonOct).setOnClickListener(this::ButtonOct_click);
        findViewById(R.id.ButtonNov).setOnClickListener(this::ButtonNov_click);
        findViewById(R.id.ButtonDec).setOnClickListener(this::ButtonDec_click);

        // Calendar.getInstance uses the default time zone and locale, so this is the device's
        // local current year.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        et_year.setText(String.valueOf(year));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // item is never inspected, so any menu item closes the screen, not only the up arrow
        // enabled in onCreate.
        finish(); // close this activity and return to previous activity (if there is any)
        return true;
    }

    private void ButtonAlle_click(View v) {

        // An empty filter adds no WHERE clause when it is appended the way
        // DBHelper.getItemCareListwFilter appends its filter, so no rows are excluded.
        processSelect("", "Alle Daten");
    }

    // give month 1 to 12
    private String getLastDayofMonth(int year, int month) {
        // month must be 1 to 12, or LocalDate.of throws DateTimeException; the adjuster then moves
        // day 1 to the month's last day, e.g. 30 for month 4, or 29 for February in a leap year.
        LocalDate date = LocalDate.of(year, month, 1);
        LocalDate lastDayOfMonth = date.with(TemporalAdjusters.lastDayOfMonth());
        // Only writes to standard output, which Android sends to Logcat; it does not affect the
        // returned text.
        System.out.println(lastDayOfMonth);
        // format output
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        // Zero-padded year-month-day text with no time part, e.g. for month 4 it ends in -04-30.
        return lastDayOfMonth.format(formatter);
    }

    /**
     * Sets the shared id to -1, the value Globals starts with, and stores command unchanged as the
     * shared filter before starting the list screen.
     */
    private void processSelect(String command,String ShowText) {
        // Intent without type
        Intent myi = new Intent(ActivityAuswwertung1.this, TaetigkeitListe.class);

        // The cast succeeds only while the application object is a Globals; otherwise it throws
        // ClassCastException.
        Globals g = (Globals)getApplication();
        g.setCurrentId(-1);
        g.setCurrentFilter(command);

        startActivity(myi);
    }

    /**
     * Same flow as processSelect, but it builds a date-range filter and also stores the display
     * text.
     */
    private void processSelect2(String Start,String End,String ShowText) {
        // Intent without type
        Intent myi = new Intent(ActivityAuswwertung1.this, TaetigkeitListe.class);

        // Half-open range: DATECARE at or after Start and strictly before End. The leading space
        // lets the fragment follow a table name directly. DATECARE is TEXT, so the comparison is
        // lexical and matches calendar order only for values in the same zero-padded
        // year-month-day layout.
        String s_select = " WHERE DATECARE >= '"+Start+"' AND DATECARE < '"+End+"'";

        Globals g = (Globals)getApplication();
        g.setCurrentId(-1);

        g.setCurrentFilter(s_select);
        // Display text such as " Month 03" goes into Globals with the filter.
        g.setMyShowString(ShowText);

        startActivity(myi);
    }

    /**
     * Every month handler has this shape: the start is the first second of the month and the end
     * is the first second of the next month. For year Y and March, the range runs from Y-03-01
     * 00:00:00 up to, but not including, Y-04-01 00:00:00, so no day count per month is needed.
     */
    private void ButtonJan_click(View v) {
        // 1. tag im Monat 1
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-01-01 00:00:00";
        String sdate_end = year+"-02-01 00:00:00";
        String ShowText = " Month 01";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonFeb_click(View v) {
        // 1. tag im Monat 2
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-02-01 00:00:00";
        String sdate_end = year+"-03-01 00:00:00";
        String ShowText = " Month 02";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonMar_click(View v) {
        // 1. tag im Monat 3
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-03-01 00:00:00";
        String sdate_end = year+"-04-01 00:00:00";
        String ShowText = " Month 03";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonApr_click(View v) {
        // 1. tag im Monat 4
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-04-01 00:00:00";
        String sdate_end = year+"-05-01 00:00:00";
        String ShowText = " Month 04";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonMay_click(View v) {
        // 1. tag im Monat 5
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-05-01 00:00:00";
        String sdate_end = year+"-06-01 00:00:00";
        String ShowText = " Month 05";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonJun_click(View v) {
        // 1. tag im Monat 6
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-06-01 00:00:00";
        String sdate_end = year+"-07-01 00:00:00";
        String ShowText = " Month 06";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonJul_click(View v) {
        // 1. tag im Monat 7
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-07-01 00:00:00";
        String sdate_end = year+"-08-01 00:00:00";
        String ShowText = " Month 07";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonAug_click(View v) {
        // 1. tag im Monat 8
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-08-01 00:00:00";
        String sdate_end = year+"-09-01 00:00:00";
        String ShowText = " Month 08";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonSep_click(View v) {
        // 1. tag im Monat 9
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-09-01 00:00:00";
        String sdate_end = year+"-10-01 00:00:00";
        String ShowText = " Month 09";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonOct_click(View v) {
        // 1. tag im Monat 10
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-10-01 00:00:00";
        String sdate_end = year+"-11-01 00:00:00";
        String ShowText = " Month 10";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonNov_click(View v) {
        // 1. tag im Monat 11
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-11-01 00:00:00";
        String sdate_end = year+"-12-01 00:00:00";
        String ShowText = " Month 11";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
    private void ButtonDec_click(View v) {
        // 1. tag im Monat 12
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String sdate_start = year+"-12-01 00:00:00";
        // December's end must move into the next year: for year Y it is (Y+1)-01-01 00:00:00,
        // because there is no month 13.
        String sdate_end = (year+1)+"-01-01 00:00:00";
        String ShowText = " Month 12";
        processSelect2(sdate_start,sdate_end,ShowText);
    }
}
