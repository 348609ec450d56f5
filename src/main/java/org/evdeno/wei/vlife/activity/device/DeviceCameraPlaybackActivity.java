/*
 * Plays back recorded video from one device channel for a chosen day, with a vertical list of
 * record files, a horizontal time axis and playback controls. The presenter searches and plays;
 * this activity turns its callbacks into views: search results refill the file list and the axis,
 * and periodic play-time reports scroll the axis to the current time. Touching the axis clears a
 * shared flag that stops those automatic scrolls; on release, the finger position becomes minutes
 * and seconds on the presenter, and playback seeks there. Days with recordings, gathered from
 * month searches, drive the previous/next buttons and the calendar popup.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lib.sdk.bean.StringUtils;
import com.lib.sdk.struct.H264_DVR_FILE_DATA;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.manager.ScreenOrientationManager;
import com.xm.ui.widget.XMRecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.databinding.DeviceCameraRecordItemBinding;
import org.evdeno.wei.vlife.funSDK.base.DemoBaseActivity;
import org.evdeno.wei.vlife.funSDK.record.adapter.RecordTimeAxisAdapter;
import org.evdeno.wei.vlife.funSDK.record.listener.DevRecordContract;
import org.evdeno.wei.vlife.funSDK.record.presenter.DevRecordPresenter;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.YBTools;
import org.evdeno.wei.vlife.view.YBButton;
import org.evdeno.wei.vlife.view.YBCalendarPopView;

/**
 * 设备回放界面
 */
public class DeviceCameraPlaybackActivity extends DemoBaseActivity<DevRecordPresenter> implements DevRecordContract.IDevRecordView, View.OnClickListener {

    private TitleBar titleBar;
    private RelativeLayout wndLayout;
    /**
     * Read from the intent (default 1) and handed to the presenter both as its record type and
     * when the player is created.
     */
    private int recordType;// 回放点播的文件类型
    /**
     * Captured just before switching to landscape and written back to the window's layout params
     * on return to portrait.
     */
    private int portraitHeight;// 在播放页面竖屏时播放窗口的高度
    private int portraitWidth;// 在播放页面竖屏时播放窗口的宽度
    private ImageView goBlackView;
    private RecyclerView recordsList;
    private LinearLayoutManager linearLayoutManager;
    private RecordTimeAxisAdapter recordTimeAxisAdapter;
    /**
     * True while the axis follows playback; false from touch down until the runnable posted after
     * release. Read and written only through isCanScroll() and setCanScroll().
     */
    private boolean isCanScroll = true;          // 时间轴是否可滑动
    /**
     * Monitor object for isCanScroll; both accessors synchronize on it.
     */
    private final byte[] lock = new byte[1];        // 同步锁
    /**
     * The day whose records are searched and shown; setDayTime replaces it with midnight of
     * currentDay, and onPlayInfoResult uses that midnight as the lower bound of the axis.
     */
    private Calendar calendarShow;                  // 显示哪天的时间轴
    private int playSpeed;                          // 播放速度
    /**
     * Intent extra with default 1; any nonzero value makes every successful time search seek to
     * calendarShow's time of day.
     */
    private long searchTime;
    /**
     * Set to the current moment when the field is created, so the first calendar search covers the
     * current month.
     */
    private Calendar searchMonthCalendar = Calendar.getInstance(); // 查询哪个月的有录像天
    private YBButton playBtn;
    private YBButton muteBtn;
    private YBButton resolutionBtn;
    private YBButton fullBtn;
    private ScreenOrientationManager screenOrientationManager;
    private TextView dateView;
    private XMRecyclerView rvRecordTimeAxis;
    private YBCalendarPopView calendarPopView;
    private BasePopupView databuild;
    /**
     * Day being shown, as a yyyyMMdd string; starts as today.
     */
    private String currentDay;
    /**
     * Days that have recordings, yyyyMMdd strings kept sorted and without duplicates; results from
     * every month search are merged in.
     */
    private List<String> recordDateList = new ArrayList<>();
    /**
     * Month keys already searched from the popup, so switching back to a month does not search it
     * again.
     */
    private List<String> requestDateList = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
    /**
     * -1 until the first calendar result arrives.
     */
    private int indexCalendar = -1; // 当前日期在 recordDateList 中的下标


    @Override
    public DevRecordPresenter getPresenter() {
        // Builds a presenter with this activity as its view.
        return new DevRecordPresenter(this);
    }

