/*
 * Resets the tracking state kept for a new cycle, and constructing the object is the whole action.
 * It writes the stored last-month flag through mLocalData. It also sets counters and flags on
 * nValue's shared global object, clearing the fertility checks and zeroing their counters. With
 * resetpr false, the stored last state is kept as it was.
 */
package com.rallatia.liommadar._Core.Status;

import com.rallatia.liommadar.Setting.mLocalData;
import com.rallatia.liommadar.Setting.nValue;

public class OnResetFlags {
    public OnResetFlags(boolean resetpr) {
        /*اگر درحالت اول بودیم باید روی پی آر برود*/
        if (resetpr) {
            mLocalData.setLastState(nValue.getGlobal().getContext(), "pr");
        }

        mLocalData.setLastMonthCal(nValue.getGlobal().getContext(), false);

        nValue.getGlobal().setSetFirstPr(true);

        nValue.getGlobal().setPrCounter(true);

        nValue.getGlobal().wbfCounter = 0;
        nValue.getGlobal().setWbfCounter(0, false);

        nValue.getGlobal().setCheckFertility(false);
        nValue.getGlobal().setStillFerttility(false);
        nValue.getGlobal().fertilityCounter = 0;
        nValue.getGlobal().setFertilityCounter(0, false);

        nValue.getGlobal().setWbpCounter(true);

        nValue.getGlobal().setPmsCounter(true);
        nValue.getGlobal().setCheckPMS(true);

        nValue.getGlobal().setDayOfWeekCounter(true);
    }
}
