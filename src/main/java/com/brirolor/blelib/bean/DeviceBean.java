package com.brirolor.blelib.bean;

/**
 * The watch the app is bound to.
 */
public class DeviceBean {
    private String name;
    private String address;
    /**
     * Whether the watch is bound; false until setBandle is called.
     */
    private boolean bandle;

    public DeviceBean(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public void setBandle(boolean bandle) {
        this.bandle = bandle;
    }
}
