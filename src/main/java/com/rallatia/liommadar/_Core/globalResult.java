package com.rallatia.liommadar._Core;

/**
 * Common server answer: success flag, status code and message, plus the few extra values some
 * actions return (uploaded image, premium end date, package state, instagram link, article id).
 */
public class globalResult {
    boolean success;
    int status;
    String message;
    String img;
    String premiumEndDate;
    boolean package_active;
    String instagram;
    int artice_id;

    public boolean isSuccess() {
        return success;
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImg() {
        return img;
    }

    public String getPremiumEndDate() {
        return premiumEndDate;
    }

    public boolean isPackage_active() {
        return package_active;
    }

    public String getInstagram() {
        return instagram;
    }

    public int getArtice_id() {
        return artice_id;
    }
}
