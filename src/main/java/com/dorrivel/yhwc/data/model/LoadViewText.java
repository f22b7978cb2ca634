/*
 * Fixed trio of status texts for loading, failed and finished states, set once in the constructor
 * and read through getters.
 */
package com.dorrivel.yhwc.data.model;

public class LoadViewText {
    private String loadText;
    private String failText;
    private String finishText;

    /**
     * Argument order is load, fail, finish; swapping them shows the wrong text.
     */
    public LoadViewText(String loadText, String failText, String finishText) {
        this.loadText = loadText;
        this.failText = failText;
        this.finishText = finishText;
    }

    public String getFailText() {
        return failText;
    }

    public String getFinishText() {
        return finishText;
    }

    public String getLoadText() {
        return loadText;
    }
}
