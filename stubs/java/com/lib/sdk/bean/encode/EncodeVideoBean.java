// Stands in for the camera SDK's talk video format bean (com.lib.sdk.bean.encode.EncodeVideoBean).
package com.lib.sdk.bean.encode;

public class EncodeVideoBean {
    private int srcwidth, srcheight, dstwidth, dstheight, fps;

    public int getSrcwidth() {
        return srcwidth;
    }

    public void setSrcwidth(int srcwidth) {
        this.srcwidth = srcwidth;
    }

    public int getSrcheight() {
        return srcheight;
    }

    public void setSrcheight(int srcheight) {
        this.srcheight = srcheight;
    }

    public void setDstwidth(int dstwidth) {
        this.dstwidth = dstwidth;
    }

    public void setDstheight(int dstheight) {
        this.dstheight = dstheight;
    }

    public int getFps() {
        return fps;
    }
}
