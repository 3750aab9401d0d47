/*
 * Callback an item view invokes when its send-to-server icon is tapped.
 */
package com.rallatia.liommadar.Main.Tools.gallery;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;

public interface IUpdateResultServer {
    void  getDataServer(PregnancyWeeksModel item);


}
