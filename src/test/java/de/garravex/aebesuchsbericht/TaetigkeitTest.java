/*
 * Tests the visit screens: one customer's visit list opened from the customer's details, the form
 * for a new or existing visit, the limit of 300 visits, and the monthly overview. Visits are
 * stored with a text timestamp and the customer's index. Rows flatten to customer index, visit
 * index, name, timestamp and text. The overview tests build their timestamps from the current
 * year, because the month buttons list only visits of the year in the year field.
 */
package de.garravex.aebesuchsbericht;

import static de.garravex.aebesuchsbericht.Screens.addCustomer;
import static de.garravex.aebesuchsbericht.Screens.addVisit;
import static de.garravex.aebesuchsbericht.Screens.click;
import static de.garravex.aebesuchsbericht.Screens.next;
import static de.garravex.aebesuchsbericht.Screens.rows;
import static de.garravex.aebesuchsbericht.Screens.text;
import static de.garravex.aebesuchsbericht.Screens.type;
import static de.garravex.aebesuchsbericht.StammdatenTest.details;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.database.Cursor;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaetigkeitTest {
    /**
     * Read once per test, so timestamps built from it fall in, before or after the year the
     * overview shows by default.
     */
    private final int year = LocalDate.now().getYear();

    /** The visit list of customer 1, Weber, opened from the customer's screen. */
    private ActivityController<TaetigkeitListe> visitsOfWeber() throws Exception {
        // Adds customer 1 itself and starts the list through the visits button on its details. The
        // list comes back as a controller, so a test can pause and resume it after saving.
        addCustomer(1, "Weber", "Ulm", null);
        StammdatenDetails customer = details(1);
        click(customer, R.id.buttonBehandlung);
        return next(customer);
    }

    @Test
    public void visitsButtonListsThatCustomersVisitsByDate() throws Exception {
        addVisit(1, "Weber", "2025-05-02 10:00:00", "Zweiter");
        addVisit(2, "Adams", "2025-04-01 09:00:00", "Fremd");
        addVisit(1, "Weber", "2025-03-01 08:00:00", "Erster");
        TaetigkeitListe list = visitsOfWeber().get();
        assertEquals("Weber", text(list, R.id.textViewCareName));
        // Only customer 1's two visits are listed, oldest first, whatever the insert order. The
        // third insert, visit index 3, comes first because its timestamp is earlier.
        assertEquals(List.of("1|3|Weber|2025-03-01 08:00:00|Erster", "1|1|Weber|2025-05-02 10:00:00|Zweiter"),
                rows(list, R.id.ListviewCare));
    }

    @Test
    public void newVisitStartsAtNowTakesThePickedDateAndTimeAndIsListed() throws Exception {
        ActivityController<TaetigkeitListe> list = visitsOfWeber();
        click(list.get(), R.id.buttonNewBehandlung);
        TaetigkeitDetails visit = Screens.<TaetigkeitDetails>next(list.get()).get();
        // A new form is filled in with today's date and the current time, given as two digits each
        // for hour, minute and second.
        assertEquals(LocalDate.now().toString(), text(visit, R.id.TextInputEditTextDatum));
        assertTrue(text(visit, R.id.TextInputEditTextTime).matches("\\d\\d:\\d\\d:\\d\\d"));

        click(visit, R.id.TextInputEditTextDatum);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is shown and saved as 03.
        date.updateDate(2025, 2, 14);
        click(date, android.R.id.button1);
        click(visit, R.id.TextInputEditTextTime);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The picker sets only hour and minute, and the check below accepts any two-digit seconds.
        time.updateTime(9, 5);
        click(time, android.R.id.button1);
        type(visit, R.id.TextInputEditTextCareText, "Beratung");
        type(visit, R.id.TextInputEditMenge1, "2");
        type(visit, R.id.TextInputEditTextZeit1, "30");
        click(visit, R.id.buttonSpeichern);
        assertTrue(visit.isFinishing());

        list.pause().resume();
        // The saved visit is listed first, with visit index 1, the picked day and the time 09:05.
        assertTrue(rows(list.get(), R.id.ListviewCare).get(0).matches("1\\|1\\|Weber\\|2025-03-14 09:05:\\d\\d\\|Beratung"));
        Cursor saved = Screens.db().getItemCareStammdaten("1");
        // Quantity and time are saved as typed, under MENGE1 and ZEIT1.
        assertEquals("2", Toolkits.getvaluefromCursor(saved, "MENGE1"));
        assertEquals("30", Toolkits.getvaluefromCursor(saved, "ZEIT1"));
    }

    @Test
    public void demoLimitOf300VisitsStopsANewOne() throws Exception {
        // Three hundred visits reach the limit. The next new visit gets the database-full message,
        // and no form starts.
        for (int i = 0; i < 300; i++) addVisit(1, "Weber", "2025-01-01 08:00:00", "");
        TaetigkeitListe list = visitsOfWeber().get();
        click(list, R.id.buttonNewBehandlung);
        assertEquals(list.getString(R.string.Datenbank_Voll), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void visitOpenedFromTheOverviewShowsItsOwnCustomerAndSavesChanges() throws Exception {
        addCustomer(1, "Weber", "Ulm", null);
        addCustomer(2, "Adams", "Bonn", null);
        addVisit(1, "Weber", year + "-03-10 10:15:00", "Erstbesuch");
        addVisit(2, "Adams", year + "-05-01 08:00:00", "Kontrolle");
        // Customer 2's visits are opened just before the overview. The checks below still require
        // Weber, the visit's own customer, and not the customer opened last.
        click(details(2), R.id.buttonBehandlung);
        ActivityAuswwertung1 overview = Robolectric.buildActivity(ActivityAuswwertung1.class).setup().get();
        // The March button lists this year's March visits, here only Weber's, and position 0 opens
        // it.
        click(overview, R.id.ButtonMar);
        ActivityController<TaetigkeitListe> list = next(overview);
        shadowOf(list.get().<ListView>findViewById(R.id.ListviewCare)).performItemClick(0);
        TaetigkeitDetails visit = Screens.<TaetigkeitDetails>next(list.get()).get();
        // textViewId shows the visit's own index, and date and time are split out of the stored
        // timestamp.
        assertEquals("1", text(visit, R.id.textViewId));
        assertEquals("Weber", text(visit, R.id.textViewCareName));
        assertEquals(year + "-03-10", text(visit, R.id.TextInputEditTextDatum));
        assertEquals("10:15:00", text(visit, R.id.TextInputEditTextTime));
        assertEquals("Erstbesuch", text(visit, R.id.TextInputEditTextCareText));
        type(visit, R.id.TextInputEditTextCareText, "Nachbesuch");
        click(visit, R.id.buttonSpeichern);

        list.pause().resume();
        // The edit is saved into the same visit, so there is still one March row, now with the new
        // text.
        assertEquals(List.of("1|1|Weber|" + year + "-03-10 10:15:00|Nachbesuch"), rows(list.get(), R.id.ListviewCare));
    }

    @Test
    public void overviewListsAllVisitsOrOneMonthOfThisYear() throws Exception {
        // Five visits sit on month and year edges: the last minute of March and the first minute
        // of April this year, a March visit last year, the last day of December, and New Year of
        // next year.
        addVisit(1, "Weber", year + "-03-31 23:59:00", "März");
        addVisit(1, "Weber", year + "-04-01 00:00:00", "April");
        addVisit(1, "Weber", (year - 1) + "-03-15 12:00:00", "Vorjahr");
        addVisit(1, "Weber", year + "-12-31 18:00:00", "Dezember");
        addVisit(1, "Weber", (year + 1) + "-01-01 00:00:00", "Neujahr");
        ActivityAuswwertung1 overview = Robolectric.buildActivity(ActivityAuswwertung1.class).setup().get();
        // The year field starts at the current year.
        assertEquals(String.valueOf(year), text(overview, R.id.editTextYear));

        // All lists every visit of every year and labels the list with the Alle string. It
        // disables adding a visit on that list.
        click(overview, R.id.ButtonAlle);
        TaetigkeitListe all = Screens.<TaetigkeitListe>next(overview).get();
        assertEquals(5, rows(all, R.id.ListviewCare).size());
        assertEquals(all.getString(R.string.Alle), text(all, R.id.textViewCareName));
        assertFalse(all.findViewById(R.id.buttonNewBehandlung).isEnabled());

        click(overview, R.id.ButtonMar);
        TaetigkeitListe march = Screens.<TaetigkeitListe>next(overview).get();
        // The month list is labelled " Month 03" and keeps only this year's March. The last-minute
        // March visit stays, while April's first minute and last year's March visit drop out.
        assertEquals(" Month 03", text(march, R.id.textViewCareName));
        assertEquals(List.of("1|1|Weber|" + year + "-03-31 23:59:00|März"), rows(march, R.id.ListviewCare));

        click(overview, R.id.ButtonDec);
        TaetigkeitListe december = Screens.<TaetigkeitListe>next(overview).get();
        // December holds only this year's visit, visit index 4. The New Year visit of next year is
        // left out, so the range ends with the year in the field.
        assertEquals(List.of("1|4|Weber|" + year + "-12-31 18:00:00|Dezember"), rows(december, R.id.ListviewCare));
    }
}
