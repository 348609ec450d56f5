/*
 * Plays a device's live video stream in a Media3 ExoPlayer shown in a PlayerView. onCreate binds
 * the views, builds the player, attaches a state listener, and then calls getDeviceInfo. When
 * device details arrive through getDeviceInfoSuccess, startPlayMonitoring asks the server to start
 * a stream, and playStreamVideo hands the returned fmp4 URL to the player. The listener switches
 * between the loading indicator and the error text as the player state changes. The player field
 * is shared by these methods, and onDestroy releases it and sets it to null.
 */
package org.evdeno.wei.vlife.activity.device;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.OptIn;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.DefaultDataSource;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.ui.PlayerView;

import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lihang.ShadowLayout;

import java.util.HashMap;
import java.util.Map;

import org.evdeno.wei.vlife.R;
import org.evdeno.wei.vlife.api.ApiManager;
import org.evdeno.wei.vlife.api.NetworkApi;
import org.evdeno.wei.vlife.models.DeviceDetailModel;
import org.evdeno.wei.vlife.models.ResponseModel;
import org.evdeno.wei.vlife.util.AppConfig;
import org.evdeno.wei.vlife.util.JsonUtils;
import org.evdeno.wei.vlife.view.YBLoadDialog;

public class DeviceGeneralMonitoringActivity extends DeviceBaseActivity implements View.OnClickListener {


    /**
     * Null before createPlayer runs and after onDestroy. The methods that use it outside the
     * listener check for null first.
     */
    @Nullable
    protected ExoPlayer player;
    protected PlayerView playerView;
    private ProgressBar loadingIndicator;
    private TextView errorText;

    private ShadowLayout refreshBtn;
    private ImageButton playBtn;
    private ImageButton pauseBtn;

    @OptIn(markerClass = UnstableApi.class)
    private void playStreamVideo(String url) {
        // Sets live settings on the item: aim for 3000 ms behind the live edge, and let the
        // playback speed drift between 0.95x and 1.05x to hold that offset.
        MediaItem liveMediaItem = new MediaItem.Builder().setUri(url).setLiveConfiguration(new MediaItem.LiveConfiguration.Builder()
                .setTargetOffsetMs(3000)
                .setMinPlaybackSpeed(0.95f)
                .setMaxPlaybackSpeed(1.05f)
                .build()).build();

        DefaultDataSource.Factory factory = new DefaultDataSource.Factory(this);
        // Treats the URL as one progressive stream. DefaultExtractorsFactory picks the container
        // extractor from the data itself.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(factory, new DefaultExtractorsFactory()).createMediaSource(liveMediaItem);

        // If the player has not been built yet or has already been released, the URL is dropped
        // and nothing plays.
        if (player != null) {
            player.setMediaSource(videoSource);
            // Setting playWhenReady before prepare makes playback start on its own once the 1500
            // ms start buffer set in createPlayer is filled.
            player.setPlayWhenReady(true);
            player.prepare();
        }
    }

    @OptIn(markerClass = UnstableApi.class)
    private void createPlayer() {
        // Buffers between 30 and 60 seconds. Playback starts after 1.5 s of buffered media and
        // resumes after 2 s following a rebuffer.
        player = new ExoPlayer.Builder(this)
                .setLoadControl(
                        new DefaultLoadControl.Builder().setBufferDurationsMs(
                                30000, // Min buffer duration
                                60000, // Max buffer duration
                                1500, // Min buffer before play
                                2000  // Min buffer after re-buffer
                        ).build()
                )
                .build();

        // The view takes this player. Fast-forward, rewind, previous and next are hidden, so only
        // play and pause controls remain for the stream.
        playerView = findViewById(R.id.player_view);
        playerView.setPlayer(player);
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowNextButton(false);
    }

    private void playStateChange(boolean playStatus) {
    }

