/*
 * Pairs a name with a value, both strings, readable through getters only.
 */
package com.rallatia.liommadar._Core.respons.ProfileTalar;

public class priceTalar {

    String name;
    String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
