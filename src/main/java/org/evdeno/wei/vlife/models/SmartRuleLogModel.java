package org.evdeno.wei.vlife.models;

/**
 * One run of a smart rule: when it ran and whether it succeeded.
 */
public class SmartRuleLogModel extends BaseModel {
    private String ruleName;
    /**
     * Run time, kept as the text received.
     */
    private String runTime;
    private boolean result;

    public String getRuleName() {
        return ruleName;
    }

    public String getRunTime() {
        return runTime;
    }

    public boolean isResult() {
        return result;
    }
}
