/*
 * Tests the customer list and detail screens: sorting, name search, adding and editing a customer,
 * the limit of thirty customers, and the phone button. The list controller is a field, so a test
 * can pause and resume the same list after the detail screen saves. Resuming makes the list show
 * the database's current rows. details builds the detail screen directly from a SelectedIndex
 * extra, and TaetigkeitTest reuses it.
 */
package de.garravex.aebesuchsbericht;

import static de.garravex.aebesuchsbericht.Screens.addCustomer;
import static de.garravex.aebesuchsbericht.Screens.click;
import static de.garravex.aebesuchsbericht.Screens.next;
import static de.garravex.aebesuchsbericht.Screens.rows;
import static de.garravex.aebesuchsbericht.Screens.text;
import static de.garravex.aebesuchsbericht.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StammdatenTest {
    /**
     * The controller is built per test instance but set up only inside each test, after the
     * inserts, so the first load sees them.
     */
    private final ActivityController<StammdatenListe> list = Robolectric.buildActivity(StammdatenListe.class);

    @Test
    public void listShowsAllCustomersSortedByNameAndUpCloses() {
        addCustomer(1, "Weber", "Ulm", null);
        addCustomer(2, "Adams", "Bonn", null);
        StammdatenListe screen = list.setup().get();
        // Rows read index|name|town and are ordered by name, not by index, so Adams (2) comes
        // before Weber (1).
        assertEquals(List.of("2|Adams|Bonn", "1|Weber|Ulm"), rows(screen, R.id.Listview1));
        assertEquals(screen.getString(R.string.AllePatienten), text(screen, R.id.textViewfilter));
        // Choosing the home item must finish the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nameSearchListsNamesStartingWithItAndShowAllListsAllAgain() {
        addCustomer(1, "Otto", "Ulm", null);
        addCustomer(2, "O'Neil", "Bonn", null);
        addCustomer(3, "Adams", "Köln", null);
        StammdatenListe screen = list.setup().get();
        click(screen, R.id.buttonNameSuchen);
        // The search field is the first child of the dialog's custom view area.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("O'");
        click(dialog, android.R.id.button1);
        // The apostrophe checks that a quote in the search term still works. "O'" matches O'Neil
        // only, not Otto, so the whole term must match the start of the name.
        assertEquals(List.of("2|O'Neil|Bonn"), rows(screen, R.id.Listview1));
        // The filter label shows the search term after "Name: ".
        assertEquals("Name: O'", text(screen, R.id.textViewfilter));

        // Show all clears the filter, so all three rows come back with the all-customers label.
        click(screen, R.id.buttonShowAll);
        assertEquals(3, rows(screen, R.id.Listview1).size());
        assertEquals(screen.getString(R.string.AllePatienten), text(screen, R.id.textViewfilter));
    }

    @Test
    public void newCustomerIsSavedAndListed() throws Exception {
        addCustomer(1, "Weber", "Ulm", null);
        StammdatenListe screen = list.setup().get();
        click(screen, R.id.buttonNewEintrag);
        StammdatenDetails details = Screens.<StammdatenDetails>next(screen).get();
        // A new entry opens the details with index -1 and the visits button disabled.
        assertEquals("-1", text(details, R.id.textViewId));
        assertFalse(details.findViewById(R.id.buttonBehandlung).isEnabled());
        type(details, R.id.TextInputEditTextName, "Adams");
        type(details, R.id.TextInputEditTextOrt, "Bonn");
        click(details, R.id.buttonSpeichern);
        // Saving finishes the detail screen.
        assertTrue(details.isFinishing());

        // Pausing and resuming reloads the list. The new customer appears with index 2, the one
        // after Weber's, and is sorted before Weber.
        list.pause().resume();
        assertEquals(List.of("2|Adams|Bonn", "1|Weber|Ulm"), rows(screen, R.id.Listview1));
    }

    @Test
    public void demoLimitOfThirtyCustomersStopsANewOne() {
        // Thirty customers reach the limit. The next new entry gets the database-full message, and
        // no detail screen starts.
        for (int i = 1; i <= 30; i++) addCustomer(i, "Kunde " + i, "Ulm", null);
        StammdatenListe screen = list.setup().get();
        click(screen, R.id.buttonNewEintrag);
        assertEquals(screen.getString(R.string.Datenbank_Voll), text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void tappedCustomerIsLoadedAndChangesAreSavedToItsRow() throws Exception {
        addCustomer(1, "Weber", "Ulm", "0731 1234");
        addCustomer(2, "Adams", "Bonn", null);
        StammdatenListe screen = list.setup().get();
        // Position 1 in the name-sorted list is Weber, index 1, even though Weber was inserted
        // first.
        shadowOf(screen.<ListView>findViewById(R.id.Listview1)).performItemClick(1);
        StammdatenDetails details = Screens.<StammdatenDetails>next(screen).get();
        assertEquals("1", text(details, R.id.textViewId));
        assertEquals("Weber", text(details, R.id.TextInputEditTextName));
        assertEquals("Ulm", text(details, R.id.TextInputEditTextOrt));
        assertEquals("0731 1234", text(details, R.id.TextInputEditTextPhone1));
        // For a saved customer the visits button is enabled.
        assertTrue(details.findViewById(R.id.buttonBehandlung).isEnabled());
        type(details, R.id.TextInputEditTextOrt, "Berlin");
        click(details, R.id.buttonSpeichern);

        list.pause().resume();
        // The change lands in Weber's existing row: there are still two rows, and Weber's town is
        // now Berlin.
        assertEquals(List.of("2|Adams|Bonn", "1|Weber|Berlin"), rows(screen, R.id.Listview1));
    }

    @Test
    public void phoneButtonOpensTheDialerWithTheNumberAndDoesNothingWithoutOne() {
        addCustomer(1, "Weber", "Ulm", "0731 1234");
        StammdatenDetails details = details(1);
        click(details, R.id.imageButtonphone1);
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number goes into a tel: URI, spaces included. ACTION_DIAL only opens the dialer, so
        // the call itself is left to the user.
        assertEquals(Uri.parse("tel:0731 1234"), dial.getData());

        // Index -1 is a new customer with no number, so pressing the button starts nothing.
        StammdatenDetails empty = details(-1);
        click(empty, R.id.imageButtonphone1);
        assertNull(shadowOf(empty).getNextStartedActivity());
    }

    /**
     * Static so that TaetigkeitTest can open a customer's details by index.
     */
    static StammdatenDetails details(int index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StammdatenDetails.class).putExtra("SelectedIndex", index);
        return Robolectric.buildActivity(StammdatenDetails.class, intent).setup().get();
    }
}
