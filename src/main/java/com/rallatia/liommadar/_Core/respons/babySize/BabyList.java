/*
 * Wraps a list of babySizeItem entries behind a single getter.
 */
package com.rallatia.liommadar._Core.respons.babySize;

import java.util.List;

public class BabyList {
    List<babySizeItem> list;

    public List<babySizeItem> getList() {
        return list;
    }
}
