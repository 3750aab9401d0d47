/*
 * Payload for an online package: video, description and time strings plus a list of hobby entries.
 * Only getters exist, and getList hands out the stored list reference rather than a copy.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew.onlinePackage;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class onlinePackageList {
    String video;
    String descc;
    String time;

    List<Hobbies_V2> list;

    public String getVideo() {
        return video;
    }

    public String getDescc() {
        return descc;
    }

    public String getTime() {
        return time;
    }

    public List<Hobbies_V2> getList() {
        return list;
    }
}
