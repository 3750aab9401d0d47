/*
 * Holds one list of PregnancyWeeksModel entries, read and replaced through a plain getter and
 * setter.
 */
package com.rallatia.liommadar._Core.respons.Gallery;

import com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel.PregnancyWeeksModel;

import java.util.List;

public class GalleryResult {

    /**
     * Starts null, so getList returns null until setList runs.
     */
    List<PregnancyWeeksModel> list;

    public GalleryResult() {
    }

    public List<PregnancyWeeksModel> getList() {
        return list;
    }

    public void setList(List<PregnancyWeeksModel> list) {
        this.list = list;
    }
}
