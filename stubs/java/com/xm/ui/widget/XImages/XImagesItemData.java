// Stands in for the camera SDK's image list item (com.xm.ui.widget.XImages.XImagesItemData).
package com.xm.ui.widget.XImages;

public class XImagesItemData {
    public int mDays;
    public long mSeconds;
    public String mFilePath;
    public Object mUserObj;
    XImagesListAdapter.XImagesGroupData parent;
}
