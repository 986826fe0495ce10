/*
 * Connects thirteen view fields of FlowerSendActivity to views found in source, and gives nine of
 * them debouncing click listeners that all call the activity's single onViewClicked with the
 * clicked view. The four views without listeners are the topic text editor, the recycler list, the
 * video container layout and the content count text. unbind clears every field, detaches the nine
 * listeners and can run only once, because it nulls target first and throws on the next call.
 */
package com.ixnemex.yanghuadaquan.flower.flowersend;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

public class FlowerSendActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are gone.
     */
    private FlowerSendActivity target;

    /**
     * One field per clickable view, kept so unbind can still reach each view after the activity's
     * own field has been cleared.
     */
    private View viewIvFlowerSendBack;
    private View viewTvFlowerSend;
    private View viewIvFlowerSendVideo;
    private View viewIvFlowerSendTopic;
    private View viewTvFlowerSendAddress;
    private View viewIvFlowerSendDel;
    private View viewIvFlowerSendCamera;
    private View viewIvFlowerSendImgs;
    private View viewIvFlowerSendAt;

    /**
     * Every lookup is required: a layout that lacks any of these ids makes construction throw, and
     * a view of the wrong class makes the cast throw, so the activity never runs with a half-bound
     * screen.
     */
    public FlowerSendActivity_ViewBinding(final FlowerSendActivity target, View source) {
        this.target = target;

        View view;
        // The message names both the field and the method, so a missing view reports which binding
        // needed it.
        view = Utils.findRequiredView(source, R.id.iv_flower_send_back, "field 'ivFlowerSendBack' and method 'onViewClicked'");
        target.ivFlowerSendBack = Utils.castView(view, R.id.iv_flower_send_back, "field 'ivFlowerSendBack'", ImageView.class);
        viewIvFlowerSendBack = view;
        // Every listener forwards to the same onViewClicked, so the activity can tell the source
        // apart only by the view it receives; a repeat click that arrives before the previous one
        // has been processed is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_flower_send, "field 'tvFlowerSend' and method 'onViewClicked'");
        target.tvFlowerSend = Utils.castView(view, R.id.tv_flower_send, "field 'tvFlowerSend'", TextView.class);
        viewTvFlowerSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up and cast in one step, because no listener is attached to it.
        target.tetFlowerSendCon = Utils.findRequiredViewAsType(source, R.id.tet_flower_send_con, "field 'tetFlowerSendCon'", TopicEditText.class);
        target.rlvFlowerSend = Utils.findRequiredViewAsType(source, R.id.rlv_flower_send, "field 'rlvFlowerSend'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_flower_send_video, "field 'ivFlowerSendVideo' and method 'onViewClicked'");
        // Cast to CustomRoundAngleImageView rather than ImageView, so the layout must use that
        // class for this id.
        target.ivFlowerSendVideo = Utils.castView(view, R.id.iv_flower_send_video, "field 'ivFlowerSendVideo'", CustomRoundAngleImageView.class);
        viewIvFlowerSendVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for access only; no listener is set on this layout here.
        target.rlFlowerSendVideo = Utils.findRequiredViewAsType(source, R.id.rl_flower_send_video, "field 'rlFlowerSendVideo'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_flower_send_topic, "field 'ivFlowerSendTopic' and method 'onViewClicked'");
        target.ivFlowerSendTopic = Utils.castView(view, R.id.iv_flower_send_topic, "field 'ivFlowerSendTopic'", ImageView.class);
        viewIvFlowerSendTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_flower_send_address, "field 'tvFlowerSendAddress' and method 'onViewClicked'");
        target.tvFlowerSendAddress = Utils.castView(view, R.id.tv_flower_send_address, "field 'tvFlowerSendAddress'", TextView.class);
        viewTvFlowerSendAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flower_send_del, "field 'ivFlowerSendDel' and method 'onViewClicked'");
        target.ivFlowerSendDel = Utils.castView(view, R.id.iv_flower_send_del, "field 'ivFlowerSendDel'", ImageView.class);
        viewIvFlowerSendDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flower_send_camera, "field 'ivFlowerSendCamera' and method 'onViewClicked'");
        target.ivFlowerSendCamera = Utils.castView(view, R.id.iv_flower_send_camera, "field 'ivFlowerSendCamera'", ImageView.class);
        viewIvFlowerSendCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flower_send_imgs, "field 'ivFlowerSendImgs' and method 'onViewClicked'");
        target.ivFlowerSendImgs = Utils.castView(view, R.id.iv_flower_send_imgs, "field 'ivFlowerSendImgs'", ImageView.class);
        viewIvFlowerSendImgs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the nine click sources; each repeats the same find, cast, store and listen
        // sequence, so adding another clickable view means repeating all four steps and adding
        // matching lines to unbind.
        view = Utils.findRequiredView(source, R.id.iv_flower_send_at, "field 'ivFlowerSendAt' and method 'onViewClicked'");
        target.ivFlowerSendAt = Utils.castView(view, R.id.iv_flower_send_at, "field 'ivFlowerSendAt'", ImageView.class);
        viewIvFlowerSendAt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Text view for the content count, bound without a listener.
        target.tvFlowerSendConNum = Utils.findRequiredViewAsType(source, R.id.tv_flower_send_con_num, "field 'tvFlowerSendConNum'", TextView.class);
    }

    @Override
    public void unbind() {
        FlowerSendActivity target = this.target;
        // Nulling target before anything else makes a repeated unbind throw instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references so it no longer holds these views after unbinding.
        target.ivFlowerSendBack = null;
        target.tvFlowerSend = null;
        target.tetFlowerSendCon = null;
        target.rlvFlowerSend = null;
        target.ivFlowerSendVideo = null;
        target.rlFlowerSendVideo = null;
        target.ivFlowerSendTopic = null;
        target.tvFlowerSendAddress = null;
        target.ivFlowerSendDel = null;
        target.ivFlowerSendCamera = null;
        target.ivFlowerSendImgs = null;
        target.ivFlowerSendAt = null;
        target.tvFlowerSendConNum = null;

        // Each listener is removed before its field is dropped; without this the views would keep
        // listeners that still call into target.
        viewIvFlowerSendBack.setOnClickListener(null);
        viewIvFlowerSendBack = null;
        viewTvFlowerSend.setOnClickListener(null);
        viewTvFlowerSend = null;
        viewIvFlowerSendVideo.setOnClickListener(null);
        viewIvFlowerSendVideo = null;
        viewIvFlowerSendTopic.setOnClickListener(null);
        viewIvFlowerSendTopic = null;
        viewTvFlowerSendAddress.setOnClickListener(null);
        viewTvFlowerSendAddress = null;
        viewIvFlowerSendDel.setOnClickListener(null);
        viewIvFlowerSendDel = null;
        viewIvFlowerSendCamera.setOnClickListener(null);
        viewIvFlowerSendCamera = null;
        viewIvFlowerSendImgs.setOnClickListener(null);
        viewIvFlowerSendImgs = null;
        viewIvFlowerSendAt.setOnClickListener(null);
        viewIvFlowerSendAt = null;
    }
}
