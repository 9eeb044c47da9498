package de.garravex.aebesuchsbericht;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Row view for the master list showing index, name and town; resource 0 is passed because getView
 * inflates item_view itself.
 */
class UsersAdapter extends ArrayAdapter<ShowItem> {
	public UsersAdapter(Context context, ArrayList<ShowItem> users) {
		super(context, 0, users);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		ShowItem item = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {
			// Inflate only when no recycled row is given; every field is set on each call, so no
			// values from the previous row remain.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_view, parent, false);
		}
		// Lookup view for data population
		TextView iIndex = convertView.findViewById(R.id.TextViewId);
		TextView tvName = convertView.findViewById(R.id.TextViewName1);
		TextView tvOrt = convertView.findViewById(R.id.TextViewOrt1);
		
		// Populate the data into the template view using the data object
		iIndex.setText(item.strIndex);
		tvName.setText(item.strName1);
		tvOrt.setText(item.strOrt1);
		
		// Return the completed view to render on screen
		return convertView;
	}
}
