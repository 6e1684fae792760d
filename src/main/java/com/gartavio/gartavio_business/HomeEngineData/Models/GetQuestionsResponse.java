/*
 * Holds question texts as an array, set either by parsing or through setQuestion.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

/**
 * 问卷题目
 */
public class GetQuestionsResponse {

    private String[] question;

    public String[] getQuestion() {
        return question;
    }

    public void setQuestion(String[] question) {
        this.question = question;
    }
}
