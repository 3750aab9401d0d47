/*
 * Wraps a list of ModelKickCounter entries behind a getter and setter; the list is null until
 * setList assigns one.
 */
package com.rallatia.liommadar._Core.respons.KickCounter;

import com.rallatia.liommadar.Main.Tools.kick_counter.ModelKickCounter;

import java.util.List;

public class KickCounterResult {

    List<ModelKickCounter> list;

    public List<ModelKickCounter> getList() {
        return list;
    }

    public void setList(List<ModelKickCounter> list) {
        this.list = list;
    }
}
