/*
 * Wraps a list of ticket_item entries exposed only through a getter.
 */
package com.rallatia.liommadar._Core.respons.Moshavere;

import java.util.List;

public class ticketResult {

    List<ticket_item> list;

    public List<ticket_item> getList() {
        return list;
    }

}
