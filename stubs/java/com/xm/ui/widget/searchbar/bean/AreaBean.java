// Stands in for the camera SDK's area code item (com.xm.ui.widget.searchbar.bean.AreaBean).
package com.xm.ui.widget.searchbar.bean;

public class AreaBean {
    private String areaContent, areaCode;

    public String getAreaContent() {
        return areaContent;
    }

    public void setAreaContent(String areaContent) {
        this.areaContent = areaContent;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
