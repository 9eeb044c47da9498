/*
 * Keeps state that activities share by casting getApplication() to this class: the selected record
 * id and name, the list filter with its display text, and the demo flag with its limit. Values
 * live only in memory for the life of the process.
 */
package de.garravex.aebesuchsbericht;

import android.app.Application;

public class Globals extends Application {

    /**
     * This class has no setter for the flag, so it stays true.
     */
    private boolean GBDemo =true;
    private int currentId = -1;
    private String currentName = "";
    private String currentFilter = "";
    private String myShowString = "";
    public static int iDemoMax = 30;

    public String getCurrentFilter() {
        return currentFilter;
    }

    public int getCurrentId() {
        return currentId;
    }

    public String getCurrentName() {
        return currentName;
    }

    public  boolean getGBDemo() {
        return GBDemo;
    }

    public String getMyShowString(){
        return myShowString;
    }
    public int getiDemoMax()  {return iDemoMax;}

    public void setCurrentFilter(String currentFilter) {
        this.currentFilter = currentFilter;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public void setCurrentName(String currentName) {
        this.currentName = currentName;
    }

    public void setMyShowString(String myShowString){
        this.myShowString = myShowString;
    }

}
