/*
 * Wraps a public PillValues list that code can reach directly or through getList and setList.
 */
package com.rallatia.liommadar._Core.requset.Sycn;

import java.util.List;

public class reqList {
    public List<PillValues> list;

    public List<PillValues> getList() {
        return list;
    }

    public void setList(List<PillValues> list) {
        this.list = list;
    }
}
