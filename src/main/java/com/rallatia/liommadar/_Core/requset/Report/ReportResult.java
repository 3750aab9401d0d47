/*
 * Wraps a list of report_item entries, read back through getList.
 */
package com.rallatia.liommadar._Core.requset.Report;

import java.util.List;

public class ReportResult {
    List<report_item> list;

    public List<report_item> getList() {
        return list;
    }
}
