/*
 * Gathers a user's names and dates into the seven values a PartnerInfo needs. The constructor
 * takes a UserData, or fills a fresh one from the local database when given null, and then runs
 * calculateDates. calculateDates normalizes the dates and looks up the start date of the current
 * week in nValue's week list. info() packages whatever calculateDates last computed.
 */
package com.rallatia.liommadar._Core;

import com.rallatia.liommadar.Main.Calander.PRegnancyWeeks.weekmodel;
import com.rallatia.liommadar.MainActivity;
import com.rallatia.liommadar.Setting.DateManager;
import com.rallatia.liommadar.Setting.nValue;
import com.rallatia.liommadar._Core.DB.DataBaseAccess;
import com.rallatia.liommadar._Core.requset.Partner.PartnerInfo;
import com.rallatia.liommadar._Core.respons.UserData;

public class hamyarData {

    UserData userData = new UserData();
    String name ;
    String partnerName ;
    String birthday ;
    String marridDate ;
    String startWeekDate = "";
    String pLastTime = "";
    String dueDate = "";



    public hamyarData(UserData data){
        userData = data ;

        // A null argument is replaced with a new UserData filled by DataBaseAccess, using
        // MainActivity's global context.
        if(userData==null){
            userData = new UserData();
            DataBaseAccess dba = new DataBaseAccess();
            dba.setUserProperties(MainActivity.getGlobal() , userData);

        }
        calculateDates();
    }

    public void calculateDates(){

        name = userData.getName();
        partnerName = userData.getPartnerName();

        // A null or empty birthday, or one starting with "0", becomes "". Otherwise dashes become
        // slashes, so "y-m-d" turns into "y/m/d" before toMiladi converts it.
        birthday = (userData.getBirthday() == null) ? "" :
                (userData.getBirthday().length() == 0 || userData.getBirthday().startsWith("0")) ? "" :
                userData.getBirthday().replace("-", "/");

        // Only a non-empty birthday is converted, so an unset birthday reaches PartnerInfo as "".
        if(birthday.length() != 0) {
            birthday = DateManager.toMiladi(birthday);
        }

        marridDate = DateManager.toMiladi(userData.getMarridDate());

        // Null values become "" so that PartnerInfo never receives null for these two fields.
        pLastTime = (userData.getpLast_time() == null) ? "" : userData.getpLast_time();
        dueDate = (userData.getDueDate() == null) ? "" : userData.getDueDate();

        // Reset before the search so that a repeated call does not keep a stale value. It stays ""
        // when no week number matches.
        startWeekDate = "";
        for (int i = 0; i < nValue.getGlobal().getWm().size(); i++) {
            // Takes the first weekmodel whose week number equals nValue's current week; each
            // element is cast because the list is read as weekmodel.
            if (nValue.getGlobal().getWeekNo() == ((weekmodel) nValue.getGlobal().getWm().get(i)).getWeekNo()) {
                startWeekDate = ((weekmodel) nValue.getGlobal().getWm().get(i)).getDate();
                break;
            }
        }



    }

    public PartnerInfo info(){
        return new PartnerInfo(name , partnerName ,birthday ,marridDate ,startWeekDate ,pLastTime ,dueDate );
    }
}
