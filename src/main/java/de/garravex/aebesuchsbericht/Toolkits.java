/*
 * Static helpers shared by the screens. They cover integer parsing that returns null instead of
 * throwing and conversion of SQL-style date-time text or Date values to a localised display
 * string. They also format millisecond durations as hh:mm:ss, read Cursor columns with an empty
 * string on error, and show a simple OK dialog.
 */
package de.garravex.aebesuchsbericht;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.text.format.DateUtils;

import androidx.appcompat.app.AlertDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

class Toolkits {
	// Funktion, die sicher testet, ob ein String eine Integervariable darstellt
	// Ich übergebe einen String. Wenn die String eine Zahl ist, gibt er das Integer zurück, ansonsten null.
	public static Integer TryParseInt(String s) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			// Covers null input too, since Integer.parseInt(null) throws NumberFormatException:
			// "42" gives 42, "4a" and null give null.
			return null;
		}
	}

	public static String formatDateSQLTime(Context context, String SQLTime) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		long now;
		if (SQLTime!=null) {
			try {
				// A parse failure leaves date null, so the method returns an empty string, as it
				// does for null input.
				date = format.parse(SQLTime);
			} catch (ParseException e) {
			}

			if (date != null) {
				now = date.getTime();
				TimeZone curTimeZone = TimeZone.getDefault();
				// Adds the default zone's offset at that instant to the milliseconds before
				// formatting, e.g. an offset of one hour adds 3,600,000.
				now = now + curTimeZone.getOffset(now);
				return DateUtils.formatDateTime(context, now,
						DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_ABBREV_MONTH
								| DateUtils.FORMAT_SHOW_TIME);
			}
		}
		return "";
	}

	public static String formatDateSQLTimeDate(Context context, Date date) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date myDate = null;
		long now;
		if (date!=null) {
			try {
				// Formatting and reparsing with the second-precision pattern drops the
				// milliseconds of the given Date before the same offset step.
				myDate = format.parse(format.format(date));
			} catch (ParseException e) {
			}

			if (myDate != null) {
				now = myDate.getTime();
				TimeZone curTimeZone = TimeZone.getDefault();
				now = now + curTimeZone.getOffset(now);
				return DateUtils.formatDateTime(context, now,
						DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_ABBREV_MONTH
								| DateUtils.FORMAT_SHOW_TIME);
			}
		}
		return "";
	}

	@SuppressLint("DefaultLocale")
	public static String formatDuration(long duration) {

		// Hours are not wrapped, while minutes and seconds are taken modulo 60: 3,723,000 ms gives
		// 01:02:03 and 90,000,000 ms gives 25:00:00.
		return String.format("%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(duration),
				TimeUnit.MILLISECONDS.toMinutes(duration) % 60,
				TimeUnit.MILLISECONDS.toSeconds(duration) % 60,
				duration % 1000);
	}
	
	public static String getvaluefromCursor(Cursor c, String value) {
		String retval;
		try {
		 // Any exception from the lookup or read, such as a column name the cursor lacks, gives an
		 // empty string.
		 retval = c.getString(c.getColumnIndex(value));
		}
		catch (Exception e) {
		retval="";	
		}
		
		return retval;
	}

	public static void MessageBox(Context context, String strTitel, String strMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(strMessage);
		builder.setTitle(strTitel);
		// Without a listener OK only dismisses; the dialog can also be cancelled with back.
		builder.setPositiveButton("OK", null);
		builder.setCancelable(true);
		builder.create().show();
	}


	
}
