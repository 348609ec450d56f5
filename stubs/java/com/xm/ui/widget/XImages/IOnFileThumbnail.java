// Stands in for the camera SDK's thumbnail path provider (com.xm.ui.widget.XImages.IOnFileThumbnail).
package com.xm.ui.widget.XImages;

public interface IOnFileThumbnail {
    String Thumbnail(String srcPath);
}
