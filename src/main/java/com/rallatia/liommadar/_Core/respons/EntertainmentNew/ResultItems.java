/*
 * Outer response wrapper whose only content is a data payload carrying a version and an item list.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew;

public class ResultItems {
    DataResponse data;

    public DataResponse getData() {
        return data;
    }
}
