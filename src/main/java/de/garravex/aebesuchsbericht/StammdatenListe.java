/*
 * Shows the master-data records from DBHelper in a list and lets the user filter them, open one or
 * add one. Every path that changes the list goes through readsqldata_statemachine, which sets the
 * filter label, fetches a Cursor and hands it to showData. showData refills the dataitems list
 * that the adapter shares, then notifies the adapter. onResume reloads every row, so the full list
 * comes back each time the screen returns to the front. Tapping a row or the new-entry button
 * starts StammdatenDetails with the row's index or with -1.
 */
package de.garravex.aebesuchsbericht;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class StammdatenListe extends AppCompatActivity implements
        AdapterView.OnItemClickListener {

	private ListView lv1;
	/**
	 * Created with the activity as context while fields are initialised, before onCreate runs; the
	 * same helper serves every query and the count check.
	 */
	private DBHelper dbHelper = new DBHelper(this);
	/**
	 * Backing list shared by reference with the adapter; showData clears and refills this same
	 * instance, and the adapter sees the changes only because it holds it.
	 */
	private ArrayList<ShowItem> dataitems = new ArrayList<ShowItem>();
	private ArrayAdapter<ShowItem> adapter;

	private TextView tv_Filter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_stammdaten_liste);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setTitle(getString(R.string.Liste_Kunden));

		lv1 = this.findViewById(R.id.Listview1);
		tv_Filter = this.findViewById(R.id.textViewfilter);
		this.findViewById(R.id.buttonNewEintrag).setOnClickListener(this::buttonNewEintrag_click);
		this.findViewById(R.id.buttonNameSuchen).setOnClickListener(this::buttonNameSuchen_click);
		this.findViewById(R.id.buttonShowAll).setOnClickListener(this::buttonShowAll_click);

		
		adapter = new UsersAdapter(this, dataitems);
		
		lv1.setAdapter(adapter);
		lv1.setOnItemClickListener(this);
	}
	
	private void buttonShowAll_click(View v) {
		readsqldata_statemachine(1, "", "");
	}
	
	private void buttonNameSuchen_click(View v) {
		doSuchName();
	}
	
	/**
	 * Asks for a name prefix in a dialog; the query runs only in the OK callback, after show has
	 * returned, and Cancel leaves the list as it is.
	 */
	private void doSuchName() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		builder.setTitle("Name:");
		// Set up the input
		final EditText input = new EditText(this); 
		// Specify the type of input expected: plain text
		input.setInputType(InputType.TYPE_CLASS_TEXT); 
		builder.setView(input); 
		// Set up the buttons
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			@Override 
			public void onClick(DialogInterface dialog, int which) {
			// Here you get get input text from the Edittext 
			String mtext = input.getText().toString();
			Log.d("mtext: ",mtext);
			// Escape quotes so the input stays inside the SQL string literal
			String mtextSql = mtext.replace("'", "''");
			
			// Builds a prefix match on NAME1: typing Mül gives NAME1 LIKE 'Mül%', typing O'Neil
			// gives NAME1 LIKE 'O''Neil%', while the label shows the text as typed.
			readsqldata_statemachine(2, "NAME1 LIKE '"+mtextSql+"%'", "Name: "+mtext);
			}
		}); builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override 
			public void onClick(DialogInterface dialog, int which) { dialog.cancel(); }
		}); 
		
		builder.show();
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reattaches the adapter and reloads every row, so a name filter set before opening a
		// detail screen is replaced by the full list on return.
		lv1.setAdapter(adapter);
		Log.d("2222222","Vor dem Lesen");
		readsqldata_statemachine(1, "", "");
	}

	@Override
	public boolean onOptionsItemSelected (MenuItem item){
		// Any menu item, including the up arrow enabled in onCreate, closes the screen.
		finish();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// strIndex holds the IDX1 column as text; Integer.valueOf needs it to be a decimal number,
		// so an empty value from getvaluefromCursor throws NumberFormatException here.
		String selectedIndex = adapter.getItem(position).strIndex;
		Log.d("00000000","Selected Index: "+selectedIndex);
		Intent intent = new Intent(this, StammdatenDetails.class);
		intent.putExtra("SelectedIndex",  Integer.valueOf(selectedIndex));
		startActivity(intent);
	}


	/**
	 * Mode 1 ignores both strings and lists all rows; mode 2 passes sFilter to getItembyCommand as
	 * an SQL condition and shows sFilterAnzeige as the label; any other mode changes nothing.
	 */
	private void readsqldata_statemachine(int iQuery,String sFilter, String sFilterAnzeige) {
		Cursor cursor;
		
		switch (iQuery) {
		case 1:
			tv_Filter.setText(getString(R.string.AllePatienten));
			cursor = dbHelper.GetAllData();
			showData(cursor);
			break;
		case 2:
			tv_Filter.setText(sFilterAnzeige);
			cursor=dbHelper.getItembyCommand(sFilter);
			showData(cursor);
			break;
		default:
			break;
		}
	
	}
	
	
	/**
	 * Expects the cursor on its first row, since each row's columns are read before moveToNext. It
	 * closes the cursor, so callers cannot reuse it, and an empty cursor leaves the list empty.
	 */
	private void showData(Cursor c) {

		dataitems.clear();
		
		Log.d("SHOW DATA", "DB Count: "+String.valueOf(c.getCount()));
		for (int i = 0; i < c.getCount(); i++) {
			ShowItem item = new ShowItem();
			item.strIndex = Toolkits.getvaluefromCursor(c, "IDX1");
			item.strName1 = Toolkits.getvaluefromCursor(c, "NAME1");
			item.strNameID1 = Toolkits.getvaluefromCursor(c, "NAMEID1");
			item.strStr1 = Toolkits.getvaluefromCursor(c, "STR1");
			item.strPlz1 = Toolkits.getvaluefromCursor(c, "PLZ1");
			item.strOrt1 =  Toolkits.getvaluefromCursor(c, "ORT1");
			item.strTel1 = Toolkits.getvaluefromCursor(c, "TEL1");
			item.strInfo1 =  Toolkits.getvaluefromCursor(c, "INFO1");

			dataitems.add(item);

			c.moveToNext();
		}
		c.close();
		// Needed for the ListView to redraw, because the list was changed directly rather than
		// through the adapter.
		adapter.notifyDataSetChanged();
	}



	public void buttonNewEintrag_click(View v) {
		int iCountItems=dbHelper.CountItems("data");
		// Counts rows in table data; with Globals.iDemoMax at 10 and 10 rows stored, the button
		// only shows the message and no details screen opens.
		if (iCountItems>= Globals.iDemoMax) {
			Toolkits.MessageBox(this, "Sorry! Demo Limit!", getString(R.string.Datenbank_Voll));
		}
		else {
		// Neuer Eintrag
		Intent intent = new Intent(this, StammdatenDetails.class);
		// -1 is passed instead of a row index, unlike onItemClick, which sends the IDX1 value.
		intent.putExtra("SelectedIndex", -1);
		startActivity(intent);
		}

	}

}
