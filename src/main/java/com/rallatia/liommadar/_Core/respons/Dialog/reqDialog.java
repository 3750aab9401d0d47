/*
 * Request body that names a dialog target, which is fixed once through the constructor.
 */
package com.rallatia.liommadar._Core.respons.Dialog;

public class reqDialog {
    String target;

    public reqDialog(String target){
        this.target = target;
    }
}
