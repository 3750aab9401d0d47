/*
 * Result pairing one doctor with a list of list_moshavere entries; both stay null until assigned.
 */
package com.rallatia.liommadar._Core.requset.Moshavere;

import java.util.List;

public class MoshavereResult {
    doctor doctor;
    List<list_moshavere> list;

    public com.rallatia.liommadar._Core.requset.Moshavere.doctor getDoctor() {
        return doctor;
    }

    public List<list_moshavere> getList() {
        return list;
    }
}
