/*
 * Holds one row's fields as strings, with index "-1" and empty text until set.
 */
package de.garravex.aebesuchsbericht;

class ShowItem {
    String strIndex = "-1";

    String strName1 = "";
    String strNameID1 = "";
    String strStr1 = "";
    String strPlz1 = "";
    String strOrt1 = "";

    String strTel1 = "";
    String strInfo1 = "";
}
