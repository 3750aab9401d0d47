/*
 * Plain holder for one weight-tool entry. Each field is written through its setter, and only
 * height, weight, weekNo and twins can be read back.
 */
package com.rallatia.liommadar.Main.Tools.Weight;

/**
 * The stored weight-tool entry: weight before pregnancy, current weight, height (cm), pregnancy
 * week and twins flag.
 */
public class WeightModel {
    /**
     * id and currentWeight have setters but no getters in this class.
     */
    int id;
    int currentWeight;
    int height;
    int weight;
    int weekNo;
    /**
     * Stored as an int, not a boolean, and it stays 0 until setTwins is called.
     */
    int twins;

    public void setId(int id) {
        this.id = id;
    }

    public void setCurrentWeight(int currentWeight) {
        this.currentWeight = currentWeight;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(int weekNo) {
        this.weekNo = weekNo;
    }

    public int getTwins() {
        return twins;
    }

    public void setTwins(int twins) {
        this.twins = twins;
    }
}
