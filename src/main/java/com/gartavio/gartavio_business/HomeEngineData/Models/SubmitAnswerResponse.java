/*
 * Mutable question and answer pair; a screen creates one per question and sets both texts before
 * they are collected.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

/**
 * One answered question, sent as an element of questionList.
 */
public class SubmitAnswerResponse {

    private String question;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
