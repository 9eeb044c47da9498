/*
 * onResume reads the current patient id from Globals to decide what to list. A positive id is
 * passed to getItemCareListIndex. An id of -1 lists all visits or those matching the stored
 * filter, and disables the new-visit button. tv_Filter holds the patient index as text, or -1, and
 * both onItemClick and the new-visit button parse it into the SelectedIndex extra for
 * TaetigkeitDetails. showData turns a cursor into ShowItemCare rows in the list shared with
 * UsersAdapter2.
 */
package de.garravex.aebesuchsbericht;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Lists visits either of the current patient from Globals, or of all patients or a filter set on
 * the visit overview (ActivityAuswwertung1).
 */
public class TaetigkeitListe extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	private Button bt_BehandlungNeu;
	private ListView lv1;
	private DBHelper dbHelper = new DBHelper(this);
	private ArrayList<ShowItemCare> dataitems = new ArrayList<>();
	private ArrayAdapter<ShowItemCare> adapter;

	private TextView tv_Filter;
	private TextView tvName;

	private int _iCareIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taetigkeit_liste);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.Liste_Besuche));

		tv_Filter = this.findViewById(R.id.textViewCarefilter);
		tvName = this.findViewById(R.id.textViewCareName);
		bt_BehandlungNeu = this.findViewById(R.id.buttonNewBehandlung);
		this.findViewById(R.id.buttonNewBehandlung).setOnClickListener(this::buttonNewBehandlung_click);
		lv1 = this.findViewById(R.id.ListviewCare);
		adapter = new UsersAdapter2(this, dataitems);

		lv1.setAdapter(adapter);
		lv1.setOnItemClickListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		Globals myapp = (Globals) this.getApplication();
		// Abfrage aus Main Stammdatenliste
		int iIndexPatient= myapp.getCurrentId();
		Log.d("11111111","Liste Care Index is: "+String.valueOf(iIndexPatient));
		// Only a positive id or exactly -1 leads to a query; 0 or any other negative value leaves
		// the list and labels as they were.
		if (iIndexPatient>0) {
			tv_Filter.setText(String.valueOf(iIndexPatient));
			tvName.setText(myapp.getCurrentName());
			showData(dbHelper.getItemCareListIndex(String.valueOf(iIndexPatient)));
		}
		
		// Abfrage aus Main Filter
		// Im Filter den Neuen Eintrag deaktivieren.
		if (iIndexPatient==-1) {
			String sFilter=myapp.getCurrentFilter();
			String sText= myapp.getMyShowString();
			// An empty filter string means all visits; otherwise the filter goes to
			// getItemCareListwFilter and the label shows the text from getMyShowString.
			if (sFilter.isEmpty()) {
				tv_Filter.setText("-1");
				tvName.setText(getString(R.string.Alle));
				// Disabled here, which keeps buttonNewBehandlung_click from parsing the -1 label
				// as a patient index.
				bt_BehandlungNeu.setEnabled(false);
				showData(dbHelper.getItemCareListIndex());
			}
			else {
				tv_Filter.setText("-1");
				tvName.setText(sText);
				bt_BehandlungNeu.setEnabled(false);
				showData(dbHelper.getItemCareListwFilter(sFilter));
			}
		}

	}
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		finish();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String selectedIndex = adapter.getItem(position).strCareIdx;

		Intent intent = new Intent(this, TaetigkeitDetails.class);
		// The filter field holds the index of the selected patient
		intent.putExtra("SelectedIndex",  Integer.valueOf(tv_Filter.getText().toString()).intValue());
		// In filter mode the SelectedIndex sent is -1; TaetigkeitDetails then takes the patient
		// index and name from the stored record of this CareIndex.
		intent.putExtra("CareIndex", Integer.valueOf(selectedIndex));
		startActivity(intent);
	}
	
	
	public void buttonNewBehandlung_click(View v) {
		// Neu leer
		int iCountItems=dbHelper.CountItems("data2");
		// Visits are limited to ten times the master-data limit: with Globals.iDemoMax at 10 and
		// 100 rows already in data2, no new visit is opened.
		if (iCountItems>= Globals.iDemoMax*10) {
			Toolkits.MessageBox(this, "Sorry! Demo Limit!", getString(R.string.Datenbank_Voll));
		}
		else {
			String strSelectedIndex=tv_Filter.getText().toString();
			int selectedIndex = Integer.valueOf(strSelectedIndex);
			Intent intent = new Intent(this, TaetigkeitDetails.class);
			intent.putExtra("SelectedIndex", selectedIndex);
			// A CareIndex of -1 makes TaetigkeitDetails keep its current-time defaults and insert
			// on save.
			intent.putExtra("CareIndex", -1);
			startActivity(intent);
		}
	}


	/**
	 * Same pattern as the master-data list: expects the cursor on its first row, reads five
	 * columns per row, closes the cursor and notifies the adapter, since dataitems was changed
	 * directly.
	 */
	private void showData(Cursor c) {

		dataitems.clear();
		Log.d("1111111111111", "DB Count: "+String.valueOf(c.getCount()));
		for (int i = 0; i < c.getCount(); i++) {
			ShowItemCare item = new ShowItemCare();
			item.strCareIdx = Toolkits.getvaluefromCursor(c, "CAREIDX1");
			item.strCareIdxStamm = Toolkits.getvaluefromCursor(c, "IDXSTAMM");
			item.strCareName1Stamm = Toolkits.getvaluefromCursor(c, "NAME1STAMM");
			item.strCareDate = Toolkits.getvaluefromCursor(c, "DATECARE");
			item.strInfoText1 = Toolkits.getvaluefromCursor(c, "INFOTEXT1");

			dataitems.add(item);

			c.moveToNext();
		}
		c.close();
		adapter.notifyDataSetChanged();
	}


}
