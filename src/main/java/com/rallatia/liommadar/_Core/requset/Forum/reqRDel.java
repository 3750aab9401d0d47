/*
 * Request naming one reply id, idR, set once in the constructor.
 */
package com.rallatia.liommadar._Core.requset.Forum;

public class reqRDel {
    int idR;

    public reqRDel(int idR) {
        this.idR = idR;
    }


}
