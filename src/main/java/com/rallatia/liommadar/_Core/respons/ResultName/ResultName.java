/*
 * Wraps a list of ModelListName entries, readable and replaceable through a getter and setter
 * pair.
 */
package com.rallatia.liommadar._Core.respons.ResultName;

import com.rallatia.liommadar.Main.Tools.name.ModelListName;

import java.util.List;

public class ResultName {
    List<ModelListName>list;

    public List<ModelListName> getList() {
        return list;
    }

    public void setList(List<ModelListName> list) {
        this.list = list;
    }
}
