/*
 * Holds one date's report status: a date string, whether a report exists for it, and a sleep score
 * grade as a TypeModel.
 */
package org.evdeno.wei.vlife.models;

public class RadarSleepReportDateModel extends BaseModel {
    //上报日期
    private String date;
    //是否有报告
    private boolean isHaveReport;
    //睡眠评分等级
    private TypeModel sleepScoresE;

    public String getDate() {
        return date;
    }

    public TypeModel getSleepScoresE() {
        return sleepScoresE;
    }

    public boolean isHaveReport() {
        return isHaveReport;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Assigns without this. because the parameter haveReport does not shadow the isHaveReport
     * field.
     */
    public void setHaveReport(boolean haveReport) {
        isHaveReport = haveReport;
    }

    public void setSleepScoresE(TypeModel sleepScoresE) {
        this.sleepScoresE = sleepScoresE;
    }
}
