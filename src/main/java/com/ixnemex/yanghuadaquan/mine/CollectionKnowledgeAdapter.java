/*
 * Adapter that shows a list of collected knowledge entries in a RecyclerView, each row inflated
 * from one shared layout whose sub-layouts are switched on per entry by image count. bindItem
 * first hides every optional view, then shows the text-only or single-image block, loads images
 * through loadImage, and wires the checkbox and the row click. Selection lives in selectedStates
 * keyed by adapter position, which resetSelection or setAllChecked must fill for each position
 * before rows bind. toggleSelection, setAllChecked and getSelectedPositions read and write that
 * same map, and setEditMode switches a row tap between toggling selection and opening a detail
 * screen.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.mine.draft.OpuDetailsActivity;
import com.ixnemex.yanghuadaquan.mine.entity.CollectionKnowledgeEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.SquareImageView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class name: CollectionKnowledgeAdapter
 * Descriptor: 收藏
 */
public class CollectionKnowledgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CollectionKnowledgeEntity> list;
    /**
     * When true, rows show their checkbox and a row tap toggles selection instead of opening the
     * entry.
     */
    private boolean editMode = false;
    /**
     * Keys are adapter positions, not entity ids, so removing or moving items in list without
     * rebuilding this map leaves selections attached to the wrong rows.
     */
    private Map<Integer, Boolean> selectedStates = new HashMap<>();

    public CollectionKnowledgeAdapter(Context context, List<CollectionKnowledgeEntity> list) {
        // The list is kept by reference, so getItemCount and binding reflect later changes the
        // caller makes to it once the adapter is notified.
        this.list = list;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout regardless of viewType; the variant is chosen later in
        // bindItem by toggling visibility.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home, parent, false);
        return new CollectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes the bind-time position, which the listeners set up in bindItem capture for
        // storing and toggling selection.
        bindItem(holder, list.get(position), position, list.size());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 根据输入判断当前是哪一种布局，进行设置
     */
    private void bindItem(RecyclerView.ViewHolder holder, CollectionKnowledgeEntity entity, int position, int datalistSize) {
        if (holder instanceof CollectionViewHolder) {
            // Holders are recycled and keep the visibility left by the previous entry, so every
            // optional view is hidden before the branches below show only what this entry needs.
            CollectionViewHolder h = (CollectionViewHolder) holder;

            // 先隐藏所有可能影响的视图
            h.tvUserLabel.setVisibility(View.GONE);
            h.rlImageTitle.setVisibility(View.GONE);
            h.llFooter.setVisibility(View.GONE);
            h.ivTypeIcon.setVisibility(View.GONE);
            h.llAltImages.setVisibility(View.GONE);
            h.llTripleImages.setVisibility(View.GONE);
            h.tvHeader.setVisibility(View.GONE);
            h.tvCategory.setVisibility(View.GONE);
            h.rlSingleImage.setVisibility(View.GONE);
            h.rlTextOnly.setVisibility(View.GONE);
            h.tvTitleNoImage.setVisibility(View.GONE);
            h.tvClickCount.setVisibility(View.GONE);
            h.ivSingleImage.setVisibility(View.GONE);

            // 显示必要部分
            h.tvClickCount.setVisibility(View.VISIBLE);
            h.tvCategory.setVisibility(View.VISIBLE);

            // 设置点击量等信息
            h.tvClickCount.setText(entity.getClicksum() + "浏览");
            // A null or "0" reply count shows only the category name; otherwise the count is
            // appended, e.g. category 花卉 with reply "12" gives "花卉 · 12评论".
            if (entity.getReply() != null && !"0".equals(entity.getReply())) {
                h.tvCategory.setText(entity.getCat_name() + " · " + entity.getReply() + "评论");
            } else {
                h.tvCategory.setText(entity.getCat_name());
            }

            List<String> imgList = entity.getImgs();
            // Image count picks the block: null goes to the text-only block; 0, 1 or 2 images use
            // the single-image block with its own title, count and category views; 3 or more use
            // the text-only block plus the triple-image strip below.
            if (imgList != null && imgList.size() <= 2) {
                h.rlSingleImage.setVisibility(View.VISIBLE);
                h.ivSingleImage.setVisibility(View.VISIBLE);
                h.tvTitleSingle.setText(entity.getTitle());
                h.tvClickCountSingle.setText(entity.getClicksum() + "浏览");
                if (entity.getReply() != null && !"0".equals(entity.getReply())) {
                    h.tvCategorySingle.setText(entity.getCat_name() + " · " + entity.getReply() + "评论");
                } else {
                    h.tvCategorySingle.setText(entity.getCat_name());
                }
            } else {
                h.rlTextOnly.setVisibility(View.VISIBLE);
                h.tvTitleNoImage.setVisibility(View.VISIBLE);
                h.tvTitleNoImage.setText(entity.getTitle());
            }

            // Loading is decided apart from the block choice: a null or empty list loads nothing,
            // so an empty list leaves the single-image view visible but unloaded.
            if (imgList != null && imgList.size() > 0) {
                if (imgList.size() >= 3) {
                    h.llTripleImages.setVisibility(View.VISIBLE);
                    loadImage(imgList.get(0), h.ivTriple1);
                    loadImage(imgList.get(1), h.ivTriple2);
                    loadImage(imgList.get(2), h.ivTriple3);
                } else if (imgList.size() == 2) {
                    // With two images the first non-null one is shown, e.g. [null, b] loads b and
                    // [a, b] loads a.
                    if (imgList.get(0) == null) {
                        loadImage(imgList.get(1), h.ivSingleImage);
                    } else {
                        loadImage(imgList.get(0), h.ivSingleImage);
                    }
                } else {
                    loadImage(imgList.get(0), h.ivSingleImage);
                }
            }

            // 设置编辑模式下的显示
            if (editMode) {
                h.checkBox.setVisibility(View.VISIBLE);
            } else {
                h.checkBox.setVisibility(View.GONE);
            }

            // 设置复选框状态
            h.checkBox.setOnCheckedChangeListener(null);
            // The listener was cleared first because a recycled checkbox still holds the listener
            // bound for its previous position, and setChecked would otherwise write this row's
            // state into that old entry. setChecked takes a primitive, so the map value is unboxed
            // and this position must already have an entry.
            h.checkBox.setChecked(selectedStates.get(position));
            h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Stores under the captured bind-time position, not the holder's current one.
                    selectedStates.put(position, isChecked);
                }
            });

            // 设置点击事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap flips selection and rebinds the row instead of
                    // navigating.
                    if (editMode) {
                        toggleSelection(position);
                    } else {
                        // Entries whose category is "用户创作" open OpuDetailsActivity with the
                        // article id as the "data" extra; all others go to KnowledgeDetailActivity
                        // with the content type converted to a String.
                        if (entity.getCat_name() != null && "用户创作".equals(entity.getCat_name())) {
                            context.startActivity(new Intent(context, OpuDetailsActivity.class).putExtra("data", entity.getArtiid()));
                        } else {
                            KnowledgeDetailActivity.start(context, entity.getArtiid(), "" + entity.getCont_type(), entity.getDomain(), entity.getHtmlurl());
                        }
                    }
                }
            });
        }
    }

    /**
     * 切换当前Item的选中状态
     */
    public void toggleSelection(int position) {
        // Unboxes the stored value, so the position needs an entry; notifyItemChanged rebinds the
        // row so its checkbox shows the new state.
        if (selectedStates.get(position)) {
            selectedStates.put(position, false);
        } else {
            selectedStates.put(position, true);
        }
        notifyItemChanged(position);
    }

    /**
     * 重置所有选中状态
     */
    public void resetSelection(int size) {
        // Rebuilds the map with false for positions 0 to size-1; it does not notify, so visible
        // checkboxes keep their state until rebound.
        selectedStates.clear();
        for (int i = 0; i < size; i++) {
            selectedStates.put(i, false);
        }
    }

    /**
     * 设置所有条目选中或取消选中状态
     */
    public void setAllChecked(int size, boolean isChecked) {
        // Both branches only write positions 0 to size-1; entries at or beyond size are left as
        // they were, so calling with a smaller size than before keeps older selections there.
        if (isChecked) {
            for (int i = 0; i < size; i++) {
                selectedStates.put(i, true);
            }
        } else {
            for (int i = 0; i < size; i++) {
                selectedStates.put(i, false);
            }
        }
        // A full refresh rebinds every row so all visible checkboxes reflect the new values.
        notifyDataSetChanged();
    }

    /**
     * 设置是否开启编辑状态
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * 返回选中的条目的位置
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> selected = new ArrayList<>();
        // Order follows HashMap iteration rather than a promised ascending order, and every stored
        // key counts, including ones beyond the current list size.
        for (int position : selectedStates.keySet()) {
            if (selectedStates.get(position)) {
                selected.add(position);
            }
        }
        return selected;
    }

    private void loadImage(String url, ImageView imageView) {
        // Every image goes through GlideUtil.displayCenterCrop with the same fixed arguments apart
        // from the URL and target view.
        GlideUtil.displayCenterCrop(context, 2131558896, imageView, url, 3);
    }

    /**
     * Looks up the views of the shared row layout once per holder, so bindItem can switch blocks
     * by plain field access on each bind.
     */
    protected class CollectionViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlImageTitle;

        private TextView tvTitleSingle, tvCategorySingle, tvTitleNoImage;

        private ImageView ivSingleImage, ivTriple1, ivTriple2, ivTriple3, ivTypeIcon;

        private SquareImageView ivSquare1, ivSquare2, ivSquare3;

        CheckBox checkBox;

        private RelativeLayout rlSingleImage, rlTextOnly;

        private LinearLayout llAltImages, llTripleImages, llFooter;

        private TextView tvHeader, tvUserLabel, tvCategory, tvClickCount, tvClickCountSingle;

        public CollectionViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb);
            rlImageTitle = itemView.findViewById(R.id.rl_image_title);
            ImageView iv1, iv2;
            TextView tv1, tv2, tv3, tv4;
            iv1 = itemView.findViewById(R.id.iv_1);
            tv1 = itemView.findViewById(R.id.tv_1);
            iv2 = itemView.findViewById(R.id.iv_2);
            tv2 = itemView.findViewById(R.id.tv_2);
            tv3 = itemView.findViewById(R.id.tv_3);
            tv4 = itemView.findViewById(R.id.tv_4);
            tvTitleNoImage = itemView.findViewById(R.id.tv_title_only);
            rlSingleImage = itemView.findViewById(R.id.rl_single_image_layout);
            tvTitleSingle = itemView.findViewById(R.id.tv_title_single);
            tvCategorySingle = itemView.findViewById(R.id.tv_category_single);
            ivSingleImage = itemView.findViewById(R.id.iv_single_image);
            llAltImages = itemView.findViewById(R.id.ll_alt_images);
            llTripleImages = itemView.findViewById(R.id.ll_triple_images);
            ivTriple1 = itemView.findViewById(R.id.iv_triple_1);
            ivTriple2 = itemView.findViewById(R.id.iv_triple_2);
            ivTriple3 = itemView.findViewById(R.id.iv_triple_3);
            ivSquare1 = itemView.findViewById(R.id.iv_square_1);
            ivSquare2 = itemView.findViewById(R.id.iv_square_2);
            ivSquare3 = itemView.findViewById(R.id.iv_square_3);
            tvHeader = itemView.findViewById(R.id.tv_header);
            ivTypeIcon = itemView.findViewById(R.id.iv_type_icon);
            tvUserLabel = itemView.findViewById(R.id.tv_user_label);
            tvCategory = itemView.findViewById(R.id.tv_category);
            tvClickCount = itemView.findViewById(R.id.tv_click_count);
            tvClickCountSingle = itemView.findViewById(R.id.tv_click_count_single);
            rlTextOnly = itemView.findViewById(R.id.rl_text_only_layout);
            llFooter = itemView.findViewById(R.id.ll_footer);
            LottieAnimationView lottieView = itemView.findViewById(R.id.lav_dz);
            TextViewFont tV1, tV2;
            tV1 = itemView.findViewById(R.id.iv_dz_dz);
            ImageView iv3 = itemView.findViewById(R.id.iv_dz);
            tV2 = itemView.findViewById(R.id.iv_artitile_dz);
            ImageView iv4 = itemView.findViewById(R.id.iv_artitile);
            WeakReference<ImageView> imageReference = new WeakReference<>(ivSingleImage);
            ivSingleImage = imageReference.get();
            WeakReference<SquareImageView> statReference = new WeakReference<>(ivSquare1);
            ivSquare1 = statReference.get();
            WeakReference<SquareImageView> statReference2 = new WeakReference<>(ivSquare2);
            ivSquare2 = statReference2.get();
            WeakReference<SquareImageView> statReference3 = new WeakReference<>(ivSquare3);
            ivSquare3 = statReference3.get();
            imageReference = new WeakReference<>(ivTypeIcon);
            ivTypeIcon = imageReference.get();
            imageReference = new WeakReference<>(ivTriple1);
            ivTriple1 = imageReference.get();
            imageReference = new WeakReference<>(ivTriple2);
            ivTriple2 = imageReference.get();
            imageReference = new WeakReference<>(ivTriple3);
            ivTriple3 = imageReference.get();
        }
    }
}
