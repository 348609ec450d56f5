/*
 * Streams the phone camera and microphone to a device over a FunSDK audio/video talk channel.
 * startVideoTalk picks a camera by lens facing and fits the requested resolution to that camera's
 * output sizes. It then asks the SDK to start the talk. The start result, delivered to
 * OnFunSDKResult, opens the camera, and the camera's state callback builds an ImageReader and a
 * repeating capture session. Each YUV frame is thinned by a skip interval derived from fps and
 * sent with a JSON header tagged as video, while audio from AudioEncodeManager goes through the
 * same handle tagged as audio. A nonzero avTalkHandle marks an active talk and gates every send
 * and control call; stopVideoTalk clears it.
 */
package com.manager.device.media.encode;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.AudioFormat;
import android.media.Image;
import android.media.ImageReader;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Message;
import android.util.Range;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lib.FunSDK;
import com.lib.IFunSDKResult;
import com.lib.MsgContent;
import com.lib.sdk.bean.encode.EncodeAudioBean;
import com.lib.sdk.bean.encode.EncodeCameraBean;
import com.lib.sdk.bean.encode.EncodeVideoBean;
import com.utils.ImageYuvUtils;
import com.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * 设备对讲直播相关方法
 */

public class VideoEncodeManager implements AudioEncodeManager.OnAudioEncodeListener, VideoEncodeManagerInterface, IFunSDKResult {

    // 视频需要上传的帧率
    private int fps = 8;
    // 发送数据混传的 视频数据 标记
    public static final int SEND_DATA_VIDEO = 1;
    // 发送数据混传的 音频数据 标记
    public static final int SEND_DATA_AUDIO = 2;
    /**
     * SDK user id returned by FunSDK.GetId in the constructor; it is passed to DevStartAVTalk, and
     * release unregisters it and resets it to 0.
     */
    private int userId;
    private String devId;

    private Context context;
    private CameraManager cameraManager;
    private CameraDevice cameraDevice;
    private String cameraId;
    private ImageReader imageReader;
    /**
     * Sensor rotation of the chosen camera, read in dealWithCameraOrientation; it is passed to the
     * YUV conversion only when camera and screen orientation disagree.
     */
    private int sensorOrientation;
    private OnVideoEncodeListener onVideoEncodeListener;
    private TextureView cameraSurfaceView;
    private CaptureRequest.Builder previewRequestBuilder;
    // 当前使用的镜头朝向类型（前置/后置）
    private int cameraLensType;
    /**
     * Frames received since the current reader was created; frame n is sent when n modulo
     * needSendInterval is 0.
     */
    private long currentReaderFrameNum;
    /**
     * Wall-clock time of the first frame, marking the start of the one-second measuring window; 0
     * means no frame has arrived yet.
     */
    private long firstImageTime = 0;
    // 当前生效的相机 尺寸
    private Size cameraSize = new Size(864, 480);
    // 期望得到的相机 尺寸
    private Size targetCameraSize = new Size(864, 480);
    // 相机支持的视频尺寸
    private Size[] supportVideoSize;
    // 当前设备是否为竖屏模式 是 true  否 false
    private boolean isVerticalScreen;
    private AudioEncodeManager audioEncodeManager;
    /**
     * Handle returned by DevStartAVTalk; 0 means no talk is running, and video, audio and control
     * sends are skipped.
     */
    private int avTalkHandle;
    //每间隔needSendInterval帧发送一次画面，保证画面帧率
    private boolean isNeedSendFrame = true;
    /**
     * One frame out of every needSendInterval is sent. With fps 8 and interval 2, the camera is
     * asked for a fixed 16 fps range and every second frame goes out, giving 8 fps.
     */
    private int needSendInterval = 2;
    /**
     * Set after the one-second measurement, so the interval is recalculated at most once per
     * ImageReader.
     */
    private boolean isCheckedNeedSendFrame = false;
    /**
     * Frames counted during the first second after the reader starts.
     */
    private int count;
    /**
     * Audio parameters copied from the camera config in dealWithVideoSize; while null,
     * initAudioEncode does not call initAudio.
     */
    private EncodeAudioBean encodeAudioBean;
    /**
     * Session stored in onConfigured; it carries the repeating capture request.
     */
    private CameraCaptureSession captureSession;
    // 视频上传的数据格式 0 yuv数据  1 h264数据
    public static final int CAMERA_DATA_TYPE_YUV = 0, CAMERA_DATA_TYPE_H264 = 1;

