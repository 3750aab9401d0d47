/*
 * Wraps a list of REPORTS entries with a getter and a setter.
 */
package com.rallatia.liommadar._Core.respons.Report;

import java.util.List;

public class ResultReport {
    List<REPORTS> data;

    public List<REPORTS> getData() {
        return data;
    }

    public void setData(List<REPORTS> data) {
        this.data = data;
    }
}
