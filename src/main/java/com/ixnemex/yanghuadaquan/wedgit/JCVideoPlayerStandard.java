package com.ixnemex.yanghuadaquan.wedgit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.WindowManager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import cn.jzvd.JZMediaManager;
import cn.jzvd.JZUtils;

import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;

/**
 * Player built on JzvdStd that asks before starting playback on a mobile data connection unless
 * Global.isAutoPlay is already set.
 */
public class JCVideoPlayerStandard extends JzvdStd {


    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onAutoCompletion() {
        // When currentScreen is 2 this calls onStateAutoComplete() in place of the base behaviour.
        if (currentScreen == Jzvd.SCREEN_WINDOW_FULLSCREEN) {
            onStateAutoComplete();
        }else {
            super.onAutoCompletion();
        }
    }

    @Override
    public void playOnThisJzvd() {
        super.playOnThisJzvd();
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
    }

    @Override
    public void startVideo() {
        // When currentScreen is 2 the start sequence runs inline without the data-network prompt, ending by
        // storing positionInList into JZMediaManager and calling onStatePreparing().
        if (currentScreen == Jzvd.SCREEN_WINDOW_FULLSCREEN) {
            Log.d("JZVD", "startVideo [" + hashCode() + "] ");
            initTextureView();
            addTextureView();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Transient focus, so other audio may resume once this player gives it up.
            mAudioManager.requestAudioFocus(Jzvd.onAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Keeps the screen on while the video plays; the flag is set on the window that scanForActivity
            // returns for this context.
            JZUtils.scanForActivity(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            JZMediaManager.setDataSource(jzDataSource);
            JZMediaManager.instance().positionInList=positionInList;
            onStatePreparing();
        } else if (Global.isAutoPlay) {
            super.startVideo();
        } else if (NetworkUtil.isYiDong(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("当前处于数据网络，继续播放？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming sets the global flag first, so the recursive startVideo() call takes the
                    // isAutoPlay branch and does not show the dialog again.
                    Global.isAutoPlay = true;
                    startVideo();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Cancelling leaves playback stopped and the flag false, so the next start
                    // asks again.
                    Global.isAutoPlay = false;
                }
            });
            builder.create().show();
        }else {
            super.startVideo();
        }
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (currentScreen == Jzvd.SCREEN_WINDOW_FULLSCREEN) {
            JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        } else {
            JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        }
    }


    @Override
    public void startWindowFullscreen() {
        super.startWindowFullscreen();
        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
    }

}
