/*
 * Holds one question with its id, form id, question and answer text, plus its option_item choices,
 * all read through getters.
 */
package com.rallatia.liommadar._Core.respons.Quest;

import java.util.List;

public class quest_item {
    int id,formID;
    String question,answer;
    List<option_item> option;

    public int getId() {
        return id;
    }

    public int getFormID() {
        return formID;
    }

    public String getAnswer() {
        return answer;
    }

    public List<option_item> getOption() {
        return option;
    }

    public String getQuestion() {
        return question;
    }
}
