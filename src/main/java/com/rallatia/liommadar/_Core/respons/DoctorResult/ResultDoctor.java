/*
 * Wraps a list of doctor models that can be read and replaced, next to a count-like int field that
 * can only be read.
 */
package com.rallatia.liommadar._Core.respons.DoctorResult;

import com.rallatia.liommadar.Main.Tools.Doctor.ModelDoctor;

import java.util.List;

public class ResultDoctor {

    /**
     * No setter exists, so this stays 0 unless it is assigned from inside the package or
     * reflectively.
     */
    private int listasas;

    public int getListasas() {
        return listasas;
    }

    private List<ModelDoctor> list;

    public List<ModelDoctor> getList() {
        return list;
    }

    public void setList(List<ModelDoctor> list) {
        this.list = list;
    }
}
