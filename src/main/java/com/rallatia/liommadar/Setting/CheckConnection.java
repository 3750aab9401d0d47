/*
 * Runs a round of background syncing each time the broadcast arrives, driven by flags stored in
 * mLocalData. When Setting reports a network, it sends water, sign, token, social, login and
 * pregnancy requests, each guarded by its own stored flag, and success callbacks update those
 * flags so later broadcasts skip finished work. It then asks the forum service for an event count
 * that drives the footer dot, and always ends by sending user properties.
 */
package com.rallatia.liommadar.Setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.rallatia.liommadar.Footer.RefFooter;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.R;
import com.rallatia.liommadar.Setting.CustomTimerPicker.utils.PersianCalendarUtils;
import com.rallatia.liommadar._Core.IView;
import com.rallatia.liommadar._Core.Presenter;
import com.rallatia.liommadar._Core.ReqResult;
import com.rallatia.liommadar._Core.RequestManager;
import com.rallatia.liommadar._Core.globalResult;
import com.rallatia.liommadar._Core.requset.ReqInfo;
import com.rallatia.liommadar._Core.respons.DR1.DataModelResponse;
import com.rallatia.liommadar._Core.respons.Forum.Count;

public class CheckConnection extends BroadcastReceiver {

    RequestManager requestManager;
    /**
     * Holds the previous-day date last built by checkDateWater, which compares it with the stored
     * water alert.
     */
    String generateId = "";
    @Override
    public void onReceive(Context context, Intent intent) {

        // Made fresh for each broadcast with the receiving context and used by most requests
        // below.
        requestManager =  new RequestManager(context);

        if (new Setting().isNetworkConnect()){

            if (mLocalData.getPermision2(context)){
                // The partner alert goes only when the stored overall-alert date isn't today and
                // the water state reads "over"; otherwise water info is sent if checkDateWater
                // finds it due.
                if (!mLocalData.getOverAllAlert(MainActivity.getGlobal()).equals(DateManager.getTodayDateForNotif(true))
                        && mLocalData.getWaterOverAll(context).equals("over")){
                  requestManager.sendPartnerAlert();
                }else if (checkDateWater(context)){
                    requestManager.waterInfo();
                }
            }

            if (mLocalData.isPermitSign(context)){
                if (mLocalData.isSignNew(context)){
                    requestManager.partnerSendSign(context);
                }
            }



            // With no stored token, one is requested; on success the token and IP are stored
            // before onSendNewData runs, and failures are ignored, so the next broadcast tries
            // again.
            if (mLocalData.getToken(context).equals("")){
                requestManager.onGetData("users", "new_prag", new ReqResult() {
                    @Override
                    public void onSucceed(DataModelResponse root) {
                        mLocalData.SetToken(context, root.getData().getToken());
                        mLocalData.setUserIP(context, root.getData().getUserIP());
                        requestManager.onSendNewData();

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onError(int nullCode) {

                    }
                });
            }

            if (mLocalData.getChangeSocialInfo(context)){
                requestManager.onSendNewData();
            }

            setTokens(context);

            // Results are ignored, and this request uses a RequestManager bound to MainActivity
            // rather than the receiver context.
            if (!nValue.getGlobal().isLaunched()){
                new RequestManager(MainActivity.getGlobal()).Logg(false, new ReqResult() {
                    @Override
                    public void onSucceed(DataModelResponse root) {

                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onError(int nullCode) {

                    }
                });
            }

            if (mLocalData.getPregnancyChangeInfo(context)){
                requestManager.sendPregnancyData();
            }
        }

        RefFooter relFooter = MainActivity.getGlobal().getRelFooter();

        // Runs whether or not the earlier network block ran; it is skipped on the chat page and
        // once an event is flagged, so later broadcasts stop polling.
        if (new Setting().isNetworkConnect()&&!nValue.getGlobal().isEventForumExists()&&!relFooter.getPage().equals("chat")){
            Presenter.get_global().GetAction(new IView<Count>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(Count result) {
                    // Any nonzero cEvent sets the flag and shows the dot, which is then pulsed
                    // through mAnimation.nabz; zero hides it.
                    nValue.getGlobal().setEventForumExists(result.getcEvent()!=0);
                    if (relFooter!=null)
                        relFooter.findViewById(R.id.imgDot).setVisibility(nValue.getGlobal().isEventForumExists()?View.VISIBLE:View.GONE);

                    if (relFooter.findViewById(R.id.imgDot).getVisibility() == View.VISIBLE)
                        mAnimation.nabz(relFooter.findViewById(R.id.imgDot), 1.2f, 1.2f, 1f, 1f, 0, 1000, true);
                }

                @Override
                public void OnError(String msg, int error_code) {

                }
            },
                    "forum",
                    "getEventCount",
                    "",
                    Count.class);
        }

        // Runs on every broadcast, even offline.
        requestManager.setUserProperties();
    }

    /**
     * Returns true when the stored water alert differs from yesterday's date, built from today's
     * "year/month/day": months 1 to 6 end on day 31, months 7 to 11 on 30, and month 12 on 30 if
     * isPersianLeapYear holds for the previous year, else 29. Example: "1402/05/01" takes the
     * month 2 to 6 branch and yields "1402/4/31"; "1403/1/1" yields "1402/12/30" or "1402/12/29".
     * Parsing drops leading zeros, so the id is unpadded.
     */
    private boolean checkDateWater(Context context){
        String x =  DateManager.getTodayDateForNotif(true);
        String[] xx = x.split("/");
        String generateDate = DateManager.getTodayDateForNotif(true);


        if (Integer.parseInt(generateDate.split("/")[1]) == 7 && Integer.parseInt(generateDate.split("/")[2]) == 1){
            generateId = xx[0]+ "/" +6+ "/" + 31;
        }else if (Integer.parseInt(generateDate.split("/")[1]) > 7 && Integer.parseInt(generateDate.split("/")[2]) == 1){
            generateId = Integer.parseInt(generateDate.split("/")[0])+ "/" + (Integer.parseInt(generateDate.split("/")[1]) - 1) + "/" + 30;
        }else if (Integer.parseInt(generateDate.split("/")[1]) < 7 && Integer.parseInt(generateDate.split("/")[1]) > 1 && Integer.parseInt(generateDate.split("/")[2]) == 1){
            generateId = Integer.parseInt(generateDate.split("/")[0])+ "/" + (Integer.parseInt(generateDate.split("/")[1]) -1)+ "/" + 31;
        }else if (Integer.parseInt(generateDate.split("/")[1]) == 1 && Integer.parseInt(generateDate.split("/")[2]) == 1){

            int day =30;

            if (!PersianCalendarUtils.isPersianLeapYear(Integer.parseInt(generateDate.split("/")[0]) - 1)){
                day = 29;
            }

            generateId = (Integer.parseInt(generateDate.split("/")[0]) - 1)+ "/" + 12 + "/" + day;

        }else {

            generateId = Integer.parseInt(generateDate.split("/")[0])+ "/" + Integer.parseInt(generateDate.split("/")[1])+ "/" + (Integer.parseInt(generateDate.split("/")[2]) -1);


        }

        if (!mLocalData.getWaterAlert(context).equals(generateId)){
            return true;
        }

        return false;
    }


    /**
     * While the push flag is false, each broadcast posts users/tokens with an empty ReqInfo; only
     * a success sets the flag, so failures retry on the next broadcast.
     */
    public void setTokens(Context context){

        if (!mLocalData.getPush(context)){
            Presenter.get_global().PostAction(new IView<globalResult>() {
                        @Override
                        public void SendRequest() {

                        }

                        @Override
                        public void OnSucceed(globalResult result) {
                            mLocalData.setPush(context, true);

                        }

                        @Override
                        public void OnError(String msg, int error_code) {

                        }
                    },
                    "users",
                    "tokens",
                    "",
                    new ReqInfo(),
                    globalResult.class);
        }
    }
}
