/*
 * Start screen: three buttons open the master data list, the visit month picker and the settings,
 * each through a plain Intent with no extras. Each time it is created, it shows a message box with
 * the demo limit while the Globals demo flag is set.
 */
package de.garravex.aebesuchsbericht;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // find widgets
        findViewById(R.id.imageButtonSettings).setOnClickListener(this::imageButtonSettings_click);


        findViewById(R.id.button_stammdatenliste).setOnClickListener(this::button_stammdatenliste_click);
        findViewById(R.id.button_uebersichtbesuche).setOnClickListener(this::button_uebersichtbesuche_click);

        // Demo Version
        Globals g = (Globals)getApplication();
        if(g.getGBDemo()) {

            // The limit is read from the static Globals.iDemoMax and shown after the TestVersion
            // text, separated by a space.
            String s_demomax = String.valueOf(Globals.iDemoMax);
            Toolkits.MessageBox(this,"FREE Version",getString(R.string.TestVersion) + " " + s_demomax);
        }
    }

    private void button_stammdatenliste_click(View view) {
        // Kundenliste
        Log.d("00000","Button Stammdaten Liste");
        Intent myi = new Intent(this, StammdatenListe.class); // without type
        startActivity(myi);
    }

    private void button_uebersichtbesuche_click(View view) {
        // Übersicht Besuche Liste
        Intent myi = new Intent(this, ActivityAuswwertung1.class);// without type
        startActivity(myi);
    }

    private void imageButtonSettings_click(View view) {
        // Einstellungen
        Intent myi = new Intent(this, SettingsActivity.class);
        startActivity(myi);
    }

}
