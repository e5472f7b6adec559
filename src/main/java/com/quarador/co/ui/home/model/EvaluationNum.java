/*
 * Groups three evaluation counts, held as Strings, into one mutable value.
 */
package com.quarador.co.ui.home.model;

public class EvaluationNum {
    private String goodEvaluation;
    private String middleEvaluation;
    private String badEvaluation;

    public String getGoodEvaluation() {
        return goodEvaluation;
    }

    public void setGoodEvaluation(String goodEvaluation) {
        this.goodEvaluation = goodEvaluation;
    }

    public String getMiddleEvaluation() {
        return middleEvaluation;
    }

    public void setMiddleEvaluation(String middleEvaluation) {
        this.middleEvaluation = middleEvaluation;
    }

    public String getBadEvaluation() {
        return badEvaluation;
    }

    public void setBadEvaluation(String badEvaluation) {
        this.badEvaluation = badEvaluation;
    }

    /**
     * Because it is the only constructor, Java adds no implicit no-argument one, so every creation
     * must pass all three values; nulls are accepted and stored unchanged.
     */
    public EvaluationNum(String goodEvaluation, String middleEvaluation, String badEvaluation) {
        this.goodEvaluation = goodEvaluation;
        this.middleEvaluation = middleEvaluation;
        this.badEvaluation = badEvaluation;
    }
}
