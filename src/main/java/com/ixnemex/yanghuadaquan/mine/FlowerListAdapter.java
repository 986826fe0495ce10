/*
 * Binds a list of FlowerListEntity posts into rows inflated from item_flowerlist for a
 * RecyclerView. For each row, onBindViewHolder fills in the avatar, author, level and medal icons,
 * the expandable text, location, the liker avatars and the praise animation, then picks one media
 * layout by the number of thumbnails, or a video player when the post is marked as video. Taps
 * either go out through OnFlowerActionListener (praise, comment) or start activities directly
 * (moments, detail, video, picture preview). The selectMode flag and checkedMap are shared between
 * binding and the public selection methods, and checkedMap needs an entry for each bound position
 * before rows are bound. onViewRecycled cancels Glide loads on the grid images of holders that are
 * about to be reused.
 */
package com.ixnemex.yanghuadaquan.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import cn.jzvd.Jzvd;
import cn.jzvd.JZDataSource;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.CommentListView;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerListEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TopicEntity;
import com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.copy.CopyShowerUtil;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.ExpandTextView;
import com.ixnemex.yanghuadaquan.wedgit.JCVideoPlayerStandard;
import com.ixnemex.yanghuadaquan.wedgit.RoundImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareLinearLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses a single view type, FlowerViewHolder. The entity list is kept by reference, so changes the
 * caller makes show up only after a notify call on this adapter.
 */
