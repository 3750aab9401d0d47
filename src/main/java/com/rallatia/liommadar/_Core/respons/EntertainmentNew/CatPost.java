/*
 * Request body that pairs a type string with a category number, both set only by the constructor.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew;

public class CatPost {
    String type;
    int cat;
    public CatPost(String type,int cat){
        this.type = type;
        this.cat  = cat;
    }
}
