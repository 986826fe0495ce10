/*
 * Plays one video full screen and loops it. initWeight reads the intent extras "data" (a local
 * path or an address), "data2" (a cover image URL) and "data3" (whether to hide the download
 * button), and it hands the resulting Uri to the PlayView. It also wires the player callbacks: the
 * cover shows until the first frame renders, a progress bar tracks buffering, and the view is
 * resized to the stream once it is prepared. Tapping the cover or pressing back closes the
 * activity with a fade. The download button goes through a storage permission check before
 * DownloadProgressPopup opens with the original path.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.wedgit.PlayView;

public class VideoPlayActivity extends SwipMBaseAty {
    @BindView(R.id.vv_video_play)
    PlayView vvVideoPlay;
    @BindView(R.id.iv_video_play)
    ImageView ivVideoPlay;
    @BindView(R.id.pb_video_play)
    ProgressBar pbVideoPlay;
    @BindView(R.id.iv_video_play_cover)
    ImageView ivVideoPlayCover;
    @BindView(R.id.tv_load)
    TextView tvLoad;
    /**
     * Set to this in onCreate before initWeight, which passes it to PathToByteUtil and Glide.
     */
    private VideoPlayActivity activity;
    private Uri videoUri;
    private String videoPath;
    private String coverUrl;
    /**
     * 是否隐藏下载按钮
     */
    private boolean loadHidden;

    //播放正常时隐藏ImageView
    private boolean onVideoInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning true marks every info event as handled, including those not matched here. The
        // cover image is hidden only when the first frame renders, not when buffering ends.
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                pbVideoPlay.setVisibility(View.VISIBLE);
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                pbVideoPlay.setVisibility(View.GONE);
                break;
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                ivVideoPlay.setVisibility(View.GONE);
                pbVideoPlay.setVisibility(View.GONE);
                break;
        }
        return true;
    }

    /**
     * 播放结束后，重新播放
     */
    private void onVideoCompletion(MediaPlayer mp) {
        // Restarting from the completion callback makes the video loop until the activity closes.
        vvVideoPlay.start();
    }

    /**
     * 根据视频信息调节视频大小
     */
    private void onVideoPrepared(MediaPlayer mp) {
        // The stream's pixel size is passed to PlayView, and a layout pass is requested so the
        // view can remeasure before playback starts.
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        vvVideoPlay.setSizeH(videoHeight);
        vvVideoPlay.setSizeW(videoWidth);
        vvVideoPlay.requestLayout();
        vvVideoPlay.start();
    }

    /**
     * 视频封面点击事件
     */
    private void onCoverClick(View v) {
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 下载按钮
     */
    private void onLoadClick(View v) {
        checkStoragePermission();
    }

    /**
     * 显示下载弹窗
     */
    private void showSavePopup() {
        // The popup gets the raw path from the intent, not the resolved Uri.
        DownloadProgressPopup downloadSeePicPopup = new DownloadProgressPopup(activity, videoPath);
        downloadSeePicPopup.showAtLocation(getWindow().getDecorView(),
                Gravity.CENTER, 0, 0);
    }

    /**
     * Without the permission it is requested, also after an earlier refusal; a grant opens the
     * popup from the permission callback.
     */
    public void checkStoragePermission() {
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            //请求权限
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
        } else {
            showSavePopup();
        }
    }

    public void initWeight() throws NullPointerException {
        // If the path is missing or empty, videoUri stays null and is still passed to setVideoURI.
        videoPath = getIntent().getStringExtra("data");
        //该地址可以创建uri时说明是本地视频
        if (videoPath != null && !videoPath.isEmpty()) {
            // PathToByteUtil is tried first; only when it yields no Uri is the string parsed as it
            // stands, for example a network address.
            videoUri = PathToByteUtil.getVideoUseUri(activity, videoPath);
            //先使用本地视频再尝试网络视频
            if (videoUri == null) {
                videoUri = Uri.parse(videoPath);
            }
        }
        coverUrl = getIntent().getStringExtra("data2");
        loadHidden = getIntent().getBooleanExtra("data3", false);
        if (loadHidden) {
            tvLoad.setVisibility(View.GONE);
        }
        //设置是否显示播放按钮
        MediaController mediaController = new MediaController(this);
        // The controller is attached but invisible, so no playback controls show.
        mediaController.setVisibility(View.INVISIBLE);
        //设置播放地址
        vvVideoPlay.setMediaController(mediaController);
        vvVideoPlay.setVideoURI(videoUri);
        Glide.with(activity).load(coverUrl).into(ivVideoPlay);
        //注册监听器-播放过程中的操作
        vvVideoPlay.setOnInfoListener((mp, what, extra) -> onVideoInfo(mp, what, extra));
        //注册监听器-播放结束的操作
        vvVideoPlay.setOnCompletionListener(mp -> onVideoCompletion(mp));
        //注册监听器-准备播放时的操作
        vvVideoPlay.setOnPreparedListener(mp -> onVideoPrepared(mp));
        ivVideoPlayCover.setOnClickListener(v -> onCoverClick(v));
        tvLoad.setOnClickListener(v -> onLoadClick(v));
        //如果屏幕未点亮则暂停
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The screen state is checked once, during setup; later screen changes are not tracked
        // here.
        if (!pm.isScreenOn()) {
            vvVideoPlay.pause();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run before initWeight, which uses the bound views, and activity is
        // assigned before initWeight as well.
        super.onCreate(savedInstanceState);
        setContentView(2131493004);
        ButterKnife.bind(this);
        activity = this;
        initWeight();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the activity with the same fade as a cover tap and returns false instead of
        // passing the key on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // showSavePopup runs once per granted entry. With the single permission requested
                // in checkStoragePermission, that is at most once, and a refusal shows nothing.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        showSavePopup();
                    }
                }
                break;
            default:
                break;
        }
    }
}
