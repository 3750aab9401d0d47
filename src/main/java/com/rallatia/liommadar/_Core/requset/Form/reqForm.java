/*
 * Form submission of a form id plus its answers; the list reference is kept as passed, not copied.
 */
package com.rallatia.liommadar._Core.requset.Form;

import java.util.List;

public class reqForm {


    List<form_item> list;
    int formID;

    public reqForm(List<form_item> list, int formID) {
        this.list = list;
        this.formID = formID;
    }
}
