/*
 * Helpers shared by the UI tests. Clicks run the main looper until idle, and small readers and
 * writers handle TextViews. next opens the activity another one started, rows flattens a list into
 * pipe-joined text, and direct inserts set up customers and visits before a screen opens. Each
 * insert opens a new DBHelper on the Robolectric application, and the tests check that the screens
 * then show these rows.
 */
package de.garravex.aebesuchsbericht;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens in Robolectric as a person would, and fills the database for the tests. */
final class Screens {
    private Screens() {}

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the tasks the click queued on the main thread, such as
        // showing a dialog, so their effects are visible to the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * button is a view id inside the dialog, for example android.R.id.button1 for the positive
     * button or button2 for the negative one.
     */
    static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view is cast to TextView, so the id must name a TextView or a subclass such as EditText.
     * The text is set directly, without key events.
     */
    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Opens the screen that the activity started last, as the phone would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
        // Takes the next intent the activity started. If nothing was started the intent is null,
        // and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // Building with the same intent passes on the extras the caller set, such as a selected
        // index. setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Each row of a list as the texts of its views, joined by "|". */
    static List<String> rows(Activity activity, int listId) {
        ListView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // getView gets no recycled view, so each row is built fresh from the adapter. An empty
        // adapter gives an empty list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(texts(list.getAdapter().getView(i, null, list)));
        return rows;
    }

    /**
     * A TextView yields its text. Any other view is treated as a ViewGroup whose children are
     * flattened depth-first and joined with "|". A row with TextViews for index, name and town
     * gives "2|Adams|Bonn".
     */
    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.add(texts(((ViewGroup) view).getChildAt(i)));
        return String.join("|", texts);
    }

    static DBHelper db() {
        return new DBHelper(RuntimeEnvironment.getApplication());
    }

    /**
     * The index is stored as text. phone may be null, and SettingsTest checks that a null phone is
     * still a database NULL after backup and restore.
     */
    static void addCustomer(int index, String name, String town, String phone) {
        ClassItem item = new ClassItem();
        item.strIndex = String.valueOf(index);
        item.strName1 = name;
        item.strOrt1 = town;
        item.strTel1 = phone;
        db().insert_Item(item);
    }

    /**
     * customer is the customer's index, stored as text in the visit. date uses the form
     * year-month-day hour:minute:second, and the list tests rely on it to sort and to filter by
     * month.
     */
    static void addVisit(int customer, String name, String date, String info) {
        ClassItemCare item = new ClassItemCare();
        item.strCareIdxStamm = String.valueOf(customer);
        item.strCareName1Stamm = name;
        item.strCareDate = date;
        item.strInfoText1 = info;
        db().insert_CareItem(item);
    }
}
