/*
 * Payload for an online category listing: a version, a video string, a description string and a
 * list of category objects. All four are read-only and are null when not filled.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage;

import com.rallatia.liommadar._Core.respons.EntertainmentNew.CatObject;

import java.util.List;

public class DataOnline {
    String version;
    String video;
    String descc;
    List<CatObject> list;

    public String getVersion() {
        return version;
    }

    public String getVideo() {
        return video;
    }

    public String getDescc() {
        return descc;
    }

    public List<CatObject> getList() {
        return list;
    }
}
