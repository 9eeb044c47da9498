package de.garravex.aebesuchsbericht;

/**
 * One row of data2; the integer columns are also held as strings here.
 */
class ClassItemCare {
     public String strCareIdx;           //CAREIDX1 INTEGER PRIMARY KEY
     public String strCareIdxStamm;       //IDXSTAMM INTEGER
     public String strCareName1Stamm;     //NAME1STAMM TEXT
     public String strCareDate;           //DATECARE TEXT
     public String strInfoText1;          //INFOTEXT1 TEXT
     public String strMenge1;             //MENGE1 TEXT
     public String strZeit1;              //ZEIT1 TEXT
}
