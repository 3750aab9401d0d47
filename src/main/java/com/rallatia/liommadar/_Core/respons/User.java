/*
 * Carries a user profile in eleven string fields, and each field has a read-only getter. No
 * constructor or setter here assigns them, so each stays null unless code outside these methods
 * fills it.
 */
package com.rallatia.liommadar._Core.respons;

public class User {

    /**
     * length, cycle and last_time are strings, so a caller must parse them before any numeric or
     * date use.
     */
    String name,mobile,length,last_time,avatar,cycle,birthday,marital_status,password,country;
    String socialAvatar;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLength() {
        return length;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCycle() {
        return cycle;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public String getPassword() {
        return password;
    }

    public String getCountry() {
        return country;
    }

    public String getSocialAvatar() {
        return socialAvatar;
    }
}
