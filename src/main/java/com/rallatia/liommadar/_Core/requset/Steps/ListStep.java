/*
 * Wraps a StepItem list fixed at construction; getItems returns that same list, and no setter
 * replaces it.
 */
package com.rallatia.liommadar._Core.requset.Steps;

import java.util.List;

public class ListStep {

    List<StepItem> items;

    public ListStep(List<StepItem> items) {
        this.items = items;
    }

    public List<StepItem> getItems() {
        return items;
    }
}
