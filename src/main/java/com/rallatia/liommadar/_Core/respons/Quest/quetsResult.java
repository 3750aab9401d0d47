/*
 * Wraps a list of quest_item entries behind a single getter.
 */
package com.rallatia.liommadar._Core.respons.Quest;

import java.util.List;

public class quetsResult {
    List<quest_item> list;

    public List<quest_item> getList() {
        return list;
    }
}
