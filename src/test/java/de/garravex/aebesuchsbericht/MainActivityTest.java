/*
 * Starts the main screen under Robolectric, checks the free-version dialog it shows at once, then
 * presses each of its three buttons and checks which screen each one starts.
 */
package de.garravex.aebesuchsbericht;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsFreeVersionDialogAndEachButtonOpensItsScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("FREE Version", Screens.text(dialog, androidx.appcompat.R.id.alertTitle));
        // The message must be the TestVersion string plus " 30"; changing either that resource or
        // the number makes this fail.
        assertEquals(main.getString(R.string.TestVersion) + " 30", Screens.text(dialog, android.R.id.message));

        int[] buttons = {R.id.button_stammdatenliste, R.id.button_uebersichtbesuche, R.id.imageButtonSettings};
        Class<?>[] screens = {StammdatenListe.class, ActivityAuswwertung1.class, SettingsActivity.class};
        // buttons and screens are parallel arrays, so button i must start screens[i].
        // getNextStartedActivity takes each recorded start off the queue, so each click is checked
        // against its own start.
        for (int i = 0; i < buttons.length; i++) {
            Screens.click(main, buttons[i]);
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