    /**
     * Must run after createPlayer, or it returns without adding a listener. The callbacks use
     * errorText and loadingIndicator, so onCreate finds those views before this runs.
     */
    private void addListener() {
        if (player == null) {
            return;
        }
        player.addListener(new Player.Listener() {
            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                // Passes the inverted flag, so true means the player is now paused.
                playStateChange(!playWhenReady);
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                switch (playbackState) {
                    case Player.STATE_IDLE:
                        Log.d(AppConfig.TAG, "onPlaybackStateChanged: 播放器空闲" + playbackState);
                        break;
                    case Player.STATE_BUFFERING:
                        Log.d(AppConfig.TAG, "onPlaybackStateChanged: 正在缓冲" + playbackState);
                        // Buffering hides any earlier error and shows the spinner. READY hides
                        // both.
                        errorText.setVisibility(View.GONE);
                        loadingIndicator.setVisibility(View.VISIBLE);
                        break;
                    case Player.STATE_READY:
                        Log.d(AppConfig.TAG, "onPlaybackStateChanged: 可以开始播放" + playbackState);
                        errorText.setVisibility(View.GONE);
                        loadingIndicator.setVisibility(View.GONE);
                        break;
                    case Player.STATE_ENDED:
                        Log.d(AppConfig.TAG, "onPlaybackStateChanged: 播放结束" + playbackState);
                        // Instead of staying in the ended state, it seeks to the default position
                        // and calls prepare again.
                        player.seekToDefaultPosition();
                        player.prepare();
                        break;
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                Log.e(AppConfig.TAG, "onPlayerError: " + error);
                // On error the spinner is hidden and the error text shown. The refresh button is
                // the path that requests the stream again.
                loadingIndicator.setVisibility(View.GONE);
                errorText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);

            }
        });
    }

    /**
     * Builds the request from the serial number. For example, sn "A-B" splits into ["A","B"], so
     * the local deviceId becomes "A/B" and both the deviceId and channelId params become "A". If
     * detailModel or its sn is null, the path is "" and both params are "".
     */
    private void startPlayMonitoring() {
        String sn = detailModel != null ? detailModel.getSn() : null;
        String[] split = sn != null ? sn.split("-") : new String[0];
        String deviceId = sn != null ? TextUtils.join("/", split) : "";
        String deviceId2 = split.length > 0 ? split[0] : "";
        String channelId = split.length > 0 ? split[0] : "";
        Map<String, Object> params = new HashMap<>();
        params.put("deviceId", deviceId2);
        params.put("channelId", channelId);

        // The slash-joined value goes as the path argument and the params map as the body. This
        // local deviceId shadows the field set in onCreate.
        ApiManager.getStartPlayMonitoring(deviceId, params, new NetworkApi.NetworkCallback<ResponseModel<Map<String, Object>>>() {

            @Override
            public void onSuccess(ResponseModel<Map<String, Object>> response) {
                YBLoadDialog.ybDismiss();
                // Plays only when the response code is 0 and data is present. Otherwise the
                // current view is left unchanged.
                if (response.getCode() == 0 && response.getData() != null) {
                    String fmp4 = String.valueOf(response.getData().get("fmp4"));
                    playStreamVideo(fmp4);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

    }

    /**
     * Called after the device details load. It starts the stream and then uses detailModel's name
     * as the title, so detailModel is expected to be non-null here.
     */
    @Override
    public void getDeviceInfoSuccess() {
        startPlayMonitoring();
        titleBar.setTitle(detailModel.getName());

    }

    @Override
    public void onClick(View v) {
        // Refresh asks for a new stream even if there is no player. Play and pause act only while
        // a player exists.
        if (v == refreshBtn) {
            startPlayMonitoring();
        } else if (player != null) {
            if (v == playBtn) {
                playStateChange(false);
                player.play();
            } else if (v == pauseBtn) {
                playStateChange(true);
                player.pause();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_device_general_monitoring);
        // Pads the root view by the system bar insets, because edge-to-edge drawing would
        // otherwise put content under the bars.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        deviceId = getIntent().getStringExtra("deviceId");
        titleBar = findViewById(R.id.titleBar);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                OnTitleBarListener.super.onLeftClick(titleBar);
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(DeviceGeneralMonitoringActivity.this, DeviceSettingActivity.class);
                // The settings screen receives the device detail as JSON plus the device id.
                intent.putExtra("deviceModel", JsonUtils.toJson(detailModel));
                intent.putExtra("deviceId", deviceId);
                startActivity(intent);
            }
        });

        loadingIndicator = findViewById(R.id.loading_indicator);
        errorText = findViewById(R.id.error_text);

        refreshBtn = findViewById(R.id.refreshBtn);
        refreshBtn.setOnClickListener(this);

        // Order matters: the player must exist before addListener can attach to it. Device info is
        // requested last, and its success callback is what starts the stream.
        createPlayer();
        addListener();
        getDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources. Setting the field to null makes a late stream response
        // skip playback in playStreamVideo.
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
