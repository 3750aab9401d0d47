/*
 * Plain holder of one choice per parent: a label, a color int and an image resource set together
 * by each setter, plus a separately set background drawable per parent. All fields are public and
 * mutable.
 */
package com.rallatia.liommadar.Main.Tools.EyeColor.FatherMotherColor;

public class InfoFatherMother {
    /**
     * Labels start as empty strings and colors as 0. The image and background ints default to 0 as
     * ordinary fields.
     */
    public String fatherEye = "", motherEye = "";
    public int MotherColorEye = 0, FatherColorEye = 0;
    public int ImgFather, ImgMother, backF, backM;

    public void setFatherEye(String fatherEye, int colorEye, int imgFather) {
        this.fatherEye = fatherEye;
        this.FatherColorEye = colorEye;
        this.ImgFather = imgFather;

    }

    public void setMotherEye(String motherEye, int colorEye, int imgMother) {
        this.motherEye = motherEye;
        this.MotherColorEye = colorEye;
        this.ImgMother = imgMother;

    }

    public void setBackFather(int drawable) {
        this.backF = drawable;
    }

    public void setBackMother(int drawable) {
        this.backM = drawable;
    }
}
