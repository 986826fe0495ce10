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
import cn.jzvd.o;
import cn.jzvd.r;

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
    public void o() {
        // When c is 2 this calls w() in place of the base behaviour.
        if (c == 2) {
            w();
        }else {
            super.o();
        }
    }

    @Override
    public void E() {
        super.E();
        o.e().b.h(0, 0);
    }

    @Override
    public void R() {
        // When c is 2 the start sequence runs inline without the data-network prompt, ending by
        // storing p into o.e().a and calling C().
        if (c == 2) {
            Log.d("JZVD", "startVideo [" + hashCode() + "] ");
            l();
            a();
            AudioManager mAudioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // Transient focus, so other audio may resume once this player gives it up.
            mAudioManager.requestAudioFocus(Jzvd.P, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Keeps the screen on while the video plays; the flag is set on the window that r.f
            // returns for this context.
            r.f(getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            o.j(o_3);
            o.e().a=p;
            C();
        } else if (Global.isAutoPlay) {
            super.R();
        } else if (NetworkUtil.isYiDong(getApplicationContext())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage("当前处于数据网络，继续播放？");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Confirming sets the global flag first, so the recursive R() call takes the
                    // isAutoPlay branch and does not show the dialog again.
                    Global.isAutoPlay = true;
                    R();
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
            super.R();
        }
    }

    @Override
    public void t() {
        super.t();
        if (c == 2) {
            o.e().b.h(1, 1);
        } else {
            o.e().b.h(0, 0);
        }
    }


    @Override
    public void S() {
        super.S();
        o.e().b.h(1, 1);
    }

}
