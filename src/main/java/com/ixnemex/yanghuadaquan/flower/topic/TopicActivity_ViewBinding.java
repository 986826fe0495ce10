/*
 * Binds a TopicActivity's views to its fields and wires four of them to its onViewClicked method;
 * unbind undoes all of it. The constructor looks up each id in source and casts it to the field's
 * type. The app bar, header, list, refresh and text views are only stored. The back icon and the
 * edit, flower and likability texts also get a click listener that forwards the clicked view to
 * target.onViewClicked, which has to tell them apart by id. unbind is meant to run once, after the
 * constructor.
 */
package com.ixnemex.yanghuadaquan.flower.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TopicActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings were already
     * cleared.
     */
    private TopicActivity target;

    /**
     * These four fields exist only so unbind can detach the click listeners, because unbind nulls
     * the target's own fields before it removes the listeners.
     */
    private View ivTopicBackView;
    private View tvTopicEditView;
    private View tvTopicFlowerView;
    private View tvTopicLikabilityView;

    public TopicActivity_ViewBinding(final TopicActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if source has no view with this id or the view
        // has another type. The quoted text names the field in that error, so a layout missing an
        // id stops construction here.
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.cfTopicFooter = Utils.findRequiredViewAsType(source, R.id.cf_topic_footer, "field 'cfTopicFooter'", ClassicsFooter.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        target.ivTopic = Utils.findRequiredViewAsType(source, R.id.iv_topic, "field 'ivTopic'", ImageView.class);
        // For clickable views the lookup and the cast are split, so the same View can be stored
        // and given a listener. The description names both the field and the method for the error
        // message.
        view = Utils.findRequiredView(source, R.id.iv_topic_back, "field 'ivTopicBack' and method 'onViewClicked'");
        target.ivTopicBack = Utils.castView(view, R.id.iv_topic_back, "field 'ivTopicBack'", ImageView.class);
        ivTopicBackView = view;
        // DebouncingOnClickListener ignores further clicks on any view until its posted re-enable
        // runs on the main thread. A fast double tap therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivTopicImg = Utils.findRequiredViewAsType(source, R.id.iv_topic_img, "field 'ivTopicImg'", CustomRoundAngleImageView.class);
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pb_up_progress, "field 'pvUpProgress'", ProgressView.class);
        target.rlvTopic = Utils.findRequiredViewAsType(source, R.id.rlv_topic, "field 'rlvTopic'", RecyclerView.class);
        target.srlTopic = Utils.findRequiredViewAsType(source, R.id.srl_topic, "field 'srlTopic'", SmartRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTopicDes = Utils.findRequiredViewAsType(source, R.id.tv_topic_des, "field 'tvTopicDes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_edit, "field 'tvTopicEdit' and method 'onViewClicked'");
        target.tvTopicEdit = Utils.castView(view, R.id.tv_topic_edit, "field 'tvTopicEdit'", TextView.class);
        tvTopicEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_topic_flower, "field 'tvTopicFlower' and method 'onViewClicked'");
        target.tvTopicFlower = Utils.castView(view, R.id.tv_topic_flower, "field 'tvTopicFlower'", TextView.class);
        tvTopicFlowerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopicFlowerAddnum = Utils.findRequiredViewAsType(source, R.id.tv_topic_flower_addnum, "field 'tvTopicFlowerAddnum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_topic_likability, "field 'tvTopicLikability' and method 'onViewClicked'");
        target.tvTopicLikability = Utils.castView(view, R.id.tv_topic_likability, "field 'tvTopicLikability'", TextView.class);
        tvTopicLikabilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopicPartake = Utils.findRequiredViewAsType(source, R.id.tv_topic_partake, "field 'tvTopicPartake'", TextView.class);
        target.tvTopicRead = Utils.findRequiredViewAsType(source, R.id.tv_topic_read, "field 'tvTopicRead'", TextView.class);
        target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying the field to a local lets it be nulled at once. A second call then hits the
        // guard and throws IllegalStateException.
        TopicActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Target code that
        // runs after unbind and touches them gets null.
        target.appbar = null;
        target.cfTopicFooter = null;
        target.collapsing = null;
        target.ivTopic = null;
        target.ivTopicBack = null;
        target.ivTopicImg = null;
        target.pvUpProgress = null;
        target.rlvTopic = null;
        target.srlTopic = null;
        target.toolbar = null;
        target.tvTitle = null;
        target.tvTopicDes = null;
        target.tvTopicEdit = null;
        target.tvTopicFlower = null;
        target.tvTopicFlowerAddnum = null;
        target.tvTopicLikability = null;
        target.tvTopicPartake = null;
        target.tvTopicRead = null;
        target.tvTopicTitle = null;

        // Clearing each listener cuts the link from the view to the anonymous listener, which
        // holds target.
        ivTopicBackView.setOnClickListener(null);
        ivTopicBackView = null;
        tvTopicEditView.setOnClickListener(null);
        tvTopicEditView = null;
        tvTopicFlowerView.setOnClickListener(null);
        tvTopicFlowerView = null;
        tvTopicLikabilityView.setOnClickListener(null);
        tvTopicLikabilityView = null;
    }
}
