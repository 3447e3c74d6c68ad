/*
 * Pairs one score with its evaluation count; a row with score -1 and number 30 stands for 30
 * evaluations over all scores.
 */
package com.calvoza.doctor.model;

/**
 * Count of evaluations with one score (-1 = all). Parsed with fastjson.
 */
public class GroupScoreBean {
    private int score;
    private int number;

    public int getScore() { return score; }
    public void setScore(int score) { this.score = score; }
    public int getNumber() { return number; }
    public void setNumber(int number) { this.number = number; }
}
