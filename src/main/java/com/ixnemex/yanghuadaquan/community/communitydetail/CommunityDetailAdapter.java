/*
 * Shows a community post's detail as a RecyclerView list with six row kinds: video post, text or
 * image post, express ad, footer, reply detail and empty hint. Each entity's own type picks the
 * row kind: getItemViewType returns it and onCreateViewHolder maps it to a layout and holder.
 * Holders fill their views from the entity and pass clicks on to listeners the owner sets, usually
 * with the row's adapter position. The holders share the adapter's textSize, forumType and
 * listener fields, and rows with a follow button use the shared LoadingDialog while a follow
 * request made through MainApiService runs. Choosing an ad dislike word destroys the shared
 * express ad and rebinds every row, so ad rows collapse.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.DislikeDialog;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailItemEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mentions.text.MentionTextView;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.MyImageSpan;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.utils.NoUnderlineSpan;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;
import io.reactivex.observers.DisposableObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;
import com.bumptech.glide.request.RequestOptions;

public class CommunityDetailAdapter extends RecyclerView.Adapter {
    private List<CommunityDetailItemEntity> items;
    private Context context;
    private OnItemClickListener itemClickListener;
    private MainApiService presenter;
    private OnDislikeListener dislikeListener;
    /**
     * Set by setExpressAd and cleared once a dislike word is chosen; while it is null, ad rows
     * bind as GONE.
     */
    private TTNativeExpressAd expressAd;
    /**
     * Created once in the constructor and reused for every follow request, shown before the call
     * and dismissed in onNext or onError.
     */
    private final LoadingDialog progress;
    private OnPraiseClickListener praiseListener;
    private OnCommentClickListener commentListener;
    private OnMoreClickListener moreListener;
    private OnReplyClickListener replyListener;
    private OnImageClickListener imageListener;
    /**
     * Read only when binding reply detail rows: values 2 and 3 show the more icon for every reply,
     * not just the user's own.
     */
    private int forumType;
    /**
     * Zero until setTextSize is called; text or image rows skip sizing at zero, but video rows
     * apply it either way.
     */
    private int textSize;

    /**
     * Keeps the list reference it is given without copying, so changes the owner makes to that
     * list show up after a notify call.
     */
    public CommunityDetailAdapter(Context context, List<CommunityDetailItemEntity> items, MainApiService presenter) {
        this.items = items;
        this.context = context;
        this.presenter = presenter;
        progress = DialogUtil.createDialog(context);
    }

    public void setMoreClickListener(OnMoreClickListener listener) {
        this.moreListener = listener;
    }

    public void setForumType(int forumType) {
        this.forumType = forumType;
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setDislikeListener(OnDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setPraiseClickListener(OnPraiseClickListener listener) {
        this.praiseListener = listener;
    }

    public void setCommentClickListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }

    public void setImageClickListener(OnImageClickListener listener) {
        this.imageListener = listener;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public int getItemCount() {
        // The count includes every row kind, ads, footer and empty hint too, because they all live
        // in the same entity list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type is used as the view type directly, so it must be one of the codes
        // onCreateViewHolder handles.
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The checks below are separate ifs, not else-ifs, but each holder class matches only its
        // own block.
        CommunityDetailItemEntity item = items.get(position);

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.bind(item, position);
        }
        if (holder instanceof TextImageViewHolder) {
            TextImageViewHolder textImageHolder = (TextImageViewHolder) holder;
            textImageHolder.bind(item, position);
        }

        if (holder instanceof AdViewHolder) {
            // An ad row shows only when the global switch equals 1 and both the container and an
            // express ad exist; any other case sets the container to GONE, so a recycled ad row
            // never keeps stale content.
            if (Global.SHOW_FORUM_ADVERT == 1) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                if (adViewHolder.adContainer != null && expressAd != null) {
                    adViewHolder.adContainer.setVisibility(View.VISIBLE);
                    // A new DislikeDialog is built and attached to the ad on every bind of an ad
                    // row.
                    setupDislikeDialog();
                    // Android lets a view have only one parent, and adding a view that is already
                    // attached throws. So the ad view is moved into this container only while it
                    // is detached; if it already sits in another holder, this container keeps what
                    // it had.
                    View adView = expressAd.getExpressAdView();
                    // 检查 adView 是否已有父视图
                    if (adView != null && adView.getParent() == null) {
                        adViewHolder.adContainer.removeAllViews(); // 清除旧视图
                        adViewHolder.adContainer.addView(adView);  // 添加新视图
                    }
                } else {

                    ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
                }
            } else {

                ((AdViewHolder) holder).adContainer.setVisibility(View.GONE);
            }


        }
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerHolder = (FooterViewHolder) holder;
            footerHolder.bind(item, position);
        }
        if (holder instanceof DetailViewHolder) {
            DetailViewHolder detailHolder = (DetailViewHolder) holder;
            // A timestamp query is appended, so each bind asks Glide for a new URL string and the
            // avatar is fetched again, not served from the URL-keyed cache; for example "a.png"
            // becomes "a.png?<current millis>".
            GlideUtil.displayCenterCrop(context, R.mipmap.avatar_def, detailHolder.avatar, item.getAvatar() + "?" + System.currentTimeMillis(), -1);
            Global.medalShow(item.getIsadmin(), item.getDaren(), item.getMedalindex(), item.getGroupid(), detailHolder.medalIcon);
            detailHolder.authorName.setText(item.getAuthor());
            detailHolder.position.setText(item.getPosition());
            // The message is rendered with its mention entities so mentioned names become styled
            // spans.
            MentionTextHelper.formatMentionText(item.getMessage(), detailHolder.messageText,item.getMetion());
            detailHolder.avatar.setOnClickListener(v -> openMoments(item, v));
            detailHolder.authorName.setOnClickListener(v -> this.openAuthorMoments(item, v));
            detailHolder.imageList.setVisibility(View.GONE);
            // The image list is hidden first and shown only when the entity has at least one
            // image, so a recycled row with no images does not show the last row's pictures.
            if (item.getImg() != null && item.getImg().size() != 0) {
                detailHolder.imageList.setVisibility(View.VISIBLE);
                ArrayList<String> imageUrls = new ArrayList<>();
                List<CommunityImgEntity> imageEntities = item.getImg();
                for (int i = 0; i < imageEntities.size(); i++) {
                    imageUrls.add(imageEntities.get(i).getAttachment());
                }
                // A new layout manager and CommunityPicAdapter are made on every bind, then filled
                // with the attachment URLs gathered above.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);

                detailHolder.imageList.setLayoutManager(layoutManager);
                BaseRecyclerAdapter imageAdapter = new CommunityPicAdapter(context, R.layout.item_post_square2);

                detailHolder.imageList.setAdapter(imageAdapter);
                {
                    imageAdapter.setDatas(imageUrls);
                    // A click passes the full URL list and the tapped index through ToVImg to the
                    // image listener, so the receiver can page through every picture of this
                    // reply.
                    imageAdapter.setOnItemClickListener((v, position2) -> ToVImg(imageUrls, v, position2));
                }
            }
            // Because && binds tighter than ||, this reads as forumType 2 or 3, or else a
            // logged-in user who wrote this reply; for example, forumType 1 with the user as
            // author still shows the icon.
            if (forumType == 2 || forumType == 3 || UserSessionManager.isLoggedIn() && UserSessionManager.getUid().equals(item.getAuthorid())) {
                detailHolder.replyIcon.setVisibility(View.VISIBLE);
                detailHolder.replyIcon.setOnClickListener(v -> notifyMoreClick(position, v));
            } else
                detailHolder.replyIcon.setVisibility(View.GONE);
            String replyCount = item.getReplycount();
            // A reply count that is null, empty or "0" all show the no-replies text. The right
            // arrow drawable and the click listener are also cleared, so a recycled row does not
            // keep them.
            if (replyCount == null || replyCount.isEmpty() || "0".equals(replyCount)) {
                detailHolder.replyCount.setText("暂无回复");
                detailHolder.replyCount.setOnClickListener(null);
                detailHolder.replyCount.setCompoundDrawables(null, null, null, null);
            } else {
                // A count of "5" shows the view-replies text built around 5, with a right arrow
                // after it.
                detailHolder.replyCount.setText("查看" + item.getReplycount() + "条回复");
                Drawable rightDrawable = context.getResources().getDrawable(R.mipmap.comment_r);
                // setCompoundDrawables draws using the bounds the drawable already has, so these
                // bounds must be set or the arrow would not appear.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                detailHolder.replyCount.setCompoundDrawables(null, null, rightDrawable, null);
                // The reply click listener is only set when there are replies; the no-replies
                // branch clears it.
                detailHolder.replyCount.setOnClickListener(v -> notifyReplyClick(position, v));
            }
            detailHolder.dateline.setText(item.getDateline());
            // The empty-string concatenation turns the count into text before it reaches setText.
            detailHolder.recommendCount.setText("" + item.getRecommend_add());
            // A liked reply (status 1) loads the cancel animation and an unliked one loads the
            // praise animation; both are reset to frame 0 so a recycled row does not show a
            // half-played animation.
            if (item.getLikestatus() == 1) {

                detailHolder.praiseAnimation.setAnimation("praise_cancle.json");
                detailHolder.praiseAnimation.setProgress(0);
            } else {
                detailHolder.praiseAnimation.setAnimation("praise.json");
                detailHolder.praiseAnimation.setProgress(0);
            }
            // The holder and bind-time position go to notifyPraiseClick, which hands the Lottie
            // view to the listener so it can play the animation.
            detailHolder.praiseAnimation.setOnClickListener(v -> notifyPraiseClick(holder, position, v));
            // Comment clicks are checked for login in notifyCommentClick before they reach the
            // listener.
            detailHolder.commentLayout.setOnClickListener(v -> notifyCommentClick(position, v));
        }
        if (holder instanceof EmptyHintViewHolder) {
            EmptyHintViewHolder emptyHintViewHolder = (EmptyHintViewHolder) holder;
            // The hint text is set and the container made visible on every bind, whatever the
            // entity holds.
            emptyHintViewHolder.hintText.setText("快来发表你的看法");
            emptyHintViewHolder.container.setVisibility(View.VISIBLE);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据视图类型加载不同的布局
        if (viewType == 101) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_community4, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == 102) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_community2, parent, false);
            return new TextImageViewHolder(view);

        } else if (viewType == 106) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_community3, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == 103) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_community0, parent, false);
            return new FooterViewHolder(view);

        } else if (viewType == 104) {
            View view = LayoutInflater.from(context).inflate(R.layout.model2, parent, false);
            return new DetailViewHolder(view);
        } else if (viewType == 105) {
            View view = LayoutInflater.from(context).inflate(R.layout.model_empty_hint, parent, false);
            return new EmptyHintViewHolder(view);
        }
        return null;
    }

    // 设置广告视图对象
    public void setExpressAd(TTNativeExpressAd ad) {
        // No notify call is made here, so ad rows pick up the new ad only when they are next
        // bound.
        this.expressAd = ad;
    }


    /**
     * Receives the clicked view only; footer, video author, avatar and forum name clicks all
     * arrive here, so the receiver tells them apart by view.
     */
    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    /**
     * Gets the position that the cover click in a text or image row reports.
     */
    public interface OnDislikeListener {
        void onDislike(int position);
    }

    // 广告视图持有者
    class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout adContainer;

        public AdViewHolder(@NonNull View itemView) {
            super(itemView);
            //广告页面
            adContainer = itemView.findViewById(R.id.ad_container);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        private final TextView footerText;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            footerText = (TextView) itemView.findViewById(R.id.mtv_more);
        }

        public void bind(CommunityDetailItemEntity item, int position) {
            new RequestOptions().dontAnimate();

            // The footer's more text forwards its click to the shared item click listener, if one
            // is set.
            footerText.setOnClickListener(this::onFooterClick);
        }

        private void onFooterClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }
    }

    /**
     * Binds a post body that is either text with mentions or, when isimage is nonzero, a cover
     * image with a tag line.
     */
    class TextImageViewHolder extends RecyclerView.ViewHolder {
        ImageView cover, coverImage;
        LinearLayout tagContainer;
        TextView tagText, contentText;

        WeakReference<ImageView> imageViewWeak;

        public TextImageViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.mivDel);
            tagContainer = itemView.findViewById(R.id.mLlMsgInfo);
            tagText = itemView.findViewById(R.id.mtvError);
            contentText = itemView.findViewById(R.id.mtvType);
            // coverImage is read from a WeakReference to cover right after it is made, while cover
            // still holds the view strongly, so both fields point to the same ImageView.
            imageViewWeak = new WeakReference<>(cover);
            coverImage = imageViewWeak.get();
        }

        void bind(CommunityDetailItemEntity item, int position) {
            // Size 15 gets 1.4 line spacing and every other nonzero size gets 1.3; at 0 the
            // layout's own size and spacing stay.
            if (textSize != 0) {
                contentText.setTextSize(textSize);
                if (textSize == 15) {
                    contentText.setLineSpacing(0, 1.4f);
                } else if (textSize == 17) {
                    contentText.setLineSpacing(0, 1.3f);
                } else {
                    contentText.setLineSpacing(0, 1.3f);
                }

            }
            // With isimage 0 the tag line is hidden and the description shows only if it has more
            // than whitespace; otherwise the cover and tag show and the description is hidden.
            if (item.getIsimage() == 0) {
                tagContainer.setVisibility(View.GONE);
                if (item.getDes() == null || item.getDes().trim().isEmpty()) {
                    contentText.setVisibility(View.GONE);
                } else {
                    contentText.setVisibility(View.VISIBLE);
                    MentionTextHelper.formatMentionText(item.getDes(), contentText,item.getMetion());
                }

            } else {
                tagContainer.setVisibility(View.VISIBLE);
                // The thumbnail loads center-cropped with def_item as the placeholder, and tapping
                // it reports to the dislike listener.
                GlideUtil.displayCenterCrop(context, R.mipmap.def_item, coverImage, item.getAttachment_thumb(), 0);
                coverImage.setOnClickListener(v -> onCoverClick(position, v));
                // A null or empty message hides the tag line, so a recycled row does not keep old
                // text.
                if (item.getMessage() == null || item.getMessage().isEmpty()) {
                    tagText.setVisibility(View.GONE);
                } else {
                    tagText.setVisibility(View.VISIBLE);
                    MyImageSpan icon2 = new MyImageSpan(context, R.mipmap.icon_bad);
                    // Two leading spaces are added and the icon span covers only index 0, so the
                    // first space becomes the icon and the second keeps a gap; "abc" becomes "
                    // abc" with the icon in front.
                    SpannableString ss = new SpannableString("  " + item.getMessage());
                    ss.setSpan(icon2, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tagText.setText(ss);
                }
                contentText.setVisibility(View.GONE);
            }
        }

        /**
         * The reported index is one less than the adapter position, so a cover at position 3 calls
         * onDislike(2).
         */
        private void onCoverClick(int position, View v) {
            if (dislikeListener != null) {
                dislikeListener.onDislike(position - 1);
            }
        }
    }

    /**
     * View fields for one reply row; onBindViewHolder fills them directly instead of through a
     * bind method.
     */
    class DetailViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar, medalIcon;
        TextView authorName, replyIcon;
        TextView position;
        TextView messageText;
        RecyclerView imageList;

        TextView replyCount;

        TextView dateline;

        LottieAnimationView praiseAnimation;

        TextViewFont recommendCount;

        LottieAnimationView commentAnimation;

        TextView commentCount;

        LinearLayout commentLayout;

        public DetailViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.mSivAvatar);
            medalIcon = itemView.findViewById(R.id.mIvMedal);
            authorName = itemView.findViewById(R.id.mTvAuthor);
            ImageView levelIcon = itemView.findViewById(R.id.mIvLevel);
            commentAnimation = itemView.findViewById(R.id.mLavFollow);
            position = itemView.findViewById(R.id.mHsFollow);
            messageText = itemView.findViewById(R.id.mTvContent);
            imageList = itemView.findViewById(R.id.listView);
            replyIcon = itemView.findViewById(R.id.mtvDislike);
            replyCount = itemView.findViewById(R.id.mTvReplyCount);
            dateline = itemView.findViewById(R.id.mTvDateline);
            praiseAnimation = itemView.findViewById(R.id.mLavImgloading);
            recommendCount = itemView.findViewById(R.id.mTvCount);
            commentCount = itemView.findViewById(R.id.mTvCommentCount);

            commentLayout = itemView.findViewById(R.id.mLlComment);
            // Turning focus off on the nested image list stops it taking focus away from the outer
            // list when it is laid out.
            imageList.setFocusableInTouchMode(false);
            imageList.setFocusable(false);
        }
    }

    class EmptyHintViewHolder extends RecyclerView.ViewHolder {
        private final TextView hintText;
        LinearLayout container;

        public EmptyHintViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mLlEmpty);
            hintText = itemView.findViewById(R.id.mTvHint);
            // The container is replaced with full-width, wrap-height params with centered gravity,
            // which take effect inside a LinearLayout parent.
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params1.gravity = Gravity.CENTER;
            container.setLayoutParams(params1);
        }

    }

    /**
     * Binds a video post: author, level badge, follow state, forum, title, mention text and an
     * inline player that loops.
     */
    class VideoViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final ImageView medalIcon;
        private final TextView authorName;
        private final ImageView levelBadge;
        private final TextView titleText;
        private final TextView dateline;
        private final JCVideoPlayerStandard videoPlayer;
        private final TextView followButton;
        private final MentionTextView contentMention;
        private final TextView forumName;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.mTvTitle);
            videoPlayer = itemView.findViewById(R.id.jieCaoPlaye);
            avatar = itemView.findViewById(R.id.mIvCov);
            medalIcon = itemView.findViewById(R.id.mIvVideoMedal);
            authorName = itemView.findViewById(R.id.mTvName);
            levelBadge = itemView.findViewById(R.id.mIvType);
            TextView secondNameText = itemView.findViewById(R.id.mTvName2);
            dateline = itemView.findViewById(R.id.mTvMsg);
            followButton = itemView.findViewById(R.id.mTvDel);
            contentMention = itemView.findViewById(R.id.mTvVideoContent);
            forumName = itemView.findViewById(R.id.mTvForumName);

        }

        /**
         * This handler and the two below all forward the clicked view to the same item click
         * listener when one is set.
         */
        private void onCoverClick(View v) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
        }

        private void onCommentAreaClick(View v) {
            if (itemClickListener != null) {

                itemClickListener.onItemClick(v);
            }
        }

        /**
         * A logged-in user must pass both Global checks before the follow request is sent; a guest
         * gets the login dialog.
         */
        private void onFollowClick(CommunityDetailItemEntity item, int position, View v) {
            if (UserSessionManager.isLoggedIn()) {
                if (Global.onCloseUser() && Global.onNotSpeak()) {
                    followUser(item, followButton, position);
                }
            } else
                UtilDialog.login(context);
        }

        private void onForumClick(View v) {
            if (itemClickListener != null) {

                itemClickListener.onItemClick(v);
            }
        }

        /**
         * The full-screen player gets the video URL as "data" and the first image's attachment as
         * "data2"; the cover click handler below builds the same intent.
         */
        private void openVideoPlayer(CommunityDetailItemEntity entity, String s, View v) {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("data", entity.getVideourl());
            intent.putExtra("data2", s);
            context.startActivity(intent);
        }

        private void openVideoPlayerFromCover(CommunityDetailItemEntity entity, String s, View v) {
            Intent intent = new Intent(context, VideoPlayActivity.class);
            intent.putExtra("data", entity.getVideourl());
            intent.putExtra("data2", s);
            context.startActivity(intent);

        }

        /**
         * Listeners are set again on every bind so they capture this entity and its bind-time
         * position.
         */
        void bind(CommunityDetailItemEntity item, int position) {
            authorName.setOnClickListener(this::onCoverClick);
            avatar.setOnClickListener(this::onCommentAreaClick);
            followButton.setOnClickListener((v) -> onFollowClick(item, position, v));
            forumName.setOnClickListener(this::onForumClick);
            // LinkMovementMethod is needed for the clickable mention spans to react to taps.
            contentMention.setMovementMethod(new LinkMovementMethod());
            // Spacing is 1.4 for size 15, 1.3 for 17 and 1.2 for anything else, including the
            // unset 0.
            contentMention.setTextSize(textSize);
            if (textSize == 15) {
                contentMention.setLineSpacing(0, 1.4f);
            } else if (textSize == 17) {
                contentMention.setLineSpacing(0, 1.3f);
            } else {
                contentMention.setLineSpacing(0, 1.2f);
            }
            // Any exception while starting the avatar load is ignored, so the rest of the row
            // still binds.
            try {
                GlideUtil.displayCenterCrop(context, R.mipmap.avatar_def, avatar, item.getAvatar() + "?" + System.currentTimeMillis(), -1);
            } catch (Exception ignored) {

            }
            Global.medalShow(item.getIsadmin(), item.getDaren(), item.getMedalindex(), item.getGroupid(), medalIcon);
            // Levels 1 to 18 each pick their own badge; any other value sets resource 0, which
            // clears the image on a recycled row.
            switch (item.getLevelindex()) {
                case 1:
                    levelBadge.setImageResource(R.mipmap.icon_level1);
                    break;
                case 2:
                    levelBadge.setImageResource(R.mipmap.icon_level2);
                    break;
                case 3:
                    levelBadge.setImageResource(R.mipmap.icon_level3);
                    break;
                case 4:
                    levelBadge.setImageResource(R.mipmap.icon_level4);
                    break;
                case 5:
                    levelBadge.setImageResource(R.mipmap.icon_level5);
                    break;
                case 6:
                    levelBadge.setImageResource(R.mipmap.icon_level6);
                    break;
                case 7:
                    levelBadge.setImageResource(R.mipmap.icon_level7);
                    break;
                case 8:
                    levelBadge.setImageResource(R.mipmap.icon_level8);
                    break;
                case 9:
                    levelBadge.setImageResource(R.mipmap.icon_level9);
                    break;
                case 10:
                    levelBadge.setImageResource(R.mipmap.icon_level10);
                    break;
                case 11:
                    levelBadge.setImageResource(R.mipmap.icon_level11);
                    break;
                case 12:
                    levelBadge.setImageResource(R.mipmap.icon_level12);
                    break;
                case 13:
                    levelBadge.setImageResource(R.mipmap.icon_level13);
                    break;
                case 14:
                    levelBadge.setImageResource(R.mipmap.icon_level14);
                    break;
                case 15:
                    levelBadge.setImageResource(R.mipmap.icon_level15);
                    break;
                case 16:
                    levelBadge.setImageResource(R.mipmap.icon_level16);
                    break;
                case 17:
                    levelBadge.setImageResource(R.mipmap.icon_level17);
                    break;
                case 18:
                    levelBadge.setImageResource(R.mipmap.icon_level18);
                    break;
                default:
                    levelBadge.setImageResource(0);
                    break;
            }
            authorName.setText(item.getAuthor());
            dateline.setText(item.getDateline());

            // isfollow values 1 and 3 both show the followed style; every other value shows the
            // follow style.
            if (item.getIsfollow() == 1 || item.getIsfollow() == 3) {
                followButton.setBackgroundResource(R.drawable.re_bg_attention3);
                followButton.setText("已关注");
                followButton.setTextColor(context.getResources().getColor(R.color.color_999999));
            } else {
                followButton.setBackgroundResource(R.drawable.re_bg_circe_item);
                followButton.setText("关注");
                followButton.setTextColor(context.getResources().getColor(R.color.g_colorCircleText));
            }

            forumName.setText(item.getForumname());
            titleText.setText(item.getSubject());
            // With no message the mention view is hidden; otherwise mentions are formatted and
            // NoUnderlineSpan restyles the links in grey with no underline.
            if (item.getMessage() != null && !item.getMessage().isEmpty()) {
                contentMention.setVisibility(View.VISIBLE);
                List<MentionEntity> mentions = item.getMetion();
                MentionTextHelper.formatMentionText(item.getMessage(), contentMention, mentions);
                NoUnderlineSpan.setSpan(contentMention, R.color.color_999);
            } else {
                contentMention.setVisibility(View.GONE);
            }

            // Only attachment "1" sets up the player; any other value hides it.
            if ("1".equals(item.getAttachment())) {
                videoPlayer.setVisibility(View.VISIBLE);
                LinkedHashMap map = new LinkedHashMap();
                videoPlayer.setAllControlsVisiblity(View.GONE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                map.clear();
                // The single source map is keyed by a quality label, and the video URL passes
                // through the video cache proxy's getProxyUrl before it is stored.
                map.put("高清", MyApplication.getProxy(context).getProxyUrl(item.getVideourl()));
                JZDataSource jzDataSource = new JZDataSource(map, "");
                // Looping makes the inline preview restart by itself when it ends.
                jzDataSource.looping = true;
                jzDataSource.headerMap.put("key", "value");
                videoPlayer.setUp(jzDataSource, Jzvd.SCREEN_WINDOW_NORMAL);

                // This branch reads the first image without a check, so entities with attachment
                // "1" are expected to carry at least one image; its URL is the thumbnail and goes
                // to the full-screen player.
                String s = item.getImg().get(0).getAttachment();
                if (s != null && !s.isEmpty())

                    GlideUtil.displayCenterCrop(context, 0, videoPlayer.thumbImageView, item.getImg().get(0).getAttachment(), 0);
                // The call to startVideo() depends on the NetworkUtil.isYiDong check, so it only runs on
                // that network type.
                if (NetworkUtil.isYiDong(context)) {
                    videoPlayer.startVideo();
                }
                // Taps on the playing surface and on the thumbnail both open the full-screen
                // player instead of using the inline controls.
                videoPlayer.textureViewContainer.setOnClickListener(v -> openVideoPlayer(item, s, v));

                videoPlayer.thumbImageView.setOnClickListener(v -> openVideoPlayerFromCover(item, s, v));
            } else {
                videoPlayer.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Opens the moments page of the reply's author, passing authorid as "data"; openMoments below
     * does the same for avatar taps.
     */
    private void openAuthorMoments(CommunityDetailItemEntity item, View v) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", item.getAuthorid());
        context.startActivity(intent);
    }

    private void openMoments(CommunityDetailItemEntity item, View v) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", item.getAuthorid());
        context.startActivity(intent);
    }

    // 设置广告的不喜欢对话框
    private void setupDislikeDialog() {
        List<FilterWord> words = expressAd.getFilterWords();
        if (words == null || words.isEmpty()) {
            return;
        }
        DislikeDialog dialog = new DislikeDialog(context, words);
        dialog.setListener(this::onDislikeWordSelected);
        expressAd.setDislikeDialog(dialog);
    }

    // 处理不喜欢选择
    private void onDislikeWordSelected(FilterWord word) {
        // The ad is destroyed and the field cleared before the full rebind, so every ad row then
        // takes the GONE branch; the ad rows stay in the list but collapse.
        expressAd.destroy();
        expressAd = null;
        notifyDataSetChanged();
    }

    /**
     * Following yourself only shows a toast. Otherwise uid and fid are sent as a JSON body to
     * addFriend, with the loading dialog shown until a response or error comes back.
     */
    private void followUser(final CommunityDetailItemEntity item, final TextView tvAdd, final int position) {
        if (UserSessionManager.getUid().equals(item.getAuthorid())) {
            ToastUtil.showToast(context, "不能太自恋哦");
        } else {
            DialogUtil.showDialog(progress);
            Map<String, String> params = new HashMap<>();
            params.put("uid", UserSessionManager.getUid());
            params.put("fid", item.getAuthorid());
            // The same JSON string is both the request body and the input to Global.getHeaders, so
            // the headers are built from the exact body sent.
            String json = new Gson().toJson(params);
            presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

                @Override
                public void onNext(ResultEntity resultEntity) {
                    DialogUtil.dismissDialog(progress);
                    // Status 1 marks the item followed, 2 marks it unfollowed, and 0 shows a retry
                    // toast; other values only close the dialog. Both status changes also restyle
                    // the button passed in.
                    if (resultEntity.getStatus() == 1) {
                        item.setIsfollow(1);
                        tvAdd.setText("已关注");
                        tvAdd.setBackgroundResource(R.drawable.re_bg_attention3);
                        tvAdd.setTextColor(context.getResources().getColor(R.color.color_999999));
                    } else if (resultEntity.getStatus() == 2) {
                        item.setIsfollow(2);
                        tvAdd.setText("关注");
                        tvAdd.setBackgroundResource(R.drawable.re_bg_circe_item);
                        tvAdd.setTextColor(context.getResources().getColor(R.color.g_colorCircleText));


                        // Only the unfollow case rebinds the row, using the position captured when
                        // the row was bound.
                        notifyItemChanged(position);
                    } else if (resultEntity.getStatus() == 0) {
                        ToastUtil.showToast(context, "请重试");
                    }
                }

                @Override
                public void onError(Throwable t) {
                    DialogUtil.dismissDialog(progress);
                }

                @Override
                public void onComplete() {

                }
            }, presenter.getService().addFriend(Global.getHeaders(json), json));
        }

    }

    /**
     * Passes the URL list and the tapped index straight to the image listener.
     */
    private void ToVImg(ArrayList<String> imageUrls, View v, int position2) {
        imageListener.onImageClick(imageUrls, position2);
    }

    /**
     * Forwards the more icon tap with its view and position if a listener is set.
     */
    private void notifyMoreClick(int position, View v) {
        if (moreListener != null) {
            moreListener.onMoreClick(v, position);
        }
    }

    /**
     * Forwards only the position of the reply whose count was tapped, if a reply listener is set.
     */
    private void notifyReplyClick(int position, View v) {
        if (replyListener != null) {
            replyListener.onReplyClick(position);
        }
    }

    public void setReplyClickListener(OnReplyClickListener listener) {
        this.replyListener = listener;
    }

    /**
     * The cast is sound because only reply detail rows attach this handler.
     */
    private void notifyPraiseClick(RecyclerView.ViewHolder holder, int position, View v) {
        praiseListener.onPraiseClick(((DetailViewHolder) holder).praiseAnimation, position);
    }

    /**
     * A logged-in user must pass both Global checks before the comment listener gets the tap; a
     * guest gets the login dialog.
     */
    private void notifyCommentClick(int position, View v) {
        if (UserSessionManager.isLoggedIn()) {
            if (Global.onCloseUser() && Global.onNotSpeak()) {
                commentListener.onCommentClick(v, position);
            }
        } else
            UtilDialog.login(context);
    }


    /**
     * Receives the row's praise animation view so the handler can play it and update the like
     * state.
     */
    public interface OnPraiseClickListener {
        void onPraiseClick(LottieAnimationView praiseAnimation, int position);
    }

    /**
     * Called after the login and Global checks in notifyCommentClick pass.
     */
    public interface OnCommentClickListener {
        void onCommentClick(View v, int position);
    }

    /**
     * Receives every image URL of one reply and the index tapped.
     */
    public interface OnImageClickListener {
        void onImageClick(ArrayList<String> imageUrls, int position);

    }

    /**
     * Receives the tapped icon view, for example to anchor a popup, and the row position.
     */
    public interface OnMoreClickListener {
        void onMoreClick(View v, int position);

    }

    /**
     * Receives the position of a reply row whose count shows replies.
     */
    public interface OnReplyClickListener {
        void onReplyClick(int position);
    }
}
