/*
 * Plays the recorded video whose path arrives in the "data" extra, on a loop. Tapping the use
 * button closes with RESULT_OK; the retake button closes without setting a result, which Android
 * reports as RESULT_CANCELED.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;

/**
 * 录制完成后预览视频：使用返回 RESULT_OK，重拍直接返回
 */
public class VideoDemoActivity extends SwipMBaseAty implements View.OnClickListener {

    private VideoView vvVideoDemo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_demo);
        vvVideoDemo = findViewById(R.id.vv_video_demo);
        findViewById(R.id.tv_video_demo_again).setOnClickListener(this);
        findViewById(R.id.tv_video_demo_use).setOnClickListener(this);
        vvVideoDemo.setVideoPath(getIntent().getStringExtra("data"));
        // 循环播放
        vvVideoDemo.setOnPreparedListener(mp -> mp.setLooping(true));
        vvVideoDemo.start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_video_demo_use) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stopping playback before super.onDestroy releases the player while the view still
        // exists.
        vvVideoDemo.stopPlayback();
        super.onDestroy();
    }
}
