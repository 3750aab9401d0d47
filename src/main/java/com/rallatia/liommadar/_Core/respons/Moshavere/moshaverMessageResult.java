/*
 * Exposes a success flag, a doctor object and a list of moshaver_messgae_item entries through
 * getters only; with no setters or constructor, outside code can only read them.
 */
package com.rallatia.liommadar._Core.respons.Moshavere;

import com.rallatia.liommadar._Core.requset.Moshavere.doctor;

import java.util.List;

public class moshaverMessageResult {

    boolean success;
    doctor doctor;

    public List<moshaver_messgae_item> getList() {
        return list;
    }

    public com.rallatia.liommadar._Core.requset.Moshavere.doctor getDoctor() {
        return doctor;
    }

    public boolean isSuccess() {
        return success;
    }

    List<moshaver_messgae_item> list;
}