    /**
     * 发送信令的方法
     *
     * @param command 具体的 信令 字符串
     */
    @Override
    public String createControlCommand(String command) {
        // Passing -1 for both sizes makes the overload leave out the info object, so the JSON
        // carries only the command.
        return createControlCommand(command, -1, -1);
    }

    /**
     * 生成发送信令
     *
     * @param command   信令值
     * @param srcwidth  摄像机分辨率宽
     * @param srcheight 摄像机分辨率高
     */
    private String createControlCommand(String command, int srcwidth, int srcheight) {
        // Example: ("switching_resolution", 480, 864) gives a command field plus an info object
        // whose src and dst sizes are both 480x864.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("command", command);

        // Both dimensions must be positive, otherwise no info object is added.
        if (srcwidth > 0 && srcheight > 0) {
            JSONObject infoObject = new JSONObject();
            infoObject.put("srcwidth", srcwidth);
            infoObject.put("srcheight", srcheight);
            infoObject.put("dstwidth", srcwidth);
            infoObject.put("dstheight", srcheight);
            jsonObject.put("info", infoObject);
        }
        return jsonObject.toJSONString();
    }

    // 相机状态回调
    private CameraDevice.StateCallback cameraStateCallback = new CameraDevice.StateCallback() {

        // Runs once the camera opens; it starts the reader and session and then notifies the
        // listener.
        @Override
        public void onOpened(@NonNull CameraDevice cameraDevice) {
            // Stored first because createCameraPreviewSession and the session callback read this
            // field.
            VideoEncodeManager.this.cameraDevice = cameraDevice;
            // The reader must exist before the session is built, since the session targets the
            // reader's surface.
            initializeImageReader();
            createCameraPreviewSession();

            if (onVideoEncodeListener != null) {
                onVideoEncodeListener.onCameraOpenResult();
            }
        }

        @Override
        public void onDisconnected(@NonNull CameraDevice cameraDevice) {
            // Clearing the field also makes a session that finishes configuring later return
            // without starting its repeating request.
            cameraDevice.close();
            VideoEncodeManager.this.cameraDevice = null;

            if (onVideoEncodeListener != null) {
                onVideoEncodeListener.onCameraCloseResult();
            }
        }

        @Override
        public void onError(@NonNull CameraDevice cameraDevice, int i) {
            // Same cleanup as a disconnect, without a listener callback.
            cameraDevice.close();
            VideoEncodeManager.this.cameraDevice = null;
        }
    };

    /**
     * Registers this object with FunSDK so that SDK results arrive at OnFunSDKResult; no camera is
     * chosen here.
     */
    public VideoEncodeManager(Context context, OnVideoEncodeListener onVideoEncodeListener, String devId) {
        if (cameraManager == null)
            cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        this.context = context;
        this.onVideoEncodeListener = onVideoEncodeListener;
        this.devId = devId;

        // userId is still 0 at this point; the id returned here is the one passed to
        // DevStartAVTalk.
        userId = FunSDK.GetId(userId, this);
    }

