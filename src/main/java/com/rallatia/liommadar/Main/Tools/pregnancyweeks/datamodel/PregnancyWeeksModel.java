/*
 * Holds one pregnancy-week record as plain getters and setters with no validation. getLink,
 * getImgPregnancy and getImageId turn a null field into an empty string, while getTxtPregnancy and
 * getWeeksNO can return null. updateDelete and sendToServer are int flags that default to 0.
 */
package com.rallatia.liommadar.Main.Tools.pregnancyweeks.datamodel;

public class PregnancyWeeksModel {
    private int id;
    private String txtPregnancy;
    /**
     * Starts as an empty string rather than null, though setImgPregnancy(null) is still accepted.
     */
    private String imgPregnancy="";

    private String weeksNO;
    private String link;

    private int updateDelete;

    private int sendToServer;

    private String img_id;

    public String getLink() {
        return link == null ? "" : link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getSendToServer() {
        return sendToServer;
    }

    public void setSendToServer(int sendToServer) {
        this.sendToServer = sendToServer;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTxtPregnancy() {
        return txtPregnancy;
    }

    public void setTxtPregnancy(String txtPregnancy) {
        this.txtPregnancy = txtPregnancy;
    }

    public String getWeeksNO() {
        return weeksNO;
    }

    public void setWeeksNO(String weeksNO) {
        this.weeksNO = weeksNO;
    }

    public String getImgPregnancy() {
        return imgPregnancy == null ? "" : imgPregnancy;
    }

    public void setImgPregnancy(String imgPregnancy) {
        this.imgPregnancy = imgPregnancy;
    }


    public int getUpdateDelete() {
        return updateDelete;
    }

    public void setUpdateDelete(int updateDelete) {
        this.updateDelete = updateDelete;
    }

    /**
     * Exposes the img_id field under the name ImageId.
     */
    public String getImageId() {
        return img_id == null ? "" : img_id;
    }

    public void setImageId(String img_id) {
        this.img_id = img_id;
    }
}
