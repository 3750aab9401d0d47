/*
 * Request naming one comment id, idC, set once in the constructor.
 */
package com.rallatia.liommadar._Core.requset.Forum;

public class reqCDel {
    int idC;

    public reqCDel(int idC) {
        this.idC = idC;
    }


}
