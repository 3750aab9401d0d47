/*
 * Carries two ids and a user id, and the constructor's userId goes into userIdAnswer.
 */
package com.rallatia.liommadar._Core.requset;

public class reqLike {
    int idP;
    int idC;
    int userIdAnswer;

    public reqLike(int idP, int idC, int userId) {
        this.idP = idP;
        this.idC = idC;
        this.userIdAnswer = userId;
    }
}