    /**
     * Posted to the main looper so the work runs after the current touch event has been handled,
     * using the minute and second that dealWithTimeScrollEnd has just stored on the presenter.
     */
    private void dealWithSlideStop() {
        // 在滑动停止后再去处理View
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 调整时间轴位置，拿到新的时间
                int playTime = presenter.getPlayTimeByMinute() * 60 + presenter.getPlayTimeBySecond();
                presenter.setPlayTimeBySecond(playTime % 60);

                // Example: timeUnit 10 minutes per item, showCount 6, screenWidth 1080 gives 180
                // px per item; playTime 7530 s is minute 125, so (5 + 30/60) * 180 / 10 = 99 px
                // into item 12. screenWidth / showCount is integer division.
                float xOffset2Mid = ((playTime / 60 % presenter.getTimeUnit() + presenter.getPlayTimeBySecond() / 60f) * (screenWidth / presenter.getShowCount())) / presenter.getTimeUnit();

                // Whole minutes divided by the minutes per item; 125 / 10 gives item 12.
                int firstPosition = playTime / 60 / presenter.getTimeUnit();
                // A negative offset moves the item's left edge that many pixels before the list
                // start, so the marked time lines up with the left edge.
                linearLayoutManager.scrollToPositionWithOffset(firstPosition, (int) xOffset2Mid * -1);
                // Re-enabled before seeking, so later play-time reports move the axis again.
                setCanScroll(true);
                presenter.seekToTime(playTime);
            }
        });
    }

    // 判断时间轴时间，并更新回放时间，时间轴停止滑动的时候
    private void dealWithTimeScrollEnd() {
        // 为了只在触摸的时候才进行具体的时间换算
        if (!isCanScroll()) {
            int firPosition = linearLayoutManager.findFirstVisibleItemPosition();
            View firstVisiableChildView = rvRecordTimeAxis.getChildAt(0);
            int itemLeft = firstVisiableChildView.getLeft();
            // The first child's left edge is zero or negative; pixels are turned into seconds.
            // Example: itemLeft -99, showCount 6, timeUnit 10, screenWidth 1080 gives
            // 99*6*10*60/1080 = 330 s. Integer math truncates.
            int playTime = -1 * itemLeft * presenter.getShowCount() * presenter.getTimeUnit() * 60
                    / screenWidth;
            // With first visible item 12: minute 12*10 + 330/60 = 125, second 330 % 60 = 30, the
            // inverse of the offset in dealWithSlideStop.
            presenter.setPlayTimeByMinute(firPosition * presenter.getTimeUnit() + playTime / 60);
            presenter.setPlayTimeBySecond(playTime % 60);
        }
    }

    /**
     * Runs after initView, because it sets adapters on views that initView created and reads views
     * such as resolutionBtn and dateView.
     */
    private void initData() {
        Intent intent = this.getIntent();
        recordType = intent.getIntExtra("recordType", 1);
        int chnId = intent.getIntExtra("chnId", 0);
        // The default is 1, not 0, so a missing extra still counts as a search time.
        searchTime = intent.getLongExtra("searchTime", 1);
        // 回放的通道号，默认为0
        presenter.setChnId(chnId);
        calendarShow = Calendar.getInstance();
        // With 0, calendarShow stays at the current moment.
        if (searchTime != 0) {
            calendarShow.setTimeInMillis(searchTime);
        }
        presenter.setRecordType(recordType);
        // The adapter receives the presenter's record time list, so notifyDataSetChanged after a
        // time search redraws from the presenter's data.
        recordTimeAxisAdapter = new RecordTimeAxisAdapter(this, presenter.getRecordTimeList(),screenWidth, presenter.getShowCount(), presenter.getTimeUnit());
        rvRecordTimeAxis.setAdapter(recordTimeAxisAdapter);

        // 播放器初始化
        presenter.initRecordPlayer(wndLayout,recordType);
        // 设置分辨率
        setResolution();

        presenter.searchMediaFileCalendar(searchMonthCalendar);
        currentDay = TimeUtils.getNowString(new SimpleDateFormat("yyyyMMdd", Locale.CHINESE));
        // Starts both record searches for currentDay and replaces calendarShow with midnight of
        // that day, overriding the time set from searchTime.
        setDayTime();
        // Assigned last; onDestroy checks it for null.
        screenOrientationManager = ScreenOrientationManager.getInstance();
    }

    private void initView() {
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar bar) {
                OnTitleBarListener.super.onLeftClick(bar);
                finish();
            }
        });
        goBlackView = findViewById(R.id.goBlackView);
        wndLayout = findViewById(R.id.wndLayout);
        recordsList = findViewById(R.id.recordsList);
        LinearLayoutManager recordsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recordsList.setLayoutManager(recordsLayoutManager);
        recordListAdapter = new DeviceCameraRecordAdapter();

        recordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener<H264_DVR_FILE_DATA>() {
            @Override
            public void onClick(@NonNull BaseQuickAdapter<H264_DVR_FILE_DATA, ?> adapter, @NonNull View view, int position) {
                H264_DVR_FILE_DATA curFile = adapter.getItem(position);
                Calendar startCalendar = com.utils.TimeUtils.getNormalFormatCalender(curFile.getStartTimeOfYear());
                // Seconds since midnight; a file starting at 08:15:30 gives 8*3600 + 15*60 + 30 =
                // 29730.
                int seconds = startCalendar.get(Calendar.HOUR_OF_DAY) * 3600 + startCalendar.get(Calendar.MINUTE) * 60 + startCalendar.get(Calendar.SECOND);
                linearLayoutManager.scrollToPosition(position);
                presenter.seekToTime(startCalendar, seconds);
            }
        });

        recordsList.setAdapter(recordListAdapter);

        RelativeLayout rlTimeAxis = findViewById(R.id.banner_rl);
        RelativeLayout.LayoutParams layoutContentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The axis is built in code and added before the arrow image, so the arrow is drawn on top
        // of it.
        rvRecordTimeAxis = new XMRecyclerView(this, null);
        rlTimeAxis.addView(rvRecordTimeAxis);

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.ic_arrow_updown);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Wrap width and full height, centered in the axis container.
        layoutContentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlTimeAxis.addView(imageView, layoutContentParams);

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvRecordTimeAxis.setLayoutManager(linearLayoutManager);

        // Touch on the axis switches between user-driven and playback-driven positioning.
        rvRecordTimeAxis.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 按下或滑动时，暂停自动定位时间轴
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        setCanScroll(false);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    // Order matters: the drag position is first stored on the presenter, then the
                    // posted runnable realigns the axis and seeks to it.
                    case MotionEvent.ACTION_UP:
                        dealWithTimeScrollEnd();
                        dealWithSlideStop();
                        break;
                    default:
                        break;
                }

                // Returning false leaves the event to the RecyclerView so it still scrolls.
                return false;
            }
        });

        playBtn = findViewById(R.id.playBtn);
        muteBtn = findViewById(R.id.muteBtn);
        resolutionBtn = findViewById(R.id.resolutionBtn);
        fullBtn = findViewById(R.id.fullBtn);

        dateView = findViewById(R.id.dateView);
        dateView.setOnClickListener(this);
        findViewById(R.id.previousDate).setOnClickListener(this);
        findViewById(R.id.nextDate).setOnClickListener(this);
        goBlackView.setOnClickListener(this);
        playBtn.setOnClickListener(this);
        muteBtn.setOnClickListener(this);
        resolutionBtn.setOnClickListener(this);
        fullBtn.setOnClickListener(this);

        // Selecting a day reloads records for it; changing month searches that month's recorded
        // days.
        calendarPopView = new YBCalendarPopView(this, new YBCalendarPopView.OnDateSelectedListener() {
            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                currentDay = calendar.toString();
                setDayTime();
            }

            @Override
            public void onMonthChange(com.haibin.calendarview.Calendar calendar) {
                if (requestDateList.contains(calendar.toString())) return;
                requestDateList.add(calendar.toString());
                Calendar search = Calendar.getInstance();
                // Parsed with yyyyMMdd, so the calendar's string form must be in that format.
                search.setTime(TimeUtils.string2Date(calendar.toString(), dateFormat));
                presenter.searchMediaFileCalendar(search);
            }
        });

        // The popup is built once here and only shown from dateView clicks.
        databuild = new XPopup.Builder(this).asCustom(calendarPopView);
    }

    private boolean isCanScroll() {
        synchronized (lock) {
            return isCanScroll;
        }
    }

    private void setCanScroll(boolean canScroll) {
        synchronized (lock) {
            isCanScroll = canScroll;
        }
    }

    // 根据具体时间设置时间轴数据
    private void setDayTime() {
        if (TimeUtils.isToday(currentDay, dateFormat)) {
            dateView.setText(YBTools.localized(R.string.today));
        } else {
            dateView.setText(TimeUtils.date2String(TimeUtils.string2Date(currentDay, dateFormat),"yyyy-MM-dd"));
        }
        calendarShow = Calendar.getInstance();
        try {
            calendarShow.setTime(dateFormat.parse(currentDay));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        presenter.searchRecordByTime(calendarShow);
        presenter.searchRecordByFile(calendarShow);
    }

    /**
     * Speed 0, 1 and 2 map to x1, x2 and x4; any other value shows x8.
     */
    private void setResolution() {
        switch (presenter.getPlaySpeed()) {
            case 0:
                resolutionBtn.setText("x1");
                break;
            case 1:
                resolutionBtn.setText("x2");
                break;
            case 2:
                resolutionBtn.setText("x4");
                break;
            default:
                resolutionBtn.setText("x8");
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dateView) {
            databuild.show();
        } else if (v.getId() == R.id.previousDate) {
            // Stepping back requires index above 0, which also excludes the -1 state.
            if (indexCalendar > 0) {
                currentDay = recordDateList.get(--indexCalendar);
                calendarPopView.selectedCurrentDay(currentDay);
                setDayTime();
            }
        } else if (v.getId() == R.id.nextDate) {
            // In the -1 state with a non-empty list, this steps to index 0.
            if (indexCalendar < recordDateList.size() - 1) {
                currentDay = recordDateList.get(++indexCalendar);
                calendarPopView.selectedCurrentDay(currentDay);
                setDayTime();
            }
        } else if (v.getId() == R.id.playBtn) {
            // Selected means paused: the first click pauses, the next resumes.
            playBtn.setSelected(!playBtn.isSelected());
            if (playBtn.isSelected()) {
                presenter.pausePlay();
            } else {
                presenter.rePlay();
            }
        } else if (v.getId() == R.id.muteBtn) {
            muteBtn.setSelected(!muteBtn.isSelected());
            // Selected means sound is on.
            if (muteBtn.isSelected()) {
                presenter.openVoice();
            } else {
                presenter.closeVoice();
            }
        } else if (v.getId() == R.id.resolutionBtn) {
            // The presenter changes the speed first, so the label reads the new value.
            presenter.playFast();
            setResolution();
        } else if (v.getId() == R.id.fullBtn) {
            fullBtn.setSelected(!fullBtn.isSelected());
            if (fullBtn.isSelected()) {
                screenOrientationManager.landscapeScreen(this,true);
            } else {
                screenOrientationManager.portraitScreen(this,true);
            }
        } else if (v.getId() == R.id.goBlackView) {
            // Back arrow in landscape; also clears fullBtn so the next full-screen click goes to
            // landscape.
            screenOrientationManager.portraitScreen(this,true);
            fullBtn.setSelected(false);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleBar.setVisibility(View.GONE);
            goBlackView.setVisibility(View.VISIBLE);
            // Sizes are saved before the params change; once the window becomes MATCH_PARENT its
            // size is the whole screen.
            portraitWidth = wndLayout.getWidth();
            portraitHeight = wndLayout.getHeight();
            ViewGroup.LayoutParams params = wndLayout.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            wndLayout.requestLayout();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            titleBar.setVisibility(View.VISIBLE);
            goBlackView.setVisibility(View.GONE);
            ViewGroup.LayoutParams params = wndLayout.getLayoutParams();
            // Restores the saved size; if the activity never entered landscape first, both are
            // still 0.
            params.width = portraitWidth;
            params.height = portraitHeight;
            wndLayout.requestLayout();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_camera_playback);
        // With edge-to-edge enabled, the root view is padded by the system bar insets so content
        // stays out from under them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        // initView must come first; initData uses views and adapters it creates.
        initView();
        initData();
    }

    @Override
    public void onDeleteVideoResult(boolean isSuccess, int i) {
        // A successful delete re-runs both searches for the shown day so the list and axis drop
        // the removed file.
        if (isSuccess) {
            presenter.searchRecordByFile(calendarShow);
            presenter.searchRecordByTime(calendarShow);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base class has finished destroying.
        presenter.destroyPlay();
        if (screenOrientationManager != null) screenOrientationManager.release(this);
    }

    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadState(int state, String filePath) {
        Log.d(AppConfig.TAG, "onDownloadState: "+state);
        // States 5 and 1 need no action; state 6 is handled as a finished download.
        if (state == 5 || state == 1) {

        } else if (state == 6) {
            // 下载完成后通知媒体库扫描文件
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + filePath));
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses whenever the activity leaves the foreground; onRestart resumes and onStop stops.
        presenter.pausePlay();
    }

    @Override
    public void onPlayInfoResult(String currentTime, String TotalTime) {
        Log.d(AppConfig.TAG, "onPlayInfoResult: "+currentTime+"------"+TotalTime);
        // Reports with a null or empty time are ignored.
        if (StringUtils.isStringNULL(currentTime)) {
            return;
        }
        // 时间正在手动进行调整，不自动设置时间轴位置
        if (isCanScroll()) {
            Calendar time = com.utils.TimeUtils.getNormalFormatCalender(currentTime);
            if (time == null) {
                // A time string that cannot be parsed leaves the axis where it is.
                return;
            }
            H264_DVR_FILE_DATA recordInfo = presenter.getCurPlayFileInfo();
            float curPercent = 0;

            if (recordInfo != null) {
                long currentTimeMillis = time.getTimeInMillis() / 1000;

                Calendar temp = Calendar.getInstance();
                temp.set(Calendar.YEAR, recordInfo.st_3_beginTime.st_0_year);
                temp.set(Calendar.MONTH, recordInfo.st_3_beginTime.st_1_month - 1);
                temp.set(Calendar.DAY_OF_MONTH, recordInfo.st_3_beginTime.st_2_day);
                temp.set(Calendar.HOUR_OF_DAY, recordInfo.st_3_beginTime.st_4_hour);
                temp.set(Calendar.MINUTE, recordInfo.st_3_beginTime.st_5_minute);
                temp.set(Calendar.SECOND, recordInfo.st_3_beginTime.st_6_second);
                long currentRecordStartTimeMillis = temp.getTimeInMillis() / 1000;

                temp = Calendar.getInstance();
                temp.set(Calendar.YEAR, recordInfo.st_4_endTime.st_0_year);
                temp.set(Calendar.MONTH, recordInfo.st_4_endTime.st_1_month - 1);
                temp.set(Calendar.DAY_OF_MONTH, recordInfo.st_4_endTime.st_2_day);
                temp.set(Calendar.HOUR_OF_DAY, recordInfo.st_4_endTime.st_4_hour);
                temp.set(Calendar.MINUTE, recordInfo.st_4_endTime.st_5_minute);
                temp.set(Calendar.SECOND, recordInfo.st_4_endTime.st_6_second);
                long currentRecordEndTimeMillis = temp.getTimeInMillis() / 1000;
                long cur = currentTimeMillis - currentRecordStartTimeMillis;
                long total = currentRecordEndTimeMillis - currentRecordStartTimeMillis;
                if (total > 0) {
                    // Long division before storing as float: 30 s into a 120 s file gives 25.
                    curPercent = cur * 100 / total;
                }
            }
            // Midnight of the shown day; times before it put the axis at its start.
            Calendar cAll = (Calendar) calendarShow.clone();
            cAll.set(Calendar.HOUR_OF_DAY, 0);
            cAll.set(Calendar.MINUTE, 0);
            cAll.set(Calendar.SECOND, 0);
            if (time.getTimeInMillis() < cAll.getTimeInMillis()) {
                linearLayoutManager.scrollToPositionWithOffset(0, 0);
                return;
            }
            int iHour = time.get(Calendar.HOUR_OF_DAY);
            int iMinute = time.get(Calendar.MINUTE);
            int iSecond = time.get(Calendar.SECOND);
            // Stored first because the offset below reads it back from the presenter.
            presenter.setPlayTimeBySecond(iSecond);

            // 根据播放时间计算时间轴的位置和偏移量
            int iPosition = (iHour * 60 + iMinute) / presenter.getTimeUnit();
            float xOffset2Mid = (((iHour * 60 + iMinute) % presenter.getTimeUnit() + presenter.getPlayTimeBySecond() / 60f) * (screenWidth / presenter.getShowCount())) / presenter.getTimeUnit();
            linearLayoutManager.scrollToPositionWithOffset(iPosition, (int) xOffset2Mid * -1);
        }
    }

    @Override
    public void onPlayStateResult(int netRecordPlay, int value) {
        Log.d(AppConfig.TAG, "onPlayStateResult: "+netRecordPlay);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes playback paused in onPause after the activity returns from being stopped.
        presenter.rePlay();
    }


    @Override
    public void onSearchCalendarResult(boolean isSuccess, Object result) {
        // A String result carries nothing to merge; any other result is treated as a map whose
        // keys are recorded days.
        if (!(result instanceof String)) {
            HashMap<String, String> map = (HashMap<String, String>) result;
            List<String> dates = new ArrayList<>();
            for (Map.Entry<String, String> entry : map.entrySet()){
                dates.add(entry.getKey());
            }
            // Sorting yyyyMMdd strings as text gives chronological order; distinct then drops days
            // seen in earlier months' results.
            recordDateList.addAll(0, dates);
            recordDateList.sort(String::compareTo);
            recordDateList = recordDateList.stream().distinct().collect(Collectors.toList());
            Log.d(AppConfig.TAG, "onSearchCalendarResult: "+recordDateList);
            calendarPopView.setOnClickCalendar(recordDateList);

            // On the first result the list holds only this result's keys, so the index points at
            // its latest day; later results look up currentDay, giving -1 if it has no recordings.
            if (indexCalendar == -1) {
                indexCalendar = dates.size() - 1;
            } else {
                indexCalendar = recordDateList.indexOf(currentDay);
            }
        }
    }

    @Override
    public void onSearchRecordByFileResult(boolean isSuccess) {
        // Copied before reversing, so the presenter's own list order is unchanged.
        List<H264_DVR_FILE_DATA> list = new ArrayList<>(presenter.getRecordList());
        Collections.reverse(list);
        recordListAdapter.submitList(list);
    }

    @Override
    public void onSearchRecordByTimeResult(boolean isSuccess) {
        List<H264_DVR_FILE_DATA> list = new ArrayList<>(presenter.getRecordList());
        Collections.reverse(list);
        recordListAdapter.submitList(list);
        // The axis adapter shares the presenter's time list, so only a notify is needed here.
        recordTimeAxisAdapter.notifyDataSetChanged();
        if (isSuccess) {
            if (searchTime != 0) {
                // Seconds since midnight of calendarShow, used together with the day itself for
                // the seek.
                int seconds = calendarShow.get(Calendar.HOUR_OF_DAY)*3600 + calendarShow.get(Calendar.MINUTE)*60 + calendarShow.get(Calendar.SECOND);
                presenter.seekToTime(calendarShow, seconds);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping here pairs with rePlay in onRestart.
        presenter.stopPlay();
    }

    @Override
    public void onUpdateVideoThumb(Bitmap bitmap, int Uid) {
        // Uid is the list position that the thumbnail download was started for.
        recordListAdapter.updateVideoThumb(bitmap,Uid);
    }

    @Override
    public void onUpdateView() {

    }

    private DeviceCameraRecordAdapter recordListAdapter;

    /**
     * Binds record files to rows; each row's thumbnail view is tagged with its position so a
     * thumbnail that arrives later can find it.
     */
    private class DeviceCameraRecordAdapter extends BaseQuickAdapter<H264_DVR_FILE_DATA, DeviceCameraRecordAdapter.CameraRecordHolder> {

        @Override
        protected void onBindViewHolder(@NonNull CameraRecordHolder holder, int position, @Nullable H264_DVR_FILE_DATA item) {
            if (item != null) {
                holder.viewBinding.timeText.setText(item.getStartTimeOfDay() + "-" + item.getEndTimeOfDay());
                holder.viewBinding.thumbImg.setTag("lsiRecordInfo:"+position);
                // A cached thumbnail is shown at once; otherwise a download starts and a default
                // image is shown until onUpdateVideoThumb arrives.
                Bitmap localBitmap = presenter.getLocalVideoThumb(position);
                if (localBitmap == null) {
                    presenter.downloadVideoThumb(position);
                    holder.viewBinding.thumbImg.setImageResource(R.drawable.ic_camera_playback_default);
                } else {
                    holder.viewBinding.thumbImg.setImageBitmap(localBitmap);
                }
            }
        }

        @NonNull
        @Override
        protected CameraRecordHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
            return new CameraRecordHolder(parent);
        }

        public void updateVideoThumb(Bitmap bitmap, int Uid) {
            if (bitmap != null) {
                // Found only if a row with that position tag is currently attached; otherwise the
                // bitmap is dropped.
                ImageView iv = (ImageView) recordsList.findViewWithTag("lsiRecordInfo:" + Uid);
                if (iv != null) {
                    iv.setImageBitmap(bitmap);
                }
            }
        }

        class CameraRecordHolder extends RecyclerView.ViewHolder {

            public DeviceCameraRecordItemBinding viewBinding;

            public CameraRecordHolder(@NonNull DeviceCameraRecordItemBinding binding) {
                super(binding.getRoot());
                viewBinding = binding;
            }

            public CameraRecordHolder(@NonNull ViewGroup parent) {
                // Inflated without attaching to the parent; RecyclerView attaches the row itself.
                this(DeviceCameraRecordItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
            }
        }
    }
}
