/*
 * Feeds a RecyclerView with feed entries, optionally preceded by one header view. getItemViewType
 * picks a header row, an ad-style row for type-4 entries when a header is set, or a general moment
 * row; onCreateViewHolder inflates the matching holder, and onBindViewHolder turns the adapter
 * position into a list index before binding. bindMomentItem first hides every optional section,
 * then shows those that an entry's type, image count and follow or like state call for. Taps go
 * out with list indices to a MomentActionListener for follow, praise and comment, and to an
 * OnItemClickListener for rows and ad images, while ad rows read and raise static counters in
 * Global.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageMomentEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareImageView;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.lang.ref.WeakReference;
import java.util.List;

public class HomePageMomentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional header; when non-null it takes adapter position 0 and every entry shifts down one,
     * so list index equals adapter position minus one.
     */
    private View headView;
    /**
     * The caller's list is kept by reference, not copied, so changes made to it by the caller must
     * be followed by the matching notify call.
     */
    private List<HomePageMomentEntity> moments;
    public Context context;
    /**
     * Compared with "recommend" in bindMomentItem to decide whether the date line is hidden.
     */
    private String channel;
    /**
     * Receives follow, praise and comment taps; the praise and comment handlers skip a null
     * listener, but both follow handlers call it directly, so it must be set before a follow
     * button can be tapped.
     */
    private MomentActionListener actionListener;
    /**
     * Receives row taps and ad-image taps; both handlers do nothing while it is null.
     */
    private OnItemClickListener itemClickListener;

    public HomePageMomentAdapter(Context context, String channel, List<HomePageMomentEntity> moments) {
        this.context = context;
        this.channel = channel;
        this.moments = moments;
    }

    /**
     * pos is the header-adjusted list index and is captured by the click lambdas at bind time;
     * size is not read here.
     */
    private void bindMomentItem(final RecyclerView.ViewHolder holder, final HomePageMomentEntity moment, final int pos, final int size) {
        if (holder instanceof MomentViewHolder) {
            final MomentViewHolder momentHolder = (MomentViewHolder) holder;
            // Every optional section is hidden first because holders are recycled: a row that last
            // showed, say, three images or the action bar would otherwise keep them when re-bound
            // to an entry that needs neither.
            momentHolder.digestTag.setVisibility(View.GONE);
            momentHolder.userInfoLayout.setVisibility(View.GONE);
            momentHolder.actionLayout.setVisibility(View.GONE);
            momentHolder.singleContentImage.setVisibility(View.GONE);
            momentHolder.threeImagesLayout.setVisibility(View.GONE);
            momentHolder.articleImagesLayout.setVisibility(View.GONE);
            momentHolder.moreImgCountView.setVisibility(View.GONE);
            momentHolder.categoryView.setVisibility(View.GONE);
            momentHolder.articleLayout.setVisibility(View.GONE);
            momentHolder.textLayout.setVisibility(View.GONE);
            momentHolder.titleView.setVisibility(View.GONE);
            momentHolder.clickCountView.setVisibility(View.GONE);

            momentHolder.singleImageView.setVisibility(View.GONE);
            momentHolder.recommendLayout.setVisibility(View.GONE);
            // With a header set, type-4 entries are given AdViewHolder rows by getItemViewType, so
            // this recommendation branch handles them only when no header is set.
            if (moment.getType() == 4) {
                momentHolder.recommendLayout.setVisibility(View.VISIBLE);
                GlideUtil.displayCenterCrop(context, 2131558512, momentHolder.recommendAvatar, moment.getAvatar(), -1);
                momentHolder.recommendName.setText(moment.getUsername());
                momentHolder.recommendLocation.setText(moment.getResideprovince() + " " + moment.getResidecity());
                momentHolder.recommendFollowButton.setOnClickListener(v -> onFollowClick(pos, v));
                // Follow state 1 shows "已关注" (followed) and 3 shows "互相关注" (mutual follow) at text
                // size 12 instead of 14; any other state shows "关注" (follow) with the other
                // background and text colour.
                if (moment.getState() == 1) {
                    momentHolder.recommendFollowButton.setBackground(context.getResources().getDrawable(2131230840));
                    momentHolder.recommendFollowButton.setTextColor(context.getResources().getColor(2131099782));
                    momentHolder.recommendFollowButton.setText("已关注");
                    momentHolder.recommendFollowButton.setTextSize(14);
                } else if (moment.getState() == 3) {
                    momentHolder.recommendFollowButton.setBackground(context.getResources().getDrawable(2131230840));
                    momentHolder.recommendFollowButton.setTextColor(context.getResources().getColor(2131099782));
                    momentHolder.recommendFollowButton.setText("互相关注");
                    momentHolder.recommendFollowButton.setTextSize(12);
                } else {
                    momentHolder.recommendFollowButton.setBackground(context.getResources().getDrawable(2131230853));
                    momentHolder.recommendFollowButton.setTextColor(context.getResources().getColor(2131099977));
                    momentHolder.recommendFollowButton.setText("关注");
                    momentHolder.recommendFollowButton.setTextSize(14);
                }
            } else {
                // Types 0 and 3 get the view count plus a category line, with the reply count
                // appended unless it is null or "0"; e.g. cat_name "A" with reply "5" gives "A ·
                // 5评论".
                if (moment.getType() == 0 || 3 == moment.getType()) {
                    momentHolder.clickCountView.setVisibility(View.VISIBLE);
                    momentHolder.categoryView.setVisibility(View.VISIBLE);
                    momentHolder.clickCountView.setText(moment.getClicksum() + "浏览");
                    if (moment.getReply() != null && !"0".equals(moment.getReply())) {
                        momentHolder.categoryView.setText(moment.getCat_name() + " · " + moment.getReply() + "评论");
                    } else {
                        momentHolder.categoryView.setText(moment.getCat_name());
                    }
                } else {
                    // Every type other than 0, 3 and 4 shows the author block; type 2 additionally
                    // gets the like and comment action bar, while the remaining types get the
                    // digest tag and category line instead.
                    momentHolder.userInfoLayout.setVisibility(View.VISIBLE);
                    if (2 == moment.getType()) {
                        momentHolder.actionLayout.setVisibility(View.VISIBLE);
                        // A liked entry (likestatus 1) loads the cancel animation and any other
                        // value the praise animation, both rewound to frame 0; setEnabled(true)
                        // undoes the disable that onPraiseClick applies after a tap.
                        if (1 == moment.getLikestatus()) {
                            momentHolder.praiseAnimation.setEnabled(true);
                            momentHolder.praiseAnimation.setAnimation("praise_cancle.json");
                            momentHolder.praiseAnimation.setProgress(0.0f);
                        } else {
                            momentHolder.praiseAnimation.setEnabled(true);
                            momentHolder.praiseAnimation.setAnimation("praise.json");
                            momentHolder.praiseAnimation.setProgress(0.0f);
                        }
                        momentHolder.praiseAnimation.setOnClickListener(v -> onPraiseClick(holder, pos, v));
                        momentHolder.commentButton.setOnClickListener(v -> onCommentClick(pos, v));
                        // The like count is a string compared with "0" while replies is an int
                        // tested with > 0; in the zero case only the text is set to "0" and the
                        // view's visibility is left as the last bind set it.
                        if (!"0".equals(moment.getLike_count())) {
                            momentHolder.likeCountView.setVisibility(View.VISIBLE);
                            momentHolder.likeCountView.setText("" + moment.getLike_count());
                        } else {
                            momentHolder.likeCountView.setText("0");
                        }
                        if (moment.getReplies() > 0) {
                            momentHolder.replyCountView.setVisibility(View.VISIBLE);
                            momentHolder.replyCountView.setText("" + moment.getReplies());
                        } else {
                            momentHolder.replyCountView.setText("0");
                        }
                    } else {
                        // Only the exact string "1" marks a digest entry; the tag was hidden
                        // above, so any other value keeps it hidden.
                        if ("1".equals(moment.getDigest())) {
                            momentHolder.digestTag.setVisibility(View.VISIBLE);
                        }
                        momentHolder.categoryView.setVisibility(View.VISIBLE);
                        if (moment.getReply() != null && !"0".equals(moment.getReply())) {
                            momentHolder.categoryView.setText(moment.getCat_name() + " · " + moment.getReply() + "评论");
                        } else {
                            momentHolder.categoryView.setText(moment.getCat_name());
                        }
                    }
                    GlideUtil.displayCenterCrop(context, 2131558512, momentHolder.avatarView, moment.getAvatar(), -1);
                    momentHolder.nameView.setText(moment.getUsername());
                    // 根据等级显示对应标识
                    if (moment.getLevelindex() == 1) {
                        momentHolder.levelBadge.setImageResource(2131558876);
                    } else if (moment.getLevelindex() == 2) {
                        momentHolder.levelBadge.setImageResource(2131558886);
                    } else if (moment.getLevelindex() == 3) {
                        momentHolder.levelBadge.setImageResource(2131558887);
                    } else if (moment.getLevelindex() == 4) {
                        momentHolder.levelBadge.setImageResource(2131558888);
                    } else if (moment.getLevelindex() == 5) {
                        momentHolder.levelBadge.setImageResource(2131558889);
                    } else if (moment.getLevelindex() == 6) {
                        momentHolder.levelBadge.setImageResource(2131558890);
                    } else if (moment.getLevelindex() == 7) {
                        momentHolder.levelBadge.setImageResource(2131558891);
                    } else if (moment.getLevelindex() == 8) {
                        momentHolder.levelBadge.setImageResource(2131558892);
                    } else if (moment.getLevelindex() == 9) {
                        momentHolder.levelBadge.setImageResource(2131558893);
                    } else if (moment.getLevelindex() == 10) {
                        momentHolder.levelBadge.setImageResource(2131558877);
                    } else if (moment.getLevelindex() == 11) {
                        momentHolder.levelBadge.setImageResource(2131558878);
                    } else if (moment.getLevelindex() == 12) {
                        momentHolder.levelBadge.setImageResource(2131558879);
                    } else if (moment.getLevelindex() == 13) {
                        momentHolder.levelBadge.setImageResource(2131558880);
                    } else if (moment.getLevelindex() == 14) {
                        momentHolder.levelBadge.setImageResource(2131558881);
                    } else if (moment.getLevelindex() == 15) {
                        momentHolder.levelBadge.setImageResource(2131558882);
                    } else if (moment.getLevelindex() == 16) {
                        momentHolder.levelBadge.setImageResource(2131558883);
                    } else if (moment.getLevelindex() == 17) {
                        momentHolder.levelBadge.setImageResource(2131558884);
                    } else if (moment.getLevelindex() == 18) {
                        momentHolder.levelBadge.setImageResource(2131558885);
                    } else {
                        // Levels outside 1 to 18, including 0 and negatives, fall through to
                        // resource 0, which leaves the badge without an image.
                        momentHolder.levelBadge.setImageResource(0);
                    }
                    // The recommend channel hides the date line; every other channel shows the
                    // entry's dateline text.
                    if (channel.equals("recommend")) {
                        momentHolder.dateView.setVisibility(View.GONE);
                    } else {
                        momentHolder.dateView.setVisibility(View.VISIBLE);
                        momentHolder.dateView.setText(moment.getDateline());
                    }

                    // Location shows only when the province name is non-null and non-empty;
                    // province and city are joined with no separator.
                    if (moment.getShengname() != null && !moment.getShengname().isEmpty()) {
                        momentHolder.locationView.setVisibility(View.VISIBLE);
                        momentHolder.locationView.setText(moment.getShengname() + moment.getShiname());
                    } else {
                        momentHolder.locationView.setVisibility(View.GONE);
                    }
                    momentHolder.followButton.setOnClickListener(v -> onFollowButtonClick(pos, v));
                    // Isfollow values 1 and 3 both render as followed here, whereas the
                    // recommendation button shows state 3 as mutual follow.
                    if (moment.getIsfollow() == 1 || moment.getIsfollow() == 3) {
                        momentHolder.followButton.setText("已关注");
                        momentHolder.followButton.setBackgroundResource(2131230840);
                        momentHolder.followButton.setTextColor(context.getResources().getColor(2131099870));
                    } else {
                        momentHolder.followButton.setText("关注");
                        momentHolder.followButton.setBackgroundResource(2131230853);
                        momentHolder.followButton.setTextColor(context.getResources().getColor(2131099977));
                    }
                }
                List<String> imgs = moment.getImgs();
                // Types 0 and 3 with a non-null list of at most two images use the article layout
                // with a single side image; a null list, three or more images, or any other type
                // uses the plain title layout. An empty list still takes the article path and
                // shows singleImageView with nothing loaded into it.
                if (imgs != null && (moment.getType() == 0 || 3 == moment.getType()) && imgs.size() <= 2) {
                    momentHolder.articleLayout.setVisibility(View.VISIBLE);
                    momentHolder.singleImageView.setVisibility(View.VISIBLE);
                    momentHolder.articleTitleView.setText(moment.getTitle());
                    momentHolder.articleClickCountView.setText(moment.getClicksum() + "浏览");
                    if (moment.getReply() != null && !"0".equals(moment.getReply())) {
                        momentHolder.articleInfoView.setText(moment.getCat_name() + " · " + moment.getReply() + "评论");
                    } else {
                        momentHolder.articleInfoView.setText(moment.getCat_name());
                    }
                } else {
                    momentHolder.textLayout.setVisibility(View.VISIBLE);
                    momentHolder.titleView.setVisibility(View.VISIBLE);
                    momentHolder.titleView.setText(moment.getTitle());
                }
                // 处理图片
                if (imgs != null && imgs.size() > 0) {
                    // Worked cases: type 3 with 5 images shows the article strip with the first
                    // three; type 2 with 5 images and imgcount 5 shows the three-image grid plus
                    // "+5"; type 1 with 2 images shows only singleContentImage holding the first.
                    // Images past the third are never loaded here.
                    if (imgs.size() >= 3) {
                        if (moment.getType() == 0 || 3 == moment.getType()) {
                            momentHolder.articleImagesLayout.setVisibility(View.VISIBLE);
                            loadThumbnail(imgs.get(0), momentHolder.articleImage1);
                            loadThumbnail(imgs.get(1), momentHolder.articleImage2);
                            loadThumbnail(imgs.get(2), momentHolder.articleImage3);
                        } else {
                            momentHolder.threeImagesLayout.setVisibility(View.VISIBLE);
                            loadThumbnail(imgs.get(0), momentHolder.image1);
                            loadThumbnail(imgs.get(1), momentHolder.image2);
                            loadThumbnail(imgs.get(2), momentHolder.image3);
                            if (2 == moment.getType()) {
                                momentHolder.moreImgCountView.setVisibility(View.VISIBLE);
                                momentHolder.moreImgCountView.setText("+" + moment.getImgcount());
                            }
                        }
                    } else {
                        // For types 0 and 3 singleImageView was already made visible with the
                        // article layout above, so only the image needs loading.
                        if (moment.getType() == 0 || 3 == moment.getType()) {
                            loadThumbnail(imgs.get(0), momentHolder.singleImageView);
                        } else {
                            momentHolder.singleContentImage.setVisibility(View.VISIBLE);
                            loadThumbnail(imgs.get(0), momentHolder.singleContentImage);
                        }
                    }
                }
            }
            // The whole row forwards the list index to the item click listener for every entry
            // type, type 4 included.
            holder.itemView.setOnClickListener(v -> onRowClick(pos, v));
        }
    }

    /**
     * Wired to the type-4 recommendation button; pos is the list index captured when the row was
     * bound.
     */
    private void onFollowClick(int pos, View v) {
        actionListener.onFollow(pos);
    }

    /**
     * Disables the tapped animation before notifying the listener so later taps are ignored until
     * the row is bound again, which re-enables it; v is the praiseAnimation view itself, so the
     * cast holds.
     */
    private void onPraiseClick(RecyclerView.ViewHolder holder, int pos, View v) {
        if (actionListener != null) {
            ((MomentViewHolder) holder).praiseAnimation.setEnabled(false);
            actionListener.onPraise((LottieAnimationView) v, pos);
        }
    }

    private void onCommentClick(int pos, View v) {
        if (actionListener != null) {
            actionListener.onComment(pos);
        }
    }

    /**
     * Same effect as onFollowClick, but wired to the author block's follow button for entries
     * other than type 4.
     */
    private void onFollowButtonClick(int pos, View v) {
        actionListener.onFollow(pos);
    }

    private void onRowClick(int pos, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, pos);
        }
    }

    /**
     * Receives the adapter position and subtracts one to reach the list index; e.g. an ad at
     * adapter position 3 reports index 2, the entity it was bound from. Each tap also raises
     * Global.CLICK_NUM, which can stop later ad rows from showing.
     */
    private void onImageClick(int pos, View v) {
        if (itemClickListener != null) {
            Global.CLICK_NUM++;
            itemClickListener.onItemClick(v, pos - 1);
        }
    }

    /**
     * Every feed image goes through here, so they all share the same placeholder resource and
     * final argument.
     */
    private void loadThumbnail(String url, ImageView imageView) {
        GlideUtil.displayCenterCrop(context, 2131558896, imageView, url, 3);
    }

    @Override
    public int getItemCount() {
        // The header adds exactly one row: 10 entries give 11 items with a header and 10 without.
        if (headView == null) {
            return moments.size();
        }
        return moments.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for the header, 2 for type-4 entries when a header exists, and 1 otherwise, so
        // without a header every row is type 1. E.g. a header plus entries [type 2, type 4] gives
        // types 0, 1, 2 at positions 0, 1, 2.
        if (headView != null && position == 0) {
            return 0;
        }
        if ((headView != null && moments.get(position - 1).getType() == 4)) {
            return 2;
        }
        return 1;
    }

    public void setActionListener(MomentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // With a header, position 0 is the header and binds nothing here; other positions are
        // shifted down by one before the list lookup.
        if (headView != null) {
            if (position > 0) {
                HomePageMomentEntity entity = moments.get(position - 1);
                final int pos = position - 1;
                if (holder instanceof MomentViewHolder) {
                    bindMomentItem(holder, entity, pos, moments.size());
                } else if (holder instanceof AdViewHolder) {
                    // An ad row shows only while both global counters are under their caps, and
                    // every bind that shows it adds to SHOW_NUM, so scrolling the same ad back
                    // into view counts again. Once a cap is reached the row stays in the list with
                    // its layout hidden.
                    if (Global.SHOW_NUM < Global.SHOW_COUNT_NUM && Global.CLICK_NUM < Global.CLICK_COUNT_NUM) {
                        AdViewHolder adHolder = (AdViewHolder) holder;
                        adHolder.adLayout.setVisibility(View.VISIBLE);
                        Global.SHOW_NUM++;
                        // 创建RequestOptions用于设置加载图像的Options
                        RequestOptions requestOptions = new RequestOptions()
                                .dontAnimate();
                        // 使用Glide加载广告图片并应用RequestOptions
                        Glide.with(context)
                                .load(entity.getImg())
                                .apply(requestOptions) // 使用设置好的RequestOptions
                                .into(adHolder.adImage);
                        GlideUtil.displayCenterCrop(context, 2131558512, adHolder.adAvatar, entity.getAvatar(), -1);
                        adHolder.adNameView.setText(entity.getUsername());
                        // Passes the adapter position, not the list index; onImageClick subtracts
                        // the header offset.
                        adHolder.adImage.setOnClickListener(v -> onImageClick(position, v));
                    } else {
                        ((AdViewHolder) holder).adLayout.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // Without a header, adapter position and list index are the same.
            bindMomentItem(holder, moments.get(position), position, moments.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType yields only 0, 1 or 2, so the trailing null is not reached through it.
        if (viewType == 0) {
            // Reached only when headView is non-null, since getItemViewType returns 0 only then.
            return new HeaderViewHolder(headView);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(context).inflate(2131493095, parent, false);
            return new AdViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(2131493130, parent, false);
            return new MomentViewHolder(view);
        }
        return null;
    }

    /**
     * Wraps the header view so it can occupy a RecyclerView slot; it holds no bound state.
     */
    protected class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View references for type-4 rows when a header is set; adLayout is the part toggled by the
     * display caps.
     */
    protected class AdViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout adLayout;
        private CustomRoundAngleImageView adImage;
        private ImageView adAvatar;
        private TextView adNameView;

        public AdViewHolder(View view) {
            super(view);
            adLayout = (LinearLayout) view.findViewById(R.id.ad_layout);
            adImage = (CustomRoundAngleImageView) view.findViewById(R.id.ad_image);
            adAvatar = (ImageView) view.findViewById(R.id.ad_avatar);
            adNameView = (TextView) view.findViewById(R.id.ad_name);
        }
    }

    /**
     * Looks up every view of the moment layout once per holder so bindMomentItem can toggle and
     * fill them on each bind; the same layout serves all entries bound through bindMomentItem.
     */
    protected class MomentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout recommendLayout;
        private ImageView recommendAvatar;
        private TextView recommendName;
        private TextView recommendLocation;
        private TextView recommendFollowButton;
        private RelativeLayout userInfoLayout;
        private RelativeLayout articleLayout;
        private LinearLayout threeImagesLayout;
        private LinearLayout articleImagesLayout;
        private RelativeLayout textLayout;
        private LinearLayout actionLayout;
        private ImageView avatarView;
        private ImageView levelBadge;
        private TextView nameView;
        private TextView locationView;
        private TextView followButton;
        private TextView dateView;
        private TextView titleView;
        private TextView articleTitleView;
        private TextView articleInfoView;
        private TextView clickCountView;
        private TextView articleClickCountView;
        private SquareImageView image1;
        private SquareImageView image2;
        private SquareImageView image3;
        private ImageView articleImage1;
        private ImageView articleImage2;
        private ImageView articleImage3;
        private ImageView singleImageView;
        private ImageView singleContentImage;
        private LottieAnimationView praiseAnimation;
        private TextViewFont likeCountView;
        private TextViewFont replyCountView;
        private ImageView commentButton;
        private TextView categoryView;
        private TextView moreImgCountView;
        private TextView digestTag;


        public MomentViewHolder(View view) {
            super(view);
            recommendLayout = (LinearLayout) view.findViewById(R.id.recommend_layout);
            recommendAvatar = (ImageView) view.findViewById(R.id.recommend_avatar);
            recommendFollowButton = (TextView) view.findViewById(R.id.recommend_follow_button);
            recommendName = (TextView) view.findViewById(R.id.recommend_name);
            recommendLocation = (TextView) view.findViewById(R.id.recommend_location);
            userInfoLayout = (RelativeLayout) view.findViewById(R.id.user_info_layout);
            avatarView = (ImageView) view.findViewById(R.id.avatar);
            nameView = (TextView) view.findViewById(R.id.name);
            levelBadge = (ImageView) view.findViewById(R.id.level_badge);
            dateView = (TextView) view.findViewById(R.id.date);
            locationView = (TextView) view.findViewById(R.id.location);
            followButton = (TextView) view.findViewById(R.id.follow_button);
            titleView = (TextView) view.findViewById(R.id.title_content);
            articleLayout = (RelativeLayout) view.findViewById(R.id.article_layout);
            articleTitleView = (TextView) view.findViewById(R.id.article_title);
            articleInfoView = (TextView) view.findViewById(R.id.article_info);
            singleImageView = (ImageView) view.findViewById(R.id.image_single);
            threeImagesLayout = (LinearLayout) view.findViewById(R.id.three_images_layout);
            articleImagesLayout = (LinearLayout) view.findViewById(R.id.article_images_layout);
            articleImage1 = (ImageView) view.findViewById(R.id.article_image1);
            articleImage2 = (ImageView) view.findViewById(R.id.article_image2);
            articleImage3 = (ImageView) view.findViewById(R.id.article_image3);
            image1 = (SquareImageView) view.findViewById(R.id.image1);
            image2 = (SquareImageView) view.findViewById(R.id.image2);
            image3 = (SquareImageView) view.findViewById(R.id.image3);
            moreImgCountView = (TextView) view.findViewById(R.id.more_img_count);
            singleContentImage = (ImageView) view.findViewById(R.id.image_single_content);
            digestTag = (TextView) view.findViewById(R.id.digest_tag);
            categoryView = (TextView) view.findViewById(R.id.category);
            clickCountView = (TextView) view.findViewById(R.id.click_count);
            articleClickCountView = (TextView) view.findViewById(R.id.article_click_count);
            textLayout = (RelativeLayout) view.findViewById(R.id.text_layout);
            actionLayout = (LinearLayout) view.findViewById(R.id.action_layout);
            praiseAnimation = (LottieAnimationView) view.findViewById(R.id.praise_animation);
            likeCountView = (TextViewFont) view.findViewById(R.id.like_count);
            ImageView tempView = (ImageView) view.findViewById(R.id.reply_img);
            replyCountView = (TextViewFont) view.findViewById(R.id.reply_count);
            commentButton = (ImageView) view.findViewById(R.id.comment_button);
            singleImageView = new WeakReference<>(singleImageView).get();
            image1 = new WeakReference<>(image1).get();
            image2 = new WeakReference<>(image2).get();
            image3 = new WeakReference<>(image3).get();
            singleContentImage = new WeakReference<>(singleContentImage).get();
            articleImage1 = new WeakReference<>(articleImage1).get();
            articleImage2 = new WeakReference<>(articleImage2).get();
            articleImage3 = new WeakReference<>(articleImage3).get();
        }
    }

    /**
     * Implemented by the owner to act on follow, praise and comment taps; every position passed is
     * a list index, already header-adjusted.
     */
    public interface MomentActionListener {
        void onFollow(int position);

        void onPraise(LottieAnimationView view, int position);

        void onComment(int position);
    }

    /**
     * Setting the header also reports an insertion at 0, shifting existing rows down by one;
     * headView is read on every count, type and bind call.
     */
    public void setHeadView(View headView) {
        this.headView = headView;
        notifyItemInserted(0);
    }

    /**
     * Used for row and ad-image taps; in both cases position is the list index.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
