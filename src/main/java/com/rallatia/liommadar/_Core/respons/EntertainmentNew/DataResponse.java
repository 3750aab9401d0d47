/*
 * Payload holding a version string and a list of hobby entries. getList returns the stored list
 * itself, which is null when it was never filled.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew;

import com.rallatia.liommadar._Core.respons.HobbiesV2.Hobbies_V2;

import java.util.List;

public class DataResponse {
    String version;
    List<Hobbies_V2> list;

    public String getVersion() {
        return version;
    }

    public List<Hobbies_V2> getList() {
        return list;
    }
}
