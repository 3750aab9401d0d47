/*
 * Holds one week's weight entry: the week number, the entered weight and two range values that
 * RelItemWeight shows as a range and adds to a base weight. The two-argument constructor leaves
 * both range values at 0, and id is set only through setId.
 */
package com.rallatia.liommadar.Main.Tools.Weight;

public class model {
    int id;
    int week;
    float myWeight;
    float afzayesh1;
    public model(int week, float afzayesh1, float afzayesh2, float myWeight) {
        this.week = week;
        this.afzayesh1 = afzayesh1;
        this.afzayesh2 = afzayesh2;
        this.myWeight = myWeight;
    }

    public model(int week, float myWeight) {
        this.week = week;
        this.myWeight = myWeight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public model() {
    }

    public float getMyWeight() {
        return myWeight;
    }

    public void setMyWeight(float myWeight) {
        this.myWeight = myWeight;
    }

    /**
     * Declared here among the accessors; it is filled by the four-argument constructor or by
     * setAfzayesh2.
     */
    float afzayesh2;
    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public float getAfzayesh1() {
        return afzayesh1;
    }

    public void setAfzayesh1(float afzayesh1) {
        this.afzayesh1 = afzayesh1;
    }

    public float getAfzayesh2() {
        return afzayesh2;
    }

    public void setAfzayesh2(float afzayesh2) {
        this.afzayesh2 = afzayesh2;
    }
}
