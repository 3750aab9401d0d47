/*
 * Wraps a list of shop_item entries behind a single getter.
 */
package com.rallatia.liommadar._Core.respons.shop;

import java.util.List;

public class shopResult {
    List<shop_item>list;

    public List<shop_item> getList() {
        return list;
    }
}
