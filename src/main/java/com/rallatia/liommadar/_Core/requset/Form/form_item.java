/*
 * One form answer pairing a question id with its answer text, both set in the constructor and
 * exposed by getters.
 */
package com.rallatia.liommadar._Core.requset.Form;

public class form_item {
    public int getQuestionID() {
        return questionID;
    }

    public String getAnswer() {
        return answer;
    }

    int questionID;
    String answer;

    public form_item(int questionID, String answer) {
        this.questionID = questionID;
        this.answer = answer;
    }
}
