/*
 * Assigns the five player views of a VideoPlayActivity from its layout, checking each against its
 * expected class, and nulls them again in unbind. No listeners are set here, because the activity
 * wires its own in initWeight.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.PlayView;

public class VideoPlayActivity_ViewBinding implements Unbinder {
    private VideoPlayActivity target;

    public VideoPlayActivity_ViewBinding(VideoPlayActivity target, View source) {
        this.target = target;

        // vv_video_play must be a PlayView, because the activity calls its size setters.
        target.vvVideoPlay = Utils.findRequiredViewAsType(source, R.id.vv_video_play, "field 'vvVideoPlay'", PlayView.class);
        target.ivVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'ivVideoPlay'", ImageView.class);
        target.pbVideoPlay = Utils.findRequiredViewAsType(source, R.id.pb_video_play, "field 'pbVideoPlay'", ProgressBar.class);
        target.ivVideoPlayCover = Utils.findRequiredViewAsType(source, R.id.iv_video_play_cover, "field 'ivVideoPlayCover'", ImageView.class);
        target.tvLoad = Utils.findRequiredViewAsType(source, R.id.tv_load, "field 'tvLoad'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoPlayActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vvVideoPlay = null;
        target.ivVideoPlay = null;
        target.pbVideoPlay = null;
        target.ivVideoPlayCover = null;
        target.tvLoad = null;
    }
}
