/*
 * Install log record of a user agent string, user id and port, all set once.
 */
package com.rallatia.liommadar._Core.requset.LogInstall;

public class logs {
    String user_agent;
    int user_id;
    int port;

    public logs(String user_agent, int user_id, int port) {
        this.user_agent = user_agent;
        this.user_id = user_id;
        this.port = port;
    }
}
