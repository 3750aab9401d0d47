/*
 * Holds one doctor-visit record: weight, baby kicks, contractions, doctor name, appointment type,
 * and a date, all as strings, plus an int id and an int state. There are two ways to fill it: one
 * constructor sets the id but no date, and the other sets the date but no id. Fields a constructor
 * skips keep Java defaults (0 or null) until a setter is called.
 */
package com.rallatia.liommadar.Main.Tools.Doctor;

public class ModelDoctor {

    int Id, state;
    String weight,babyKick,contractions,doctorName,appointmentType,date;

    /**
     * Leaves date null and state 0.
     */
    public ModelDoctor(int id, String weight, String babyKick, String contractions, String doctorName, String appointmentType) {
        Id = id;
        this.weight = weight;
        this.babyKick = babyKick;
        this.contractions = contractions;
        this.doctorName = doctorName;
        this.appointmentType = appointmentType;
    }

    /**
     * Leaves Id and state at 0, so a record built this way has no id until setId is called.
     */
    public ModelDoctor(String weight, String babyKick, String contractions, String doctorName, String appointmentType, String date) {
        this.weight = weight;
        this.babyKick = babyKick;
        this.contractions = contractions;
        this.doctorName = doctorName;
        this.appointmentType = appointmentType;
        this.date = date;
    }

    /**
     * Every field starts at its default: 0 for Id and state, null for each string.
     */
    public ModelDoctor() {
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBabyKick() {
        return babyKick;
    }

    public void setBabyKick(String babyKick) {
        this.babyKick = babyKick;
    }

    public String getContractions() {
        return contractions;
    }

    public void setContractions(String contractions) {
        this.contractions = contractions;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public String getAppointmentType() {
        return appointmentType;
    }

    public void setAppointmentType(String appointmentType) {
        this.appointmentType = appointmentType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
