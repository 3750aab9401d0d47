/*
 * Reply query by post and comment id; page stays 0 unless the three-argument constructor is used.
 */
package com.rallatia.liommadar._Core.requset.Forum;

public class reqReply {
    int idP;
    int idC;
    int page;

    public reqReply(int idP, int idC) {
        this.idP = idP;
        this.idC = idC;
    }

    public reqReply(int idP, int idC, int page) {
        this.idP = idP;
        this.idC = idC;
        this.page = page;
    }
}
