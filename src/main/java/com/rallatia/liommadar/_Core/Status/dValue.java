/*
 * Keeps in-memory counters and flags for cycle tracking in one shared instance reached through
 * getGlobal. Most counter setters take a boolean that picks between a reset and a single step,
 * rather than taking a new value. resetFlags puts most fields back to their starting values.
 */
package com.rallatia.liommadar._Core.Status;

public class dValue {
    private static dValue global;
    /**
     * Returns the stored instance when there is one. Otherwise the private constructor records the
     * new object in global, so later calls get that same object.
     */
    public static dValue getGlobal(){
        if (global!=null)
            return global;
        else {
            return new dValue();
        }
    }
    private dValue(){
        global=this;
    }

    boolean isSetFirstPr =true;
    int prCounter=0;
    int pmsCounter=0;
    /**
     * Starts at -1, the same value that setWbpCounter(true) and resetFlags restore.
     */
    int wbpCounter=-1;
    int fertilityCounter=0;
    int wbfCounter=0;
    boolean checkFertility;
    boolean stillFerttility;
    String lastState="pr";
    boolean checkPMS;
    int index;
    boolean lastMonthCal;

    public boolean isSetFirstPr() {
        return isSetFirstPr;
    }

    public void setSetFirstPr(boolean setFirstPr) {
        isSetFirstPr = setFirstPr;
    }

    public int getPrCounter() {
        return prCounter;
    }

    /**
     * true sets zero and false adds one, so three false calls after a reset give 3.
     */
    public void setPrCounter(boolean zero) {
        if (zero) {
            this.prCounter = 0;
        }else {
            this.prCounter++;
        }
    }

    public int getWbfCounter() {
        return wbfCounter;
    }

    /**
     * With flag true the argument is ignored and the counter drops by one, from 0 to -1. The first
     * check sets zero only when the counter is already zero, so it changes nothing.
     */
    public void setWbfCounter(int wbfCounter, boolean flag) {
        if (flag && this.wbfCounter ==0){
            this.wbfCounter =0;
        }
        if (flag){
            this.wbfCounter--;
        }else
        this.wbfCounter = wbfCounter;
    }

    public int getFertilityCounter() {
        return fertilityCounter;
    }

    /**
     * flag true decrements and ignores the argument, while false stores the argument.
     */
    public void setFertilityCounter(int fertilityCounter, boolean flag) {
        if (flag){
            this.fertilityCounter--;
        }else
        this.fertilityCounter = fertilityCounter;
    }

    public boolean isCheckFertility() {
        return checkFertility;
    }

    public void setCheckFertility(boolean checkFertility) {
        this.checkFertility = checkFertility;
    }

    public boolean isStillFerttility() {
        return stillFerttility;
    }

    public void setStillFerttility(boolean stillFerttility) {
        this.stillFerttility = stillFerttility;
    }

    public int getWbpCounter() {
        return wbpCounter;
    }

    public void setWbpCounter(boolean flag) {
        if (flag)
            this.wbpCounter = -1;
        else
        this.wbpCounter = this.wbpCounter + 1;
    }

    public boolean isCheckPMS() {
        return checkPMS;
    }

    public void setCheckPMS(boolean checkPMS) {
        this.checkPMS = checkPMS;
    }

    public int getPmsCounter() {
        return pmsCounter;
    }

    public void setPmsCounter(boolean flag) {
        if (flag)
            this.pmsCounter = 0;
        else
        this.pmsCounter = this.pmsCounter + 1;
    }

    public String getLastState() {
        return lastState;
    }

    public void setLastState(String lastState) {
        this.lastState = lastState;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Works in the opposite sense to the other setters: true adds one and false sets zero.
     */
    public void setIndex(boolean flag) {
        if (flag)
            index = index + 1;
        else
            index = 0;
    }

    public boolean isLastMonthCal() {
        return lastMonthCal;
    }

    public void setLastMonthCal(boolean lastMonthCal) {
        this.lastMonthCal = lastMonthCal;
    }

    /**
     * Restores the declared starting values, but leaves isSetFirstPr and checkPMS as they are.
     */
    public void resetFlags() {
        this.prCounter = 0;
        this.pmsCounter = 0;
        this.wbpCounter = -1;
        this.fertilityCounter = 0;
        this.wbfCounter = 0;
        this.checkFertility = false;
        this.stillFerttility = false;
        this.lastState = "pr";
        this.index = 0;
        this.lastMonthCal = false;
    }
}
