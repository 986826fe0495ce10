/*
 * Fills the view fields of a FlowerDetailActivity from an inflated layout and clears them again.
 * The constructor looks up eight views by id, checks each against its expected class and assigns
 * it to the activity. The description string names the field in the error raised when a view is
 * missing or of another class. unbind nulls the same fields and drops the activity, so it can run
 * once per binding; no click listeners are attached here.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnemex.yanghuadaquan.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class FlowerDetailActivity_ViewBinding implements Unbinder {
    private FlowerDetailActivity target;

    public FlowerDetailActivity_ViewBinding(FlowerDetailActivity target, View source) {
        this.target = target;

        target.rlvFlowerDetail = Utils.findRequiredViewAsType(source, R.id.rlv_flower_detail, "field 'rlvFlowerDetail'", RecyclerView.class);
        target.llFlowerDetailComment = Utils.findRequiredViewAsType(source, R.id.ll_flower_detail_comment, "field 'llFlowerDetailComment'", LinearLayout.class);
        target.ivFlowerDetailAvatar = Utils.findRequiredViewAsType(source, R.id.iv_flower_detail_avatar, "field 'ivFlowerDetailAvatar'", ImageView.class);
        target.ivFlowerDetailComment = Utils.findRequiredViewAsType(source, R.id.iv_flower_detail_comment, "field 'ivFlowerDetailComment'", ImageView.class);
        // The praise and share buttons are typed as LottieAnimationView, so the layout must hold
        // that class at these ids.
        target.ivFlowerDetailPraise = Utils.findRequiredViewAsType(source, R.id.iv_flower_detail_praise, "field 'ivFlowerDetailPraise'", LottieAnimationView.class);
        target.ivFlowerDetailShare = Utils.findRequiredViewAsType(source, R.id.iv_flower_detail_share, "field 'ivFlowerDetailShare'", LottieAnimationView.class);
        target.cfFlowerDetail = Utils.findRequiredViewAsType(source, R.id.cf_flower_detail, "field 'cfFlowerDetail'", ClassicsFooter.class);
        target.srlFlowerDetail = Utils.findRequiredViewAsType(source, R.id.srl_flower_detail, "field 'srlFlowerDetail'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        FlowerDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlvFlowerDetail = null;
        target.llFlowerDetailComment = null;
        target.ivFlowerDetailAvatar = null;
        target.ivFlowerDetailComment = null;
        target.ivFlowerDetailPraise = null;
        target.ivFlowerDetailShare = null;
        target.cfFlowerDetail = null;
        target.srlFlowerDetail = null;
    }
}
