/*
 * Callback the gallery fragment implements to persist and show new or edited entries.
 */
package com.rallatia.liommadar.Main.Tools.gallery;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;

public interface IUpdateDataAdapterNew {
    void update(PregnancyWeeksModel item);
    void insert(PregnancyWeeksModel item);

}
