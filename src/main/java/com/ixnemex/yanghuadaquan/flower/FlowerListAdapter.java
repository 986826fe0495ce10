/*
 * Fills a RecyclerView with a mixed feed in which each FlowerListEntity's type picks one of three
 * row kinds: a header with unread notices and featured topics, a banner, or a post row with text,
 * media, likes and comments. onBindViewHolder fills each holder from the entity at its position
 * and wires its clicks. Some clicks go to listeners the host registers, and others start
 * activities directly. The adapter shares state with its host through those listeners, the mode,
 * the unread entity and the topic list. It also shares state with the rest of the app through
 * counters in Global and a flag on EditProfileActivity. Expand state is kept on each entity so it
 * survives holder recycling, and onViewRecycled cancels the grid image loads that binding started.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.flower.topic.FlowerTopicListActivity;
import com.ixnemex.yanghuadaquan.flower.topic.TopicActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.unread.UnreadInfoActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.copy.CopyShowerUtil;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.ExpandTextView;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareLinearLayout;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Holds the caller's list by reference, so the caller changes that list and then calls a notify
 * method. Header and banner rows are entities in the same list, which is why positions index
 * straight into entities everywhere below.
 */
public class FlowerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View-type codes. getItemViewType maps entity type 2 to TYPE_HEADER, type 1 to TYPE_BANNER
     * and every other type to TYPE_ITEM, and onCreateViewHolder compares against these same fields
     * to pick a layout.
     */
    public static int TYPE_HEADER = 1;
    public static int TYPE_ITEM = 2;
    public static int TYPE_BANNER = 3;

    //数据列表
    private List<FlowerListEntity> entities;
    //上下文
    private Context context;
    //布局加载器
    private LayoutInflater inflater;
    //列表项事件回调
    private OnActionListener actionListener;
    //模式
    private int mode = 2;
    /**
     * Source of the header's unread row. While it is null the row stays hidden, and openUnreadInfo
     * reads it again at click time rather than keeping the value from bind time.
     */
    private UnreadEntity unreadEntity;
    //列表项点击事件
    private OnItemClickListener itemClickListener;
    /**
     * Receive taps and long presses on a single comment inside a post's comment list, together
     * with the post's bound position and the comment's index in that list; a null listener turns
     * the gesture into a no-op.
     */
    private OnCommentItemClickListener commentItemClickListener;
    private OnCommentItemLongClickListener commentItemLongClickListener;
    //话题列表
    private List<TopicEntity> topics;

    /**
     * No copy is made: the same list object is read by getItemCount, getItemViewType and
     * onBindViewHolder. The inflater comes from the same context, which playVideo and
     * playVideoFromCover later cast to Activity.
     */
    public FlowerListAdapter(Context context, List<FlowerListEntity> entities) {
        this.entities = entities;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }


    /**
     * Called for a tap on a whole post row and for a tap on a banner, with the position captured
     * when that row was bound.
     */
    public interface OnItemClickListener {
        void onFlowerItemClick(final int position);
    }


    /**
     * The first index is the post's adapter position; the second is the comment's index inside the
     * list that CommentListView shows for that post.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(final int entityIndex, final int commentIndex);
    }

    public interface OnCommentItemLongClickListener {
        void onCommentItemLongClick(final int entityIndex, final int commentIndex);
    }

    /**
     * Host callbacks for post-row actions. onReplyClick, onPraiseAnimate and onFollowClick are
     * invoked without a null check, so a listener has to be set before those buttons are tapped;
     * only onMoreClick is guarded.
     */
    public interface OnActionListener {
        void onReplyClick(final int index);

        /**
         * Receives the tapped Lottie view. onPraiseClick has already disabled it, and binding is
         * the only place that enables it again, so the host should refresh that item once it has
         * handled the praise.
         */
        void onPraiseAnimate(LottieAnimationView praiseAnimation, final int index);

        void onFollowClick(final int index);

        void onMoreClick(final int index);
    }

    /**
     * Replacing the listener affects rows bound later; rows already on screen read the field when
     * tapped, since onCommentItemClick looks it up at call time.
     */
    public void setOnCommentItemClickListener(OnCommentItemClickListener commentItemClickListener) {
        this.commentItemClickListener = commentItemClickListener;
    }

    public void setOnCommentItemLongClickListener(OnCommentItemLongClickListener commentItemLongClickListener) {
        this.commentItemLongClickListener = commentItemLongClickListener;
    }

    /**
     * The same listener serves both post rows and banners; banner taps also count toward the
     * banner's click limit in Global.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }


    /**
     * Read at click time, so setting it after rows are bound still takes effect.
     */
    public void setOnActionListener(OnActionListener l) {
        this.actionListener = l;
    }

    /**
     * 话题列表
     */
    public void setTopics(List<TopicEntity> topics) {
        // The list is stored even when it is null or short, but position 0 is refreshed only when
        // it holds more than three topics, the same threshold the header uses to show its topic
        // block. Position 0 is assumed to be the header row.
        this.topics = topics;
        if (topics != null && topics.size() > 3) {
            notifyItemChanged(0);
        }
    }

    /**
     * 设置模式
     */
    public void setMode(int mode) {
        // Mode 1 hides post times, mode 2 (the default) lets the header show unread notices, and
        // mode 0 lets the header show topics. Nothing is refreshed here, so set it before rows
        // bind or notify afterwards.
        this.mode = mode;
    }


    public void setUnreadEntity(UnreadEntity unreadEntity) {
        // Always refreshes position 0, even for null, so clearing the entity hides the unread row
        // once the header rebinds.
        this.unreadEntity = unreadEntity;
        //刷新列表头
        notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {
        // One row per entity, with no extra header or footer slots added by the adapter.
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The entity's own type field decides the row kind. For example, a list whose types are 2,
        // 1, 0, 0 shows a header, a banner and two posts in that order.
        FlowerListEntity entity = entities.get(position);
        if (entity.getType() == 2) {
            return TYPE_HEADER;
        } else if (entity.getType() == 1) {
            return TYPE_BANNER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // All three holder kinds read their entity by the same position. The instanceof blocks
        // below are independent, and only the one matching the holder's class runs its body.
        FlowerListEntity entity = entities.get(position);



        //banner
        if (holder instanceof BannerViewHolder) {

            // Hides the banner once either the show count or the click count in Global has reached
            // its limit. Each bind that shows the banner adds one to SHOW_NUM, so scrolling the
            // same banner away and back counts again: with a limit of 3, the fourth bind hides it.
            if (Global.SHOW_NUM >= Global.SHOW_COUNT_NUM | Global.CLICK_NUM >= Global.CLICK_COUNT_NUM) {
                ((BannerViewHolder) holder).bannerContainer.setVisibility(View.GONE);
            } else {
                ((BannerViewHolder) holder).bannerContainer.setVisibility(View.VISIBLE);
                Global.SHOW_NUM++;

                // The banner picture loads from the entity's image URL with animation turned off.
                RequestOptions options = new RequestOptions()
                        .dontAnimate();

                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(entity.getImageurl());

                requestBuilder.apply(options);
                requestBuilder.into(((BannerViewHolder) holder).bannerImage);

                // The banner's small icon and title reuse the post fields avatar and author,
                // loaded through the same avatar path as post rows.
                loadAvatar(entity.getAvatar(), ((BannerViewHolder) holder).bannerIcon);
                ((BannerViewHolder) holder).bannerTitle.setText(entity.getAuthor());

                ((BannerViewHolder) holder).itemView.setOnClickListener(v -> {
                    // Routed through onItemClick, which increments the click counter that the gate
                    // above checks on the next bind.
                    onItemClick(position, v);
                });
            }
        }
        //动态列表项：
        if (holder instanceof FlowerViewHolder) {
            //头像：
            if (EditProfileActivity.avatarUpdated) {
                //在url后面加一个时间戳，避免头像地址没变时因缓存不刷新
                RequestOptions options = RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .error(2131558512)
                        .dontAnimate();

                // Because the current time is appended on every bind, each bind produces a new
                // URL, so while avatarUpdated is set this avatar is fetched again on every bind
                // rather than reused. This adapter only reads the flag.
                RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                        .load(entity.getAvatar() + "?" + System.currentTimeMillis());

                // Circle crop and the error placeholder apply only to this refresh path; the
                // normal path goes through loadAvatar and GlideUtil.
                requestBuilder.apply(options);
                // The image is loaded into the ImageView, so Glide ties the request to the view
                // and a later load into the same view cancels it.
                requestBuilder.into(((FlowerViewHolder) holder).avatarView);
            } else {
                // Normal path: center-cropped through GlideUtil with the shared avatar
                // placeholder.
                loadAvatar(entity.getAvatar(), ((FlowerViewHolder) holder).avatarView);
            }

            //昵称：
            ((FlowerViewHolder) holder).nameView.setText(entity.getAuthor());
            //内容：
            String content = entity.getMessage();
            // A null or empty message hides only the text view. The expand button's visibility is
            // set only by the state callbacks below, which run only on this branch.
            if (content != null && !content.isEmpty()) {

                // 话题：
                List<TopicEntity> topics = entity.getTopics();
                //艾特：
                List<MentionEntity> mentions = entity.getMetion();
                if ((topics != null) && (topics.size() > 0)) {
                    topics.get(0).getId();
                }
                // The expand flag lives on the entity, not the holder, so a recycled holder shows
                // each post in the state the user left it.
                boolean isExpanded = entity.isExpanded();

                ((FlowerViewHolder) holder).contentText.setContent(content, topics, mentions, isExpanded, new ExpandTextView.OnExpandStateListener() {
                    // ExpandTextView reports how it laid the text out. A message that fits hides
                    // the button; otherwise the button reads 收起 while expanded and 全文 while
                    // collapsed.
                    @Override
                    public void onNotExpandable() {
                        ((FlowerViewHolder) holder).expandButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onExpanded() {
                        ((FlowerViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).expandButton.setText("收起");
                    }

                    @Override
                    public void onCollapsed() {
                        ((FlowerViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).expandButton.setText("全文");
                    }
                });
                ((FlowerViewHolder) holder).contentText.setVisibility(View.VISIBLE);
                ((FlowerViewHolder) holder).contentText.requestLayout();
            } else {
                ((FlowerViewHolder) holder).contentText.setVisibility(View.GONE);
            }

            //复制：
            CopyShowerUtil copyShowerUtil = new CopyShowerUtil(context, ((FlowerViewHolder) holder).contentText);

            //展开全文
            ((FlowerViewHolder) holder).expandButton.setOnClickListener(view -> {
                // Flips the entity's flag and hands the new value to the text view, whose
                // callbacks then relabel the button. The entity is the one captured when this row
                // was bound.
                if (entity.isExpanded()) {
                    entity.setExpanded(false);
                } else {
                    entity.setExpanded(true);
                }
                ((FlowerViewHolder) holder).contentText.setChanged(entity.isExpanded());

            });
            //时间：
            if (mode == 1) {
                ((FlowerViewHolder) holder).timeView.setVisibility(View.GONE);
            } else {
                ((FlowerViewHolder) holder).timeView.setVisibility(View.VISIBLE);
                ((FlowerViewHolder) holder).timeView.setText(entity.getDateline());
            }

            //等级显示：
            int levelIndex = entity.getLevelindex();

            // Levels 1 to 18 each select their own drawable. Any other value, such as 0 or 19,
            // passes resource 0, which clears the icon so a recycled holder does not keep the
            // previous post's level badge.
            if (levelIndex == 1) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558876);
            } else if (levelIndex == 2) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558886);
            } else if (levelIndex == 3) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558887);
            } else if (levelIndex == 4) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558888);
            } else if (levelIndex == 5) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558889);
            } else if (levelIndex == 6) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558890);
            } else if (levelIndex == 7) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558891);
            } else if (levelIndex == 8) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558892);
            } else if (levelIndex == 9) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558893);
            } else if (levelIndex == 10) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558877);
            } else if (levelIndex == 11) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558878);
            } else if (levelIndex == 12) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558879);
            } else if (levelIndex == 13) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558880);
            } else if (levelIndex == 14) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558881);
            } else if (levelIndex == 15) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558882);
            } else if (levelIndex == 16) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558883);
            } else if (levelIndex == 17) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558884);
            } else if (levelIndex == 18) {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(2131558885);
            }  else {
                ((FlowerViewHolder) holder).levelIconView.setImageResource(0);
            }


            //控制勋章显示与否：
            Global.medalShow(entity.getIsadmin(),entity.getDaren(), entity.getMedalindex(), entity.getGroupid(), ((FlowerViewHolder) holder).medalView);


            //位置：
            if (entity.getShengname() != null && entity.getShiname() != null) {
                ((FlowerViewHolder) holder).locationView.setVisibility(View.VISIBLE);
                ((FlowerViewHolder) holder).locationView.setText(entity.getShengname() + "  " + entity.getShiname());
            } else {
                ((FlowerViewHolder) holder).locationView.setVisibility(View.GONE);
            }

            // A null like_count skips this whole block, so the like views keep whatever state the
            // recycled holder last had.
            if (entity.getLike_count() != null) {
                // Any exception thrown while filling the like views is swallowed by the empty
                // catch. The views are then left part way through being set.
                try {


                    // like_count arrives as text. For example, "5" with three people in likelist
                    // shows all three rows and the text 5个人觉得赞. A non-numeric value throws
                    // NumberFormatException into the catch below.
                    int likeCount = Integer.parseInt(entity.getLike_count());
                    // Needs both a positive count and at least one liker; if either is missing,
                    // the count text and all three rows are hidden.
                    if (likeCount > 0 && entity.getLikelist() != null && entity.getLikelist().size() > 0) {
                        ((FlowerViewHolder) holder).likeCountView.setVisibility(View.VISIBLE);
                        // The first liker's avatar is loaded on every visible branch, since at
                        // least one row shows whenever the count text does.
                        loadAvatar(entity.getLikelist().get(0).getAvatar(), ((FlowerViewHolder) holder).likeAvatar1);
                        // Rows follow the parsed count, capped at three: 1 shows row 1, 2 shows
                        // rows 1 and 2, and 3 or more show all three. Each shown row needs a
                        // matching likelist entry, so a count of 2 with one liker throws at get(1)
                        // into the catch.
                        if (likeCount == 1) {
                            ((FlowerViewHolder) holder).likeRow1.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow2.setVisibility(View.GONE);
                            ((FlowerViewHolder) holder).likeRow3.setVisibility(View.GONE);
                        } else if (likeCount == 2) {
                            ((FlowerViewHolder) holder).likeRow1.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow2.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow3.setVisibility(View.GONE);
                            // The second avatar loads only when its row is visible; for a count of
                            // 1 the hidden avatar keeps its old image.
                            loadAvatar(entity.getLikelist().get(1).getAvatar(), ((FlowerViewHolder) holder).likeAvatar2);
                        } else if (likeCount >= 3) {
                            ((FlowerViewHolder) holder).likeRow1.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow2.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow3.setVisibility(View.VISIBLE);
                            loadAvatar(entity.getLikelist().get(1).getAvatar(), ((FlowerViewHolder) holder).likeAvatar2);
                            loadAvatar(entity.getLikelist().get(2).getAvatar(), ((FlowerViewHolder) holder).likeAvatar3);
                        }

                        ((FlowerViewHolder) holder).likeCountView.setText(likeCount + "个人觉得赞");
                    } else {
                        ((FlowerViewHolder) holder).likeCountView.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).likeRow1.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).likeRow2.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).likeRow3.setVisibility(View.GONE);
                    }
                }catch (Exception e){

                }
            }


            //评论列表：
            if (entity.getComment() != null && entity.getComment().size() > 0) {
                ((FlowerViewHolder) holder).commentList.setVisibility(View.VISIBLE);
                // The link is chosen from the parsed comment_count, not from the size of the
                // comment list. A count of "12" shows 查看所有12条评论 while the list shows whatever
                // entries the entity carries. This parse is outside any try, so a non-numeric
                // count throws from onBindViewHolder.
                if (Integer.parseInt(entity.getComment_count()) > 3) {

                    ((FlowerViewHolder) holder).viewAllCommentsText.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).commentList.setDatas(entity.getComment());
                    //查看所有评论
                    ((FlowerViewHolder) holder).viewAllCommentsText.setText("查看所有" + entity.getComment_count() + "条评论");
                    ((FlowerViewHolder) holder).viewAllCommentsText.setOnClickListener(v -> {
                        // Opens the detail screen directly rather than through a host listener.
                        openReplies(entity, v);
                    });

                } else {
                    ((FlowerViewHolder) holder).viewAllCommentsText.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).commentList.setDatas(entity.getComment());
                }

                ((FlowerViewHolder) holder).commentList.setOnItemClickListener(commentIndex -> {
                    // Passes the post's position captured at bind time along with the tapped
                    // comment's index.
                    onCommentItemClick(position, commentIndex);
                });
                ((FlowerViewHolder) holder).commentList.setOnItemLongClickListener(commentIndex -> {
                    // Long presses follow the same path as taps, through their own listener field.
                    onCommentItemLongClick(position, commentIndex);
                });
            } else {
                ((FlowerViewHolder) holder).viewAllCommentsText.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).commentList.setVisibility(View.GONE);
            }


            //点赞状态：已赞、取消
            if (entity.getLikestatus() == 1) {
                //已点赞
                ((FlowerViewHolder) holder).praiseAnimation.setAnimation("praise_cancle.json");
                //动画进度重置为0：
                ((FlowerViewHolder) holder).praiseAnimation.setProgress(0.0f);
                ((FlowerViewHolder) holder).praiseAnimation.setEnabled(true);
            } else {
                //未点赞
                ((FlowerViewHolder) holder).praiseAnimation.setAnimation("praise.json");
                //动画进度重置为0：
                ((FlowerViewHolder) holder).praiseAnimation.setProgress(0.0f);
                ((FlowerViewHolder) holder).praiseAnimation.setEnabled(true);
            }

            //关注状态：
            if (entity.getIsfollow() == 1 | entity.getIsfollow() == 3) {
                //已关注
                ((FlowerViewHolder) holder).followButton.setText("已关注");
                ((FlowerViewHolder) holder).followButton.setBackgroundResource(2131230840);
                ((FlowerViewHolder) holder).followButton.setTextColor(context.getResources().getColor(2131099870));
            } else {
                //未关注
                ((FlowerViewHolder) holder).followButton.setText("关注");
                ((FlowerViewHolder) holder).followButton.setBackgroundResource(2131230853);
                ((FlowerViewHolder) holder).followButton.setTextColor(context.getResources().getColor(2131099977));
            }

            // Thumbnails choose the layout and fill the views, while entity.getImg() supplies the
            // list handed to the preview dialog. The two lists are therefore read with the same
            // indices: thumbnail 2 opens full image 2.
            List<String> images = entity.getImgthumb();//缩略图

            ((FlowerViewHolder) holder).videoPlayerRef.setVisibility(View.GONE);//默认隐藏视频播放器
            ((FlowerViewHolder) holder).videoContainer.setVisibility(View.GONE);//默认隐藏视频容器

            // With no thumbnails, every grid group is hidden. The video views were already hidden
            // just above, so the row shows text only.
            if (images == null || images.size() == 0) {
                ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);
            } else {
                // Each branch makes exactly one of the nine groups visible for its count. A count
                // above nine matches no branch, so no group's visibility is changed for it.
                if (images.size() == 1) {

                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);

                    // With exactly one thumbnail, the attachment field decides: "1" shows the
                    // video player and "2" shows a single picture. Any other value leaves the
                    // single group visible with the picture and divider as the last bind left
                    // them.
                    if ("1".equals(entity.getAttachment())) {


                        //是视频
                        ((FlowerViewHolder) holder).divider.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).singleImageRef.setVisibility(View.GONE);
                        //播放器
                        ((FlowerViewHolder) holder).videoPlayerRef.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).videoContainer.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).videoPlayerRef.setAllControlsVisiblity(View.GONE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);


                        //高清播放地址
                        if (((FlowerViewHolder) holder).qualityUrls != null) {
                            ((FlowerViewHolder) holder).qualityUrls.clear();
                            // The video URL is routed through the video cache proxy's URL, not
                            // played directly.
                            String gaoqing = MyApplication.getProxy(context).getProxyUrl(entity.getVideourl());
                            ((FlowerViewHolder) holder).qualityUrls.put("高清", gaoqing);

                            // qualityUrls was cleared above, so the data source offers only this
                            // post's proxied URL, under the label 高清. Looping is turned on, and
                            // the fixed header entry is added to the source's header map as given.
                            JZDataSource dataSource = new JZDataSource(((FlowerViewHolder) holder).qualityUrls, "");
                            dataSource.looping = true;
                            dataSource.headerMap.put("key", "value");
                            ((FlowerViewHolder) holder).videoPlayerRef.setUp(dataSource, Jzvd.SCREEN_WINDOW_NORMAL);

                            //图片缩略
                            GlideUtil.displayCenterCrop(context, 0, ((FlowerViewHolder) holder).videoPlayerRef.thumbImageView, entity.getImgthumb().get(0), 0);

                            ((FlowerViewHolder) holder).videoPlayerRef.textureViewContainer.setOnClickListener(v -> {
                                // Taps on the playing surface and on the cover both open
                                // VideoPlayActivity with the same extras.
                                playVideo(entity, v);
                            });
                            ((FlowerViewHolder) holder).videoPlayerRef.thumbImageView.setOnClickListener(v -> {
                                playVideoFromCover(entity, v);
                            });
                        }

                    } else if ("2".equals(entity.getAttachment())) {
                        //单张图片
                        ((FlowerViewHolder) holder).videoContainer.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).videoPlayerRef.setVisibility(View.GONE);

                        ((FlowerViewHolder) holder).singleImageRef.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).divider.setVisibility(View.VISIBLE);
                        // The single picture shows the thumbnail, but a tap previews
                        // entity.getImg() starting at index 0.
                        loadThumbnail(images.get(0), ((FlowerViewHolder) holder).singleImageRef);
                        ((FlowerViewHolder) holder).singleImageRef.setOnClickListener(v -> previewAttachment(entity, v));
                    }
                } else if (images.size() == 2) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);

                    // Thumbnails 0 and 1 go left and right, and each tap opens the preview at that
                    // view's own index.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).twoImageLeftRef);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).twoImageRightRef);

                    bindImagePreview(((FlowerViewHolder) holder).twoImageLeftRef, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).twoImageRightRef, entity.getImg(), 1);
                } else if (images.size() == 3) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);
                    // Left, middle and right take thumbnails 0, 1 and 2 and preview at the same
                    // indices.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).threeImageLeftRef);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).threeImageMiddleRef);
                    loadThumbnail(images.get(2), ((FlowerViewHolder) holder).threeImageRightRef);
                    bindImagePreview(((FlowerViewHolder) holder).threeImageLeftRef, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).threeImageMiddleRef, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).threeImageRightRef, entity.getImg(), 2);
                } else if (images.size() == 4) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);


                    // The four slots are looked up in the order left top, left bottom, right top,
                    // right bottom, and thumbnails 0 to 3 fill them in that order.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).fourImage1Ref);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).fourImage2Ref);
                    loadThumbnail(images.get(2), ((FlowerViewHolder) holder).fourImage3Ref);
                    loadThumbnail(images.get(3), ((FlowerViewHolder) holder).fourImage4Ref);

                    bindImagePreview(((FlowerViewHolder) holder).fourImage1Ref, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).fourImage2Ref, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).fourImage3Ref, entity.getImg(), 2);
                    bindImagePreview(((FlowerViewHolder) holder).fourImage4Ref, entity.getImg(), 3);
                } else if (images.size() == 5) {

                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);

                    // Thumbnails 0 to 2 fill the left column top to bottom, and 3 and 4 fill the
                    // right column top to bottom.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).fiveImage1Ref);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).fiveImage2Ref);
                    loadThumbnail(images.get(2), ((FlowerViewHolder) holder).fiveImage3Ref);
                    loadThumbnail(images.get(3), ((FlowerViewHolder) holder).fiveImage4Ref);
                    loadThumbnail(images.get(4), ((FlowerViewHolder) holder).fiveImage5Ref);

                    bindImagePreview(((FlowerViewHolder) holder).fiveImage1Ref, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).fiveImage2Ref, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).fiveImage3Ref, entity.getImg(), 2);
                    bindImagePreview(((FlowerViewHolder) holder).fiveImage4Ref, entity.getImg(), 3);
                    bindImagePreview(((FlowerViewHolder) holder).fiveImage5Ref, entity.getImg(), 4);
                } else if (images.size() == 6) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);

                    // The six-image layout mixes RoundImageView slots (indices 0, 1, 2 and 5) with
                    // plain ImageView slots (3 and 4), which is why two loaders are used. Indices
                    // still follow thumbnail order.
                    loadRoundThumbnail(images.get(0), ((FlowerViewHolder) holder).sixRoundImage1Ref);
                    loadRoundThumbnail(images.get(1), ((FlowerViewHolder) holder).sixRoundImage2Ref);
                    loadRoundThumbnail(images.get(2), ((FlowerViewHolder) holder).sixRoundImage3Ref);
                    loadThumbnail(images.get(3), ((FlowerViewHolder) holder).sixIcon1Ref);
                    loadThumbnail(images.get(4), ((FlowerViewHolder) holder).sixIcon2Ref);
                    loadRoundThumbnail(images.get(5), ((FlowerViewHolder) holder).sixRoundImage4Ref);

                    // Preview indices match the thumbnail indices above slot for slot, including
                    // the two plain icons at 3 and 4.
                    bindImagePreview(((FlowerViewHolder) holder).sixRoundImage1Ref, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).sixRoundImage2Ref, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).sixRoundImage3Ref, entity.getImg(), 2);
                    bindImagePreview(((FlowerViewHolder) holder).sixIcon1Ref, entity.getImg(), 3);
                    bindImagePreview(((FlowerViewHolder) holder).sixIcon2Ref, entity.getImg(), 4);
                    bindImagePreview(((FlowerViewHolder) holder).sixRoundImage4Ref, entity.getImg(), 5);
                } else if (images.size() == 7) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);
                    // Three left-column slots take thumbnails 0 to 2, and the four right-side
                    // slots take 3 to 6.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).sevenImage1Ref);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).sevenImage2Ref);
                    loadThumbnail(images.get(2), ((FlowerViewHolder) holder).sevenImage3Ref);
                    loadThumbnail(images.get(3), ((FlowerViewHolder) holder).sevenImage4Ref);
                    loadThumbnail(images.get(4), ((FlowerViewHolder) holder).sevenImage5Ref);
                    loadThumbnail(images.get(5), ((FlowerViewHolder) holder).sevenImage6Ref);
                    loadThumbnail(images.get(6), ((FlowerViewHolder) holder).sevenImage7Ref);

                    bindImagePreview(((FlowerViewHolder) holder).sevenImage1Ref, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).sevenImage2Ref, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).sevenImage3Ref, entity.getImg(), 2);
                    bindImagePreview(((FlowerViewHolder) holder).sevenImage4Ref, entity.getImg(), 3);
                    bindImagePreview(((FlowerViewHolder) holder).sevenImage5Ref, entity.getImg(), 4);
                    bindImagePreview(((FlowerViewHolder) holder).sevenImage6Ref, entity.getImg(), 5);
                    bindImagePreview(((FlowerViewHolder) holder).sevenImage7Ref, entity.getImg(), 6);
                } else if (images.size() == 8) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.GONE);


                    // Four left slots take thumbnails 0 to 3 and four right slots take 4 to 7,
                    // each top to bottom.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).eightImage1Ref);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).eightImage2Ref);
                    loadThumbnail(images.get(2), ((FlowerViewHolder) holder).eightImage3Ref);
                    loadThumbnail(images.get(3), ((FlowerViewHolder) holder).eightImage4Ref);
                    loadThumbnail(images.get(4), ((FlowerViewHolder) holder).eightImage5Ref);
                    loadThumbnail(images.get(5), ((FlowerViewHolder) holder).eightImage6Ref);
                    loadThumbnail(images.get(6), ((FlowerViewHolder) holder).eightImage7Ref);
                    loadThumbnail(images.get(7), ((FlowerViewHolder) holder).eightImage8Ref);

                    bindImagePreview(((FlowerViewHolder) holder).eightImage1Ref, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage2Ref, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage3Ref, entity.getImg(), 2);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage4Ref, entity.getImg(), 3);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage5Ref, entity.getImg(), 4);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage6Ref, entity.getImg(), 5);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage7Ref, entity.getImg(), 6);
                    bindImagePreview(((FlowerViewHolder) holder).eightImage8Ref, entity.getImg(), 7);
                } else if (images.size() == 9) {
                    ((FlowerViewHolder) holder).singleImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).twoImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).threeImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fourImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).fiveImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sixImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sevenImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).eightImageGroup.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nineImageGroup.setVisibility(View.VISIBLE);
                    // Four left slots, one middle slot at index 4, and four right slots, filled
                    // top to bottom.
                    loadThumbnail(images.get(0), ((FlowerViewHolder) holder).nineImage1Ref);
                    loadThumbnail(images.get(1), ((FlowerViewHolder) holder).nineImage2Ref);
                    loadThumbnail(images.get(2), ((FlowerViewHolder) holder).nineImage3Ref);
                    loadThumbnail(images.get(3), ((FlowerViewHolder) holder).nineImage4Ref);
                    loadThumbnail(images.get(4), ((FlowerViewHolder) holder).nineImage5Ref);
                    loadThumbnail(images.get(5), ((FlowerViewHolder) holder).nineImage6Ref);
                    loadThumbnail(images.get(6), ((FlowerViewHolder) holder).nineImage7Ref);
                    loadThumbnail(images.get(7), ((FlowerViewHolder) holder).nineImage8Ref);
                    loadThumbnail(images.get(8), ((FlowerViewHolder) holder).nineImage9Ref);

                    bindImagePreview(((FlowerViewHolder) holder).nineImage1Ref, entity.getImg(), 0);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage2Ref, entity.getImg(), 1);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage3Ref, entity.getImg(), 2);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage4Ref, entity.getImg(), 3);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage5Ref, entity.getImg(), 4);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage6Ref, entity.getImg(), 5);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage7Ref, entity.getImg(), 6);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage8Ref, entity.getImg(), 7);
                    bindImagePreview(((FlowerViewHolder) holder).nineImage9Ref, entity.getImg(), 8);
                }
            }


            //点击不同控件，触发行为：

            //头像点击：
            ((FlowerViewHolder) holder).avatarView.setOnClickListener(view -> {
                // Opens the author's moments screen directly, keyed by authorid.
                openMoments(entity, view);
            });
            //关注按钮点击：
            ((FlowerViewHolder) holder).followButton.setOnClickListener(view -> {
                // Goes through onFollowClick, which calls the action listener without a null
                // check.
                onFollowClick(position, view);
            });

            //评论动画：
            ((FlowerViewHolder) holder).commentAnimation.setOnClickListener(view -> {
                // Goes through onCommentClick, which calls the action listener without a null
                // check.
                onCommentClick(position, view);
            });
            //点赞动画：
            ((FlowerViewHolder) holder).praiseAnimation.setOnClickListener(view -> {
                // The holder is passed so the praise view can be disabled before the host is told;
                // the next bind enables it again.
                onPraiseClick(holder, position, view);
            });
            ((FlowerViewHolder) holder).menuAnimation.setOnClickListener(view -> {
                //弹出菜单
                onMoreClick(position, view);
            });
            //item项点击：
            ((FlowerViewHolder) holder).itemView.setOnClickListener(view -> {
                // The whole row reports its bound position to the item listener. Children with
                // their own listeners, such as the avatar, buttons and images, receive their own
                // taps.
                onRowClick(position, view);
            });
        }
        // Both blocks below set headerDivider, and the topic block runs last, so its setting is
        // the one that remains.
        if (holder instanceof HeaderViewHolder) {
            //未读消息：
            if (mode == 2 && unreadEntity != null && unreadEntity.getFfg_self() != 0) {

                ((HeaderViewHolder) holder).unreadRow.setVisibility(View.VISIBLE);
                //条数：
                ((HeaderViewHolder) holder).unreadCountText.setText(unreadEntity.getFfg_self() + "条新消息");
                //头像：
                GlideUtil.displayCenterCrop(context, 2131558512, ((HeaderViewHolder) holder).unreadAvatar, unreadEntity.getFfg_avatar(), -1);

                //点击事件：
                ((HeaderViewHolder) holder).unreadContainer.setOnClickListener(v -> {
                    // The unread entity is read again inside openUnreadInfo when the row is
                    // tapped, not captured here.
                    openUnreadInfo(v);
                });
                ((HeaderViewHolder) holder).headerDivider.setVisibility(View.VISIBLE);
            } else {
                //隐藏
                ((HeaderViewHolder) holder).unreadRow.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).headerDivider.setVisibility(View.GONE);
            }
            //处理话题列表：
            if (mode == 0 && topics != null && topics.size() > 3) {
                ((HeaderViewHolder) holder).topicsContainer.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).moreTopicsText.setVisibility(View.VISIBLE);
                ((HeaderViewHolder) holder).headerDivider.setVisibility(View.VISIBLE);
                //第一个：
                TopicEntity topic = topics.get(0);
                //缩略图：
                GlideUtil.displayCenterCrop(context, 0, ((HeaderViewHolder) holder).topicImage1, topic.getImgurl());
                //名称：
                ((HeaderViewHolder) holder).topicName1.setText(topic.getName());
                //新增：
                ((HeaderViewHolder) holder).topicNewCount1.setText("新增" + topic.getNewcount() + "条内容");
                //描述：
                ((HeaderViewHolder) holder).topicContent1.setText(topic.getContent());
                //点击跳转：
                bindTopicClick(((HeaderViewHolder) holder).topicItem1, topic);

                //第二个：
                topic = topics.get(1);
                //缩略图：
                GlideUtil.displayCenterCrop(context, 0, ((HeaderViewHolder) holder).topicImage2, topic.getImgurl());
                //名称：
                ((HeaderViewHolder) holder).topicName2.setText(topic.getName());
                //新增：
                ((HeaderViewHolder) holder).topicNewCount2.setText("新增" + topic.getNewcount() + "条内容");
                //描述：
                ((HeaderViewHolder) holder).topicContent2.setText(topic.getContent());
                //点击跳转：
                bindTopicClick(((HeaderViewHolder) holder).topicItem2, topic);

                //第三个：
                topic = topics.get(2);
                //缩略图：
                GlideUtil.displayCenterCrop(context, 0, ((HeaderViewHolder) holder).topicImage3, topic.getImgurl());
                //名称：
                ((HeaderViewHolder) holder).topicName3.setText(topic.getName());
                //新增：
                ((HeaderViewHolder) holder).topicNewCount3.setText("新增" + topic.getNewcount() + "条内容");
                //描述：
                ((HeaderViewHolder) holder).topicContent3.setText(topic.getContent());
                //点击跳转：
                bindTopicClick(((HeaderViewHolder) holder).topicItem3, topic);

                //点击时，进入话题列表：
                bindTopicClick(((HeaderViewHolder) holder).moreTopicsText, null);
                // The more link and the list row both pass a null topic, which sends
                // bindTopicClick to the topic list screen. Only the first three topics are shown,
                // although more than three are required.
                bindTopicClick(((HeaderViewHolder) holder).topicsListRow, null);
            } else {
                //隐藏
                ((HeaderViewHolder) holder).topicsContainer.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).moreTopicsText.setVisibility(View.GONE);
                ((HeaderViewHolder) holder).headerDivider.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 创建列表项视图持有者
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据列表项类型，返回不同的ViewHolder
        if (viewType == TYPE_HEADER) {
            // Inflated against parent without attaching, so the row gets the RecyclerView's layout
            // params and RecyclerView attaches it itself.
            View view = inflater.inflate(2131493075, parent, false);
            return new HeaderViewHolder(view);
        }else if (viewType == TYPE_BANNER) {
            // Banner rows use their own layout.
            View view = inflater.inflate(2131493095, parent, false);
            return new BannerViewHolder(view);
        }
        // Every other view type, including TYPE_ITEM, falls through to the post layout.
        View view = inflater.inflate(2131493134, parent, false);
        return new FlowerViewHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Called by RecyclerView before a holder goes back to the pool, so loads cancelled here
        // cannot land on a row that has been rebound to another post.
        super.onViewRecycled(holder);

        // Only post holders have anything to cancel; header and banner holders return after the
        // type check below.
        if (holder == null) {
            return;
        }
        // Each group is cleared only if all of its views were found, so a layout missing one view
        // skips that group's clears. The catch prints a message instead of letting a failed clear
        // break recycling.
        if (holder instanceof FlowerViewHolder) {
            try {
                if (((FlowerViewHolder) holder).singleImageRef != null) {
                    // Glide.clear cancels any pending request for the view and releases what it
                    // had loaded; the next bind starts a fresh load.
                    Glide.with(context).clear(((FlowerViewHolder) holder).singleImageRef);//强制停止加载
                }
                if (((FlowerViewHolder) holder).twoImageLeftRef != null && (((FlowerViewHolder) holder).twoImageRightRef != null)) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).twoImageLeftRef);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).twoImageRightRef);//强制停止加载
                }
                if (((FlowerViewHolder) holder).threeImageLeftRef != null && (((FlowerViewHolder) holder).threeImageMiddleRef != null && ((FlowerViewHolder) holder).threeImageRightRef != null)) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).threeImageLeftRef);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).threeImageMiddleRef);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).threeImageRightRef);//强制停止加载
                }
                if (((FlowerViewHolder) holder).fourImage1Ref != null && ((FlowerViewHolder) holder).fourImage2Ref != null && ((FlowerViewHolder) holder).fourImage3Ref != null && ((FlowerViewHolder) holder).fourImage4Ref != null) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).fourImage1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fourImage2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fourImage3Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fourImage4Ref);//强制停止加载
                }
                if (((FlowerViewHolder) holder).fiveImage1Ref != null && ((FlowerViewHolder) holder).fiveImage2Ref != null && ((FlowerViewHolder) holder).fiveImage3Ref != null && ((FlowerViewHolder) holder).fiveImage4Ref != null && ((FlowerViewHolder) holder).fiveImage5Ref != null) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).fiveImage1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fiveImage2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fiveImage3Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fiveImage4Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).fiveImage5Ref);//强制停止加载
                }
                if (((FlowerViewHolder) holder).sixRoundImage1Ref != null && ((FlowerViewHolder) holder).sixRoundImage2Ref != null && ((FlowerViewHolder) holder).sixRoundImage3Ref != null && ((FlowerViewHolder) holder).sixIcon1Ref != null && ((FlowerViewHolder) holder).sixIcon2Ref != null && ((FlowerViewHolder) holder).sixRoundImage4Ref != null) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).sixRoundImage1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sixRoundImage2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sixRoundImage3Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sixIcon1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sixIcon2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sixRoundImage4Ref);//强制停止加载
                }
                if (((FlowerViewHolder) holder).sevenImage1Ref != null && ((FlowerViewHolder) holder).sevenImage2Ref != null && ((FlowerViewHolder) holder).sevenImage3Ref != null && ((FlowerViewHolder) holder).sevenImage4Ref != null && ((FlowerViewHolder) holder).sevenImage5Ref != null && ((FlowerViewHolder) holder).sevenImage6Ref != null && ((FlowerViewHolder) holder).sevenImage7Ref != null) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage3Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage4Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage5Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage6Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).sevenImage7Ref);//强制停止加载
                }
                if (((FlowerViewHolder) holder).eightImage1Ref != null && ((FlowerViewHolder) holder).eightImage2Ref != null && ((FlowerViewHolder) holder).eightImage3Ref != null && ((FlowerViewHolder) holder).eightImage4Ref != null && ((FlowerViewHolder) holder).eightImage5Ref != null && ((FlowerViewHolder) holder).eightImage6Ref != null && ((FlowerViewHolder) holder).eightImage7Ref != null && ((FlowerViewHolder) holder).eightImage8Ref != null) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage3Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage4Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage5Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage6Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage7Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).eightImage8Ref);//强制停止加载
                }
                // The nine-slot group is cleared last; avatar, liker and video cover views are not
                // cleared here.
                if (((FlowerViewHolder) holder).nineImage1Ref != null && ((FlowerViewHolder) holder).nineImage2Ref != null && ((FlowerViewHolder) holder).nineImage3Ref != null && ((FlowerViewHolder) holder).nineImage4Ref != null && ((FlowerViewHolder) holder).nineImage5Ref != null && ((FlowerViewHolder) holder).nineImage6Ref != null && ((FlowerViewHolder) holder).nineImage7Ref != null && ((FlowerViewHolder) holder).nineImage8Ref != null && ((FlowerViewHolder) holder).nineImage9Ref != null) {
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage1Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage2Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage3Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage4Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage5Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage6Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage7Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage8Ref);//强制停止加载
                    Glide.with(context).clear(((FlowerViewHolder) holder).nineImage9Ref);//强制停止加载
                }
            }catch (Exception e){
                System.out.println("花现图片清除异常");
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows shift; they name slots, not posts.
        return position;
    }

    /**
     * 点击具体的评论
     */
    private void onCommentItemClick(final int entityIndex, final int commentIndex) {
        // A missing listener makes a comment tap a no-op.
        if (commentItemClickListener != null) {
            commentItemClickListener.onCommentItemClick(entityIndex, commentIndex);
        }
    }

    /**
     * 长按具体的评论
     */
    private void onCommentItemLongClick(final int entityIndex, final int commentIndex) {
        // Same dispatch as taps, through the separate long-press listener.
        if (commentItemLongClickListener != null) {
            commentItemLongClickListener.onCommentItemLongClick(entityIndex, commentIndex);
        }
    }

    /**
     * 打开花现的回复留言
     */
    private void openReplies(final FlowerListEntity entity, final View v) {

        // The post's tid goes under data and the fixed marker reply_me under data2 for the detail
        // screen.
        Intent intent = new Intent(context, FlowerDetailActivity.class);
        intent.putExtra("data", entity.getTid());
        intent.putExtra("data2", "reply_me");
        context.startActivity(intent);
    }

    /**
     * 点击整个项目
     */
    private void onRowClick(final int index, final View v) {
        // Unlike onItemClick, this does not touch the banner click counter.
        if (itemClickListener != null) {
            itemClickListener.onFlowerItemClick(index);
        }
    }

    /**
     * 点击更多
     */
    private void onMoreClick(final int index, final View v) {
        // The menu opens only when both Global.onCloseUser and Global.onNotSpeak return true and a
        // listener is set; otherwise the tap does nothing here.
        if (context != null && Global.onCloseUser()) {
            if (Global.onNotSpeak()){
                if (actionListener != null) {
                    actionListener.onMoreClick(index);
                }
            }
        }
    }

    /**
     * 关注
     */
    private void onFollowClick(final int index, final View v) {
        // Called without a null check, so the host must have set an action listener before this
        // button is tapped.
        actionListener.onFollowClick(index);
    }

    /**
     * 点赞
     */
    private void onPraiseClick(final RecyclerView.ViewHolder holder, final int index, final View v) {

        ((FlowerViewHolder) holder).praiseAnimation.setEnabled(false);

        // The tapped view is the LottieAnimationView itself, so the cast holds. The host receives
        // it already disabled.
        actionListener.onPraiseAnimate((LottieAnimationView) v, index);
    }

    /**
     * 评论
     */
    private void onCommentClick(final int index, final View v) {
        // Called without a null check, like onFollowClick.
        actionListener.onReplyClick(index);
    }

    /**
     * 预览大图
     */
    private void openImagePreview(List<String> images, int index, View v) {
        // Opens the full image list starting at the tapped index, using the same style resource as
        // previewAttachment.
        PreviewPicturesDialog dialog = new PreviewPicturesDialog(context, 2131689999, images, index);
        dialog.show();
    }

    /**
     * 播放视频（点击播放按钮）
     */
    private void playVideo(FlowerListEntity entity, View v) {

        // The video URL is passed unproxied here, unlike the inline player, along with the first
        // thumbnail as cover.
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", entity.getVideourl());
        intent.putExtra("data2", entity.getImgthumb().get(0));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 播放视频（点击封面）
     */
    private void playVideoFromCover(FlowerListEntity entity, View v) {
        // Identical to playVideo; the cover tap and the surface tap go through separate methods
        // but send the same extras.
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", entity.getVideourl());
        intent.putExtra("data2", entity.getImgthumb().get(0));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * 预览附件
     */
    private void previewAttachment(FlowerListEntity entity, View v) {

        // Previews the full images from index 0, as used by the single-picture row.
        PreviewPicturesDialog dialog = new PreviewPicturesDialog(context, 2131689999, entity.getImg(), 0);
        dialog.show();
    }

    /**
     * 跳转到用户动态页
     */
    private void openMoments(final FlowerListEntity entity, final View v) {
        // The author id goes under data.
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", entity.getAuthorid());
        context.startActivity(intent);
    }

    /**
     * 加载头像
     */
    private void loadAvatar(String url, ImageView view) {

        // Shared by post avatars, the banner icon and liker avatars: the avatar placeholder and a
        // last argument of -1, whereas thumbnail loaders pass 3.
        GlideUtil.displayCenterCrop(context, 2131558512, view, url, -1);
    }

    /**
     * 绑定图片点击事件，点击时打开预览窗
     */
    private void bindImagePreview(ImageView imageView, final List<String> images, final int index) {
        // The index is fixed when bound, so the dialog opens on the picture whose thumbnail was
        // tapped, provided getImg and getImgthumb line up.
        imageView.setOnClickListener(v -> {
            openImagePreview(images, index, v);
        });
    }

    /**
     * 加载图片缩略图
     */
    private void loadThumbnail(String url, ImageView view) {
        // Grid thumbnails all share this placeholder and the last argument 3.
        GlideUtil.displayCenterCrop(context, 2131558896, view, url, 3);
    }

    /**
     * 加载RoundImageView的缩略图
     */
    private void loadRoundThumbnail(String url, RoundImageView view) {
        // Same call as loadThumbnail, typed for the RoundImageView slots of the six-image layout.
        GlideUtil.displayCenterCrop(context, 2131558896, view, url, 3);
    }


    /**
     * 绑定话题点击：有话题id时打开话题详情，否则打开话题列表
     */
    private void bindTopicClick(final View view, final TopicEntity topic) {
        // Replaces any listener the view had, so rebinding a header row rewires its topics to the
        // current list.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A null topic or a null or empty id counts as no topic and opens the list screen.
                if (topic == null || topic.getId() == null || topic.getId().isEmpty()) {
                    //跳转到话题列表：
                    Intent intent = new Intent(context, FlowerTopicListActivity.class);
                    context.startActivity(intent);
                } else {

                    //跳转到具体话题详情：
                    Intent intent = new Intent(context, TopicActivity.class);
                    // Topic id under data and its name under data2 for the topic screen.
                    intent.putExtra("data", topic.getId());
                    intent.putExtra("data2", topic.getName());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 打开未读消息
     */
    private void openUnreadInfo(final View v) {
        // Reads unreadEntity when tapped, so it must still be non-null then. The unread count goes
        // under data and entry type 2 under data2.
        Intent intent = new Intent(context, UnreadInfoActivity.class);
        intent.putExtra("data", unreadEntity.getFfg_self());
        //入口类型：
        intent.putExtra("data2", 2);
        context.startActivity(intent);
    }

    /**
     * 点击banner
     */
    private void onItemClick(int position, final View view) {
        // The click counter increases only when a listener is set, so with no listener a banner
        // tap neither counts toward the limit nor does anything else.
        if (itemClickListener != null) {
            Global.CLICK_NUM++;
            itemClickListener.onFlowerItemClick(position);
        }
    }

    //列表项ViewHolder
    class FlowerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The Ref fields below are set in the constructor from WeakReference.get on the matching
         * plain fields. get runs while those fields still hold the views, so each Ref ends up
         * being the same view, and binding and recycling use these.
         */
        private JCVideoPlayerStandard videoPlayerRef;
        private SquareImageView singleImageRef;
        private SquareImageView twoImageLeftRef;
        private SquareImageView twoImageRightRef;
        private SquareImageView threeImageLeftRef;
        private SquareImageView threeImageMiddleRef;
        private SquareImageView threeImageRightRef;
        private SquareImageView fourImage1Ref;
        private SquareImageView fourImage2Ref;
        private SquareImageView fourImage3Ref;
        private SquareImageView fourImage4Ref;
        private SquareImageView fiveImage1Ref;
        private SquareImageView fiveImage2Ref;
        private SquareImageView fiveImage3Ref;
        private SquareImageView fiveImage4Ref;
        private SquareImageView fiveImage5Ref;
        private RoundImageView sixRoundImage1Ref;
        private RoundImageView sixRoundImage2Ref;
        private RoundImageView sixRoundImage3Ref;
        private ImageView sixIcon1Ref;
        private ImageView sixIcon2Ref;
        private RoundImageView sixRoundImage4Ref;
        private SquareImageView sevenImage1Ref;
        private SquareImageView sevenImage2Ref;
        private SquareImageView sevenImage3Ref;
        private SquareImageView sevenImage4Ref;
        private SquareImageView sevenImage5Ref;
        private SquareImageView sevenImage6Ref;
        private SquareImageView sevenImage7Ref;
        private SquareImageView eightImage1Ref;
        private SquareImageView eightImage2Ref;
        private SquareImageView eightImage3Ref;
        private SquareImageView eightImage4Ref;
        private SquareImageView eightImage5Ref;
        private SquareImageView eightImage6Ref;
        private SquareImageView eightImage7Ref;
        private SquareImageView eightImage8Ref;
        private SquareImageView nineImage1Ref;
        private SquareImageView nineImage2Ref;
        private SquareImageView nineImage3Ref;
        private SquareImageView nineImage4Ref;
        private SquareImageView nineImage5Ref;
        private SquareImageView nineImage6Ref;
        private SquareImageView nineImage7Ref;
        private SquareImageView nineImage8Ref;
        private SquareImageView nineImage9Ref;


        //内容：
        ExpandTextView contentText;
        //头像：
        ImageView avatarView;
        //昵称：
        TextView nameView;
        //等级图标：
        ImageView levelIconView;
        //勋章：
        ImageView medalView;
        //时间
        TextView timeView;
        //关注
        TextView followButton;
        //位置、全文按钮、点赞数
        TextView locationView, expandButton, likeCountView;
        //分割线
        View divider;
        //1张图片
        SquareImageView singleImageView;
        //视频
        RelativeLayout videoContainer;
        /**
         * Looked up from the layout; binding goes through videoPlayerRef, which is the same view.
         */
        JCVideoPlayerStandard videoPlayer;

        /**
         * Wraps the one-picture view and the video container, so showing it is required for either
         * media kind.
         */
        LinearLayout singleImageGroup;

        //2张图片
        SquareImageView twoImageLeft;
        SquareImageView twoImageRight;
        LinearLayout twoImageGroup;

        //3张图片
        SquareImageView threeImageLeft;
        SquareImageView threeImageMiddle;
        SquareImageView threeImageRight;
        LinearLayout threeImageGroup;


        //4张图片
        SquareImageView fourImage1;
        SquareImageView fourImage2;
        SquareImageView fourImage3;
        SquareImageView fourImage4;
        LinearLayout fourImageGroup;

        //5张图片
        SquareImageView fiveImage1;
        SquareImageView fiveImage2;
        SquareImageView fiveImage3;
        SquareImageView fiveImage4;
        SquareImageView fiveImage5;
        LinearLayout fiveImageGroup;

        //6张图片
        RoundImageView sixRoundImage1;
        RoundImageView sixRoundImage2;
        RoundImageView sixRoundImage3;
        ImageView sixIcon1;
        ImageView sixIcon2;
        RoundImageView sixRoundImage4;
        /**
         * Unlike the other groups, the six-image group uses SquareLinearLayout.
         */
        SquareLinearLayout sixImageGroup;

        //7张图片
        SquareImageView sevenImage1;
        SquareImageView sevenImage2;
        SquareImageView sevenImage3;
        SquareImageView sevenImage4;
        SquareImageView sevenImage5;
        SquareImageView sevenImage6;
        SquareImageView sevenImage7;
        LinearLayout sevenImageGroup;

        //8张图片
        SquareImageView eightImage1;
        SquareImageView eightImage2;
        SquareImageView eightImage3;
        SquareImageView eightImage4;
        SquareImageView eightImage5;
        SquareImageView eightImage6;
        SquareImageView eightImage7;
        SquareImageView eightImage8;
        LinearLayout eightImageGroup;

        //9张图片
        SquareImageView nineImage1;
        SquareImageView nineImage2;
        SquareImageView nineImage3;
        SquareImageView nineImage4;
        SquareImageView nineImage5;
        SquareImageView nineImage6;
        SquareImageView nineImage7;
        SquareImageView nineImage8;
        SquareImageView nineImage9;
        LinearLayout nineImageGroup;

        //赞过的人头像
        ImageView likeAvatar1, likeAvatar2, likeAvatar3;

        /**
         * Shown one, two or three at a time according to the parsed like count.
         */
        RelativeLayout likeRow1, likeRow2, likeRow3;


        //点赞
        LottieAnimationView praiseAnimation;

        //弹出更多菜单
        LottieAnimationView menuAnimation;
        //评论
        LottieAnimationView commentAnimation;


        /**
         * Shows an entity's comments and reports taps and long presses by comment index to the two
         * lambdas set during binding.
         */
        CommentListView commentList;

        /**
         * Shown only when comment_count parses above three; it opens the detail screen.
         */
        TextView viewAllCommentsText;

        /**
         * One ordered map per holder, cleared before each video bind and then filled with the
         * single labelled URL the player offers.
         */
        LinkedHashMap qualityUrls = new LinkedHashMap();


        /**
         * Looks up every view once per holder. The post layout contains all nine grid groups and
         * the video views, and binding toggles their visibility instead of inflating per image
         * count.
         */
        public FlowerViewHolder(View itemView) {
            super(itemView);

            contentText = itemView.findViewById(R.id.text_content);

            avatarView = itemView.findViewById(R.id.avatar_icon);

            nameView = itemView.findViewById(R.id.text_name);

            levelIconView = itemView.findViewById(R.id.level_icon);

            medalView = itemView.findViewById(R.id.medal_image);

            timeView = itemView.findViewById(R.id.text_time);

            followButton = itemView.findViewById(R.id.text_follow);

            locationView = itemView.findViewById(R.id.text_location);
            //全文按钮
            expandButton = itemView.findViewById(R.id.text_expand);
            //赞的数量
            likeCountView = itemView.findViewById(R.id.text_like_count);

            divider = itemView.findViewById(R.id.divider);

            singleImageView = itemView.findViewById(R.id.image_single);
            videoContainer = itemView.findViewById(R.id.rel_video_container);
            videoPlayer = itemView.findViewById(R.id.video_play);
            singleImageGroup = itemView.findViewById(R.id.group_single_image);

            twoImageLeft = itemView.findViewById(R.id.image_two_left);
            twoImageRight = itemView.findViewById(R.id.image_two_right);
            twoImageGroup = itemView.findViewById(R.id.group_two_image);


            threeImageLeft = itemView.findViewById(R.id.image_three_left);
            threeImageMiddle = itemView.findViewById(R.id.image_three_middle);
            threeImageRight = itemView.findViewById(R.id.image_three_right);
            threeImageGroup = itemView.findViewById(R.id.group_three_image);


            fourImage1 = itemView.findViewById(R.id.image_four_left_top);
            fourImage2 = itemView.findViewById(R.id.image_four_left_bottom);

            fourImage3 = itemView.findViewById(R.id.image_four_right_top);
            fourImage4 = itemView.findViewById(R.id.image_four_right_bottom);
            fourImageGroup = itemView.findViewById(R.id.group_four_image);

            fiveImage1 = itemView.findViewById(R.id.image_five_left_top);
            fiveImage2 = itemView.findViewById(R.id.image_five_left_middle);
            fiveImage3 = itemView.findViewById(R.id.image_five_left_bottom);

            fiveImage4 = itemView.findViewById(R.id.image_five_right_top);
            fiveImage5 = itemView.findViewById(R.id.image_five_right_bottom);
            fiveImageGroup = itemView.findViewById(R.id.group_five_image);

            //图片六宫格
            sixRoundImage1 = itemView.findViewById(R.id.riv1);
            sixRoundImage2 = itemView.findViewById(R.id.riv2);
            sixRoundImage3 = itemView.findViewById(R.id.riv3);
            sixIcon1 = itemView.findViewById(R.id.iv1);
            sixIcon2 = itemView.findViewById(R.id.iv2);
            sixRoundImage4 = itemView.findViewById(R.id.riv4);
            sixImageGroup = itemView.findViewById(R.id.group_six_image);


            //图片七宫格
            sevenImage1 = itemView.findViewById(R.id.image_seven_left_top);
            sevenImage2 = itemView.findViewById(R.id.image_seven_left_middle);
            sevenImage3 = itemView.findViewById(R.id.image_seven_left_bottom);
            sevenImage4 = itemView.findViewById(R.id.image_seven_right_top_left);
            sevenImage5 = itemView.findViewById(R.id.image_seven_right_top);
            sevenImage6 = itemView.findViewById(R.id.image_seven_right_middle);
            sevenImage7 = itemView.findViewById(R.id.image_seven_right_bottom);
            sevenImageGroup = itemView.findViewById(R.id.group_seven_image);

            //图片八宫格
            eightImage1 = itemView.findViewById(R.id.image_eight_left_top);
            eightImage2 = itemView.findViewById(R.id.image_eight_left_middle_top);
            eightImage3 = itemView.findViewById(R.id.image_eight_left_middle_bottom);
            eightImage4 = itemView.findViewById(R.id.image_eight_left_bottom);
            eightImage5 = itemView.findViewById(R.id.image_eight_right_top);
            eightImage6 = itemView.findViewById(R.id.image_eight_right_middle_top);
            eightImage7 = itemView.findViewById(R.id.image_eight_right_middle_bottom);
            eightImage8 = itemView.findViewById(R.id.image_eight_right_bottom);
            eightImageGroup = itemView.findViewById(R.id.group_eight_image);

            //图片九宫格
            nineImage1 = itemView.findViewById(R.id.image_nine_left_top);
            nineImage2 = itemView.findViewById(R.id.image_nine_left_middle_top);
            nineImage3 = itemView.findViewById(R.id.image_nine_left_middle_bottom);
            nineImage4 = itemView.findViewById(R.id.image_nine_left_bottom);
            nineImage5 = itemView.findViewById(R.id.image_nine_middle);
            nineImage6 = itemView.findViewById(R.id.image_nine_right_top);
            nineImage7 = itemView.findViewById(R.id.image_nine_right_middle_top);
            nineImage8 = itemView.findViewById(R.id.image_nine_right_middle_bottom);
            nineImage9 = itemView.findViewById(R.id.image_nine_right_bottom);
            nineImageGroup = itemView.findViewById(R.id.group_nine_image);


            RelativeLayout likeRowContainer = itemView.findViewById(R.id.container_like_row);
            //赞过的人头像
            likeAvatar1 = itemView.findViewById(R.id.avatar_like_1);
            likeAvatar2 = itemView.findViewById(R.id.avatar_like_2);
            likeAvatar3 = itemView.findViewById(R.id.avatar_like_3);
            likeRow1 = itemView.findViewById(R.id.row_like_1);
            likeRow2 = itemView.findViewById(R.id.row_like_2);
            likeRow3 = itemView.findViewById(R.id.row_like_3);

            praiseAnimation = itemView.findViewById(R.id.animation_praise);

            menuAnimation = itemView.findViewById(R.id.animation_line);

            commentAnimation = itemView.findViewById(R.id.animation_comment);
            commentList = itemView.findViewById(R.id.list_comment);

            viewAllCommentsText = itemView.findViewById(R.id.text_view_all_comments);

            // Each get returns the view just assigned to the plain field, because that field keeps
            // it strongly reachable.
            videoPlayerRef = new WeakReference<JCVideoPlayerStandard>(videoPlayer).get();
            singleImageRef = new WeakReference<SquareImageView>(singleImageView).get();
            twoImageLeftRef = new WeakReference<SquareImageView>(twoImageLeft).get();
            twoImageRightRef = new WeakReference<SquareImageView>(twoImageRight).get();
            threeImageLeftRef = new WeakReference<SquareImageView>(threeImageLeft).get();
            threeImageMiddleRef = new WeakReference<SquareImageView>(threeImageMiddle).get();
            threeImageRightRef = new WeakReference<SquareImageView>(threeImageRight).get();
            fourImage1Ref = new WeakReference<SquareImageView>(fourImage1).get();
            fourImage2Ref = new WeakReference<SquareImageView>(fourImage2).get();
            fourImage3Ref = new WeakReference<SquareImageView>(fourImage3).get();
            fourImage4Ref = new WeakReference<SquareImageView>(fourImage4).get();
            fiveImage1Ref = new WeakReference<SquareImageView>(fiveImage1).get();
            fiveImage2Ref = new WeakReference<SquareImageView>(fiveImage2).get();
            fiveImage3Ref = new WeakReference<SquareImageView>(fiveImage3).get();
            fiveImage4Ref = new WeakReference<SquareImageView>(fiveImage4).get();
            fiveImage5Ref = new WeakReference<SquareImageView>(fiveImage5).get();
            sixRoundImage1Ref = new WeakReference<RoundImageView>(sixRoundImage1).get();
            sixRoundImage2Ref = new WeakReference<RoundImageView>(sixRoundImage2).get();
            sixRoundImage3Ref = new WeakReference<RoundImageView>(sixRoundImage3).get();
            sixIcon1Ref = new WeakReference<ImageView>(sixIcon1).get();
            sixIcon2Ref = new WeakReference<ImageView>(sixIcon2).get();
            sixRoundImage4Ref = new WeakReference<RoundImageView>(sixRoundImage4).get();
            sevenImage1Ref = new WeakReference<SquareImageView>(sevenImage1).get();
            sevenImage2Ref = new WeakReference<SquareImageView>(sevenImage2).get();
            sevenImage3Ref = new WeakReference<SquareImageView>(sevenImage3).get();
            sevenImage4Ref = new WeakReference<SquareImageView>(sevenImage4).get();
            sevenImage5Ref = new WeakReference<SquareImageView>(sevenImage5).get();
            sevenImage6Ref = new WeakReference<SquareImageView>(sevenImage6).get();
            sevenImage7Ref = new WeakReference<SquareImageView>(sevenImage7).get();
            eightImage1Ref = new WeakReference<SquareImageView>(eightImage1).get();
            eightImage2Ref = new WeakReference<SquareImageView>(eightImage2).get();
            eightImage3Ref = new WeakReference<SquareImageView>(eightImage3).get();
            eightImage4Ref = new WeakReference<SquareImageView>(eightImage4).get();
            eightImage5Ref = new WeakReference<SquareImageView>(eightImage5).get();
            eightImage6Ref = new WeakReference<SquareImageView>(eightImage6).get();
            eightImage7Ref = new WeakReference<SquareImageView>(eightImage7).get();
            eightImage8Ref = new WeakReference<SquareImageView>(eightImage8).get();
            nineImage1Ref = new WeakReference<SquareImageView>(nineImage1).get();
            nineImage2Ref = new WeakReference<SquareImageView>(nineImage2).get();
            nineImage3Ref = new WeakReference<SquareImageView>(nineImage3).get();
            nineImage4Ref = new WeakReference<SquareImageView>(nineImage4).get();
            nineImage5Ref = new WeakReference<SquareImageView>(nineImage5).get();
            nineImage6Ref = new WeakReference<SquareImageView>(nineImage6).get();
            nineImage7Ref = new WeakReference<SquareImageView>(nineImage7).get();
            nineImage8Ref = new WeakReference<SquareImageView>(nineImage8).get();
            nineImage9Ref = new WeakReference<SquareImageView>(nineImage9).get();
        }
    }

    //列表头ViewHolder
    class HeaderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the unread row and the three-topic block; both are filled in the header branch of
         * onBindViewHolder, according to mode.
         */
        ImageView unreadAvatar;
        TextView unreadCountText;
        LinearLayout unreadRow, unreadContainer;
        View headerDivider;

        LinearLayout topicsListRow, topicsContainer;
        RelativeLayout topicItem1, topicItem2, topicItem3;

        CustomRoundAngleImageView topicImage1, topicImage2, topicImage3;
        TextView topicName1, topicName2, topicName3, topicNewCount1,
                topicNewCount2, topicNewCount3, topicContent1, topicContent2, topicContent3;
        TextView moreTopicsText;


        /**
         * All three topic slots are looked up here, and binding fills all three at once when more
         * than three topics are set.
         */
        public HeaderViewHolder(View itemView) {
            super(itemView);

            unreadAvatar = itemView.findViewById(R.id.image_unread_avatar);

            unreadCountText = itemView.findViewById(R.id.text_unread_count);

            unreadRow = itemView.findViewById(R.id.container_unread_row);

            unreadContainer = itemView.findViewById(R.id.container_unread_info);

            headerDivider = itemView.findViewById(R.id.divider_header);

            topicsListRow = itemView.findViewById(R.id.container_topics_list_row);

            topicsContainer = itemView.findViewById(R.id.container_topics);

            topicItem1 = itemView.findViewById(R.id.item_topic_1);

            topicImage1 = itemView.findViewById(R.id.round_imageview1);

            topicName1 = itemView.findViewById(R.id.text_topic_name_1);

            topicNewCount1 = itemView.findViewById(R.id.text_topic_new_count_1);

            topicContent1 = itemView.findViewById(R.id.text_topic_content_1);

            topicItem2 = itemView.findViewById(R.id.item_topic_2);

            topicImage2 = itemView.findViewById(R.id.round_imageview2);

            topicName2 = itemView.findViewById(R.id.text_topic_name_2);

            topicNewCount2 = itemView.findViewById(R.id.text_topic_new_count_2);

            topicContent2 = itemView.findViewById(R.id.text_topic_content_2);

            topicItem3 = itemView.findViewById(R.id.item_topic_3);

            topicImage3 = itemView.findViewById(R.id.round_imageview3);

            topicName3 = itemView.findViewById(R.id.text_topic_name_3);

            topicNewCount3 = itemView.findViewById(R.id.text_topic_new_count_3);

            topicContent3 = itemView.findViewById(R.id.text_topic_content_3);

            moreTopicsText = itemView.findViewById(R.id.text_more_topics);

        }
    }

    //banner ViewHolder
    class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Final fields looked up once; the container is what the show and click limits hide.
         */
        private final ImageView bannerIcon;
        private final TextView bannerTitle;
        private final CustomRoundAngleImageView bannerImage;
        private final LinearLayout bannerContainer;

        /**
         * The container holds the icon, title and picture, so hiding it removes the banner's
         * visible content while the row itself stays in the list.
         */
        public BannerViewHolder(View itemView) {
            super(itemView);

            bannerContainer = itemView.findViewById(R.id.banner_container);

            bannerImage = itemView.findViewById(R.id.iv_banner);

            bannerTitle = itemView.findViewById(R.id.tv_banner_name);

            bannerIcon = itemView.findViewById(R.id.iv_banner_icon);

        }
    }
}
