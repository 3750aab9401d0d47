/*
 * Mutable record for one sign: an id, a question, a list of Advise_ID links and an int answer. It
 * can be built whole with the four-argument constructor, or built empty and then filled through
 * setters.
 */
package com.rallatia.liommadar._Core.respons.Signs;

import com.rallatia.liommadar._Core.respons.Advice.Advise_ID;

import java.util.List;

public class Sign {
    int id;
    String question;
    List<Advise_ID> advice_ids;
    int answer;

    public Sign(int id, String question, List<Advise_ID> advice_ids, int answer) {
        this.id = id;
        this.question = question;
        this.advice_ids = advice_ids;
        this.answer = answer;
    }
    /**
     * Leaves every field at its default (0 or null) until the setters fill them in.
     */
    public Sign(){

    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public List<Advise_ID> getAdvice_ids() {
        return advice_ids;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAdvice_ids(List<Advise_ID> advice_ids) {
        this.advice_ids = advice_ids;
    }

    public void setAnswer(int answer) {
        this.answer = answer;
    }

    public int getAnswer() {
        return answer;
    }
}
