package com.rallatia.liommadar._Core.respons.Advice;

/**
 * Id of one advice row.
 */
public class Advise_ID {
    int id;

    public void setId(int id) {
        this.id = id;
    }
}
