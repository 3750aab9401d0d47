/*
 * Response wrapper that exposes a single data payload through one getter.
 */
package com.rallatia.liommadar._Core.respons.EntertainmentNew;

import com.rallatia.liommadar._Core.respons.DR1.Data;

public class CatList {
    Data data;

    public Data getData() {
        return data;
    }
}
