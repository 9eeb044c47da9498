/*
 * Opens BREPORT.db through SQLiteOpenHelper and reads and writes its two tables. data holds one
 * row per master record: name, id text, address, phone and info. data2 holds one row per visit
 * entry: a master index, a copied name, a date text and free-text fields. Inserts take ClassItem
 * or ClassItemCare objects, and updates bind their fields as arguments. Each read method returns a
 * Cursor already moved to its first row, which the caller owns and must close. Any schema version
 * change drops both tables and recreates them empty.
 */
package de.garravex.aebesuchsbericht;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
    private static final String TAG = "SQLite";
    private static final String DATABASE_NAME = "BREPORT.db";
    /**
     * Raising this value makes onUpgrade run on existing installs, which deletes every stored row.
     */
    private static final int DATABASE_VERSION = 4;
    public static final String TABLE_NAME1 = "data"; // neue Strukturen für Stamm daten
    public static final String TABLE_NAME2 = "data2"; // Besuchsbericht Karepläne

    /**
     * IDX1 is INTEGER PRIMARY KEY, so it is SQLite's rowid: inserting NULL there assigns the next
     * free number.
     */
    private static final String TABLE_MOD_CREATE =
            "CREATE TABLE " + TABLE_NAME1 + " (IDX1 INTEGER PRIMARY KEY, NAME1 TEXT, NAMEID1 TEXT, STR1 TEXT, PLZ1 TEXT, ORT1 TEXT, TEL1 TEXT, INFO1 TEXT)";
    private String TABLE_MOD_DEL = "DROP TABLE IF EXISTS " + TABLE_NAME1;

    /**
     * DATECARE is plain TEXT, so sorting and range filters on it compare strings, not dates.
     */
    private static final String TABLE2_MOD_CREATE =
            "CREATE TABLE " + TABLE_NAME2 + " (CAREIDX1 INTEGER PRIMARY KEY, IDXSTAMM INTEGER, NAME1STAMM TEXT, DATECARE TEXT, INFOTEXT1 TEXT, MENGE1 TEXT, ZEIT1 TEXT)";
    private String TABLE2_MOD_DEL = "DROP TABLE IF EXISTS " + TABLE_NAME2;

    public DBHelper(Context context) {
        // The file is opened on the first getReadableDatabase or getWritableDatabase call, and
        // onCreate or onUpgrade run then, not in this constructor.
        super(context, DATABASE_NAME , null, DATABASE_VERSION);
        Log.d(TAG,"DbHelper hat die Datenbank: " + getDatabaseName() + " erzeugt.");
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i(TAG, "MyDatabaseHelper.onCreate ... ");
        // Runs only when the file has no schema yet; an error is logged here and not rethrown.
        try{
            db.execSQL(TABLE_MOD_CREATE);
            db.execSQL(TABLE2_MOD_CREATE);
            Log.d(TAG,"On CreateOK");
        }catch (Exception ex) {
            Log.e(TAG, "Fehler beim Anlegen der Tabelle: "+ ex.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // drop all tables of the old version
        Log.i(TAG, "MyDatabaseHelper.onUpgrade ... ");
        // Both tables are dropped whatever oldVersion and newVersion are, so all rows are lost;
        // onCreate then builds the current schema.
        db.execSQL(TABLE_MOD_DEL);
        db.execSQL(TABLE2_MOD_DEL);

        onCreate(db);
        Log.d(TAG,"On CreateOK");
    }
    public void deletetable(){
        // Drops both tables; nothing in this method creates them again.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // drop all tables
        sqLiteDatabase.execSQL(TABLE_MOD_DEL);
        sqLiteDatabase.execSQL(TABLE2_MOD_DEL);
        Log.i(TAG, "Delete Table ... ");
    }
    // Delete all data
    public void deletedata(String tablename) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // tablename goes into the SQL as is, so it must name an existing table such as TABLE_NAME1
        // or TABLE_NAME2; every row is removed but the table stays.
        sqLiteDatabase.execSQL("delete from "+ tablename);
        Log.i(TAG, "Delete SQL Items");
    }

    // Get Zaehler
    public int CountItems(String tablename){
        int icount =0;
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Counts by loading every row into a cursor and reading getCount; an empty table gives 0.
        String sql = "SELECT * FROM " + tablename;
        Cursor c = sqLiteDatabase.rawQuery(sql, null);
        icount = c.getCount();
        c.close();
        return icount;
    }

    // Single Insert
    public void insert_Item(ClassItem item) {
        Log.i(TAG, "Insert: " + item.strIndex);
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        // A null strIndex stores NULL, so SQLite assigns a new IDX1. An index already in use makes
        // insert return -1, which is only logged.
        values.put("IDX1", item.strIndex);
        values.put("NAME1", item.strName1);
        values.put("NAMEID1", item.strNameID1);
        values.put("STR1", item.strStr1);
        values.put("PLZ1", item.strPlz1);
        values.put("ORT1", item.strOrt1);
        values.put("TEL1", item.strTel1);
        values.put("INFO1", item.strINFO1);
        long ret = db.insert(TABLE_NAME1, null, values);
        Log.d("insert", String.valueOf(ret));

    }

    // Update Item
    public void updateItem(ClassItem item){
        StringBuilder strQ = new StringBuilder();
        strQ.append("UPDATE " + TABLE_NAME1 + " SET ");
        strQ.append("[NAME1] = ?, ");
        strQ.append("[NAMEID1] = ?, ");
        strQ.append("[STR1] = ?, ");
        strQ.append("[PLZ1] = ?, ");
        strQ.append("[ORT1] = ?, ");
        strQ.append("[TEL1] = ?, ");
        strQ.append("[INFO1] = ?");
        // The bound values must keep the order of the seven placeholders above. The key is
        // appended as text, and if no row has that IDX1, nothing changes.
        strQ.append(" WHERE IDX1=" + item.strIndex);
        String sql = strQ.toString();
        Log.i(TAG, "Update: " + sql);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql, new Object[]{item.strName1, item.strNameID1, item.strStr1, item.strPlz1,
                item.strOrt1, item.strTel1, item.strINFO1});
    }

    // Delete Item
    public void delete_Item(int index){
        StringBuilder strQ = new StringBuilder();
        strQ.append("DELETE FROM " + TABLE_NAME1 + " WHERE IDX1=");
        strQ.append("" + index);
        String sql = strQ.toString();
        Log.i(TAG, "Delete: " + sql);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql);
        // Closes the shared connection; the next getReadableDatabase or getWritableDatabase call
        // opens it again.
        db.close();
    }

    //SQL Select -> Cursor -> Item
    public Cursor GetAllData()
    {

        SQLiteDatabase db = getReadableDatabase();
        // Sorted by name. On an empty table moveToFirst returns false, and the cursor is still
        // returned with count 0.
        String sql = "SELECT * FROM " + TABLE_NAME1 + " ORDER BY NAME1 ASC";
        Cursor c;
        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }
    public Cursor getItemListIndex(String Index)
    {

        SQLiteDatabase db = getReadableDatabase();
        // IDX1 has INTEGER affinity, so SQLite turns numeric quoted text into a number before
        // comparing, e.g. '7' matches the row whose IDX1 is 7.
        String sql = "SELECT * FROM " + TABLE_NAME1 + " WHERE IDX1 = '" + Index + "'";
        Cursor c;
        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public Cursor getItembyCommand(String command)
    {

        SQLiteDatabase db = getReadableDatabase();
        // command is the condition that follows WHERE, without the keyword, e.g. IDX1 > 10.
        String sql = "SELECT * FROM " + TABLE_NAME1 + " WHERE " + command;
        Cursor c;
        Log.i("SQLite", "getItembyCommand: " + command);
        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public void insert_CareItem(ClassItemCare item) {
        Log.i(TAG, "Insert: " + item.strCareIdxStamm);

        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();

        // As with IDX1, a null strCareIdx lets SQLite assign the next CAREIDX1.
        values.put("CAREIDX1", item.strCareIdx);         //CAREIDX1 INTEGER PRIMARY KEY
        values.put("IDXSTAMM", item.strCareIdxStamm);    //IDXSTAMM INTEGER
        values.put("NAME1STAMM", item.strCareName1Stamm);//NAME1STAMM TEXT
        values.put("DATECARE", item.strCareDate);        //DATECARE TEXT
        values.put("INFOTEXT1", item.strInfoText1);      //INFOTEXT1 TEXT
        values.put("MENGE1", item.strMenge1);            //MENGE1 TEXT
        values.put("ZEIT1", item.strZeit1);              //ZEIT1 TEXT

        long ret = db.insert(TABLE_NAME2, null, values);
        Log.d("insert", "Insert Care Item " + String.valueOf(ret));

    }


    public void updateCareItem(ClassItemCare item){
        StringBuilder strQ = new StringBuilder();
        strQ.append("UPDATE " + TABLE_NAME2 + " SET ");
        strQ.append("[DATECARE] = ?, ");
        strQ.append("[INFOTEXT1] = ?, ");
        strQ.append("[MENGE1] = ?, ");
        strQ.append("[ZEIT1] = ?");
        // Only DATECARE, INFOTEXT1, MENGE1 and ZEIT1 change; IDXSTAMM and NAME1STAMM keep the
        // values set at insert.
        strQ.append(" WHERE CAREIDX1=" + item.strCareIdx);
        String sql = strQ.toString();
        Log.i(TAG, "Update Care Item: " + sql);
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL(sql, new Object[]{item.strCareDate, item.strInfoText1, item.strMenge1, item.strZeit1});
    }

    public Cursor getItemCareListIndex(String Index)
    {

        SQLiteDatabase db = getReadableDatabase();
        // Visit entries whose IDXSTAMM equals Index, oldest DATECARE first; the quoted text is
        // compared the same way as in getItemListIndex.
        String sql = "SELECT * FROM " + TABLE_NAME2 + " WHERE IDXSTAMM = '" + Index + "' ORDER BY DATECARE ASC";
        Cursor c;
        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public Cursor getItemCareListIndex()
    {

        SQLiteDatabase db = getReadableDatabase();
        // Same order as the overload above, but with no filter, so every row of data2 is returned.
        String sql = "SELECT * FROM " + TABLE_NAME2 + " ORDER BY DATECARE ASC";
        Cursor c;
        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public Cursor getSQLData(String SqlCommand)
    {

        SQLiteDatabase db = getReadableDatabase();

        Cursor c;

        Log.d("SQL Select Call", SqlCommand);

        // SqlCommand must be a complete statement; it runs as given, with no table name or ORDER
        // BY added.
        c = db.rawQuery(SqlCommand, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

    public Cursor getItemCareListwFilter(String filter)
    {

        SQLiteDatabase db = getReadableDatabase();

        // filter goes straight after the table name, so it must be empty or begin with a space, as
        // in " WHERE DATECARE >= ..."; an empty filter returns all of data2.
        String sql =  "SELECT * FROM " + TABLE_NAME2 + filter + " ORDER BY DATECARE ASC";
        Cursor c;

        Log.d("SQL Call", filter);

        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }
    public Cursor getItemCareStammdaten(String CareIndex)
    {

        SQLiteDatabase db = getReadableDatabase();
        // Looks up one data2 row by its own key CAREIDX1, not by IDXSTAMM.
        String sql = "SELECT * FROM " + TABLE_NAME2 + " WHERE CAREIDX1 = '" + CareIndex + "'";
        Cursor c;
        c = db.rawQuery(sql, null);
        if (c != null) {
            c.moveToFirst();
        }
        return c;
    }

}
