/*
 * Bundles name, avatar id, birthday and marital status, which the constructor sets once; no method
 * here reads them back.
 */
package com.rallatia.liommadar._Core.requset.User;

public class reqUserInfo {

    String name;
    int avatarId;
    String birthday;
    String marital_status;


    public reqUserInfo(String name, int avatarId, String birthday, String marital_status) {
        this.name = name;
        this.avatarId = avatarId;
        this.birthday = birthday;
        this.marital_status = marital_status;
    }
}
