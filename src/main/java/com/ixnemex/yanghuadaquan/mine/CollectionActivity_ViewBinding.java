package com.ixnemex.yanghuadaquan.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.ProgressView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

/**
 * Binds CollectionActivity views by id and routes the clickable ones to onViewClicked; unbind must
 * run once, after which the target fields are null.
 */
public class CollectionActivity_ViewBinding implements Unbinder {
    private CollectionActivity target;

    /**
     * Clickable views are kept here so unbind can detach their listeners even after the target
     * fields are cleared.
     */
    private View viewCollectBack;

    private View viewCollectAll;

    private View viewCollectSure;

    private View viewCollectionKnowledge;

    private View viewCollectionTie;

    private View viewCollectionDel;

    private View viewCollectionFlower;

    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks this id or the view has another type, so layout and field
        // types must stay in step.
        view = Utils.findRequiredView(source, R.id.tvCollectBack, "field 'tvCollectBack' and method 'onViewClicked'");
        target.tvCollectBack = Utils.castView(view, R.id.tvCollectBack, "field 'tvCollectBack'", ImageView.class);
        viewCollectBack = view;
        // Debouncing drops rapid repeat taps, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCollectAll, "field 'tvCollectAll' and method 'onViewClicked'");
        target.tvCollectAll = Utils.castView(view, R.id.tvCollectAll, "field 'tvCollectAll'", TextView.class);
        viewCollectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound without a listener are stored only on the target and need no detaching
        // later.
        target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tvCollectTitle, "field 'tvCollectTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCollectSure, "field 'tvCollectSure' and method 'onViewClicked'");
        target.tvCollectSure = Utils.castView(view, R.id.tvCollectSure, "field 'tvCollectSure'", TextView.class);
        viewCollectSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.tvCollectionKnowledge, "field 'tvCollectionKnowledge'", TextView.class);
        target.ivCollectionKnowledgeLine = Utils.findRequiredViewAsType(source, R.id.ivCollectionKnowledgeLine, "field 'ivCollectionKnowledgeLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llCollectionKnowledge, "field 'llCollectionKnowledge' and method 'onViewClicked'");
        target.llCollectionKnowledge = Utils.castView(view, R.id.llCollectionKnowledge, "field 'llCollectionKnowledge'", LinearLayout.class);
        viewCollectionKnowledge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionTie = Utils.findRequiredViewAsType(source, R.id.tvCollectionTie, "field 'tvCollectionTie'", TextView.class);
        target.ivCollectionTieLine = Utils.findRequiredViewAsType(source, R.id.ivCollectionTieLine, "field 'ivCollectionTieLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llCollectionTie, "field 'llCollectionTie' and method 'onViewClicked'");
        target.llCollectionTie = Utils.castView(view, R.id.llCollectionTie, "field 'llCollectionTie'", LinearLayout.class);
        viewCollectionTie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llType = Utils.findRequiredViewAsType(source, R.id.llType, "field 'llType'", LinearLayout.class);
        target.ivCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.ivCollectionKnowledge, "field 'ivCollectionKnowledge'", ImageView.class);
        target.rlvCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.rlvCollectionKnowledge, "field 'rlvCollectionKnowledge'", RecyclerView.class);
        target.cfCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.cfCollectionKnowledge, "field 'cfCollectionKnowledge'", ClassicsFooter.class);
        target.srlCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.srlCollectionKnowledge, "field 'srlCollectionKnowledge'", SmartRefreshLayout.class);
        target.ivCollectionTie = Utils.findRequiredViewAsType(source, R.id.ivCollectionTie, "field 'ivCollectionTie'", ImageView.class);
        target.rlvCollectionTie = Utils.findRequiredViewAsType(source, R.id.rlvCollectionTie, "field 'rlvCollectionTie'", RecyclerView.class);
        target.cfCollectionTie = Utils.findRequiredViewAsType(source, R.id.cfCollectionTie, "field 'cfCollectionTie'", ClassicsFooter.class);
        target.srlCollectionTie = Utils.findRequiredViewAsType(source, R.id.srlCollectionTie, "field 'srlCollectionTie'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tvNoContentDes, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.llNoContent, "field 'llNoContent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tvCollectionDel, "field 'tvCollectionDel' and method 'onViewClicked'");
        target.tvCollectionDel = Utils.castView(view, R.id.tvCollectionDel, "field 'tvCollectionDel'", TextView.class);
        viewCollectionDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionFlower = Utils.findRequiredViewAsType(source, R.id.tvCollectionFlower, "field 'tvCollectionFlower'", TextView.class);
        target.ivCollectionFlowerLine = Utils.findRequiredViewAsType(source, R.id.ivCollectionFlowerLine, "field 'ivCollectionFlowerLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llCollectionFlower, "field 'llCollectionFlower' and method 'onViewClicked'");
        target.llCollectionFlower = Utils.castView(view, R.id.llCollectionFlower, "field 'llCollectionFlower'", LinearLayout.class);
        viewCollectionFlower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollectionFlower = Utils.findRequiredViewAsType(source, R.id.ivCollectionFlower, "field 'ivCollectionFlower'", ImageView.class);
        target.rlvCollectionFlower = Utils.findRequiredViewAsType(source, R.id.rlvCollectionFlower, "field 'rlvCollectionFlower'", RecyclerView.class);
        target.cfCollectionFlower = Utils.findRequiredViewAsType(source, R.id.cfCollectionFlower, "field 'cfCollectionFlower'", ClassicsFooter.class);
        target.srlCollectionFlower = Utils.findRequiredViewAsType(source, R.id.srlCollectionFlower, "field 'srlCollectionFlower'", SmartRefreshLayout.class);
        // Last binding; every required id above must exist in the layout or construction fails
        // partway through.
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pvUpProgress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        CollectionActivity target = this.target;
        // A second unbind call fails here rather than touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the guard above trips on any later call.
        this.target = null;

        target.tvCollectBack = null;
        target.tvCollectAll = null;
        target.tvCollectTitle = null;
        target.tvCollectSure = null;
        target.tvCollectionKnowledge = null;
        target.ivCollectionKnowledgeLine = null;
        target.llCollectionKnowledge = null;
        target.tvCollectionTie = null;
        target.ivCollectionTieLine = null;
        target.llCollectionTie = null;
        target.llType = null;
        target.ivCollectionKnowledge = null;
        target.rlvCollectionKnowledge = null;
        target.cfCollectionKnowledge = null;
        target.srlCollectionKnowledge = null;
        target.ivCollectionTie = null;
        target.rlvCollectionTie = null;
        target.cfCollectionTie = null;
        target.srlCollectionTie = null;
        target.tvNoContentDes = null;
        target.llNoContent = null;
        target.tvCollectionDel = null;
        target.tvCollectionFlower = null;
        target.ivCollectionFlowerLine = null;
        target.llCollectionFlower = null;
        target.ivCollectionFlower = null;
        target.rlvCollectionFlower = null;
        target.cfCollectionFlower = null;
        target.srlCollectionFlower = null;
        target.pvUpProgress = null;

        // Listeners hold the target activity, so detaching them lets it be collected after
        // unbinding.
        viewCollectBack.setOnClickListener(null);
        viewCollectBack = null;
        viewCollectAll.setOnClickListener(null);
        viewCollectAll = null;
        viewCollectSure.setOnClickListener(null);
        viewCollectSure = null;
        viewCollectionKnowledge.setOnClickListener(null);
        viewCollectionKnowledge = null;
        viewCollectionTie.setOnClickListener(null);
        viewCollectionTie = null;
        viewCollectionDel.setOnClickListener(null);
        viewCollectionDel = null;
        viewCollectionFlower.setOnClickListener(null);
        viewCollectionFlower = null;
    }
}
