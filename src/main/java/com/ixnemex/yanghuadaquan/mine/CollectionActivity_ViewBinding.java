/*
 * Wires CollectionActivity's view fields and click handling to a given root view and undoes that
 * on unbind. The constructor looks up each view by id, casts it to the field's type and stores it
 * on the target. It attaches a debounced listener to seven of those views, and each listener
 * forwards to onViewClicked. The seven views are also kept here so unbind can detach their
 * listeners after the target's fields are nulled. unbind may run only once per binding.
 */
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class CollectionActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind uses this to detect a second call.
     */
    private CollectionActivity target;

    /**
     * The view fields below hold only the views that get listeners, so unbind can still reach them
     * after clearing the target's fields.
     */
    private View viewCollectBack;

    private View viewCollectAll;

    private View viewCollectSure;

    private View viewCollectionKnowledge;

    private View viewCollectionTie;

    private View viewCollectionDel;

    private View viewCollectionFlower;

    /**
     * source is the root searched for every id. Each lookup is required: a missing id or a view of
     * the wrong class throws IllegalStateException, and fields and listeners set before the
     * failure stay on the target.
     */
    public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message, naming the field and method
        // that needed this id; findRequiredView returns a plain View, so the same view can be both
        // cast and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_collect_back, "field 'tvCollectBack' and method 'onViewClicked'");
        target.tvCollectBack = Utils.castView(view, R.id.tv_collect_back, "field 'tvCollectBack'", ImageView.class);
        viewCollectBack = view;
        // Butter Knife's debouncing listener drops further clicks on any bound view until a
        // re-enable posted after the first click has run, so a quick double tap calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners call the same onViewClicked, so it must tell the views apart
                // by the one passed in, for example by its id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_collect_all, "field 'tvCollectAll' and method 'onViewClicked'");
        target.tvCollectAll = Utils.castView(view, R.id.tv_collect_all, "field 'tvCollectAll'", TextView.class);
        viewCollectAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views bound without a click handler use findRequiredViewAsType, which does the lookup
        // and the cast in one call and needs no stored view field.
        target.tvCollectTitle = Utils.findRequiredViewAsType(source, R.id.tv_collect_title, "field 'tvCollectTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_collect_sure, "field 'tvCollectSure' and method 'onViewClicked'");
        target.tvCollectSure = Utils.castView(view, R.id.tv_collect_sure, "field 'tvCollectSure'", TextView.class);
        viewCollectSure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_collection_knowledge, "field 'tvCollectionKnowledge'", TextView.class);
        target.ivCollectionKnowledgeLine = Utils.findRequiredViewAsType(source, R.id.iv_collection_knowledge_line, "field 'ivCollectionKnowledgeLine'", ImageView.class);
        // The knowledge, tie and flower sections each bind a title text, a line image and a
        // clickable layout, and later a list, footer and refresh layout; adding a section means
        // repeating every part here and in unbind.
        view = Utils.findRequiredView(source, R.id.ll_collection_knowledge, "field 'llCollectionKnowledge' and method 'onViewClicked'");
        target.llCollectionKnowledge = Utils.castView(view, R.id.ll_collection_knowledge, "field 'llCollectionKnowledge'", LinearLayout.class);
        viewCollectionKnowledge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionTie = Utils.findRequiredViewAsType(source, R.id.tv_collection_tie, "field 'tvCollectionTie'", TextView.class);
        target.ivCollectionTieLine = Utils.findRequiredViewAsType(source, R.id.iv_collection_tie_line, "field 'ivCollectionTieLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection_tie, "field 'llCollectionTie' and method 'onViewClicked'");
        target.llCollectionTie = Utils.castView(view, R.id.ll_collection_tie, "field 'llCollectionTie'", LinearLayout.class);
        viewCollectionTie = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llType = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'llType'", LinearLayout.class);
        target.ivCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.iv_collection_knowledge, "field 'ivCollectionKnowledge'", ImageView.class);
        // Each section's RecyclerView, ClassicsFooter and SmartRefreshLayout are bound separately,
        // so the activity holds three independent list stacks.
        target.rlvCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.rlv_collection_knowledge, "field 'rlvCollectionKnowledge'", RecyclerView.class);
        target.cfCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.cf_collection_knowledge, "field 'cfCollectionKnowledge'", ClassicsFooter.class);
        target.srlCollectionKnowledge = Utils.findRequiredViewAsType(source, R.id.srl_collection_knowledge, "field 'srlCollectionKnowledge'", SmartRefreshLayout.class);
        target.ivCollectionTie = Utils.findRequiredViewAsType(source, R.id.iv_collection_tie, "field 'ivCollectionTie'", ImageView.class);
        target.rlvCollectionTie = Utils.findRequiredViewAsType(source, R.id.rlv_collection_tie, "field 'rlvCollectionTie'", RecyclerView.class);
        target.cfCollectionTie = Utils.findRequiredViewAsType(source, R.id.cf_collection_tie, "field 'cfCollectionTie'", ClassicsFooter.class);
        target.srlCollectionTie = Utils.findRequiredViewAsType(source, R.id.srl_collection_tie, "field 'srlCollectionTie'", SmartRefreshLayout.class);
        target.tvNoContentDes = Utils.findRequiredViewAsType(source, R.id.tv_no_content_des, "field 'tvNoContentDes'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        // tvCollectionDel is the sixth clickable view; unbind removes its listener through
        // viewCollectionDel.
        view = Utils.findRequiredView(source, R.id.tv_collection_del, "field 'tvCollectionDel' and method 'onViewClicked'");
        target.tvCollectionDel = Utils.castView(view, R.id.tv_collection_del, "field 'tvCollectionDel'", TextView.class);
        viewCollectionDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCollectionFlower = Utils.findRequiredViewAsType(source, R.id.tv_collection_flower, "field 'tvCollectionFlower'", TextView.class);
        target.ivCollectionFlowerLine = Utils.findRequiredViewAsType(source, R.id.iv_collection_flower_line, "field 'ivCollectionFlowerLine'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_collection_flower, "field 'llCollectionFlower' and method 'onViewClicked'");
        target.llCollectionFlower = Utils.castView(view, R.id.ll_collection_flower, "field 'llCollectionFlower'", LinearLayout.class);
        viewCollectionFlower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivCollectionFlower = Utils.findRequiredViewAsType(source, R.id.iv_collection_flower, "field 'ivCollectionFlower'", ImageView.class);
        target.rlvCollectionFlower = Utils.findRequiredViewAsType(source, R.id.rlv_collection_flower, "field 'rlvCollectionFlower'", RecyclerView.class);
        target.cfCollectionFlower = Utils.findRequiredViewAsType(source, R.id.cf_collection_flower, "field 'cfCollectionFlower'", ClassicsFooter.class);
        target.srlCollectionFlower = Utils.findRequiredViewAsType(source, R.id.srl_collection_flower, "field 'srlCollectionFlower'", SmartRefreshLayout.class);
        // Last binding; a failure anywhere above leaves this field null, because the constructor
        // stops at the first exception.
        target.pvUpProgress = Utils.findRequiredViewAsType(source, R.id.pv_upProgress, "field 'pvUpProgress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local first so the field can be nulled before the target's views are
        // cleared.
        CollectionActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field the constructor assigned, so the activity no longer keeps its views
        // through them; any code that reads these fields afterwards sees null.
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

        // Listeners are detached through the stored view fields because the target's fields are
        // already null; each of the seven setOnClickListener calls in the constructor needs a
        // matching pair here.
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
        // Last pair; after this the binding holds no views, so binding again takes a new binding
        // object.
        viewCollectionFlower.setOnClickListener(null);
        viewCollectionFlower = null;
    }
}
