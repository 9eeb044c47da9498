package de.garravex.aebesuchsbericht;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Row view for the visit list with name, patient index, visit index, date and info text; resource
 * 0 because getView inflates item_viewcare itself.
 */
class UsersAdapter2 extends ArrayAdapter<ShowItemCare> {
	public UsersAdapter2(Context context, ArrayList<ShowItemCare> users) {
		super(context, 0, users);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Get the data item for this position
		ShowItemCare item = getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		if (convertView == null) {
			// Inflate only when no recycled row is given; all five fields are set each time, so no
			// values from the previous row remain.
			convertView = LayoutInflater.from(getContext()).inflate(
					R.layout.item_viewcare, parent, false);
		}
		// Lookup view for data population
		TextView tvName = convertView.findViewById(R.id.TextViewName1);
		TextView tvIdStamm = convertView.findViewById(R.id.TextViewIdStamm);
		TextView tvIdCare = convertView.findViewById(R.id.TextViewIdCare);
		TextView tvDate = convertView.findViewById(R.id.TextViewDate1);
		TextView tvInfo = convertView.findViewById(R.id.TextViewInfoText);
		
		// Populate the data into the template view using the data object
		tvName.setText(item.strCareName1Stamm);
		tvIdStamm.setText(item.strCareIdxStamm);
		tvIdCare.setText(item.strCareIdx);
		tvDate.setText(item.strCareDate);
		tvInfo.setText(item.strInfoText1);
		
		
		// Return the completed view to render on screen
		return convertView;
	}
}
