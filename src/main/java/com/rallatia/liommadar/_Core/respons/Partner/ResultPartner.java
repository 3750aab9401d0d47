/*
 * Pairs a list of PartnerInfo entries with a success flag and a userID string, all read-only to
 * outside callers.
 */
package com.rallatia.liommadar._Core.respons.Partner;

import java.util.List;

public class ResultPartner {
    List<PartnerInfo> partnerInfo;
    boolean success;
    String userID;

    public ResultPartner() {
    }

    public List<PartnerInfo> getPartnerInfo() {
        return partnerInfo;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSuccess() {
        return success;
    }
}
