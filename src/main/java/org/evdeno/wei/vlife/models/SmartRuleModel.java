/*
 * Holds one smart scene rule: its identity, display fields, several typed settings as key/name
 * pairs, and the triggers and actions that belong to it. The caller fills it through the setters
 * and reads it back through the getters. No method checks or combines the fields.
 */
package org.evdeno.wei.vlife.models;

import java.util.List;

/**
 * 智慧场景数据模型
 */

public class SmartRuleModel extends BaseModel {

    private String id;
    private String homeId;
    private String name;
    private String remark;
    private String iconId;
    private String iconUrl;
    /**
     * Rule type, source, trigger condition and action mode are each a TypeModel, so each carries a
     * key, a name and descriptions rather than a bare string.
     */
    private TypeModel ruleType;
    private TypeModel ruleSource;
    /**
     * A plain boolean that defaults to false until setState is called.
     */
    private boolean state;
    /**
     * An int that defaults to 0 when never set; no range or unit is checked here.
     */
    private int actionDelay;
    private TypeModel triggerCond;
    private TypeModel actionMode;
    //  是否显示在首页
    private boolean isShowHome;
    /**
     * Both lists stay null until their setters run, so callers must null-check before iterating.
     */
    private List<SmartRuleTriggerModel> triggerList;
    private List<SmartRuleActionModel> actionList;


    public int getActionDelay() {
        return actionDelay;
    }

    public List<SmartRuleActionModel> getActionList() {
        return actionList;
    }

    public TypeModel getActionMode() {
        return actionMode;
    }

    public String getHomeId() {
        return homeId;
    }

    public String getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public TypeModel getRuleSource() {
        return ruleSource;
    }

    public TypeModel getRuleType() {
        return ruleType;
    }

    public TypeModel getTriggerCond() {
        return triggerCond;
    }

    public List<SmartRuleTriggerModel> getTriggerList() {
        return triggerList;
    }

    /**
     * The getter and setter drop the "is" prefix, so the bean property is "showHome" while the
     * field is isShowHome.
     */
    public boolean isShowHome() {
        return isShowHome;
    }

    public boolean isState() {
        return state;
    }

    public void setActionDelay(int actionDelay) {
        this.actionDelay = actionDelay;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list also show
     * through getActionList.
     */
    public void setActionList(List<SmartRuleActionModel> actionList) {
        this.actionList = actionList;
    }

    public void setActionMode(TypeModel actionMode) {
        this.actionMode = actionMode;
    }

    public void setHomeId(String homeId) {
        this.homeId = homeId;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRuleSource(TypeModel ruleSource) {
        this.ruleSource = ruleSource;
    }

    public void setRuleType(TypeModel ruleType) {
        this.ruleType = ruleType;
    }

    public void setShowHome(boolean showHome) {
        isShowHome = showHome;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public void setTriggerCond(TypeModel triggerCond) {
        this.triggerCond = triggerCond;
    }

    public void setTriggerList(List<SmartRuleTriggerModel> triggerList) {
        this.triggerList = triggerList;
    }
}
