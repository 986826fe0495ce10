/*
 * Renders a mixed RecyclerView list of OpuCommentEntity rows: a caller-supplied header, comments,
 * related-article cards, section divider lines and an empty-state row. getItemViewType takes each
 * row's type from its entity, except that position 0 becomes the header once a head view is set.
 * onCreateViewHolder maps that type to a layout and holder, and onBindViewHolder dispatches on the
 * holder class. The header also occupies index 0 of entities, so a position passed to a listener
 * is both the adapter position and an index into the list. Comment, divider, reply and delete
 * clicks go to listener interfaces the host sets, while avatar, name and related-card clicks start
 * activities directly.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityPicAdapter;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.OpuCommentEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子详情 评论列表adapter
 */

public class OpuCommentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, stored as given. getItemCount returns its size, so a header row needs its own
     * placeholder element at index 0.
     */
    private List<OpuCommentEntity> entities;

    private Activity activity;


    /**
     * The click handlers read these listener fields when the click happens, so a listener set
     * after rows were bound still receives later clicks.
     */
    private OnPraiseClickListener praiseListener;
    private OnCommentClickListener commentListener;
    private OnReplyClickListener replyListener;
    private OnLineClickListener lineListener;
    private OnDeleteClickListener deleteListener;
    private LayoutInflater inflater;
    /**
     * View inflated by the caller and shown as it is for the header type. While it is null,
     * position 0 is typed and bound like any other entity.
     */
    private View headView;

    public void setReplyListener(OnReplyClickListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The header check applies only to position 0. Nothing here requests a refresh when
        // headView changes, so setHeadView has to be called before that row is first laid out.
        if (headView != null && position == 0) {
            return OpuCommentEntity.WEB_TYPE;
        } else {
            return entities.get(position).getType();
        }
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setLineListener(OnLineClickListener lineListener) {
        this.lineListener = lineListener;
    }

    public void setPraiseListener(OnPraiseClickListener listener) {
        this.praiseListener = listener;
    }

    public void setCommentListener(OnCommentClickListener commentListener) {
        this.commentListener = commentListener;
    }

    public OpuCommentAdapter2(List<OpuCommentEntity> entities, Activity activity, boolean isWebview) {
        this.entities = entities;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);

        List<String> picList = new ArrayList<>();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The entity is read even for the header row, which is why entities must hold an element
        // at position 0 when a header is used.
        final OpuCommentEntity entity = entities.get(position);
        if (holder instanceof HeadViewHolder) {
        } else if (holder instanceof RelatedViewHolder) {
            ((RelatedViewHolder) holder).titleView.setText(entity.getTitle());
            ((RelatedViewHolder) holder).authorView.setText(entity.getUsername());
            ((RelatedViewHolder) holder).readCountView.setText(entity.getReadcount() + " 阅读");

            GlideUtil.displayCenterCrop(activity, 0,((RelatedViewHolder) holder).coverView,
                    entity.getImage(), 5);

            ((RelatedViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a related card opens OpuDetailsActivity with the entity's cid under
                    // the "data" extra.
                    Intent intent = new Intent(activity, OpuDetailsActivity.class);
                    intent.putExtra("data", entity.getCid());
                    activity.startActivity(intent);
                }
            });
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).bind(entity, position);
        } else if (holder instanceof RelatedLineViewHolder) {
            // The divider's action text is hidden only when the title is exactly 推荐阅读. Both
            // branches are needed because a recycled holder keeps its previous visibility.
            if ("推荐阅读".equals(entity.getTitle())) {
                ((RelatedLineViewHolder) holder).actionView.setVisibility(View.GONE);
            } else {
                ((RelatedLineViewHolder) holder).actionView.setVisibility(View.VISIBLE);
            }
            ((RelatedLineViewHolder) holder).titleView.setText(entity.getTitle());
            ((RelatedLineViewHolder) holder).actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lineListener != null) {
                        // The host receives the tapped action view and the divider's position,
                        // which tells it which section's action was used.
                        lineListener.onLineClick(((RelatedLineViewHolder) holder).actionView, position);
                    }
                }
            });
        }
        else if (holder instanceof NoContentViewHolder) {
            ((NoContentViewHolder) holder).container.setVisibility(View.VISIBLE);
            ((NoContentViewHolder) holder).textView.setText("快来发表你的看法");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == OpuCommentEntity.WEB_TYPE) {
            // The header view is reused directly instead of being inflated, so one view instance
            // backs this type.
            View view = headView;
            return new HeadViewHolder(view);
        } else if (viewType == OpuCommentEntity.REPLY_TYPE) {
            View view = inflater.inflate(R.layout.item_opu_reply, parent, false);
            return new CommentViewHolder(view);
        } else if (viewType == OpuCommentEntity.RELATED_TYPE) {
            View view = inflater.inflate(R.layout.item_opu_related, parent, false);
            return new RelatedViewHolder(view);
        } else if (viewType == OpuCommentEntity.WEB_RELATED_LINE || viewType == OpuCommentEntity.RELATED_REPLY_LINE) {
            View view = inflater.inflate(R.layout.item_opu_related_line, parent, false);
            return new RelatedLineViewHolder(view);
        } else if (viewType == OpuCommentEntity.NO_CONTENT) {
            View view = inflater.inflate(R.layout.item_no_com_dyn_layout, parent, false);
            return new NoContentViewHolder(view);

        }else {
            // Only these type constants get a holder, so every entity must carry one of them.
            return null;
        }
    }

    // 头部
    protected class HeadViewHolder extends RecyclerView.ViewHolder {
        public HeadViewHolder(View view) {
            super(view);
        }
    }

    // 评论
    class CommentViewHolder extends RecyclerView.ViewHolder {

        /**
         * Vertical list of the pictures attached to a comment. Each bind that has pictures fills
         * it with a new CommunityPicAdapter.
         */
        RecyclerView imagesView;
        TextView dateView;
        TextView deleteView;
        TextView contentView;
        TextView nameView;
        ImageView avatarView;
        TextView replyTag;
        LottieAnimationView praiseView;
        TextViewFont likeCountView;
        LinearLayout replyBar;
        TextView replyCountView;


        public CommentViewHolder(View view) {
            super(view);

            avatarView = (ImageView) view.findViewById(R.id.item_reply_author_avatar_iv);
            ImageView avatarLocationView = (ImageView) view.findViewById(R.id.item_reply_author_avatar_location_iv);
            nameView = (TextView) view.findViewById(R.id.item_reply_name_tv);
            contentView = (TextView) view.findViewById(R.id.item_reply_content_tv);
            replyTag = (TextView) view.findViewById(R.id.reply_tag);
            deleteView = (TextView) view.findViewById(R.id.item_my_reply_del_tv);
            imagesView = (RecyclerView) view.findViewById(R.id.item_reply_rv);

            dateView = (TextView) view.findViewById(R.id.agreeandtime);
            praiseView = (LottieAnimationView) view.findViewById(R.id.opu_reply_like);
            likeCountView = (TextViewFont) view.findViewById(R.id.like_count2);
            LottieAnimationView praiseView2 = (LottieAnimationView) view.findViewById(R.id.opu_reply_like_2);
            TextView replyView2 = (TextView) view.findViewById(R.id.reply_tv2);
            replyBar = (LinearLayout) view.findViewById(R.id.opu_reply_ll);
            replyCountView = (TextView) view.findViewById(R.id.reply_count_tv);


            // Marking the nested picture list non-focusable stops it from taking focus inside the
            // outer list.
            imagesView.setFocusable(false);


        }

        /**
         * Fills every comment widget from the entity. Holders are recycled, so each branch below
         * sets or clears every visibility, drawable and listener it touches, and nothing carries
         * over from the row this holder showed before.
         */
        private void bind(final OpuCommentEntity entity, final int position) {

            GlideUtil.displayCenterCrop(activity, R.drawable.ic_pub_default, avatarView, entity.getAvatar(), -1);

            nameView.setText(entity.getUsername());
            MentionTextHelper.formatMentionText(entity.getMessage(), contentView, entity.getMetion());

            avatarView.setOnClickListener(view -> openMoments(entity, view));

            replyTag.setVisibility(View.GONE);

            String reCount = entity.getReplycount();
            // A missing, empty or "0" reply count shows the no-replies label and removes any arrow
            // and click handler left by a recycled row. Any other count, for example "12", shows
            // 查看12条回复, and tapping it reports this position to replyListener.
            if (reCount == null || reCount.isEmpty() || "0".equals(reCount)) {
                replyCountView.setText("暂无回复");

                replyCountView.setCompoundDrawables(null, null, null, null);
                replyCountView.setOnClickListener(null);
            } else {
                replyCountView.setText("查看" + entity.getReplycount() + "条回复");
                Drawable drawable = activity.getResources().getDrawable(R.drawable.ic_msg_arrow_down);
                // setCompoundDrawables draws only drawables that have bounds, so the arrow is
                // first sized to its minimum width and height.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                replyCountView.setCompoundDrawables(null, null, drawable, null);
                replyCountView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (replyListener != null) {
                            replyListener.onReplyClick(position);
                        }
                    }
                });
            }

            nameView.setOnClickListener(v -> openAuthorMoments(entity, v));


            // Hidden first so a row without pictures does not show a recycled row's images.
            imagesView.setVisibility(View.GONE);
            if (entity.getImg() != null && entity.getImg().size() != 0) {
                imagesView.setVisibility(View.VISIBLE);

                final List<String> list = new ArrayList<>();

                List<CommunityImgEntity> list1 = entity.getImg();
                for (int j = 0; j < list1.size(); j++) {
                    // Only each image's attachment string is passed on. The list is final because
                    // the preview click handler below captures it.
                    list.add(list1.get(j).getAttachment());
                }

                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                imagesView.setLayoutManager(linearLayoutManager);
                CommunityPicAdapter mCommunityPicAdapter = new CommunityPicAdapter(activity, R.layout.item_community_pic);
                imagesView.setAdapter(mCommunityPicAdapter);
                mCommunityPicAdapter.setDatas(list);
                mCommunityPicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Here position is the index of the tapped picture within this comment's
                        // images, not the row position, so the preview opens at that picture.
                        new PreviewPicturesDialog(activity, R.style.my_dialog_style, list, position).show();
                    }
                });
            }

            dateView.setText(entity.getDateline());

            // The delete action is shown only when isdel is "1", and its click reports the view
            // and row position to deleteListener.
            if ("1".equals(entity.getIsdel())) {
                deleteView.setVisibility(View.VISIBLE);
                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (deleteListener != null) {
                            deleteListener.onDeleteClick(view, position);
                        }
                    }
                });
            } else {
                deleteView.setVisibility(View.GONE);
            }

            likeCountView.setText("" + entity.getLike_count());

            // A likestatus of 1 loads the cancel animation and any other value loads the like
            // animation. Progress 0 rewinds to the first frame so a recycled view does not keep a
            // finished state. Both branches forward the same praise view and position, so the host
            // decides how to respond.
            if (entity.getLikestatus() == 1) {

                praiseView.setAnimation("praise_cancle.json");
                praiseView.setProgress(0);

                praiseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        praiseListener.onPraiseClick(praiseView, position);
                    }
                });

            } else {
                //点赞

                praiseView.setAnimation("praise.json");
                praiseView.setProgress(0);

                praiseView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        praiseListener.onPraiseClick(praiseView, position);
                    }
                });
            }

            // A tap without a logged-in user opens the login dialog. A logged-in user continues
            // only if both Global checks return true. The handler then passes this comment's
            // username as the author name and its pid as the father id to commentListener.
            replyBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (UserSessionManager.isLoggedIn()) {
                        if (!Global.onCloseUser() || !Global.onNotSpeak()) {
                            return;
                        }
                        commentListener.onCommentClick(view, entity.getUsername(), entity.getPid());
                    } else {
                        UtilDialog.login(activity);
                    }
                }
            });

        }


        /**
         * openMoments and openAuthorMoments both start MomentsActivity with the author id under
         * "data". The avatar uses the first and the name the second.
         */
        private void openMoments(OpuCommentEntity communityEntity, View view) {
            Intent intent = new Intent(activity, MomentsActivity.class);
            intent.putExtra("data", communityEntity.getAuthorid());
            activity.startActivity(intent);
        }

        private void openAuthorMoments(OpuCommentEntity entity, View view) {
            Intent intent = new Intent(activity, MomentsActivity.class);
            intent.putExtra("data", entity.getAuthorid());
            activity.startActivity(intent);
        }
    }


    // 相关OPU
    class RelatedViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView authorView;
        TextView readCountView;

        public RelatedViewHolder(View view) {
            super(view);
            coverView = (ImageView) view.findViewById(R.id.opu_iv);
            readCountView  =(TextView) view.findViewById(R.id.weapon_top_reading_count_tv);
            authorView = (TextView) view.findViewById(R.id.weapon_top_aously_tv);
            titleView = (TextView) view.findViewById(R.id.weapon_top_title_tv);
        }
    }


    public interface OnPraiseClickListener {
        public void onPraiseClick(LottieAnimationView view, int position);
    }

    public interface OnCommentClickListener {
        /**
         * fatherId receives the pid of the comment whose reply bar was tapped.
         */
        public void onCommentClick(View view, String authorName, String fatherId);
    }

    public interface OnReplyClickListener {
        public void onReplyClick(int position);
    }

    public interface OnLineClickListener {
        public void onLineClick(TextView view, int position);
    }

    public interface OnDeleteClickListener {
        public void onDeleteClick(View view, int position);
    }


    // 分割线
    class RelatedLineViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView actionView;

        public RelatedLineViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.line_left_tv);
            actionView = (TextView) view.findViewById(R.id.line_right_tv);
        }
    }

    // 无动态
    class NoContentViewHolder extends RecyclerView.ViewHolder {
        TextView textView;
        LinearLayout container;

        public NoContentViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.no_content_tv);
            container = (LinearLayout) view.findViewById(R.id.no_com_content_layout);

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the empty-state container fills the
            // width, wraps its height and is centred.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.gravity = Gravity.CENTER;

            container.setLayoutParams(params);
        }
    }

    /**
     * Only stores the view. Whether it appears is decided in getItemViewType.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
    }


}
