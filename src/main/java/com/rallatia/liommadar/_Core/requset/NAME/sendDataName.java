/*
 * Payload pairing a type string with a name, both set at construction.
 */
package com.rallatia.liommadar._Core.requset.NAME;

public class sendDataName
{
    String type;
    String name;

    public sendDataName(String type,String name)
    {
        this.type = type;
        this.name = name;
    }
}
