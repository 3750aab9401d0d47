/*
 * Keeps a context and, on construction, passes the given state to three private steps run in a
 * fixed order: pills, then feels, then water.
 */
package com.rallatia.liommadar._Core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ReportAvgSaveInDB {

    Context context ;
    List<String> overAll = new ArrayList<>();


    public ReportAvgSaveInDB(Context c , String state){

        this.context = c ;

        saveInStatsPills(state);
        setInStatsFeels(state);
        setInStatsWater(state);

    }


    private void saveInStatsPills(String state){

    }

    private void setInStatsFeels(String state){

    }
    private void setInStatsWater(String state){

    }

}
