/*
 * Holds three route strings, a type and an int ID. The four-argument constructor sets everything
 * except ID, and the empty constructor leaves every field at its default.
 */
package com.rallatia.liommadar._Core.respons;

public class routes {

    int ID;
    String route_1,route_2,route_3,type;

    /**
     * ID stays 0 after this constructor until setID is called.
     */
    public routes(String route_1, String route_2, String route_3, String type) {

        this.route_1 = route_1;
        this.route_2 = route_2;
        this.route_3 = route_3;
        this.type = type;
    }

    public routes(){

    }


    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getRoute_1() {
        return route_1;
    }

    public void setRoute_1(String route_1) {
        this.route_1 = route_1;
    }

    public String getRoute_2() {
        return route_2;
    }

    public void setRoute_2(String route_2) {
        this.route_2 = route_2;
    }

    public String getRoute_3() {
        return route_3;
    }

    public void setRoute_3(String route_3) {
        this.route_3 = route_3;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
