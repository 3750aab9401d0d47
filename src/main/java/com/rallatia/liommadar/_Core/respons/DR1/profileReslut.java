/*
 * Bundles a userRole, an infoUser holding the profile details and a post count, each read through
 * a getter only. This cPost is separate from the cPost inside infoUser, so the two can differ.
 */
package com.rallatia.liommadar._Core.respons.DR1;

import com.rallatia.liommadar._Core.requset.userRole;

public class profileReslut {
   userRole role ;
   infoUser userInfo ;
int cPost;

    public userRole getRole() {
        return role;
    }

    public infoUser getInfoUser() {
        return userInfo;
    }



    public int getcPost() {
        return cPost;
    }

}
