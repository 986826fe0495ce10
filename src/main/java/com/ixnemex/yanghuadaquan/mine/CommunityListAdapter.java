/*
 * Binds a list of community posts into RecyclerView rows, showing a video player, a
 * three-thumbnail strip, a digest tag and a praise animation for each post, and switches each row
 * between normal taps and a checkbox selection mode. The post list and the listener come from
 * outside. Praise and comment taps are forwarded to the listener with the row position, and a
 * normal row tap opens the post's detail screen. Selection is stored per adapter position, so the
 * caller must refresh after setSelectionMode and call resetSelection when the list changes, or
 * getSelectedPositions can report stale positions.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;
import com.airbnb.lottie.LottieAnimationView;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏的帖子列表，编辑时每行显示复选框，点行切换选中
 */
public class CommunityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its current size, so changes the caller
     * makes appear after a notify.
     */
    private List<CommunityEntity> entities;
    private boolean selectionMode = false;
    /**
     * Keys are row positions, not post ids; a missing key counts as unselected.
     */
    private Map<Integer, Boolean> selectedMap = new HashMap<>();
    private CommunityActionListener actionListener;

    public interface CommunityActionListener {
        void onPraiseClicked(LottieAnimationView view, int position);

        void onCommentClicked(int position);
    }

    public CommunityListAdapter(Context context, List<CommunityEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    public void setActionListener(CommunityActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostViewHolder(LayoutInflater.from(context).inflate(R.layout.community_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PostViewHolder holder = (PostViewHolder) viewHolder;
        CommunityEntity entity = entities.get(position);
        GlideUtil.displayCenterCrop(context, R.drawable.ic_avatar_default, holder.avatar, entity.getAvatar(), -1);
        holder.author.setText(entity.getAuthor());
        holder.date.setText(entity.getDateline());
        holder.subject.setText(entity.getSubject());
        holder.forum.setText(entity.getForum());
        holder.likeCount.setText(entity.getLike_count() + "");
        holder.replyCount.setText(entity.getReplies() + "");
        // 视频帖才显示播放器，精华帖才显示精华
        boolean video = "1".equals(entity.getAttachment());
        holder.videoContainer.setVisibility(video ? View.VISIBLE : View.GONE);
        // The video URL is passed through the app's proxy and handed to the player under a single
        // label.
        if (video && entity.getVideourl() != null) {
            LinkedHashMap map = new LinkedHashMap();
            map.put("高清", MyApplication.getProxy(context).getProxyUrl(entity.getVideourl()));
            holder.videoPlayer.setAllControlsVisiblity(View.GONE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
            holder.videoPlayer.setUp(new JZDataSource(map, ""), Jzvd.SCREEN_WINDOW_NORMAL);
        }
        holder.digestTag.setVisibility("1".equals(entity.getDigest()) ? View.VISIBLE : View.GONE);
        // 三张图以上的帖子才显示三图条
        List<CommunityImgEntity> imgs = entity.getImg();
        // Video posts never show the strip; e.g. a video post with 4 images shows only the player,
        // and a non-video post with 2 images shows neither.
        boolean threeImages = !video && imgs != null && imgs.size() >= 3;
        holder.imgAry.setVisibility(threeImages ? View.VISIBLE : View.GONE);
        // Fills exactly the first three children of imgAry with the first three thumbnails, so the
        // layout must hold at least three ImageViews; any further images are ignored.
        for (int i = 0; threeImages && i < 3; i++) {
            GlideUtil.displayCenterCrop(context, R.drawable.placeholder_presets, (ImageView) holder.imgAry.getChildAt(i), imgs.get(i).getAttachment_thumb(), 3);
        }
        // 已赞的帖子放取消动画
        holder.praise.setAnimation("1".equals(entity.getLikestatus()) ? "praise_cancle.json" : "praise.json");
        // Rewinds the animation, because a recycled holder may still show a finished praise from
        // another row.
        holder.praise.setProgress(0f);
        // Positions are captured at bind time, and actionListener is called without a null check,
        // so it must be set before any row can be tapped.
        holder.praise.setOnClickListener(v -> actionListener.onPraiseClicked(holder.praise, position));
        holder.reply.setOnClickListener(v -> actionListener.onCommentClicked(position));
        // 编辑时点赞和评论不响应
        holder.praise.setClickable(!selectionMode);
        holder.reply.setClickable(!selectionMode);
        holder.checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // The old listener is detached first, because setChecked on a recycled holder would
        // otherwise fire the listener bound for its previous position and overwrite that entry in
        // selectedMap.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(Boolean.TRUE.equals(selectedMap.get(position)));
        holder.checkBox.setOnCheckedChangeListener((button, isChecked) -> selectedMap.put(position, isChecked));
        holder.itemView.setOnClickListener(v -> {
            if (selectionMode) {
                // Toggles the stored state, then rebinds the row so the checkbox shows it.
                selectedMap.put(position, !Boolean.TRUE.equals(selectedMap.get(position)));
                notifyItemChanged(position);
            } else {
                // Posts whose isreward is "1" open the reward screen; both screens receive the
                // post's tid under the extra "data".
                Intent intent = new Intent(context, "1".equals(entity.getIsreward()) ? RewardDetailActivity.class : CommunityDetailActivity.class);
                intent.putExtra("data", entity.getTid());
                context.startActivity(intent);
            }
        });
    }

    /**
     * 只改状态，调用方自己刷新
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
    }

    /**
     * Marks positions 0 to count-1 as unselected and drops any older keys, without notifying the
     * view; e.g. count 3 leaves {0:false, 1:false, 2:false}.
     */
    public void resetSelection(int count) {
        selectedMap.clear();
        for (int i = 0; i < count; i++) {
            selectedMap.put(i, false);
        }
    }

    /**
     * Unlike resetSelection, this keeps existing keys at or beyond count, and it redraws every
     * row.
     */
    public void selectAll(int count, boolean selected) {
        for (int i = 0; i < count; i++) {
            selectedMap.put(i, selected);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the positions whose value is true, in HashMap iteration order, which is not
     * guaranteed to be ascending.
     */
    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int position : selectedMap.keySet()) {
            if (selectedMap.get(position)) {
                positions.add(position);
            }
        }
        return positions;
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView author;
        TextView date;
        TextView subject;
        TextView forum;
        TextView likeCount;
        TextView replyCount;
        LottieAnimationView praise;
        ImageView reply;
        CheckBox checkBox;
        View videoContainer;
        JCVideoPlayerStandard videoPlayer;
        TextView digestTag;
        ViewGroup imgAry;

        PostViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.list_item_community_avatar);
            author = view.findViewById(R.id.list_item_community_uidTextView);
            date = view.findViewById(R.id.list_item_community_dataline);
            subject = view.findViewById(R.id.list_item_community_subject);
            forum = view.findViewById(R.id.list_item_community_romtitle);
            likeCount = view.findViewById(R.id.list_item_community_likeText);
            replyCount = view.findViewById(R.id.list_item_community_replyText);
            praise = view.findViewById(R.id.list_item_community_likeLottieView);
            reply = view.findViewById(R.id.list_item_community_reply_iv);
            checkBox = view.findViewById(R.id.cb);
            videoContainer = view.findViewById(R.id.community_item_video_container);
            videoPlayer = view.findViewById(R.id.list_item_community_videoPlayer);
            digestTag = view.findViewById(R.id.list_item_community_jing);
            imgAry = view.findViewById(R.id.list_item_community_imgAry);
        }
    }
}
