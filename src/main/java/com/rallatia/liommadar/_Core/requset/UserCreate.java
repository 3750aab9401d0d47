/*
 * Request data about a user, built by one of three constructors. One takes the full profile with
 * name, mobile, length, last time and cycle, one takes the mobile only, and one takes the mobile
 * with a code and name. Fields a constructor does not set stay null, and code stays 0.
 */
package com.rallatia.liommadar._Core.requset;

public class UserCreate {
    String name;
    String mobile;
    String length;
    String last_time;
    String cycle;
    int code;

    public UserCreate(String name, String mobile, String length, String last_time, String cycle) {
        this.name=name;
        this.mobile = mobile;
        this.length = length;
        this.last_time = last_time;
        this.cycle = cycle;
    }

    public UserCreate(String mobile) {
        this.mobile=mobile;
    }

    public UserCreate(String mobile, int code, String name) {
        this.mobile=mobile;
        this.code = code;
        this.name = name;
    }
}
