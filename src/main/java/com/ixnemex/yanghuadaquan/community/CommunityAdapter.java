/*
 * Feeds the community list: each CommunityEntity's type picks one of three row layouts. These are
 * an unread-messages strip, a header row with a rotating banner and a horizontal recommendation
 * list, or a post card. The post list is passed in, while banner, recommendation and unread data
 * arrive later through setters that refresh only rows 0 and 1, so the header rows are expected at
 * those indexes. Taps either start activities from the held context or go to the listeners the
 * host registers for item clicks, praise and reply actions, and advert banners.
 */
package com.ixnemex.yanghuadaquan.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;
import com.ixnemex.yanghuadaquan.community.entity.RecommendEntity;
import com.ixnemex.yanghuadaquan.community.reward.BannerViewCreator;
import com.ixnemex.yanghuadaquan.community.reward.RewardActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.unread.UnreadInfoActivity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class CommunityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied; getItemCount and getItemViewType read it directly, so the
     * caller must notify the adapter after changing it.
     */
    private List<CommunityEntity> communityList;
    /**
     * Used to inflate rows, load images and start activities; the video tap handlers cast it to
     * Activity, so it must be one when video posts are shown.
     */
    private Context context;
    /**
     * Banner pages; empty after construction and replaced wholesale by setForumScrollList.
     */
    private List<ForumscrollEntity> forumScrollList;
    private List<RecommendEntity> recommendList;
    /**
     * Stays null until setUnreadEntity is called; while null the unread row binds hidden.
     */
    private UnreadEntity unreadEntity;

    private OnItemClickListener itemClickListener;
    /**
     * Receives both praise and reply actions from post cards.
     */
    private OnPostActionListener likeListener;
    private OnAdvertClickListener advertClickListener;

    /**
     * communityList must be non-null because getItemCount reads it directly; the two header lists
     * start empty so the banner row can bind before data arrives.
     */
    public CommunityAdapter(Context context, List<CommunityEntity> communityList) {
        this.communityList = communityList;
        this.context = context;
        forumScrollList = new ArrayList<>();
        recommendList = new ArrayList<>();
    }

    /**
     * Passes the unread count as the data extra and a fixed 1 as data2; the listener is only
     * attached when unreadEntity is non-null with a nonzero count.
     */
    private void openUnreadInfo(View view) {
        Intent intent = new Intent(this.context, UnreadInfoActivity.class);
        intent.putExtra("data", unreadEntity.getBbs_self());
        intent.putExtra("data2", 1);
        context.startActivity(intent);
    }

    /**
     * Routes a banner tap by the entry at the tapped index: type "1" goes to the advert listener
     * and is dropped if none is set. Otherwise an entry with isreward "1" opens RewardActivity
     * when its tid is "0", "1" or "2" and RewardDetailActivity for any other tid. Everything else
     * opens the post detail screen with the tid.
     */
    private void onForumScrollClick(int i) {
        ForumscrollEntity entity = forumScrollList.get(i);
        String id = entity.getTid();
        String isReward = entity.getIsreward();
        if ("1".equals(entity.getType())) {
            if (advertClickListener != null) {
                advertClickListener.onAdvertClick(entity.getAdverttype(), entity.getUrl());
            }
        } else if ("1".equals(isReward))//判断是否悬赏
        {
            if ("0".equals(id) || "1".equals(id) || "2".equals(id)) {
                Intent intent = new Intent(context, RewardActivity.class);
                intent.putExtra("data", id);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, RewardDetailActivity.class);
                intent.putExtra("data", id);
                context.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(context, CommunityDetailActivity.class);
            intent.putExtra("data", id);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the moments screen keyed by the post's author id.
     */
    private void openMoments(CommunityEntity entity, View view) {
        Intent intent = new Intent(this.context, MomentsActivity.class);
        intent.putExtra("data", entity.getAuthorid());
        this.context.startActivity(intent);
    }

    /**
     * Forwards the position captured when the row was bound; with no listener the tap is ignored.
     */
    private void onPostItemClick(int position, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, position);
        }
    }

    /**
     * Disables the Lottie view before notifying the listener, so repeat taps do nothing until the
     * row is bound again, which re-enables it; without a listener nothing changes.
     */
    private void onPraiseClick(RecyclerView.ViewHolder holder, int position, View view) {
        if (likeListener != null) {
            ((PostViewHolder) holder).praiseAnimation.setEnabled(false);
            likeListener.onPraiseAnimate((LottieAnimationView) view, position);
        }
    }

    /**
     * Shared by the grid and single-image slots so both use the same placeholder and GlideUtil
     * call.
     */
    private void loadThumbnail(String url, ImageView target) {
        GlideUtil.displayCenterCrop(this.context, R.drawable.placeholder_presets, target, url, 3);
    }


    @Override
    public int getItemCount()
    {
        // One row per entity, header rows included, so the header entries must be present in
        // communityList itself.
        return communityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's type doubles as the view type that onCreateViewHolder switches on.
        return communityList.get(position).getType();
    }

    public void setAdvertClickListener(OnAdvertClickListener listener) {
        this.advertClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class chosen in onCreateViewHolder; each branch resets
        // visibility because holders are reused across positions.
        if (holder instanceof UnreadViewHolder)
        {
            // Shown only for a nonzero unread count, e.g. 3 renders "3" followed by the
            // new-message label; a null entity or a count of 0 collapses the row.
            if (this.unreadEntity != null && this.unreadEntity.getBbs_self() != 0) {
                UnreadViewHolder unreadHolder = (UnreadViewHolder)holder;
                unreadHolder.unreadLayout.setVisibility(View.VISIBLE);
                unreadHolder.unreadText.setText(this.unreadEntity.getBbs_self() + "条新消息");
                GlideUtil.displayCenterCrop(this.context, R.drawable.list_item_default_avatar, unreadHolder.unreadAvatar, this.unreadEntity.getBbs_avatar(), -1);
                unreadHolder.unreadLayout.setOnClickListener((view) -> {
                    this.openUnreadInfo(view);
                });
            } else {
                ((UnreadViewHolder)holder).unreadLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof BannerViewHolder)
        {
            BannerViewHolder bannerHolder = (BannerViewHolder)holder;
            // Hide both parts first so a reused holder doesn't keep showing content for a list
            // that is now empty or null.
            bannerHolder.banner.setVisibility(View.GONE);
            bannerHolder.recyclerView.setVisibility(View.GONE);
            if (this.recommendList != null && this.recommendList.size() > 0) {
                bannerHolder.recyclerView.setVisibility(View.VISIBLE);
                bannerHolder.adapter.setDatas(this.recommendList);
            }

            if (this.forumScrollList != null && this.forumScrollList.size() > 0) {
                bannerHolder.banner.setVisibility(View.VISIBLE);
                // Auto-scrolls every 2500 ms only with two or more pages; a single page stays
                // still.
                if (this.forumScrollList.size() > 1) {
                    bannerHolder.banner.startTurning(2500L);
                }

                ConvenientBanner banner = bannerHolder.banner;
                // Pages are rebuilt from forumScrollList on each bind, and the click index maps
                // back into the same list in onForumScrollClick.
                banner.setPages(() -> {
                    return new BannerViewCreator();
                }, this.forumScrollList);
                banner.setPointViewVisible(true);
                banner.setOnItemClickListener((index) -> {
                    this.onForumScrollClick(index);
                });
                banner.setManualPageable(true);
            }
        } else if (holder instanceof PostViewHolder)
        {
            CommunityEntity entity = this.communityList.get(position);
            // The current time appended as a query makes the URL differ on every bind, so Glide
            // does not reuse an image cached under an earlier URL and fetches the avatar again.
            GlideUtil.displayCenterCrop(this.context, R.drawable.list_item_default_avatar, ((PostViewHolder)holder).avatarViewRef, entity.getAvatar() + "?" + System.currentTimeMillis(), -1);
            ((PostViewHolder)holder).avatarViewRef.setOnClickListener((view) -> {
                this.openMoments(entity, view);
            });
            // Hot tag shows only when ishot is exactly 1.
            if (entity.getIshot() == 1) {
                ((PostViewHolder)holder).hotTag.setVisibility(View.VISIBLE);
            } else {
                ((PostViewHolder)holder).hotTag.setVisibility(View.GONE);
            }

            ((PostViewHolder)holder).authorText.setText(entity.getAuthor());
            ((PostViewHolder)holder).dateText.setText(entity.getDateline());
            // Read posts get the subtitle colour for their subject, unread ones the black title
            // colour.
            if (entity.isRead()) {
                ((PostViewHolder)holder).subjectText.setTextColor(this.context.getResources().getColor(R.color.Mainbody_subtitles));
            } else {
                ((PostViewHolder)holder).subjectText.setTextColor(this.context.getResources().getColor(R.color.lab_title_black));
            }

            ((PostViewHolder)holder).subjectText.setText(entity.getSubject());
            ((PostViewHolder)holder).forumText.setText(entity.getForum());
            // The location line needs both shengname and shiname; if either is null it is hidden.
            // Example: "A" and "B" render as "A  B" with two spaces.
            if (entity.getShengname() != null && entity.getShiname() != null) {
                ((PostViewHolder)holder).locationText.setVisibility(View.VISIBLE);
                ((PostViewHolder)holder).locationText.setText(entity.getShengname() + "  " + entity.getShiname());
            } else {
                ((PostViewHolder)holder).locationText.setVisibility(View.GONE);
            }

            // Maps levelindex to an icon: 1 to 9 use ic_level_1 to ic_level_9, and 10 to 18 use
            // ic_level_a to ic_level_i (12 gives ic_level_c). Any other value sets resource 0,
            // which clears the icon.
            int level = entity.getLevelindex();
            if (level == 1) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_1);
            } else if (level == 2) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_2);
            } else if (level == 3) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_3);
            } else if (level == 4) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_4);
            } else if (level == 5) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_5);
            } else if (level == 6) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_6);
            } else if (level == 7) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_7);
            } else if (level == 8) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_8);
            } else if (level == 9) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_9);
            } else if (level == 10) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_a);
            } else if (level == 11) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_b);
            } else if (level == 12) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_c);
            } else if (level == 13) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_d);
            } else if (level == 14) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_e);
            } else if (level == 15) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_f);
            } else if (level == 16) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_g);
            } else if (level == 17) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_h);
            } else if (level == 18) {
                ((PostViewHolder)holder).levelIcon.setImageResource(R.drawable.ic_level_i);
            } else {
                ((PostViewHolder)holder).levelIcon.setImageResource(0);
            }

            // Medal display is handed to Global with the isadmin, daren, medalindex and groupid
            // fields.
            Global.medalShow(entity.getIsadmin(), entity.getDaren(), entity.getMedalindex(), entity.getGroupid(), ((PostViewHolder)holder).medalView);
            ((PostViewHolder)holder).itemView.setOnClickListener((view) -> {
                // position is captured at bind time, so the listener gets the index the row held
                // when it was last bound.
                this.onPostItemClick(position, view);
            });
            ((PostViewHolder)holder).multiImageLayout.setVisibility(View.GONE);
            ((PostViewHolder)holder).videoContainer.setVisibility(View.GONE);
            ((PostViewHolder)holder).singleImageRef.setVisibility(View.GONE);
            ((PostViewHolder)holder).imageCountText.setVisibility(View.GONE);
            // attachment "1" selects the video layout. Otherwise imgcount decides between the
            // three-image grid and a single image, and a count of zero hides all media.
            if ("1".equals(entity.getAttachment())) {
                ((PostViewHolder)holder).multiImageLayout.setVisibility(View.GONE);
                ((PostViewHolder)holder).videoContainer.setVisibility(View.VISIBLE);
                ((PostViewHolder)holder).videoPlayerRef.setVisibility(View.VISIBLE);
                ((PostViewHolder)holder).singleImageRef.setVisibility(View.GONE);
                ((PostViewHolder)holder).imageCountText.setVisibility(View.GONE);
                ((PostViewHolder)holder).videoPlayerRef.setAllControlsVisiblity(View.GONE, View.INVISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE);
                LinkedHashMap qualityMap = ((PostViewHolder)holder).qualityMap;
                if (qualityMap != null) {
                    ((PostViewHolder)holder).qualityMap.clear(); //清空一下，因为 我使用的这个holder 高清链接是变化的。
                    if (entity.getVideourl() != null) {
                        // The player streams the URL returned by the app's proxy; the
                        // VideoPlayActivity taps below still pass the raw video URL.
                        String proxyUrl = MyApplication.getProxy(this.context).getProxyUrl(entity.getVideourl());
                        ((PostViewHolder)holder).qualityMap.put("高清", proxyUrl);
                        // Looping playback in the normal, non-fullscreen window mode.
                        JZDataSource dataSource = new JZDataSource(((PostViewHolder)holder).qualityMap, "");
                        dataSource.looping = true;
                        dataSource.headerMap.put("key", "value");
                        ((PostViewHolder)holder).videoPlayerRef.setUp(dataSource, Jzvd.SCREEN_WINDOW_NORMAL);

                        // The cover is the first img entry's attachment. It stays empty when there
                        // are no images, so no cover is loaded and an empty string goes to the
                        // player screen.
                        String urlItem1 = "";
                        if (entity.getImg().size() > 0) {
                            urlItem1 = entity.getImg().get(0).getAttachment();
                        }

                        if (urlItem1 != null && !urlItem1.isEmpty())
                        {
                            GlideUtil.displayCenterCrop(this.context, 0, ((PostViewHolder)holder).videoPlayerRef.thumbImageView, entity.getImg().get(0).getAttachment(), 0);
                        }

                        // Copied into an effectively final local so the anonymous listeners can
                        // capture it.
                        String finalUrlItem = urlItem1;
                        ((PostViewHolder)holder).videoPlayerRef.textureViewContainer.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Both the video surface and the cover open the full-screen player
                                // with the raw video URL and the cover URL, then apply a fade
                                // transition; the cast requires context to be an Activity.
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                intent.putExtra("data", entity.getVideourl());
                                intent.putExtra("data2", finalUrlItem);
                                context.startActivity(intent);
                                ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        });
                        ((PostViewHolder)holder).videoPlayerRef.thumbImageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Same as the surface tap, so tapping either target opens the
                                // player.
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                intent.putExtra("data", entity.getVideourl());
                                intent.putExtra("data2", finalUrlItem);
                                context.startActivity(intent);
                                ((Activity)context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                            }
                        });
                    }
                }
            } else if (entity.getImgcount() > 0) {
                List<CommunityImgEntity> imgUrls = entity.getImg();
                // Three or more entries fill the grid from the first three thumbnails; fewer fall
                // back to a single thumbnail of the first entry.
                if (imgUrls.size() >= 3) {
                    ((PostViewHolder)holder).videoContainer.setVisibility(View.GONE);
                    ((PostViewHolder)holder).singleImageRef.setVisibility(View.GONE);
                    ((PostViewHolder)holder).multiImageLayout.setVisibility(View.VISIBLE);
                    this.loadThumbnail(imgUrls.get(0).getAttachment_thumb(), ((PostViewHolder)holder).gridImageRef1);
                    this.loadThumbnail(imgUrls.get(1).getAttachment_thumb(), ((PostViewHolder)holder).gridImageRef2);
                    this.loadThumbnail(imgUrls.get(2).getAttachment_thumb(), ((PostViewHolder)holder).gridImageRef3);
                    // The count badge uses imgcount, not the list size, so it can show more images
                    // than the three loaded, e.g. imgcount 7 shows 7.
                    if (entity.getImgcount() >= 3) {
                        ((PostViewHolder)holder).imageCountText.setVisibility(View.VISIBLE);
                        ((PostViewHolder)holder).imageCountText.setText(entity.getImgcount() + "");
                    }
                } else {
                    ((PostViewHolder)holder).multiImageLayout.setVisibility(View.GONE);
                    ((PostViewHolder)holder).videoContainer.setVisibility(View.GONE);
                    ((PostViewHolder)holder).singleImageRef.setVisibility(View.VISIBLE);
                    ((PostViewHolder)holder).imageCountText.setVisibility(View.GONE);
                    // An empty list here, e.g. imgcount 2 with no img entries, hides the single
                    // image as well.
                    if (imgUrls == null || imgUrls.size() == 0) {
                        ((PostViewHolder)holder).singleImageRef.setVisibility(View.GONE);
                    } else {
                        this.loadThumbnail(imgUrls.get(0).getAttachment_thumb(), ((PostViewHolder)holder).singleImageRef);
                    }
                }
            } else {
                ((PostViewHolder)holder).multiImageLayout.setVisibility(View.GONE);
                ((PostViewHolder)holder).videoPlayerRef.setVisibility(View.GONE);
                ((PostViewHolder)holder).videoContainer.setVisibility(View.GONE);
                ((PostViewHolder)holder).singleImageRef.setVisibility(View.GONE);
            }

            // Digest tag only when digest is "1".
            if ("1".equals(entity.getDigest())) {
                ((PostViewHolder)holder).digestTag.setVisibility(View.VISIBLE);
            } else {
                ((PostViewHolder)holder).digestTag.setVisibility(View.GONE);
            }

            // likestatus "1" loads the cancel animation and anything else loads the praise one.
            // Both reset to frame 0 and re-enable the view that onPraiseClick disabled.
            if ("1".equals(entity.getLikestatus())) {
                ((PostViewHolder)holder).praiseAnimation.setAnimation("praise_cancle.json");
                ((PostViewHolder)holder).praiseAnimation.setProgress(0.0F);
                ((PostViewHolder)holder).praiseAnimation.setEnabled(true);
            } else {
                ((PostViewHolder)holder).praiseAnimation.setAnimation("praise.json");
                ((PostViewHolder)holder).praiseAnimation.setProgress(0.0F);
                ((PostViewHolder)holder).praiseAnimation.setEnabled(true);
            }

            ((PostViewHolder)holder).praiseAnimation.setOnClickListener((view) -> {
                this.onPraiseClick(holder, position, view);
            });
            // A positive count is shown; zero or less writes "0" and leaves the visibility as it
            // was.
            if (entity.getLike_count() > 0) {
                ((PostViewHolder)holder).likeCountText.setVisibility(View.VISIBLE);
                ((PostViewHolder)holder).likeCountText.setText(entity.getLike_count() + "");
            } else {
                ((PostViewHolder)holder).likeCountText.setText("0");
            }

            if (entity.getReplies() > 0) {
                ((PostViewHolder)holder).replyCountText.setVisibility(View.VISIBLE);
                ((PostViewHolder)holder).replyCountText.setText(entity.getReplies() + "");
            } else {
                ((PostViewHolder)holder).replyCountText.setText("0");
            }

            ((PostViewHolder)holder).replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reply taps go to the same listener as praise, with the bound position;
                    // nothing happens without a listener.
                    if (likeListener != null) {
                        likeListener.onReplyClick(position);
                    }
                }
            });
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // viewType is the entity type from getItemViewType; anything that isn't STICKTYPE or
        // PAGERTYPE gets the post layout.
        if (viewType == CommunityEntity.STICKTYPE) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_community_unread, parent, false);
            return new UnreadViewHolder(view);
        } else if (viewType == CommunityEntity.PAGERTYPE) {
            view = LayoutInflater.from(this.context).inflate(R.layout.item_community_banner, parent, false);
            return new BannerViewHolder(view);
        } else {
            view = LayoutInflater.from(this.context).inflate(R.layout.community_item, parent, false);
            return new PostViewHolder(view);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Cancels pending Glide loads on the thumbnail slots so a late result cannot land on a row
        // that is now bound to another post.
        if (holder != null && holder instanceof PostViewHolder) {
            if (((PostViewHolder)holder).singleImageRef != null) {
                Glide.with(this.context).clear(((PostViewHolder)holder).singleImageRef);
            }

            // The grid views are cleared together, and only when all three were found in the
            // layout.
            if (((PostViewHolder)holder).gridImageRef1 != null && ((PostViewHolder)holder).gridImageRef2 != null && ((PostViewHolder)holder).gridImageRef3 != null) {
                Glide.with(this.context).clear(((PostViewHolder)holder).gridImageRef1);
                Glide.with(this.context).clear(((PostViewHolder)holder).gridImageRef2);
                Glide.with(this.context).clear(((PostViewHolder)holder).gridImageRef3);
            }
        }

    }


    public void setLikeListener(OnPostActionListener listener) {
        likeListener = listener;
    }


    public void setForumScrollList(List<ForumscrollEntity> list) {
        forumScrollList = list;
        // Refreshes only index 1, so the banner row must sit at position 1; a null list hides the
        // banner on the next bind.
        notifyItemChanged(1);
    }

    public void setRecommendList(List<RecommendEntity> list) {
        recommendList = list;
        // Shares row 1 with the banner, so either setter rebinds the whole header row.
        notifyItemChanged(1);
    }

    public void setUnreadEntity(UnreadEntity unreadEntity) {
        this.unreadEntity = unreadEntity;
        // The unread strip is expected at row 0.
        notifyItemChanged(0);
    }


    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the entry's adverttype and url when a type "1" banner page is tapped.
     */
    public interface OnAdvertClickListener {
        void onAdvertClick(String type, String link);
    }

    /**
     * Holds the unread strip views; bind toggles the whole layout rather than single views.
     */
    class UnreadViewHolder extends RecyclerView.ViewHolder {
        LinearLayout unreadLayout;
        ImageView unreadAvatar;
        TextView unreadText;

        public UnreadViewHolder(View view) {
            super(view);
            this.unreadLayout = (LinearLayout) view.findViewById(R.id.community_unreadLayout);
            this.unreadAvatar = (ImageView) view.findViewById(R.id.community_unreadAvatarIv);
            this.unreadText = (TextView) view.findViewById(R.id.community_unreadTextTv);
        }
    }

    /**
     * Holds the post card views. Each Ref field comes from WeakReference.get() called right after
     * lookup, so it refers to the same view as its strong field (singleImageRef is the view stored
     * as playIcon). The bind code uses the Ref fields.
     */
    class PostViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        ImageView medalView;
        TextView authorText;
        ImageView levelIcon;
        TextView locationText;
        TextView dateText;
        TextView subjectText;
        RelativeLayout videoContainer;
        JCVideoPlayerStandard videoPlayer;
        ImageView playIcon;
        ImageView imageThumb1;
        ImageView imageThumb2;
        ImageView imageThumb3;
        LinearLayout multiImageLayout;
        TextView forumText;
        TextView digestTag;
        LottieAnimationView praiseAnimation;
        TextViewFont likeCountText;
        TextViewFont replyCountText;
        ImageView replyButton;
        TextView imageCountText;
        ImageView hotTag;
        ImageView avatarViewRef;
        ImageView singleImageRef;
        ImageView gridImageRef1;
        ImageView gridImageRef2;
        ImageView gridImageRef3;
        JCVideoPlayerStandard videoPlayerRef;
        LinkedHashMap qualityMap;

        public PostViewHolder(View view) {
            super(view);
            // Created once per holder, then cleared and refilled each time a video post is bound.
            this.qualityMap = new LinkedHashMap();
            this.avatarView = (ImageView) view.findViewById(R.id.list_item_community_avatar);
            this.medalView = (ImageView) view.findViewById(R.id.list_item_community_medalIv);
            this.authorText = (TextView) view.findViewById(R.id.list_item_community_uidTextView);
            this.levelIcon = (ImageView) view.findViewById(R.id.list_item_community_levelImg);
            this.locationText = (TextView) view.findViewById(R.id.list_item_community_location);
            this.dateText = (TextView) view.findViewById(R.id.list_item_community_dataline);
            this.subjectText = (TextView) view.findViewById(R.id.list_item_community_subject);
            this.videoContainer = (RelativeLayout) view.findViewById(R.id.community_item_video_container);
            this.videoPlayer = (JCVideoPlayerStandard) view.findViewById(R.id.list_item_community_videoPlayer);
            this.playIcon = (ImageView) view.findViewById(R.id.list_item_community_adIv);
            this.imageThumb1 = (ImageView) view.findViewById(R.id.list_item_community_img1);
            this.imageThumb2 = (ImageView) view.findViewById(R.id.list_item_community_img2);
            this.imageThumb3 = (ImageView) view.findViewById(R.id.list_item_community_img3);
            this.digestTag = (TextView) view.findViewById(R.id.list_item_community_jing);
            this.forumText = (TextView) view.findViewById(R.id.list_item_community_romtitle);
            this.hotTag = (ImageView) view.findViewById(R.id.list_item_community_hot);
            this.praiseAnimation = (LottieAnimationView) view.findViewById(R.id.list_item_community_likeLottieView);
            this.likeCountText = (TextViewFont) view.findViewById(R.id.list_item_community_likeText);
            ImageView praiseIcon = (ImageView) view.findViewById(R.id.list_item_community_praise_iv);
            this.replyCountText = (TextViewFont) view.findViewById(R.id.list_item_community_replyText);
            this.replyButton = (ImageView) view.findViewById(R.id.list_item_community_reply_iv);
            this.imageCountText = (TextView) view.findViewById(R.id.list_item_community_number);
            this.multiImageLayout = (LinearLayout) view.findViewById(R.id.list_item_community_imgAry);
            this.avatarViewRef = (ImageView) (new WeakReference(this.avatarView)).get();
            this.singleImageRef = (ImageView) (new WeakReference(this.playIcon)).get();
            this.gridImageRef1 = (ImageView) (new WeakReference(this.imageThumb1)).get();
            this.gridImageRef2 = (ImageView) (new WeakReference(this.imageThumb2)).get();
            this.gridImageRef3 = (ImageView) (new WeakReference(this.imageThumb3)).get();
            this.videoPlayerRef = (JCVideoPlayerStandard) (new WeakReference(this.videoPlayer)).get();
        }
    }

    /**
     * Header row: a ConvenientBanner over forumScrollList and a horizontal RecyclerView over
     * recommendList. The nested adapter is created once per holder and refilled through setDatas
     * on each bind.
     */
    protected class BannerViewHolder extends RecyclerView.ViewHolder {
        private ConvenientBanner banner;
        private RecyclerView recyclerView;
        private RecommendAdapter adapter;

        public BannerViewHolder(View view) {
            super(view);
            this.banner = (ConvenientBanner) view.findViewById(R.id.community_banner);
            this.recyclerView = (RecyclerView) view.findViewById(R.id.community_recyclerView);
            // The banner takes the full screen width at a 69:19 ratio. The integer division runs
            // first, so a width of 1080 gives 1080/69 = 15, then 15*19 = 285 px rather than 297.
            int screenWidth = DisplayUtil.getScreenWidth();
            int bannerHeight = screenWidth / 69 * 19;
            ViewGroup.LayoutParams layoutParams = this.banner.getLayoutParams();
            layoutParams.height = bannerHeight;
            layoutParams.width = screenWidth;
            this.banner.setLayoutParams(layoutParams);
            // Horizontal layout so recommendation items scroll sideways inside the vertical
            // community list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(CommunityAdapter.this.context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            this.recyclerView.setLayoutManager(layoutManager);
            this.adapter = new RecommendAdapter(CommunityAdapter.this.context, R.layout.recommend_item);
            this.recyclerView.setAdapter(this.adapter);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * onPraiseAnimate receives the Lottie view after it has been disabled; the view stays disabled
     * until the row is bound again.
     */
    public interface OnPostActionListener {
        void onPraiseAnimate(LottieAnimationView view, int position);

        void onReplyClick(int position);
    }
}