    // 创建预览会话
    private void createCameraPreviewSession() {
        // Builds a record-template request aimed at the ImageReader, plus the TextureView's
        // surface when its texture is ready; every target surface is also listed in the session.
        // Any failure is only printed.
        try {

            List<Surface> listSurfaces = new ArrayList<>();
            Surface surface = imageReader.getSurface();
            // The builder must exist before dealWithVideoFps, which returns false without setting
            // a range when the builder is null.
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);

            // Sets the auto-exposure fps range and, on some phones, changes needSendInterval.
            dealWithVideoFps();
            previewRequestBuilder.addTarget(surface);

            listSurfaces.add(surface);

            if (cameraSurfaceView != null) {
                SurfaceTexture surfaceTexture = cameraSurfaceView.getSurfaceTexture();

                if (surfaceTexture != null) {
                    // The preview buffer is sized to cameraSize, so the preview and the reader
                    // share one resolution.
                    surfaceTexture.setDefaultBufferSize(cameraSize.getWidth(), cameraSize.getHeight());
                    Surface previewSurface = new Surface(surfaceTexture);
                    previewRequestBuilder.addTarget(previewSurface);
                    listSurfaces.add(previewSurface);
                }
            }


            cameraDevice.createCaptureSession(listSurfaces, new CameraCaptureSession.StateCallback() {

                @Override
                public void onConfigured(@NonNull CameraCaptureSession cameraCaptureSession) {
                    // The camera can be closed before configuration completes; returning here
                    // avoids issuing a request on a closed device.
                    if (cameraDevice == null) {
                        return;
                    }

                    captureSession = cameraCaptureSession;
                    try {
                        // No capture callback or handler is given; frames reach the code only
                        // through the reader's image listener.
                        captureSession.setRepeatingRequest(previewRequestBuilder.build(), null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(@NonNull CameraCaptureSession cameraCaptureSession) {
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 处理摄像头上下方向
    private void dealWithCameraOrientation() {
        // Reads SENSOR_ORIENTATION for cameraId; on an access error sensorOrientation keeps its
        // earlier value.
        try {
            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
            sensorOrientation = cameraCharacteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the auto-exposure target fps range. On phones whose manufacturer contains "sony" or
     * "xperia", it takes the last fixed range (lower equals upper) in the supported list and
     * derives the skip interval from it. Otherwise it requests a fixed range of fps times
     * needSendInterval.
     */
    private boolean dealWithVideoFps() throws CameraAccessException {

        if (previewRequestBuilder == null)
            return false;

        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        Range<Integer>[] supportFpsRanges = cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        Range<Integer> maxStaticRange = null;

        String manufacturer = Build.MANUFACTURER.toLowerCase(Locale.ENGLISH);
        if (manufacturer.contains("sony") || manufacturer.contains("xperia")) {

            LogUtils.debugInfo("[VideoEncodeFPSRange]", "current mobile model is Sony phone!");
            // Scanning from the end picks the last fixed range in list order. Example: with ranges
            // [15,15] and [30,30] and fps 8, [30,30] is chosen and the interval becomes ceil(30/8)
            // = 4.
            for (int i = supportFpsRanges.length - 1; i >= 0; i--) {
                if (supportFpsRanges[i].getLower().equals(supportFpsRanges[i].getUpper())) {
                    maxStaticRange = supportFpsRanges[i];
                    needSendInterval = (int) Math.ceil((maxStaticRange.getUpper() / (fps * 1.0)));
                    LogUtils.debugInfo("[VideoEncodeFPSRange]", "current find maxStaticRange,"
                            + "  range lower:" + supportFpsRanges[i].getLower() + "  range upper : " + supportFpsRanges[i].getUpper());
                    break;
                }
            }
        }

        // Without a fixed range, fps 8 and interval 2 give the fixed range [16,16].
        if (maxStaticRange != null)
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, maxStaticRange);
        else
            previewRequestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, new Range<Integer>(fps * needSendInterval, fps * needSendInterval));

        LogUtils.debugInfo("[VideoEncodeFPSRange]", "needSendInterval :[" + needSendInterval + "]");

        return true;
    }

    /**
     * Reads the MediaRecorder output sizes of cameraId and fits targetCameraSize to them. It then
     * writes the chosen source size and the target destination size back into the bean, which
     * startVideoTalk later serializes as the start config. fps and audio info are also taken from
     * the bean. All of this runs only when videoinfo is present.
     */
    private void dealWithVideoSize(EncodeCameraBean encodeCameraBean, boolean isVerticalScreen) throws CameraAccessException {
        CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(cameraId);
        StreamConfigurationMap streamConfigurationMap = cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        supportVideoSize = streamConfigurationMap.getOutputSizes(MediaRecorder.class);

        EncodeVideoBean encodeVideoBean = encodeCameraBean.getVideoinfo();
        if (encodeVideoBean != null) {

            // A non-positive width or height keeps the previous target, initially 864x480.
            if (encodeVideoBean.getSrcwidth() > 0 && encodeVideoBean.getSrcheight() > 0) {
                targetCameraSize = new Size(encodeVideoBean.getSrcwidth(), encodeVideoBean.getSrcheight());
            }

            cameraSize = findBestResolutionMatch(targetCameraSize, supportVideoSize);

            // Example: on a vertical screen with a 864x480 camera size, src becomes 480x864 so the
            // device receives the frame's rotated dimensions; dst always stays the unswapped
            // target.
            if (isVerticalScreen && cameraSize.getWidth() > cameraSize.getHeight() || !isVerticalScreen && cameraSize.getWidth() < cameraSize.getHeight()) {
                // 相机方向与屏幕方向不一致，宽高互换
                encodeVideoBean.setSrcwidth(cameraSize.getHeight());
                encodeVideoBean.setSrcheight(cameraSize.getWidth());
                encodeVideoBean.setDstwidth(targetCameraSize.getWidth());
                encodeVideoBean.setDstheight(targetCameraSize.getHeight());
            } else {
                encodeVideoBean.setSrcwidth(cameraSize.getWidth());
                encodeVideoBean.setSrcheight(cameraSize.getHeight());
                encodeVideoBean.setDstwidth(targetCameraSize.getWidth());
                encodeVideoBean.setDstheight(targetCameraSize.getHeight());
            }

            // A non-positive fps keeps the current value.
            if (encodeVideoBean.getFps() > 0) {
                this.fps = encodeVideoBean.getFps();
            }

            this.encodeAudioBean = encodeCameraBean.getAudioinfo();
        }

    }

    // 选择sizeMap中不大于目标尺寸并且最接近目标宽高的size
    private Size findBestResolutionMatch(Size targetSize, Size[] sizeMap) {
        // Skips sizes whose area exceeds the target's and returns at once an exact match in either
        // orientation. Other sizes whose aspect ratio lies within 0.6 to 1.15 times the target
        // ratio or its inverse become candidates. The candidate with the smallest size gap wins,
        // and ties go to the smaller ratio gap.
        List<Size> allBestSize = new ArrayList<>();
        // 没有比例合适的尺寸时的备选：最后一个面积不超过目标的尺寸
        Size targetMaxSize = targetSize;

        // Example for 864x480: ratio is 1.8 and ratio_yu about 0.556, so accepted ratios are 1.08
        // to 2.07 or about 0.333 to 0.639.
        double ratio = (double) targetSize.getWidth() / targetSize.getHeight();
        double ratio_yu = (double) targetSize.getHeight() / targetSize.getWidth();
        final double ratioMax = 1.15;
        final double ratioMin = 0.6;
        // The area is computed as a long so the product cannot overflow int.
        long limitMultiple = (long) targetSize.getWidth() * targetSize.getHeight();

        Size nearestSize = null; // 满足最大最小区间中的近似解
        for (Size size : sizeMap) {

            // Oversized sizes are skipped before the exact-match test and do not update the
            // fallback.
            if ((long) size.getWidth() * size.getHeight() > limitMultiple)
                continue;

            if (size.getWidth() == targetSize.getWidth() && size.getHeight() == targetSize.getHeight() || size.getWidth() == targetSize.getHeight() && size.getHeight() == targetSize.getWidth()) {
                return size;
            }

            double curRatio = (double) size.getWidth() / size.getHeight();
            // 宽高比在目标比例的区间内
            if ((ratioMin * ratio <= curRatio) && (ratioMax * ratio >= curRatio)
                    || (ratioMin * ratio_yu <= curRatio) && (ratioMax * ratio_yu >= curRatio)) {

                allBestSize.add(size);
            }
            // The fallback is the last size within the area limit in array order, not the largest
            // one.
            targetMaxSize = size;
        }

        // When no size fits the area limit at all, targetMaxSize is still targetSize, and that is
        // returned.
        if (allBestSize.isEmpty()) {
            return targetMaxSize;
        }

        double minGap = Double.MAX_VALUE; // 新选择的分辨率与目标分辨率的大小差距
        double minGap_W_H = Double.MAX_VALUE; // 新选择的分辨率与目标分辨率的比例差距

        for (Size size : allBestSize) {
            double curRatio = (double) size.getWidth() / size.getHeight();
            // The gap is the absolute value of the summed height and width differences. Example:
            // 640x480 against 864x480 gives |0 + (-224)| = 224.
            double size_gap = Math.abs(size.getHeight() - targetSize.getHeight() + size.getWidth() - targetSize.getWidth());
            double gap = 0.0;

            // Each candidate is compared with whichever target ratio matches its own orientation,
            // so 480x864 and 864x480 score alike against a landscape target.
            if (ratio >= ratio_yu) {// 横屏模式
                gap = curRatio > 1 ? Math.abs(ratio - curRatio) : Math.abs(ratio_yu - curRatio);
            } else { // 竖屏模式
                gap = curRatio > 1 ? Math.abs(ratio_yu - curRatio) : Math.abs(ratio - curRatio);
            }

            if (size_gap < minGap) {

                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "w:" + size.getWidth() + " h:" + size.getHeight());
                nearestSize = size;
                minGap = size_gap;
                minGap_W_H = gap;
            } else if (size_gap == minGap) {
                if (gap < minGap_W_H) {

                    LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "w:" + size.getWidth() + " h:" + size.getHeight());
                    nearestSize = size;
                    minGap_W_H = gap;
                }
            }
        }

        return nearestSize;
    }

    // 寻找两个镜头 相机都支持的尺寸列表 用来过滤外部需要设定的数据
    private Size[] findCameraAllSupportVideoSize() throws CameraAccessException {
        // Looks up the first back and the first front camera and returns the MediaRecorder output
        // sizes that both support.
        String id_back = getCameraId(CameraCharacteristics.LENS_FACING_BACK);
        String id_front = getCameraId(CameraCharacteristics.LENS_FACING_FRONT);
        // 读取后置摄像头支持的输出分辨率的尺寸
        CameraCharacteristics characters = cameraManager.getCameraCharacteristics(id_back);
        StreamConfigurationMap map = characters.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        Size[] sizesBack = map.getOutputSizes(MediaRecorder.class);
        characters = cameraManager.getCameraCharacteristics(id_front);
        map = characters.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] sizesFront = map.getOutputSizes(MediaRecorder.class);

        // 以前置摄像头为基准，去两者的交集
        Set<Size> ListBack = new HashSet<>(Arrays.asList(sizesBack));
        Set<Size> ListFront = new HashSet<>(Arrays.asList(sizesFront));

        // 求两个集合的交集
        ListFront.retainAll(ListBack);

        // The array follows HashSet iteration order, so the sizes are not sorted.
        Size[] sizes = new Size[ListFront.size()];
        int i = 0;
        Iterator iterator = ListFront.iterator();
        while (iterator.hasNext()) {
            Size size = (Size) iterator.next();
            sizes[i] = size;
            i++;
        }

        return sizes;
    }

    // 获取前置(FRONT)摄像头或者后置(BACK)摄像头的Camera ID
    private String getCameraId(int lens) throws CameraAccessException {
        // Returns the id of the first camera in the id list whose lens facing matches, or null
        // when none does.
        String id_front = null;

        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == lens) {
                id_front = id;
                break;
            }
        }

        return id_front;
    }

    /**
     * Creates the audio encoder only once. With encodeAudioBean set, a bit value of 8 maps to PCM
     * 8-bit and any other value to PCM 16-bit, and the bean's sample rate is passed on.
     */
    private void initAudioEncode() {
        if (audioEncodeManager == null) {
            audioEncodeManager = new AudioEncodeManager(context);

            if (encodeAudioBean != null) {
                int audioFormat = encodeAudioBean.getBit() == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
                audioEncodeManager.initAudio(encodeAudioBean.getSampleRate(), audioFormat, 2);
            }

            // 设置 音频开启回调
            audioEncodeManager.setOnAudioEncodeListener(this);
        }
    }

    /**
     * Stores the lens type, selects the first matching camera and reads its orientation. When no
     * camera matches, cameraId keeps whatever value it held before.
     */
    private void initCameraId(int cameraLensType) throws CameraAccessException {

        this.cameraLensType = cameraLensType;

        for (String id : cameraManager.getCameraIdList()) {
            CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
            if (characteristics.get(CameraCharacteristics.LENS_FACING) == cameraLensType) {
                cameraId = id;
                dealWithCameraOrientation();
                return;
            }
        }
    }

    /**
     * Resets all frame-skip state so that each camera open measures the delivery rate again. It
     * then creates a YUV_420_888 reader at cameraSize that holds at most two images.
     */
    private void initializeImageReader() {

        isNeedSendFrame = true;
        needSendInterval = 2;
        currentReaderFrameNum = 0;
        firstImageTime = 0;
        isCheckedNeedSendFrame = false;
        count = 0;
        imageReader = ImageReader.newInstance(cameraSize.getWidth(), cameraSize.getHeight(), ImageFormat.YUV_420_888, 2);
        imageReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                // acquireLatestImage drops older queued frames, and try-with-resources closes each
                // image so the two-image reader does not fill up.
                try (Image mImage = reader.acquireLatestImage()) {//Try方法用于释放内存
                    if (mImage != null) {
                        try {
                            // During the first second, frames are only counted. After that, if the
                            // count exceeds fps times interval by more than 1, the interval
                            // becomes ceil(count / fps). Example: with fps 8 and interval 2, 16
                            // frames are expected; if 24 arrive, 24 - 16 = 8 > 1, so the interval
                            // becomes ceil(24/8) = 3. Fewer frames than expected keep the
                            // interval.
                            if (!isCheckedNeedSendFrame) {//首次启动计算跳步帧率
                                if (firstImageTime == 0) {
                                    firstImageTime = System.currentTimeMillis();
                                }
                                if ((System.currentTimeMillis() - firstImageTime) > 1000) {
                                    if ((count - (fps * needSendInterval)) <= 1) {
                                        LogUtils.debugInfo("[VideoEncodeFPSRange]", "current needSendInterval is correct, no need change");
                                    } else {
                                        needSendInterval = (int) Math.ceil(count / (fps * 1.0));
                                        LogUtils.debugInfo("[VideoEncodeFPSRange]", "current needSendInterval changed to " + needSendInterval);
                                    }
                                    isCheckedNeedSendFrame = true;
                                } else {
                                    count++;
                                }
                            }
                            // With interval 2, frames 0, 2, 4 and so on are sent.
                            isNeedSendFrame = (currentReaderFrameNum % needSendInterval == 0);

                            if (isNeedSendFrame) {
                                byte[] bytes;
                                isNeedSendFrame = false;
                                // Uses the same orientation-mismatch test as dealWithVideoSize;
                                // only then is the frame rotated by the sensor angle.
                                if (
                                        isVerticalScreen && cameraSize.getWidth() > cameraSize.getHeight() || !isVerticalScreen && cameraSize.getWidth() < cameraSize
                                                .getHeight()) {
                                    // 相机方向与屏幕方向不一致，按传感器方向旋转
                                    bytes = ImageYuvUtils.getBytesFromImageAsType(mImage, CAMERA_DATA_TYPE_YUV, sensorOrientation);
                                } else {
                                    bytes = ImageYuvUtils.getBytesFromImageAsType(mImage, CAMERA_DATA_TYPE_YUV, 0);
                                }
                                // Frames are converted even without a talk, but they are sent only
                                // while a handle exists.
                                if (avTalkHandle != 0) {
                                    long currentTimeMillis = System.currentTimeMillis();

                                    HashMap<String, Object> map = new HashMap<>();
                                    // The header holds the timestamp as a string and the type as
                                    // the number 1.
                                    map.put("timestamp", String.valueOf(currentTimeMillis));
                                    map.put("type", SEND_DATA_VIDEO);

                                    FunSDK.DevSendAVTalkData(avTalkHandle, new Gson().toJson(map), bytes, bytes.length);
                                }
                            }
                            // Counts every non-null frame, sent or not, so the modulo test keeps
                            // its spacing.
                            currentReaderFrameNum++;
                        } catch (Exception e) {
                            throw e;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, null);
    }

    /**
     * Handles talk start, stop, control and disconnect results. Every message is also forwarded to
     * the listener afterwards, and 0 is always returned.
     */
    @Override
    public int OnFunSDKResult(Message message, MsgContent msg) {

        switch (message.what) {
            case 5556: {
                // 启动视频对讲结果
                if (message.arg1 >= 0) {
                    try {
                        if (cameraId != null) {
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                                cameraManager.openCamera(cameraId, cameraStateCallback, null);
                                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "\u6253\u5f00\u6444\u50cf\u5934");
                            } else {
                                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "\u6253\u5f00\u6444\u50cf\u5934\u5931\u8d25\uff0c\u6ca1\u6709\u6743\u9650");
                            }
                        }
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "\u89c6\u9891\u5bf9\u8bb2\u521d\u59cb\u5316\u5931\u8d25:" + message.arg1);
                }

                // The listener hears the result on both success and failure. Width and height are
                // swapped on an orientation mismatch so that they match the src size given to the
                // device.
                if (onVideoEncodeListener != null) {
                    if (isVerticalScreen && cameraSize.getWidth() > cameraSize.getHeight() || !isVerticalScreen && cameraSize.getWidth() < cameraSize.getHeight()) {
                        onVideoEncodeListener.onStartCameraResult(message.arg1 >= 0, cameraSize.getHeight(), cameraSize.getWidth(), fps);
                    } else {
                        onVideoEncodeListener.onStartCameraResult(message.arg1 >= 0, cameraSize.getWidth(), cameraSize.getHeight(), fps);
                    }
                }
                break;
            }
            case 5558: {
                // 停止视频对讲结果
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "\u505c\u6b62\u89c6\u9891\u5bf9\u8bb2:" + message.arg1);
                if (onVideoEncodeListener != null) {
                    onVideoEncodeListener.onStopCameraResult(message.arg1 >= 0);
                }
                break;
            }
            case 5559: {
                // 对讲控制信令结果，失败时重试
                if (message.arg1 < 0 && msg.seq < 2) {
                    controlDevAvTalk(msg.str, msg.seq + 1);
                }
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "DEV_CONTROL_AV_TALK CODE: [" + message.arg1 + "]");
                break;
            }
            case 5103:
            case 5114:
            case 5513: {
                // 链接断开
                stopVideoTalk();
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "\u4e3b\u94fe\u63a5/\u5a92\u4f53\u94fe\u63a5\u5df2\u7ecf\u65ad\u5f00");
                if (onVideoEncodeListener != null)
                    onVideoEncodeListener.onStopCameraResult(true);
                break;
            }
            default:
                break;
        }

        if (onVideoEncodeListener != null)
            onVideoEncodeListener.OnFunSDKResult(message, msg);

        return 0;
    }

    /**
     * 改变镜头
     */
    @Override
    public void changeCameraLensType(int cameraLensType) {
        // Closes the current camera, selects the new one and refits targetCameraSize to that
        // camera's sizes. It sends the new resolution to the device with seq 0, so failures are
        // retried, and then reopens the camera directly without a new talk start.
        closeCamera();
        try {
            initCameraId(cameraLensType);
            if (cameraId == null) {
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "cameraId is null");
                return;
            }

            supportVideoSize = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    .getOutputSizes(MediaRecorder.class);
            cameraSize = findBestResolutionMatch(targetCameraSize, supportVideoSize);


            // The same swap as dealWithVideoSize, so the device gets dimensions in screen
            // orientation.
            if (isVerticalScreen && cameraSize.getWidth() > cameraSize.getHeight() || !isVerticalScreen && cameraSize.getWidth() < cameraSize.getHeight()) {
                // 相机方向与屏幕方向不一致，宽高互换
                controlDevAvTalk(createControlCommand("switching_resolution", cameraSize.getHeight(), cameraSize.getWidth()), 0);
            } else {
                controlDevAvTalk(createControlCommand("switching_resolution", cameraSize.getWidth(), cameraSize.getHeight()), 0);
            }

            if (cameraId != null) {
                openCamera();
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭相机
     */
    @Override
    public void closeCamera() {

        // The reader is closed before the device. Clearing the builder makes dealWithVideoFps
        // return false until a new session builds one.
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        previewRequestBuilder = null;
    }

    /**
     * 控制摄像机信令
     *
     * @param command 信令值
     * @param seq     消息流水号
     */
    @Override
    public void controlDevAvTalk(String command, int seq) {
        // Ignored while no talk is running.
        if (avTalkHandle != 0)
            FunSDK.DevControlAVTalk(avTalkHandle, command, seq);
    }

    /**
     * 获取音频编码
     */
    @Override
    public AudioEncodeManager getAudioEncodeManager() {
        // Null until startAudioRecord first creates the encoder.
        return audioEncodeManager;
    }

    /**
     * 获取当前设备支持的视频分辨率列表
     */
    @Override
    public Size[] getSupportVideoSizeList(int cameraLensType) {

        // As a side effect, cameraId, cameraLensType and supportVideoSize change to the queried
        // lens, so a later start with isCheckedCameraSize true uses this camera.
        try {

            initCameraId(cameraLensType);
            if (cameraId == null) {
                return new Size[0];
            }

            supportVideoSize = cameraManager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                    .getOutputSizes(MediaRecorder.class);

            return supportVideoSize;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }

        return new Size[0];
    }

    /**
     * 设置当前初始选择相机的分辨率
     */
    public void initCameraSize(int width, int height) {
        // Sets cameraSize without fitting it to the camera; startVideoTalk with
        // isCheckedCameraSize true skips fitting and keeps this size.
        cameraSize = new Size(width, height);
    }

    /**
     * 当前对讲是否开启了
     */
    @Override
    public boolean isCameraRecording() {
        // True from DevStartAVTalk until stopVideoTalk clears the handle.
        return avTalkHandle != 0;
    }

    /**
     * audio 音频码流回调
     */
    @Override
    public void onAudioDataResult(byte[] data, int length) {
        // Uses the same header as video frames but with type 2; data is dropped when no talk is
        // running.
        if (avTalkHandle != 0) {

            HashMap<String, Object> map = new HashMap<>();
            map.put("timestamp", String.valueOf(System.currentTimeMillis()));
            map.put("type", SEND_DATA_AUDIO);

            FunSDK.DevSendAVTalkData(avTalkHandle, new Gson().toJson(map), data, length);
        }
    }

    /**
     * 打开相机
     */
    @Override
    public void openCamera() {
        // cameraId must already be chosen. Without the camera permission nothing happens and no
        // callback fires.
        try {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                cameraManager.openCamera(cameraId, cameraStateCallback, null);
            }
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭所有资源
     */
    @Override
    public void release() {

        // Unregisters first and then stops the talk, which closes the camera, audio and handle.
        // After release, startVideoTalk returns false because cameraManager is null.
        if (userId != 0) {
            FunSDK.UnRegUser(userId);
            userId = 0;
        }

        stopVideoTalk();

        if (audioEncodeManager != null) {
            audioEncodeManager.release();
        }

        cameraManager = null;
        context = null;
        onVideoEncodeListener = null;
    }

    /**
     * 开启音频对讲
     */
    @Override
    public void startAudioRecord() {
        // The encoder is created lazily, so calling this before any talk also builds it with the
        // current encodeAudioBean.
        if (audioEncodeManager == null)
            initAudioEncode();

        audioEncodeManager.startAudioRecord();
    }

    /**
     * 启动视频对讲
     *
     * @param isVerticalScreen 是否为竖屏模式下相机 true 竖屏 false 横屏
     */
    @Override
    public boolean startVideoTalk(@NotNull TextureView textureView, @NotNull EncodeCameraBean encodeCameraBean, int cameraLensType, boolean isVerticalScreen, boolean isCheckedCameraSize) {

        // Validates its inputs and, unless isCheckedCameraSize is true, selects the camera and
        // fits the size, which rewrites the bean. It then starts the SDK talk with the bean as
        // JSON config. A true return means only that the request was made; the camera opens later,
        // when OnFunSDKResult receives a successful start result.
        try {
            if (textureView == null) {
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "textureView is null");
                return false;
            }

            if (encodeCameraBean == null) {
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "encodeCameraBean is null");
                return false;
            }

            if (cameraManager == null) {
                LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "cameraManager is null");
                return false;
            }

            LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "[cameraLensType] is " + cameraLensType);

            this.isVerticalScreen = isVerticalScreen;
            cameraSurfaceView = textureView;
            // When this step is skipped, cameraId must have been chosen earlier, for example by
            // getSupportVideoSizeList, or the start result opens no camera.
            if (!isCheckedCameraSize) {
                initCameraId(cameraLensType);
                if (cameraId == null) {
                    LogUtils.debugInfo("[APP_VIDEO_ENCODE]->", "cameraId is null");
                    return false;
                }
                dealWithVideoSize(encodeCameraBean, isVerticalScreen);
            }

            String pConfig = new Gson().toJson(encodeCameraBean);
            // The handle is stored at once, so audio started now is sent before the camera opens.
            avTalkHandle = FunSDK.DevStartAVTalk(userId, devId, pConfig, 5000, 0);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 关闭音频对讲
     */
    @Override
    public void stopAudioRecord() {
        // Does nothing if the encoder was never created.
        if (audioEncodeManager != null) {
            audioEncodeManager.stopAudioRecord();
        }
    }

    /**
     * 停止视频对讲
     */
    @Override
    public void stopVideoTalk() {
        // The camera is closed first so no further frames are sent. Audio stops next, then the SDK
        // talk stops. A repeated call skips the SDK stop because the handle is already 0.
        closeCamera();
        stopAudioRecord();

        if (avTalkHandle != 0) {
            FunSDK.DevStopAVTalkData(avTalkHandle);
            avTalkHandle = 0;
        }

    }

    /**
     * 整合IFunSDKResult 用于绑定自定义逻辑
     */
    public interface OnVideoEncodeListener extends IFunSDKResult {

        /**
         * 每一帧码流产出回调
         *
         * @param data 相机数据
         */
        void onCameraDataResult(byte[] data, int getCount, int totalSize);

        /**
         * 相机开启 相机开启之后返回的宽 高 帧率
         *
         * @param width  宽
         * @param height 高
         * @param fps    帧率
         */
        void onStartCameraResult(boolean isOpenResult, int width, int height, int fps);

        /**
         * 停止相机
         */
        void onStopCameraResult(boolean isOpenResult);

        // 打开摄像头回调
        default void onCameraOpenResult() {
        }

        // 关闭摄像头回调
        default void onCameraCloseResult() {
        }
    }
}
