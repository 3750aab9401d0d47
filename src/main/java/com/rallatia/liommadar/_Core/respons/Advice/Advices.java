/*
 * Holds one advice entry: its text, an int sign, an int cycle, a list of strings named sings and a
 * marital status. Two constructors build an entry, and every field can be read and replaced
 * through the getters and setters.
 */
package com.rallatia.liommadar._Core.respons.Advice;

import java.util.List;

public class Advices {
   /**
    * Neither constructor assigns id, so an entry built by either one returns -1 from getId until
    * setId runs.
    */
   int id =-1;
   String text;
   int _sign;
   int cycle;
   List<String> sings;
   /**
    * The four-argument constructor keeps this default of "none". Only the five-argument
    * constructor replaces it, and it stores whatever it is given, including null.
    */
   String marital_status = "none";

    public Advices() {
    }

    public Advices(String text, int sign, int cycle, List<String> sings) {
        this.text = text;
        this._sign = sign;
        this.cycle = cycle;
        // The list reference is stored as passed, not copied, so later changes to the caller's
        // list also show through getSings.
        this.sings = sings;
    }

    public Advices(String text, int sign, int cycle, List<String> sings,String marital_status) {
        this.text = text;
        this._sign = sign;
        this.cycle = cycle;
        this.sings = sings;
        this.marital_status = marital_status;
    }

    public String getText() {
        return text;
    }

    public int get_sign() {
        return _sign;
    }

    public int getCycle() {
        return cycle;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void set_sign(int _sign) {
        this._sign = _sign;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public List<String> getSings() {
        return sings;
    }

    public void setSings(List<String> sings) {
        this.sings = sings;
    }

    public String getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(String marital_status) {
        this.marital_status = marital_status;
    }
}
