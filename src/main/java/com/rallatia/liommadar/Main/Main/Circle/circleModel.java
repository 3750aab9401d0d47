/*
 * Holds one entry made of a day value, a number and five independent boolean flags. It is filled
 * either through the full constructor or field by field through the setters, and nothing is
 * validated or derived.
 */
package com.rallatia.liommadar.Main.Main.Circle;

public class circleModel {

     int day;
     int number;
     boolean isRed;
     boolean isDay;
     boolean isGreen;
     boolean isBlue;
     boolean isStar;

    /**
     * Leaves day and number at 0 and every flag false until the setters are called.
     */
    public circleModel() {
    }

    public circleModel(int day, int number, boolean isRed, boolean isDay, boolean isGreen, boolean isBlue, boolean isStar) {
        this.day = day;
        this.number = number;
        this.isRed = isRed;
        this.isDay = isDay;
        this.isGreen = isGreen;
        this.isBlue = isBlue;
        this.isStar = isStar;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        isRed = red;
    }

    public boolean isDay() {
        return isDay;
    }

    /**
     * Overloads setDay: this boolean version sets isDay, while setDay(int) sets the day number, so
     * the argument type decides which field changes.
     */
    public void setDay(boolean day) {
        isDay = day;
    }

    public boolean isGreen() {
        return isGreen;
    }

    public void setGreen(boolean green) {
        isGreen = green;
    }

    public boolean isBlue() {
        return isBlue;
    }

    public void setBlue(boolean blue) {
        isBlue = blue;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setStar(boolean star) {
        isStar = star;
    }
}
