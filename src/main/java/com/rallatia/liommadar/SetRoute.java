/*
 * Records navigation paths into a single locally stored route row until a flag in local settings
 * says the routes were already sent. CheckRoute loads the stored row into the shared routes list
 * and computes the next counter. It writes the path into one of three slots chosen by that counter
 * modulo 3, then saves the row back. When all three slots are filled under state 1, the row is
 * posted to the server; on success the flag is set and the route table is deleted.
 */
package com.rallatia.liommadar;

import android.content.ContentValues;
import android.content.Context;
import android.widget.Toast;

import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.DB.dbResults;
import com.rallatia.liommadar._Core.DB.mDataBase;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.respons.routes;

import java.util.ArrayList;
import java.util.List;

public class SetRoute {

    Context context;
    String type = "";
    List<routes> routes = new ArrayList<>();
    /**
     * True means the loaded row already exists and is updated by its ID; item() clears it so
     * SaveDB inserts instead.
     */
    boolean check = true;
    private final DataBaseAccess dataBaseAccess = new DataBaseAccess();
    /**
     * One more than the highest stored counter, saved with the row on each save.
     */
    private int counterMax;

    public SetRoute(Context context) {

        this.context = context;

    }

    /**
     * Slot choice example: a stored maximum of 4 gives counterMax 5, and 5 % 3 == 2, so route_2
     * becomes path + "-5"; successive calls cycle through slots 1, 2 and 3, overwriting older
     * entries.
     */
    public void CheckRoute(String path, int state) {

        // Once the sent flag from mLocalData is true, nothing is recorded.
        if (!mLocalData.getDataAfterBy(context)) {
            setType();
            dataBaseAccess.GetRoute(context, routes);
            counterMax = (dataBaseAccess.getMaxCounter(context)) + 1;

            // With no stored row, a blank one is added so that get(0) below has an element.
            if (routes.size() == 0)
                item();

            routes.get(0).setType(type);

            // In "before" mode every path is saved and no upload happens; otherwise only calls
            // with state 1 record anything.
            if (type.equals("before")) {
                if (counterMax % 3 == 1)
                    routes.get(0).setRoute_1(path + "-" + counterMax);
                else if (counterMax % 3 == 2)
                    routes.get(0).setRoute_2(path + "-" + counterMax);
                else if (counterMax % 3 == 0)
                    routes.get(0).setRoute_3(path + "-" + counterMax);

                SaveDB(routes);
            } else if (state == 1) {

                if (counterMax % 3 == 1)
                    routes.get(0).setRoute_1(path + "-" + counterMax);
                else if (counterMax % 3 == 2)
                    routes.get(0).setRoute_2(path + "-" + counterMax);
                else if (counterMax % 3 == 0)
                    routes.get(0).setRoute_3(path + "-" + counterMax);


                // All three route slots filled: send them to the server
                if (!routes.get(0).getRoute_1().equals("") && !routes.get(0).getRoute_2().equals("") && !routes.get(0).getRoute_3().equals(""))
                    senRec();

                SaveDB(routes);

            }

        }

    }

    private void item() {
        routes.add(new routes("", "", "", ""));
        check = false;
    }

    /**
     * Only the first row is written, together with counterMax; errors from update or insert are
     * ignored.
     */
    private void SaveDB(List<routes> value) {
        mDataBase mDataBase = new mDataBase(context);
        mDataBase.createDB();
        // Create a new map of values, where column names are the keys
        ContentValues values = new ContentValues();

        values.put("col_route_1", value.get(0).getRoute_1());
        values.put("col_route_2", value.get(0).getRoute_2());
        values.put("col_route_3", value.get(0).getRoute_3());
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColType, value.get(0).getType());
        values.put(com.rallatia.liommadar._Core.DB.mDataBase.ColCounter, counterMax);

        if (check)
            mDataBase.update(com.rallatia.liommadar._Core.DB.mDataBase.Route, values, com.rallatia.liommadar._Core.DB.mDataBase.ColID, String.valueOf(value.get(0).getID()), new dbResults() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccessed() {

                }
            });
        else
            mDataBase.insert(com.rallatia.liommadar._Core.DB.mDataBase.Route, values, new dbResults() {
                @Override
                public void onError() {

                }

                @Override
                public void onSuccessed() {

                }
            });

        mDataBase.close();

    }

    private void setType() {
    }

    private void senRec() {

        // Posts the first route row with the "saveRoute" action. Success sets the sent flag, which
        // stops CheckRoute from recording, and clears the route table.
        Presenter.get_global().PostAction(new IView<globalResult>() {
            @Override
            public void OnSucceed(globalResult result) {

                mLocalData.sendDataAfterBuy(context, true);
                new DataBaseAccess().deleteTblRoute(context);
            }

            @Override
            public void OnError(String txtError, int typeError) {
                // The toast shows only the numeric error type, not the error text.
                Toast.makeText(context, "" + typeError, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void SendRequest() {

            }
        }, "pragnecy", "saveRoute", "", routes.get(0), globalResult.class);
    }
}
