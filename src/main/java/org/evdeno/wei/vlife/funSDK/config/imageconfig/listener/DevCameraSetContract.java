/*
 * Declares the presenter calls for reading a camera config, writing it back as a string and
 * switching WDR on or off, and the view callbacks that return save results, errors, the loaded
 * config and WDR state.
 */
package org.evdeno.wei.vlife.funSDK.config.imageconfig.listener;

public class DevCameraSetContract {
    public interface IDevCameraSetPresenter{
        void getCameraInfo();

        void setCameraInfo(String cameraInfo);

        void setWDRConfig(boolean enable);
    }

    public interface IDevCameraSetView{
        void onSaveResult(int result);

        void error(String message);
        //更新页面初始化 界面
        void onUpdateView(String cameraInfo, boolean isSuccess);

        void onWDRConfig(boolean isSuccess, boolean enable);
         //设置宽动态 结果
        void onSetWDRConfigResult(boolean isSuccess, int errorId);
    }
}
