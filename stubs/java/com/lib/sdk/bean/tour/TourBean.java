// Stands in for the camera SDK's PTZ tour point bean (com.lib.sdk.bean.tour.TourBean).
package com.lib.sdk.bean.tour;

public class TourBean {
    public int Id;
    public String PresetName;
}
