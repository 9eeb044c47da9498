/*
 * Holds one row of table data as strings for DBHelper's insert and update.
 */
package de.garravex.aebesuchsbericht;

public class ClassItem {
    public String strIndex;
    public String strName1;
    public String strNameID1;
    public String strINFO1;
    public String strStr1;
    public String strPlz1;
    public String strOrt1;
    public String strTel1;
}
