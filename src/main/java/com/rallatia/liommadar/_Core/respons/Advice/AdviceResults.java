/*
 * Wraps a list of Advices that has no setter here, so it stays null until something outside this
 * class assigns it.
 */
package com.rallatia.liommadar._Core.respons.Advice;

import java.util.List;

public class AdviceResults {
  List<Advices> data;

    public List<Advices> getData() {
        return data;
    }
}