public class FlowerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflating rows, Glide requests, dialogs and starting activities. The video click
     * handlers cast it to Activity, so it must be an Activity whenever a video row can be tapped.
     */
    private Context context;
    /**
     * Read at each bind and by getItemCount. Positions in this list are the keys used in
     * checkedMap.
     */
    private List<FlowerListEntity> entities;
    /**
     * When true, rows show their checkbox, praise and comment are not clickable, and tapping a row
     * toggles its check instead of opening the detail screen.
     */
    private boolean selectMode = false;
    /**
     * Check state keyed by adapter position. Binding reads it for every row, so resetChecked or
     * setAllChecked must have filled entries covering all positions first.
     */
    private Map<Integer, Boolean> checkedMap = new HashMap<>();
    /**
     * Gets the praise and comment taps. It is used without a null check, so it must be set before
     * those buttons can be tapped.
     */
    private OnFlowerActionListener listener;

    /**
     * Callbacks for the two row actions the adapter does not handle itself. Both receive the
     * position that was captured when the row was bound.
     */
    public interface OnFlowerActionListener {
        /**
         * Receives the tapped Lottie view so the receiver can play or update it. The adapter has
         * already disabled that view, and the next bind re-enables it.
         */
        void onPraiseClick(LottieAnimationView view, int position);

        /**
         * Called only when selectMode is off, because the comment button is made non-clickable in
         * select mode.
         */
        void onCommentClick(int position);
    }

    /**
     * Replaces any earlier listener. Rows that are already bound call the field at tap time, so
     * they use the new listener too.
     */
    public void setListener(OnFlowerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Stores both references as they are given, with no copy and no null check.
     */
    public FlowerListAdapter(Context context, List<FlowerListEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    /**
     * The id is simply the position, so the same row index always yields the same id even if the
     * entity at that index changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Follows the live size of the shared list, so removing items there needs a matching notify
     * call.
     */
    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entity is fetched before the type check. With the only view type being
        // FlowerViewHolder, the branch below always runs.
        FlowerListEntity entity = entities.get(position);
        if (holder instanceof FlowerViewHolder) {
            FlowerViewHolder flowerViewHolder = (FlowerViewHolder) holder;
            // These three views are hidden on every bind and are never filled in by this adapter.
            flowerViewHolder.hiddenText.setVisibility(View.GONE);
            flowerViewHolder.commentList.setVisibility(View.GONE);
            flowerViewHolder.commentCountText.setVisibility(View.GONE);
            // This static flag is set elsewhere. While it is true, the avatar skips the shared
            // loader and is requested with a unique URL.
            if (EditProfileActivity.avatarUpdated) {
                RequestOptions requestOptions = RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .dontAnimate()
                        .placeholder(R.drawable.ic_avatar_default)
                        .error(R.drawable.ic_avatar_default);
                // Adding "?" and the current millisecond count makes the URL different on each
                // bind, so Glide's cache, which is keyed on the URL, cannot return an older copy
                // of the avatar.
                RequestBuilder<Drawable> thumbnailRequestBuilder = Glide.with(context).load(entity.getAvatar() + "?" + System.currentTimeMillis());
                thumbnailRequestBuilder.apply(requestOptions);
                // The drawable is loaded into this holder's avatar view. The
                // placeholder and error drawables come from the options above, not from
                // loadAvatar.
                thumbnailRequestBuilder.into(flowerViewHolder.avatarImage);
            } else {
                // Normal path: the shared center-crop loader with the default avatar drawable.
                loadAvatar(entity.getAvatar(), flowerViewHolder.avatarImage);
            }
            flowerViewHolder.authorText.setText(entity.getAuthor());
            // A null or empty message hides the text view completely, so no empty gap and no
            // expand button logic apply.
            String message = entity.getMessage();
            if (message != null && !message.isEmpty()) {
                // Topics and mentions are passed along with the message so ExpandTextView can lay
                // them out together. Either list may be null.
                List<TopicEntity> topicEntities = entity.getTopics();
                List<MentionEntity> mentionEntities = entity.getMetion();
                if (topicEntities != null && topicEntities.size() > 0) {
                    topicEntities.get(0).getId();
                }
                // The expanded state is stored on the entity rather than in the view, so a
                // recycled holder shows each post in the state the user left it. The listener
                // callbacks decide whether the toggle label is shown and which of the two labels
                // it shows.
                flowerViewHolder.contentText.setContent(message, topicEntities, mentionEntities, entity.isExpanded(), new ExpandTextView.ExpandListener() {
                    // The text is short enough to show in full, so the toggle is hidden.
                    @Override
                    public void onFits() {
                        ((FlowerViewHolder) holder).expandButton.setVisibility(View.GONE);
                    }

                    // Shown in full and longer than the collapsed height, so the toggle offers to
                    // collapse it.
                    @Override
                    public void onExpanded() {
                        ((FlowerViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).expandButton.setText("收起");
                    }

                    // Cut to the collapsed height, so the toggle offers the full text.
                    @Override
                    public void onCollapsed() {
                        ((FlowerViewHolder) holder).expandButton.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).expandButton.setText("全文");
                    }
                });
                // Made visible again, because a previous row bound to this holder may have hidden
                // it.
                flowerViewHolder.contentText.setVisibility(View.VISIBLE);
                // Asks for a new layout pass so the row is measured with the new content and
                // state.
                flowerViewHolder.contentText.requestLayout();
            } else {
                flowerViewHolder.contentText.setVisibility(View.GONE);
            }
            // A new instance is made on every bind and is not stored.
            new CopyShowerUtil(context, flowerViewHolder.contentText);

            // Set even when the message is empty. In that case the text view is hidden, but this
            // listener is still replaced so it does not point at an older entity.
            flowerViewHolder.expandButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the stored state first, so setChanged and any later rebind both see
                    // the same value.
                    entity.setExpanded(!entity.isExpanded());
                    ((FlowerViewHolder) holder).contentText.setChanged(entity.isExpanded());
                }
            });


            // Shown exactly as delivered by the entity, with no formatting here.
            flowerViewHolder.timeText.setText(entity.getDateline());
            // Maps the level index to a drawable: 1 is the white icon, 2 to 9 are red 1 to 8, and
            // 10 to 18 are blue 1 to 9. For example, 11 gives ic_level_blue_2.
            int levelindex = entity.getLevelindex();
            // Each branch also overwrites whatever icon a reused holder showed before.
            if (levelindex == 1) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_white_1);
            } else if (levelindex == 2) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_1);
            } else if (levelindex == 3) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_2);
            } else if (levelindex == 4) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_3);
            } else if (levelindex == 5) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_4);
            } else if (levelindex == 6) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_5);
            } else if (levelindex == 7) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_6);
            } else if (levelindex == 8) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_7);
            } else if (levelindex == 9) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_red_8);
            } else if (levelindex == 10) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_1);
            } else if (levelindex == 11) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_2);
            } else if (levelindex == 12) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_3);
            } else if (levelindex == 13) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_4);
            } else if (levelindex == 14) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_5);
            } else if (levelindex == 15) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_6);
            } else if (levelindex == 16) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_7);
            } else if (levelindex == 17) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_8);
            } else if (levelindex == 18) {
                flowerViewHolder.levelIcon.setImageResource(R.drawable.ic_level_blue_9);
            } else {
                // Any index outside 1 to 18, including 0 or a negative value, uses resource id 0,
                // which clears the icon.
                flowerViewHolder.levelIcon.setImageResource(0);
            }
            // Medal choice is delegated entirely to Global.medalShow, which gets all four entity
            // fields and the target view.
            Global.medalShow(entity.getIsadmin(), entity.getDaren(), entity.getMedalindex(), entity.getGroupid(), flowerViewHolder.medalIcon);
            // Both names must be present. They are joined with two spaces, and if either is null
            // the whole line is hidden.
            if (entity.getShengname() != null && entity.getShiname() != null) {
                flowerViewHolder.locationText.setVisibility(View.VISIBLE);
                flowerViewHolder.locationText.setText(entity.getShengname() + "  " + entity.getShiname());
            } else {
                flowerViewHolder.locationText.setVisibility(View.GONE);
            }


            // The count arrives as a string. When it is null, nothing in this section runs.
            if (entity.getLike_count() != null) {
                // Any parse failure or list access failure inside this block is caught and
                // ignored.
                try {
                    // For example, "5" parses to 5. A value such as "abc" throws and goes straight
                    // to the catch.
                    int likeCount = Integer.parseInt(entity.getLike_count());
                    // Hides the count text and all three liker rows when the count is zero or
                    // less, or when the list of likers is missing or empty.
                    if (likeCount <= 0 || entity.getLikelist() == null || entity.getLikelist().size() <= 0) {
                        ((FlowerViewHolder) holder).likeCountText.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).likeRow1.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).likeRow2.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).likeRow3.setVisibility(View.GONE);
                    } else {
                        ((FlowerViewHolder) holder).likeCountText.setVisibility(View.VISIBLE);
                        // The first liker's avatar is loaded in every visible case, because at
                        // least one row is shown whenever the count is positive.
                        loadAvatar(entity.getLikelist().get(0).getAvatar(), ((FlowerViewHolder) holder).likeAvatar1);
                        // The number of rows follows the count, capped at three. For example, a
                        // count of 1 shows one row, 2 shows two, and 5 shows all three along with
                        // the text for 5.
                        if (likeCount == 1) {
                            ((FlowerViewHolder) holder).likeRow1.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow2.setVisibility(View.GONE);
                            ((FlowerViewHolder) holder).likeRow3.setVisibility(View.GONE);
                        } else if (likeCount == 2) {
                            ((FlowerViewHolder) holder).likeRow1.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow2.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow3.setVisibility(View.GONE);
                            // Reads the second liker, so the list needs at least two entries when
                            // the count is 2.
                            loadAvatar(entity.getLikelist().get(1).getAvatar(), ((FlowerViewHolder) holder).likeAvatar2);
                        } else if (likeCount >= 3) {
                            ((FlowerViewHolder) holder).likeRow1.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow2.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).likeRow3.setVisibility(View.VISIBLE);
                            // For counts of three or more, the second and third likers fill the
                            // remaining avatars.
                            loadAvatar(entity.getLikelist().get(1).getAvatar(), ((FlowerViewHolder) holder).likeAvatar2);
                            loadAvatar(entity.getLikelist().get(2).getAvatar(), ((FlowerViewHolder) holder).likeAvatar3);
                        }
                        ((FlowerViewHolder) holder).likeCountText.setText(likeCount + "个人觉得赞");
                    }
                } catch (Exception e) {
                }
            }

            // A status of 1 loads the cancel animation, and any other value loads the praise
            // animation. Both start at frame 0 and are re-enabled here, which undoes the disable
            // done in onPraiseButtonClick.
            if (entity.getLikestatus() == 1) {
                flowerViewHolder.praiseAnimation.setAnimation("praise_cancle.json");
                flowerViewHolder.praiseAnimation.setProgress(0);
                flowerViewHolder.praiseAnimation.setEnabled(true);
            } else {
                flowerViewHolder.praiseAnimation.setAnimation("praise.json");
                flowerViewHolder.praiseAnimation.setProgress(0);
                flowerViewHolder.praiseAnimation.setEnabled(true);
            }


            // These are thumbnail URLs, and the list size chooses the layout. Preview dialogs use
            // entity.getImg() instead, with the same indexes.
            List<String> imgCovers = entity.getImgthumb();

            //清空所有可能显示的视频布局
            ((FlowerViewHolder) holder).videoPlayerRef.setVisibility(View.GONE);
            ((FlowerViewHolder) holder).videoContainer.setVisibility(View.GONE);
            // A null or empty list hides all nine layouts in the final else. Only sizes one to
            // nine have a layout here.
            if (imgCovers != null && imgCovers.size() != 0) {
                // Each size branch shows exactly one of the nine containers and hides the other
                // eight, so a reused holder never shows two layouts at once.
                if (imgCovers.size() == 1) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);

                    //更新视频布局
                    String videoFlag = "1"; //1视频
                    // The attachment string chooses between the video player and the single
                    // picture within the one-thumbnail layout.
                    if (videoFlag.equals(entity.getAttachment())) {
                        ((FlowerViewHolder) holder).spacerView.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).singleImageRef.setVisibility(View.GONE);
                        ((FlowerViewHolder) holder).videoPlayerRef.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).videoContainer.setVisibility(View.VISIBLE);
                        ((FlowerViewHolder) holder).videoPlayerRef.setAllControlsVisiblity(
                                View.GONE,
                                View.INVISIBLE,
                                View.VISIBLE,
                                View.VISIBLE,
                                View.VISIBLE,
                                View.VISIBLE,
                                View.GONE
                        );
                        // The map is created together with the holder, so this check always
                        // passes. It is cleared so the data source has only the one entry added
                        // below.
                        if (((FlowerViewHolder) holder).videoQualityMap != null) {
                            ((FlowerViewHolder) holder).videoQualityMap.clear();
                            // The video URL is passed through the application's proxy before it is
                            // handed to the player.
                            String url = MyApplication.getProxy(context).getProxyUrl(entity.getVideourl());
                            ((FlowerViewHolder) holder).videoQualityMap.put("高清", url);
                            // The source loops. Setting it up in normal window mode keeps the
                            // player inline in the row.
                            JZDataSource tmp = new JZDataSource(((FlowerViewHolder) holder).videoQualityMap, "");
                            tmp.looping = true;
                            tmp.headerMap.put("key", "value");

                            ((FlowerViewHolder) holder).videoPlayerRef.setUp(tmp, Jzvd.SCREEN_WINDOW_NORMAL);

                            // The player's cover comes from the first thumbnail, which exists
                            // because this branch runs only when the list has exactly one entry.
                            GlideUtil.displayCenterCrop(context, 0,
                                    ((FlowerViewHolder) holder).videoPlayerRef.thumbImageView, entity.getImgthumb().get(0), 0);
                            ((FlowerViewHolder) holder).videoPlayerRef.textureViewContainer.setOnClickListener(view -> playVideo(entity, view));
                            ((FlowerViewHolder) holder).videoPlayerRef.thumbImageView.setOnClickListener(view -> playVideoFromThumb(entity, view));
                        }
                    } else {
                        // Picture posts show the single square image with the spacer, hiding both
                        // video views.
                        String photoFlag = "2"; //2图片
                        if (photoFlag.equals(entity.getAttachment())) {
                            ((FlowerViewHolder) holder).videoContainer.setVisibility(View.GONE);
                            ((FlowerViewHolder) holder).videoPlayerRef.setVisibility(View.GONE);
                            ((FlowerViewHolder) holder).singleImageRef.setVisibility(View.VISIBLE);
                            ((FlowerViewHolder) holder).spacerView.setVisibility(View.VISIBLE);
                            // The thumbnail URL goes into the square image, and a tap opens the
                            // full-size list.
                            loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).singleImageRef);
                            ((FlowerViewHolder) holder).singleImageRef.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the preview at index 0 using the full image list, not
                                    // the thumbnails.
                                    new PreviewPicturesDialog(context, R.style.customDialog, entity.getImg(), 0).show();
                                }
                            });
                        }
                    }
                } else if (imgCovers.size() == 2) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // Layouts with several images load thumbnail i into slot i, in order.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).doubleImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).doubleImageRef2);
                    // A tap on slot i opens the preview at index i of the full image list. For
                    // example, the second image opens index 1.
                    bindPreviewClicks(((FlowerViewHolder) holder).doubleImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).doubleImageRef2, entity.getImg(), 1);
                } else if (imgCovers.size() == 3) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // Three images: same index mapping as above, over three slots.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).tripleImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).tripleImageRef2);
                    loadThumb(imgCovers.get(2), ((FlowerViewHolder) holder).tripleImageRef3);
                    bindPreviewClicks(((FlowerViewHolder) holder).tripleImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).tripleImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).tripleImageRef3, entity.getImg(), 2);
                } else if (imgCovers.size() == 4) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // Four images: slots 1 to 4 take thumbnails 0 to 3.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).quadImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).quadImageRef2);
                    loadThumb(imgCovers.get(2), ((FlowerViewHolder) holder).quadImageRef3);
                    loadThumb(imgCovers.get(3), ((FlowerViewHolder) holder).quadImageRef4);
                    bindPreviewClicks(((FlowerViewHolder) holder).quadImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).quadImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).quadImageRef3, entity.getImg(), 2);
                    bindPreviewClicks(((FlowerViewHolder) holder).quadImageRef4, entity.getImg(), 3);
                } else if (imgCovers.size() == 5) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // Five images: slots 1 to 5 take thumbnails 0 to 4.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).quintImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).quintImageRef2);
                    loadThumb(imgCovers.get(2), ((FlowerViewHolder) holder).quintImageRef3);
                    loadThumb(imgCovers.get(3), ((FlowerViewHolder) holder).quintImageRef4);
                    loadThumb(imgCovers.get(4), ((FlowerViewHolder) holder).quintImageRef5);
                    bindPreviewClicks(((FlowerViewHolder) holder).quintImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).quintImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).quintImageRef3, entity.getImg(), 2);
                    bindPreviewClicks(((FlowerViewHolder) holder).quintImageRef4, entity.getImg(), 3);
                    bindPreviewClicks(((FlowerViewHolder) holder).quintImageRef5, entity.getImg(), 4);
                } else if (imgCovers.size() == 6) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // The six-image grid mixes RoundImageView slots (1, 2, 3 and 6) with plain
                    // ImageView slots (4 and 5). loadRoundThumb and loadThumb make the same loader
                    // call, so only the declared view type differs.
                    loadRoundThumb(imgCovers.get(0), ((FlowerViewHolder) holder).sextupleImageRef1);
                    loadRoundThumb(imgCovers.get(1), ((FlowerViewHolder) holder).sextupleImageRef2);
                    loadRoundThumb(imgCovers.get(2), ((FlowerViewHolder) holder).sextupleImageRef3);
                    // Slots 4 and 5 are plain ImageViews and go through loadThumb.
                    loadThumb(imgCovers.get(3), ((FlowerViewHolder) holder).sextupleImageRef4);
                    loadThumb(imgCovers.get(4), ((FlowerViewHolder) holder).sextupleImageRef5);
                    loadRoundThumb(imgCovers.get(5), ((FlowerViewHolder) holder).sextupleImageRef6);
                    bindPreviewClicks(((FlowerViewHolder) holder).sextupleImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).sextupleImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).sextupleImageRef3, entity.getImg(), 2);
                    bindPreviewClicks(((FlowerViewHolder) holder).sextupleImageRef4, entity.getImg(), 3);
                    bindPreviewClicks(((FlowerViewHolder) holder).sextupleImageRef5, entity.getImg(), 4);
                    bindPreviewClicks(((FlowerViewHolder) holder).sextupleImageRef6, entity.getImg(), 5);
                } else if (imgCovers.size() == 7) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // Seven images: slots 1 to 7 take thumbnails 0 to 6.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).septupleImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).septupleImageRef2);
                    loadThumb(imgCovers.get(2), ((FlowerViewHolder) holder).septupleImageRef3);
                    loadThumb(imgCovers.get(3), ((FlowerViewHolder) holder).septupleImageRef4);
                    loadThumb(imgCovers.get(4), ((FlowerViewHolder) holder).septupleImageRef5);
                    loadThumb(imgCovers.get(5), ((FlowerViewHolder) holder).septupleImageRef6);
                    loadThumb(imgCovers.get(6), ((FlowerViewHolder) holder).septupleImageRef7);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef3, entity.getImg(), 2);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef4, entity.getImg(), 3);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef5, entity.getImg(), 4);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef6, entity.getImg(), 5);
                    bindPreviewClicks(((FlowerViewHolder) holder).septupleImageRef7, entity.getImg(), 6);
                } else if (imgCovers.size() == 8) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.VISIBLE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
                    // Eight images: slots 1 to 8 take thumbnails 0 to 7.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).octupleImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).octupleImageRef2);
                    loadThumb(imgCovers.get(2), ((FlowerViewHolder) holder).octupleImageRef3);
                    loadThumb(imgCovers.get(3), ((FlowerViewHolder) holder).octupleImageRef4);
                    loadThumb(imgCovers.get(4), ((FlowerViewHolder) holder).octupleImageRef5);
                    loadThumb(imgCovers.get(5), ((FlowerViewHolder) holder).octupleImageRef6);
                    loadThumb(imgCovers.get(6), ((FlowerViewHolder) holder).octupleImageRef7);
                    loadThumb(imgCovers.get(7), ((FlowerViewHolder) holder).octupleImageRef8);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef3, entity.getImg(), 2);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef4, entity.getImg(), 3);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef5, entity.getImg(), 4);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef6, entity.getImg(), 5);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef7, entity.getImg(), 6);
                    bindPreviewClicks(((FlowerViewHolder) holder).octupleImageRef8, entity.getImg(), 7);
                } else if (imgCovers.size() == 9) {
                    ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                    ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.VISIBLE);
                    // Nine images: slots 1 to 9 take thumbnails 0 to 8.
                    loadThumb(imgCovers.get(0), ((FlowerViewHolder) holder).nonupleImageRef1);
                    loadThumb(imgCovers.get(1), ((FlowerViewHolder) holder).nonupleImageRef2);
                    loadThumb(imgCovers.get(2), ((FlowerViewHolder) holder).nonupleImageRef3);
                    loadThumb(imgCovers.get(3), ((FlowerViewHolder) holder).nonupleImageRef4);
                    loadThumb(imgCovers.get(4), ((FlowerViewHolder) holder).nonupleImageRef5);
                    loadThumb(imgCovers.get(5), ((FlowerViewHolder) holder).nonupleImageRef6);
                    loadThumb(imgCovers.get(6), ((FlowerViewHolder) holder).nonupleImageRef7);
                    loadThumb(imgCovers.get(7), ((FlowerViewHolder) holder).nonupleImageRef8);
                    loadThumb(imgCovers.get(8), ((FlowerViewHolder) holder).nonupleImageRef9);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef1, entity.getImg(), 0);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef2, entity.getImg(), 1);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef3, entity.getImg(), 2);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef4, entity.getImg(), 3);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef5, entity.getImg(), 4);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef6, entity.getImg(), 5);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef7, entity.getImg(), 6);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef8, entity.getImg(), 7);
                    bindPreviewClicks(((FlowerViewHolder) holder).nonupleImageRef9, entity.getImg(), 8);
                }
            } else {
                ((FlowerViewHolder) holder).singleImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).doubleImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).tripleImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).quadImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).quintImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).sextupleImageGrid.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).septupleImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).octupleImageRow.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).nonupleImageRow.setVisibility(View.GONE);
            }


            ((FlowerViewHolder) holder).avatarImage.setOnClickListener(view -> openMoments(entity, view));
            ((FlowerViewHolder) holder).commentButton.setOnClickListener(view -> onCommentButtonClick(position, view));
            ((FlowerViewHolder) holder).praiseAnimation.setOnClickListener(view -> onPraiseButtonClick(holder, position, view));
            ((FlowerViewHolder) holder).itemView.setOnClickListener(view -> onItemClick(position, entity, view));
            // Applies select mode to this row. The checkbox listener is removed before setChecked
            // so that setting a reused holder's state does not fire the listener from its previous
            // row and write into another position's entry. The state read from checkedMap is
            // unboxed, so this position must already have an entry.
            if (selectMode) {
                ((FlowerViewHolder) holder).checkBox.setVisibility(View.VISIBLE);
                ((FlowerViewHolder) holder).praiseAnimation.setClickable(false);
                ((FlowerViewHolder) holder).commentButton.setClickable(false);
            } else {
                ((FlowerViewHolder) holder).checkBox.setVisibility(View.GONE);
                ((FlowerViewHolder) holder).praiseAnimation.setClickable(true);
                ((FlowerViewHolder) holder).commentButton.setClickable(true);
            }

            ((FlowerViewHolder) holder).checkBox.setOnCheckedChangeListener(null);
            ((FlowerViewHolder) holder).checkBox.setChecked(checkedMap.get(position));
            ((FlowerViewHolder) holder).checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onCheckChanged(position, buttonView, isChecked));
        }

    }

    /**
     * Every row uses the same layout. It is inflated without attaching, because the RecyclerView
     * adds the view itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flowerlist, parent, false);
        return new FlowerViewHolder(view);
    }

    /**
     * Cancels pending and finished Glide requests on the grid images before the holder is reused,
     * so a late load cannot land on a row now showing another post.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Guards against a null holder or a holder of another type before casting.
        if (holder == null || !(holder instanceof FlowerViewHolder)) {
            return;
        }
        // Any exception while clearing is caught and only printed, so recycling goes on.
        try {
            // Each group is cleared only when all of its image references are non-null. Avatars,
            // liker avatars and the video cover are not cleared here.
            if (((FlowerViewHolder) holder).singleImageRef != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).singleImageRef);
            }
            // The same pattern repeats for the two-image through nine-image groups.
            if (((FlowerViewHolder) holder).doubleImageRef1 != null && ((FlowerViewHolder) holder).doubleImageRef2 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).doubleImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).doubleImageRef2);
            }
            if (((FlowerViewHolder) holder).tripleImageRef1 != null && ((FlowerViewHolder) holder).tripleImageRef2 != null && ((FlowerViewHolder) holder).tripleImageRef3 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).tripleImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).tripleImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).tripleImageRef3);
            }
            if (((FlowerViewHolder) holder).quadImageRef1 != null && ((FlowerViewHolder) holder).quadImageRef2 != null && ((FlowerViewHolder) holder).quadImageRef3 != null && ((FlowerViewHolder) holder).quadImageRef4 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).quadImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).quadImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).quadImageRef3);
                Glide.with(context).clear(((FlowerViewHolder) holder).quadImageRef4);
            }
            if (((FlowerViewHolder) holder).quintImageRef1 != null && ((FlowerViewHolder) holder).quintImageRef2 != null && ((FlowerViewHolder) holder).quintImageRef3 != null && ((FlowerViewHolder) holder).quintImageRef4 != null &&
                    ((FlowerViewHolder) holder).quintImageRef5 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).quintImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).quintImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).quintImageRef3);
                Glide.with(context).clear(((FlowerViewHolder) holder).quintImageRef4);
                Glide.with(context).clear(((FlowerViewHolder) holder).quintImageRef5);
            }
            // The six-image group includes the two plain ImageView slots along with the round
            // ones.
            if (((FlowerViewHolder) holder).sextupleImageRef1 != null && ((FlowerViewHolder) holder).sextupleImageRef2 != null && ((FlowerViewHolder) holder).sextupleImageRef3 != null &&
                    ((FlowerViewHolder) holder).sextupleImageRef4 != null && ((FlowerViewHolder) holder).sextupleImageRef5 != null && ((FlowerViewHolder) holder).sextupleImageRef6 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).sextupleImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).sextupleImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).sextupleImageRef3);
                Glide.with(context).clear(((FlowerViewHolder) holder).sextupleImageRef4);
                Glide.with(context).clear(((FlowerViewHolder) holder).sextupleImageRef5);
                Glide.with(context).clear(((FlowerViewHolder) holder).sextupleImageRef6);
            }
            if (((FlowerViewHolder) holder).septupleImageRef1 != null && ((FlowerViewHolder) holder).septupleImageRef2 != null && ((FlowerViewHolder) holder).septupleImageRef3 != null &&
                    ((FlowerViewHolder) holder).septupleImageRef4 != null && ((FlowerViewHolder) holder).septupleImageRef5 != null && ((FlowerViewHolder) holder).septupleImageRef6 != null && ((FlowerViewHolder) holder).septupleImageRef7 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef3);
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef4);
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef5);
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef6);
                Glide.with(context).clear(((FlowerViewHolder) holder).septupleImageRef7);
            }
            if (((FlowerViewHolder) holder).octupleImageRef1 != null && ((FlowerViewHolder) holder).octupleImageRef2 != null && ((FlowerViewHolder) holder).octupleImageRef3 != null &&
                    ((FlowerViewHolder) holder).octupleImageRef4 != null && ((FlowerViewHolder) holder).octupleImageRef5 != null && ((FlowerViewHolder) holder).octupleImageRef6 != null &&
                    ((FlowerViewHolder) holder).octupleImageRef7 != null && ((FlowerViewHolder) holder).octupleImageRef8 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef3);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef4);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef5);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef6);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef7);
                Glide.with(context).clear(((FlowerViewHolder) holder).octupleImageRef8);
            }
            if (((FlowerViewHolder) holder).nonupleImageRef1 != null && ((FlowerViewHolder) holder).nonupleImageRef2 != null && ((FlowerViewHolder) holder).nonupleImageRef3 != null &&
                    ((FlowerViewHolder) holder).nonupleImageRef4 != null && ((FlowerViewHolder) holder).nonupleImageRef5 != null && ((FlowerViewHolder) holder).nonupleImageRef6 != null &&
                    ((FlowerViewHolder) holder).nonupleImageRef7 != null && ((FlowerViewHolder) holder).nonupleImageRef8 != null && ((FlowerViewHolder) holder).nonupleImageRef9 != null) {
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef1);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef2);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef3);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef4);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef5);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef6);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef7);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef8);
                Glide.with(context).clear(((FlowerViewHolder) holder).nonupleImageRef9);
            }
        } catch (Exception e) {
            // Prints a fixed message to standard output, with no stack trace.
            System.out.println("花现图片清除异常");
        }
    }

    /**
     * Center-crops the image with the default avatar drawable, passing -1 as the last argument to
     * GlideUtil.
     */
    private void loadAvatar(String avatarUrl, ImageView avatarImage) {
        GlideUtil.displayCenterCrop(context, R.drawable.ic_avatar_default, avatarImage, avatarUrl, -1);
    }

    /**
     * Thumbnail loader for the grids and the single image, using the no-corner banner drawable and
     * 3 as the last argument.
     */
    private void loadThumb(String coverUrl, ImageView singleImage) {
        GlideUtil.displayCenterCrop(context, R.drawable.default_banner_nocorner, singleImage, coverUrl, 3);
    }

    /**
     * Makes the same call as loadThumb, and accepts only RoundImageView targets.
     */
    private void loadRoundThumb(String coverUrl, RoundImageView singleImage) {
        GlideUtil.displayCenterCrop(context, R.drawable.default_banner_nocorner, singleImage, coverUrl, 3);
    }

    /**
     * Opens a preview dialog over the given list, starting at index. The tapped view is passed in
     * but not used.
     */
    private void showPreviewDialog(List<String> imageUrls, int index, View v) {
        new PreviewPicturesDialog(context, R.style.customDialog, imageUrls, index).show();
    }

    /**
     * The position is captured when the listener is made, so each slot always opens its own index.
     */
    private void bindPreviewClicks(ImageView imageView, List<String> imageUrls, int position) {
        imageView.setOnClickListener(v -> showPreviewDialog(imageUrls, position, v));
    }

    /**
     * Opens the author's moments screen, with the author id in the "data" extra.
     */
    private void openMoments(FlowerListEntity entity, View v) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", entity.getAuthorid());
        context.startActivity(intent);
    }

    /**
     * Starts the video screen with the video URL as "data" and the first thumbnail as "data2",
     * then uses a fade in place of the default transition. The cast requires the context to be an
     * Activity.
     */
    private void playVideo(FlowerListEntity entity, View view) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", entity.getVideourl());
        intent.putExtra("data2", entity.getImgthumb().get(0));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Makes the same calls as playVideo. It is wired to the cover image rather than the texture
     * container.
     */
    private void playVideoFromThumb(FlowerListEntity entity, View view) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("data", entity.getVideourl());
        intent.putExtra("data2", entity.getImgthumb().get(0));
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Forwards the position captured at bind time to the listener.
     */
    private void onCommentButtonClick(int position, View v) {
        listener.onCommentClick(position);
    }

    /**
     * Disables the praise view first to block repeat taps until the next bind re-enables it. The
     * view is passed on as the Lottie view that was tapped.
     */
    private void onPraiseButtonClick(RecyclerView.ViewHolder holder, int position, View view) {
        ((FlowerViewHolder) holder).praiseAnimation.setEnabled(false);
        listener.onPraiseClick((LottieAnimationView) view, position);
    }

    /**
     * In select mode, a row tap toggles the check. Otherwise it opens the detail screen, with the
     * post's tid in "data".
     */
    private void onItemClick(int position, FlowerListEntity entity, View view) {
        if (selectMode) {
            toggleChecked(position);
        } else {
            Intent intent = new Intent(context, FlowerDetailActivity.class);
            intent.putExtra("data", entity.getTid());
            context.startActivity(intent);
        }
    }

    /**
     * Records the checkbox state for the position the row was bound at.
     */
    private void onCheckChanged(int position, CompoundButton buttonView, boolean isChecked) {
        checkedMap.put(position, isChecked);
    }

    /**
     * Only stores the flag. Rows already on screen keep their old mode until they are rebound,
     * because no notify call is made here.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    /**
     * Flips the stored state and rebinds that one row, so its checkbox shows the new value.
     */
    public void toggleChecked(int position) {
        // Unboxes the stored value, so the position must already have an entry.
        boolean isChecked = checkedMap.get(position);
        if (isChecked) {
            checkedMap.put(position, false);
        } else {
            checkedMap.put(position, true);
        }
        // Triggers onBindViewHolder for this position, which writes the new state into the
        // checkbox.
        notifyItemChanged(position);
    }

    /**
     * Collects every key whose value is true. The order follows HashMap iteration, which is not
     * specified.
     */
    public List<Integer> getCheckedPositions() {
        List<Integer> positionList = new ArrayList<>();
        // Iterates over every key, including positions beyond the current list if they were added
        // earlier.
        for (int position : checkedMap.keySet()) {
            if (checkedMap.get(position)) {
                positionList.add(position);
            }
        }
        return positionList;
    }

    /**
     * Clears the map and adds false for positions 0 to count-1. It does not refresh the rows.
     */
    public void resetChecked(int count) {
        checkedMap.clear();
        for (int i = 0; i < count; ++i) {
            checkedMap.put(i, false);
        }
    }

    /**
     * Writes the same value into positions 0 to count-1 without clearing first, so entries at or
     * beyond count keep their values.
     */
    public void setAllChecked(int count, boolean isChecked) {
        if (isChecked) {
            for (int i = 0; i < count; ++i) {
                checkedMap.put(i, true);
            }
        } else {
            for (int i = 0; i < count; ++i) {
                checkedMap.put(i, false);
            }
        }
        // Rebinds all rows so every checkbox shows the new values.
        notifyDataSetChanged();
    }

    /**
     * Holds every view a row might need, looked up once per inflated row. Binding switches
     * visibility between these views rather than inflating new ones.
     */
    class FlowerViewHolder extends RecyclerView.ViewHolder {

        /**
         * Header views: avatar, author, level, time, medal and the select-mode checkbox.
         */
        ImageView avatarImage;
        TextView authorText;
        ImageView levelIcon;
        TextView timeText;
        ImageView medalIcon;
        CheckBox checkBox;
        /**
         * Text area: expandable content, its toggle, location, and the hidden-text and
         * comment-count views that binding always hides.
         */
        ExpandTextView contentText;
        TextView hiddenText;
        TextView locationText;
        TextView commentCountText;
        TextView expandButton;

        /**
         * One-thumbnail layout: either the square image or the video container with its player,
         * inside one row.
         */
        SquareImageView singleImage;
        RelativeLayout videoContainer;
        JCVideoPlayerStandard videoPlayer;
        LinearLayout singleImageRow;

        /**
         * Each size from two to nine has its own container and its own numbered image slots.
         */
        SquareImageView doubleImage1;
        SquareImageView doubleImage2;
        LinearLayout doubleImageRow;

        SquareImageView tripleImage1;
        SquareImageView tripleImage2;
        SquareImageView tripleImage3;
        LinearLayout tripleImageRow;

        SquareImageView quadImage1;
        SquareImageView quadImage2;
        SquareImageView quadImage3;
        SquareImageView quadImage4;
        LinearLayout quadImageRow;

        SquareImageView quintImage1;
        SquareImageView quintImage2;
        SquareImageView quintImage3;
        SquareImageView quintImage4;
        SquareImageView quintImage5;
        LinearLayout quintImageRow;

        /**
         * The six-image grid mixes round and plain image views inside a square container.
         */
        RoundImageView sextupleImage1;
        RoundImageView sextupleImage2;
        RoundImageView sextupleImage3;
        ImageView sextupleImage4;
        ImageView sextupleImage5;
        RoundImageView sextupleImage6;
        SquareLinearLayout sextupleImageGrid;

        SquareImageView septupleImage1;
        SquareImageView septupleImage2;
        SquareImageView septupleImage3;
        SquareImageView septupleImage4;
        SquareImageView septupleImage5;
        SquareImageView septupleImage6;
        SquareImageView septupleImage7;
        LinearLayout septupleImageRow;

        SquareImageView octupleImage1;
        SquareImageView octupleImage2;
        SquareImageView octupleImage3;
        SquareImageView octupleImage4;
        SquareImageView octupleImage5;
        SquareImageView octupleImage6;
        SquareImageView octupleImage7;
        SquareImageView octupleImage8;
        LinearLayout octupleImageRow;

        SquareImageView nonupleImage1;
        SquareImageView nonupleImage2;
        SquareImageView nonupleImage3;
        SquareImageView nonupleImage4;
        SquareImageView nonupleImage5;
        SquareImageView nonupleImage6;
        SquareImageView nonupleImage7;
        SquareImageView nonupleImage8;
        SquareImageView nonupleImage9;
        LinearLayout nonupleImageRow;

        /**
         * Avatars for up to three likers, each inside the row with the same number below.
         */
        ImageView likeAvatar1;
        ImageView likeAvatar2;
        ImageView likeAvatar3;

        /**
         * Rows that are shown or hidden by the like count.
         */
        RelativeLayout likeRow1;
        RelativeLayout likeRow2;
        RelativeLayout likeRow3;
        /**
         * Praise button as a Lottie view. Binding changes its animation, enabled state and
         * clickability.
         */
        LottieAnimationView praiseAnimation;
        /**
         * The comment button is also a Lottie view, and its clickability follows select mode.
         */
        LottieAnimationView commentButton;
        /**
         * Looked up here and always hidden during binding.
         */
        CommentListView commentList;
        TextView likeCountText;
        View spacerView;

        /**
         * A raw LinkedHashMap holding the player's source entries. Binding clears it before adding
         * the single entry, so its insertion order never matters.
         */
        LinkedHashMap videoQualityMap = new LinkedHashMap();


        /**
         * These Ref fields are the ones binding and recycling use. Each one holds the same view
         * object as its plain counterpart.
         */
        JCVideoPlayerStandard videoPlayerRef;
        SquareImageView singleImageRef;

        SquareImageView doubleImageRef1;
        SquareImageView doubleImageRef2;

        SquareImageView tripleImageRef1;
        SquareImageView tripleImageRef2;
        SquareImageView tripleImageRef3;

        SquareImageView quadImageRef1;
        SquareImageView quadImageRef2;
        SquareImageView quadImageRef3;
        SquareImageView quadImageRef4;

        SquareImageView quintImageRef1;
        SquareImageView quintImageRef2;
        SquareImageView quintImageRef3;
        SquareImageView quintImageRef4;
        SquareImageView quintImageRef5;

        /**
         * Same mixed types as the plain six-image fields.
         */
        RoundImageView sextupleImageRef1;
        RoundImageView sextupleImageRef2;
        RoundImageView sextupleImageRef3;
        ImageView sextupleImageRef4;
        ImageView sextupleImageRef5;
        RoundImageView sextupleImageRef6;

        SquareImageView septupleImageRef1;
        SquareImageView septupleImageRef2;
        SquareImageView septupleImageRef3;
        SquareImageView septupleImageRef4;
        SquareImageView septupleImageRef5;
        SquareImageView septupleImageRef6;
        SquareImageView septupleImageRef7;

        SquareImageView octupleImageRef1;
        SquareImageView octupleImageRef2;
        SquareImageView octupleImageRef3;
        SquareImageView octupleImageRef4;
        SquareImageView octupleImageRef5;
        SquareImageView octupleImageRef6;
        SquareImageView octupleImageRef7;
        SquareImageView octupleImageRef8;

        SquareImageView nonupleImageRef1;
        SquareImageView nonupleImageRef2;
        SquareImageView nonupleImageRef3;
        SquareImageView nonupleImageRef4;
        SquareImageView nonupleImageRef5;
        SquareImageView nonupleImageRef6;
        SquareImageView nonupleImageRef7;
        SquareImageView nonupleImageRef8;
        SquareImageView nonupleImageRef9;

        /**
         * Every lookup uses the view ids of item_flowerlist. A missing id leaves the field null,
         * and the casts assume the view types in that layout.
         */
        public FlowerViewHolder(View itemView) {
            super(itemView);
            // The checkbox and spacer are looked up first. The order of the lookups does not
            // matter.
            checkBox = (CheckBox) itemView.findViewById(R.id.item_flower_checkbox);
            spacerView = itemView.findViewById(R.id.item_flower_spacer);
            contentText = (ExpandTextView) itemView.findViewById(R.id.item_flower_contentText);
            avatarImage = (ImageView) itemView.findViewById(R.id.avatarImage);
            authorText = (TextView) itemView.findViewById(R.id.item_flower_authorText);
            levelIcon = (ImageView) itemView.findViewById(R.id.item_flower_level);
            medalIcon = (ImageView) itemView.findViewById(R.id.item_flower_medal);
            timeText = (TextView) itemView.findViewById(R.id.item_flower_timeText);
            hiddenText = (TextView) itemView.findViewById(R.id.item_flower_hiddenText);
            locationText = (TextView) itemView.findViewById(R.id.item_flower_locationText);
            expandButton = (TextView) itemView.findViewById(R.id.item_flower_expand_btn);
            likeCountText = (TextView) itemView.findViewById(R.id.item_flower_likeCountText);
            commentCountText = (TextView) itemView.findViewById(R.id.item_flower_commentCountText);

            // Media views are looked up for every row, whichever layout the row will end up
            // showing.
            singleImage = (SquareImageView) itemView.findViewById(R.id.item_flower_image);
            videoContainer = (RelativeLayout) itemView.findViewById(R.id.item_play_video);
            videoPlayer = (JCVideoPlayerStandard) itemView.findViewById(R.id.videoplayer);
            singleImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_image_row);
            doubleImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_2_image1);
            doubleImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_2_image2);
            doubleImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_2_image_row);
            tripleImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_3_image1);
            tripleImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_3_image2);
            tripleImage3 = (SquareImageView) itemView.findViewById(R.id.item_flower_3_image3);
            tripleImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_3_image_row);
            quadImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_4_image1);
            quadImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_4_image2);
            quadImage3 = (SquareImageView) itemView.findViewById(R.id.item_flower_4_image3);
            quadImage4 = (SquareImageView) itemView.findViewById(R.id.item_flower_4_image4);
            quadImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_4_image_row);
            quintImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_5_image1);
            quintImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_5_image2);
            quintImage3 = (SquareImageView) itemView.findViewById(R.id.item_flower_5_image3);
            quintImage4 = (SquareImageView) itemView.findViewById(R.id.item_flower_5_image4);
            quintImage5 = (SquareImageView) itemView.findViewById(R.id.item_flower_5_image5);
            quintImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_5_image_row);
            sextupleImage1 = (RoundImageView) itemView.findViewById(R.id.item_flower_6_image1);
            sextupleImage2 = (RoundImageView) itemView.findViewById(R.id.item_flower_6_image2);
            sextupleImage3 = (RoundImageView) itemView.findViewById(R.id.item_flower_6_image3);
            sextupleImage4 = (ImageView) itemView.findViewById(R.id.item_flower_6_image4);
            sextupleImage5 = (ImageView) itemView.findViewById(R.id.item_flower_6_image5);
            sextupleImage6 = (RoundImageView) itemView.findViewById(R.id.item_flower_6_image6);
            sextupleImageGrid = (SquareLinearLayout) itemView.findViewById(R.id.item_flower_6_image_grid);
            septupleImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image1);
            septupleImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image2);
            septupleImage3 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image3);
            septupleImage4 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image4);
            septupleImage5 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image5);
            septupleImage6 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image6);
            septupleImage7 = (SquareImageView) itemView.findViewById(R.id.item_flower_7_image7);
            septupleImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_7_image_row);
            octupleImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image1);
            octupleImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image2);
            octupleImage3 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image3);
            octupleImage4 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image4);
            octupleImage5 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image5);
            octupleImage6 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image6);
            octupleImage7 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image7);
            octupleImage8 = (SquareImageView) itemView.findViewById(R.id.item_flower_8_image8);
            octupleImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_8_image_row);
            nonupleImage1 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image1);
            nonupleImage2 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image2);
            nonupleImage3 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image3);
            nonupleImage4 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image4);
            nonupleImage5 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image5);
            nonupleImage6 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image6);
            nonupleImage7 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image7);
            nonupleImage8 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image8);
            nonupleImage9 = (SquareImageView) itemView.findViewById(R.id.item_flower_9_image9);
            nonupleImageRow = (LinearLayout) itemView.findViewById(R.id.item_flower_9_image_row);
            RelativeLayout likeMainRow = (RelativeLayout) itemView.findViewById(R.id.item_flower_like_main_row);
            likeAvatar1 = (ImageView) itemView.findViewById(R.id.item_flower_like_image1);
            likeAvatar2 = (ImageView) itemView.findViewById(R.id.item_flower_like_image2);
            likeAvatar3 = (ImageView) itemView.findViewById(R.id.item_flower_like_image3);
            likeRow1 = (RelativeLayout) itemView.findViewById(R.id.item_flower_like1_row);
            likeRow2 = (RelativeLayout) itemView.findViewById(R.id.item_flower_like2_row);
            likeRow3 = (RelativeLayout) itemView.findViewById(R.id.item_flower_like3_row);
            praiseAnimation = (LottieAnimationView) itemView.findViewById(R.id.item_flower_praiseAnimation);
            LottieAnimationView shareButton = (LottieAnimationView) itemView.findViewById(R.id.item_flower_shareAnimation);
            commentButton = (LottieAnimationView) itemView.findViewById(R.id.item_flower_commentAnimation);
            commentList = (CommentListView) itemView.findViewById(R.id.item_flower_comment_list);


            // get() runs right away, while the local field still holds the view, so it returns
            // that same object and the Ref field keeps a normal reference to it.
            videoPlayerRef = (JCVideoPlayerStandard) new WeakReference(videoPlayer).get();
            singleImageRef = (SquareImageView) new WeakReference(singleImage).get();

            doubleImageRef1 = (SquareImageView) new WeakReference(doubleImage1).get();
            doubleImageRef2 = (SquareImageView) new WeakReference(doubleImage2).get();

            tripleImageRef1 = (SquareImageView) new WeakReference(tripleImage1).get();
            tripleImageRef2 = (SquareImageView) new WeakReference(tripleImage2).get();
            tripleImageRef3 = (SquareImageView) new WeakReference(tripleImage3).get();

            quadImageRef1 = (SquareImageView) new WeakReference(quadImage1).get();
            quadImageRef2 = (SquareImageView) new WeakReference(quadImage2).get();
            quadImageRef3 = (SquareImageView) new WeakReference(quadImage3).get();
            quadImageRef4 = (SquareImageView) new WeakReference(quadImage4).get();

            quintImageRef1 = (SquareImageView) new WeakReference(quintImage1).get();
            quintImageRef2 = (SquareImageView) new WeakReference(quintImage2).get();
            quintImageRef3 = (SquareImageView) new WeakReference(quintImage3).get();
            quintImageRef4 = (SquareImageView) new WeakReference(quintImage4).get();
            quintImageRef5 = (SquareImageView) new WeakReference(quintImage5).get();

            sextupleImageRef1 = (RoundImageView) new WeakReference(sextupleImage1).get();
            sextupleImageRef2 = (RoundImageView) new WeakReference(sextupleImage2).get();
            sextupleImageRef3 = (RoundImageView) new WeakReference(sextupleImage3).get();
            sextupleImageRef4 = (ImageView) new WeakReference(sextupleImage4).get();
            sextupleImageRef5 = (ImageView) new WeakReference(sextupleImage5).get();
            sextupleImageRef6 = (RoundImageView) new WeakReference(sextupleImage6).get();

            septupleImageRef1 = (SquareImageView) new WeakReference(septupleImage1).get();
            septupleImageRef2 = (SquareImageView) new WeakReference(septupleImage2).get();
            septupleImageRef3 = (SquareImageView) new WeakReference(septupleImage3).get();
            septupleImageRef4 = (SquareImageView) new WeakReference(septupleImage4).get();
            septupleImageRef5 = (SquareImageView) new WeakReference(septupleImage5).get();
            septupleImageRef6 = (SquareImageView) new WeakReference(septupleImage6).get();
            septupleImageRef7 = (SquareImageView) new WeakReference(septupleImage7).get();

            octupleImageRef1 = (SquareImageView) new WeakReference(octupleImage1).get();
            octupleImageRef2 = (SquareImageView) new WeakReference(octupleImage2).get();
            octupleImageRef3 = (SquareImageView) new WeakReference(octupleImage3).get();
            octupleImageRef4 = (SquareImageView) new WeakReference(octupleImage4).get();
            octupleImageRef5 = (SquareImageView) new WeakReference(octupleImage5).get();
            octupleImageRef6 = (SquareImageView) new WeakReference(octupleImage6).get();
            octupleImageRef7 = (SquareImageView) new WeakReference(octupleImage7).get();
            octupleImageRef8 = (SquareImageView) new WeakReference(octupleImage8).get();

            nonupleImageRef1 = (SquareImageView) new WeakReference(nonupleImage1).get();
            nonupleImageRef2 = (SquareImageView) new WeakReference(nonupleImage2).get();
            nonupleImageRef3 = (SquareImageView) new WeakReference(nonupleImage3).get();
            nonupleImageRef4 = (SquareImageView) new WeakReference(nonupleImage4).get();
            nonupleImageRef5 = (SquareImageView) new WeakReference(nonupleImage5).get();
            nonupleImageRef6 = (SquareImageView) new WeakReference(nonupleImage6).get();
            nonupleImageRef7 = (SquareImageView) new WeakReference(nonupleImage7).get();
            nonupleImageRef8 = (SquareImageView) new WeakReference(nonupleImage8).get();
            nonupleImageRef9 = (SquareImageView) new WeakReference(nonupleImage9).get();
        }
    }


}
