/*
 * Connects a FlowerFragment to its layout. Twenty-four fields receive views found by id and
 * checked against their expected class, and eight of those views also get click listeners. Every
 * listener forwards the tapped view to target.onViewClicked, so that one method tells the new,
 * follow, choice and topic rows and the top, send, search and shihua views apart by the view it
 * receives. The clickable views are also kept in this binding so unbind can detach their listeners
 * after nulling the fragment's fields. A second unbind call throws.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.LoginView;
import com.ixnemex.yanghuadaquan.utils.NetworkAnomaly;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FlowerFragment_ViewBinding implements Unbinder {
    private FlowerFragment target;

    /**
     * These hold the eight clickable views. Because they belong to the binding, unbind can still
     * reach the views after nulling target's fields and remove the listeners that hold target.
     */
    private View flowerNewView;
    private View flowerFollowView;
    private View flowerChoiceView;
    private View flowerTopicView;
    private View rlTopView;
    private View sendView;
    private View searchView;
    private View shihuaView;

    /**
     * target is final because each anonymous listener captures it and calls back into the
     * fragment.
     */
    public FlowerFragment_ViewBinding(final FlowerFragment target, View source) {
        this.target = target;

        target.tvFlowerNew = Utils.findRequiredViewAsType(source, R.id.tv_flower_new, "field 'tvFlowerNew'", TextView.class);
        target.ivFlowerNewLine = Utils.findRequiredViewAsType(source, R.id.iv_flower_new_line, "field 'ivFlowerNewLine'", ImageView.class);
        // One local variable is reused for each clickable view: the view is found untyped, cast
        // into the fragment field, stored in this binding and given its listener.
        View view;
        // The description names both the field and onViewClicked, so an error for a missing view
        // mentions both uses.
        view = Utils.findRequiredView(source, R.id.ll_flower_new, "field 'llFlowerNew' and method 'onViewClicked'");
        target.llFlowerNew = Utils.castView(view, R.id.ll_flower_new, "field 'llFlowerNew'", LinearLayout.class);
        flowerNewView = view;
        // DebouncingOnClickListener passes a tap to doClick and drops further taps until a
        // re-enable posted to the view runs, so a quick double tap does not call onViewClicked
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvFlowerFollow = Utils.findRequiredViewAsType(source, R.id.tv_flower_follow, "field 'tvFlowerFollow'", TextView.class);
        target.ivFlowerFollowLine = Utils.findRequiredViewAsType(source, R.id.iv_flower_follow_line, "field 'ivFlowerFollowLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_flower_follow, "field 'llFlowerFollow' and method 'onViewClicked'");
        target.llFlowerFollow = Utils.castView(view, R.id.ll_flower_follow, "field 'llFlowerFollow'", LinearLayout.class);
        flowerFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvFlowerChoice = Utils.findRequiredViewAsType(source, R.id.tv_flower_choice, "field 'tvFlowerChoice'", TextView.class);
        target.ivFlowerChoiceLine = Utils.findRequiredViewAsType(source, R.id.iv_flower_choice_line, "field 'ivFlowerChoiceLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_flower_choice, "field 'llFlowerChoice' and method 'onViewClicked'");
        target.llFlowerChoice = Utils.castView(view, R.id.ll_flower_choice, "field 'llFlowerChoice'", LinearLayout.class);
        flowerChoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvFlowerTopic = Utils.findRequiredViewAsType(source, R.id.tv_flower_topic, "field 'tvFlowerTopic'", TextView.class);
        target.ivFlowerTopicLine = Utils.findRequiredViewAsType(source, R.id.iv_flower_topic_line, "field 'ivFlowerTopicLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_flower_topic, "field 'llFlowerTopic' and method 'onViewClicked'");
        target.llFlowerTopic = Utils.castView(view, R.id.ll_flower_topic, "field 'llFlowerTopic'", LinearLayout.class);
        flowerTopicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // rl_top must be a LinearLayout in the layout, or castView fails.
        view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
        target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", LinearLayout.class);
        rlTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flower_send, "field 'ivFlowerSend' and method 'onViewClicked'");
        target.ivFlowerSend = Utils.castView(view, R.id.iv_flower_send, "field 'ivFlowerSend'", ImageView.class);
        sendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views are bound without listeners, and only the eight clickable views are stored
        // in this binding.
        target.tvFlowerRefresh = Utils.findRequiredViewAsType(source, R.id.tv_flower_refresh, "field 'tvFlowerRefresh'", TextView.class);
        target.ivFlower = Utils.findRequiredViewAsType(source, R.id.iv_flower, "field 'ivFlower'", ImageView.class);
        target.rlvFlower = Utils.findRequiredViewAsType(source, R.id.rlv_flower, "field 'rlvFlower'", RecyclerView.class);
        target.cfFlower = Utils.findRequiredViewAsType(source, R.id.cf_flower, "field 'cfFlower'", ClassicsFooter.class);
        target.srlFlower = Utils.findRequiredViewAsType(source, R.id.srl_flower, "field 'srlFlower'", SmartRefreshLayout.class);
        target.naFlower = Utils.findRequiredViewAsType(source, R.id.na_flower, "field 'naFlower'", NetworkAnomaly.class);
        view = Utils.findRequiredView(source, R.id.iv_flower_search, "field 'ivFlowerSearch' and method 'onViewClicked'");
        target.ivFlowerSearch = Utils.castView(view, R.id.iv_flower_search, "field 'ivFlowerSearch'", ImageView.class);
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_flower_shihua, "field 'ivFlowerShihua' and method 'onViewClicked'");
        target.ivFlowerShihua = Utils.castView(view, R.id.iv_flower_shihua, "field 'ivFlowerShihua'", ImageView.class);
        shihuaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // LoginView and ProgressView are app classes, so the views at these ids must be of those
        // classes or their subclasses.
        target.lovNoLogin = Utils.findRequiredViewAsType(source, R.id.lov_no_login, "field 'lovNoLogin'", LoginView.class);
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_up_progress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        FlowerFragment target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All twenty-four fragment fields are nulled, so the fragment holds no references to these
        // views afterwards.
        target.tvFlowerNew = null;
        target.ivFlowerNewLine = null;
        target.llFlowerNew = null;
        target.tvFlowerFollow = null;
        target.ivFlowerFollowLine = null;
        target.llFlowerFollow = null;
        target.tvFlowerChoice = null;
        target.ivFlowerChoiceLine = null;
        target.llFlowerChoice = null;
        target.tvFlowerTopic = null;
        target.ivFlowerTopicLine = null;
        target.llFlowerTopic = null;
        target.rlTop = null;
        target.ivFlowerSend = null;
        target.tvFlowerRefresh = null;
        target.ivFlower = null;
        target.rlvFlower = null;
        target.cfFlower = null;
        target.srlFlower = null;
        target.naFlower = null;
        target.ivFlowerSearch = null;
        target.ivFlowerShihua = null;
        target.lovNoLogin = null;
        target.pvUpProgress = null;

        // Each listener holds target, so clearing it from the stored views keeps the fragment from
        // being reachable through them.
        flowerNewView.setOnClickListener(null);
        flowerNewView = null;
        flowerFollowView.setOnClickListener(null);
        flowerFollowView = null;
        flowerChoiceView.setOnClickListener(null);
        flowerChoiceView = null;
        flowerTopicView.setOnClickListener(null);
        flowerTopicView = null;
        rlTopView.setOnClickListener(null);
        rlTopView = null;
        sendView.setOnClickListener(null);
        sendView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        shihuaView.setOnClickListener(null);
        shihuaView = null;
    }
}
