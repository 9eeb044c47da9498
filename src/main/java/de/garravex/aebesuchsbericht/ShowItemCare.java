/*
 * Holds one entry's fields as strings: strCareIdx null, strCareIdxStamm "-1", the rest empty.
 */
package de.garravex.aebesuchsbericht;

class ShowItemCare {
    String strCareIdx = null;
    String strCareIdxStamm = "-1";
    String strCareName1Stamm = "";

    String strCareDate = "";
    String strInfoText1 = "";
    String strMenge1 = "";
    String strZeit1 = "";
}
