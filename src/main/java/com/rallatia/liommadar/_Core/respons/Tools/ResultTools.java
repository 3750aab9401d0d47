/*
 * Wraps a list of ModelItemTools entries, readable and replaceable through a getter and setter
 * pair.
 */
package com.rallatia.liommadar._Core.respons.Tools;

import com.rallatia.liommadar.Main.Tools.ModelItemTools;

import java.util.List;

public class ResultTools {
    List<ModelItemTools> list;

    public List<ModelItemTools> getList() {
        return list;
    }

    public void setList(List<ModelItemTools> list) {
        this.list = list;
    }
}
