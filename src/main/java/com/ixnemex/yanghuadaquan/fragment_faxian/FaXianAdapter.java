/*
 * Drives a RecyclerView feed whose rows are either a tab header (rows whose type equals HEAD_TYPE)
 * or a post card (every other type). onCreateViewHolder picks the layout from getItemViewType, and
 * onBindViewHolder fills a HeadHolder with tab underline, login state and unread banner, or a
 * ListHolder with avatar, text folded at seven lines, like and comment lists and one, four or grid
 * images. Delete, follow, like, comment and tab clicks are forwarded by row position to the
 * FaXianMainListListener, while local toggles such as text fold and comment expansion change the
 * FaXianItem and ask for a rebind. The items list is held by reference, so caller changes appear
 * after a notify call.
 */
package com.ixnemex.yanghuadaquan.fragment_faxian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.graphics.drawable.Drawable;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.UnreadEntity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;
import com.ixnemex.yanghuadaquan.unread.UnreadInfoActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FaXianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Callbacks the host supplies for actions this adapter does not perform itself; every position
     * argument is the adapter position captured when the row was bound, and onJieMianQieHuan
     * receives a tab number from 1 to 4.
     */
    public interface FaXianMainListListener {
        void onPingListener(int position);

        void onZanListener(int position);

        void onJieMianQieHuan(int zhonglei);
        void onShanTieListener(int position);
        void onGuanZhuListener(int position);
    }

    private FaXianFragment fragment;
    /**
     * Invoked from click handlers without a null check, so setListListener must be called before
     * the user can tap a header tab or a post's delete, follow, like or comment area.
     */
    private FaXianMainListListener listListener;

    public void setListListener(FaXianMainListListener listListener) {
        this.listListener = listListener;
    }

    private Context context;
    /**
     * The caller's list, read on every count, type and bind call; rows reflect caller edits only
     * after one of the notify methods runs.
     */
    private List<FaXianItem> items;
    private LayoutInflater inflater;
    /**
     * Row type codes compared against FaXianItem.getType(); onCreateViewHolder tests only
     * HEAD_TYPE, so any other value, not just BASE_TYPE, gets the post card layout.
     */
    public static int HEAD_TYPE = 1;
    public static int BASE_TYPE = 2;

    /**
     * Handed to each card's FaXianPingLunView on bind together with the row position.
     */
    private FaXianPingLunView.pingLunListener pingListener;

    /**
     * Passed on to the image viewer popup and to FaXianImgAdapter; this may be a different object
     * from context.
     */
    private Activity activity;

    public FaXianAdapter(Context context, List<FaXianItem> items, FaXianPingLunView.pingLunListener pLis,Activity activity) {
        this.items = items;
        this.context = context;
        this.activity=activity;
        inflater = LayoutInflater.from(context);
        pingListener = pLis;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes straight from the item, so a header row is whatever item the caller
        // puts in the list with type HEAD_TYPE.
        return items.get(position).getType();
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so the id follows the slot rather than the post when items
        // are inserted or removed.
        return position;
    }

    /**
     * Inflates with attachToRoot false so RecyclerView adds the view itself; the holder class
     * matches the branch taken in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        if (viewType == HEAD_TYPE) {
            view = inflater.inflate(R.layout.faxian_listitem_top, parent, false);
            holder = new HeadHolder(view);

        } else {
            view = inflater.inflate(R.layout.faxian_listitem_base, parent, false);
            holder = new ListHolder(view);
        }
        return holder;
    }

    /**
     * Applies the fold state: when isShowAll is true the line cap is lifted, the text is set again
     * and the toggle reads "收起"; when false only the cap drops to seven and the toggle reads
     * "显示全部", because onBindViewHolder has already set the text.
     */
    private void setTextViewLines(String message, TextView textView, TextView button, boolean isShowAll) {
        if (isShowAll) {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(message);
            button.setText("收起");
        } else {
            // Seven matches the threshold used when the fold is first measured, so a text measured
            // at eight or more lines is shown cut to exactly seven.
            textView.setMaxLines(7);
            button.setText("显示全部");
        }
    }

    /**
     * Unread-message summary shown in the header row; null or a zero count hides the banner.
     */
    private UnreadEntity weidu;
    /**
     * Rebinds every row, not just the header, since the header's position is not tracked here.
     */
    public void setWeiDu(UnreadEntity weid){
        weidu=weid;
        notifyDataSetChanged();
    }

    /**
     * Fills one row; post cards reset every view they touch on each bind because holders are
     * reused for other posts, and all click listeners capture this position and item.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final FaXianItem item = items.get(position);
        if (holder instanceof ListHolder) {
            // Cancels the load still bound to a reused holder so an old post's avatar cannot
            // arrive after this bind; the timestamp query appended below makes each bind a
            // different Glide cache key, so the avatar is fetched again each time.
            if (((ListHolder) holder).touxiangTarget != null) {
                Glide.with(context).clear(((ListHolder) holder).touxiangTarget);
            }
            ((ListHolder) holder).touxiangTarget = Glide.with(context)
                    .load(item.getAvatar() + "?" + System.currentTimeMillis())
                    .placeholder(R.drawable.gerenzhongxin_login_touxiang)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(final Drawable resource, Transition<? super Drawable> glideAnimation) {
                            ((ListHolder) holder).touxiang.setTag(item.getAvatar());
                            ((ListHolder) holder).touxiang.setImageDrawable(resource);
                        }

                        // clear() frees the resource, so the view stops showing it.
                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                            ((ListHolder) holder).touxiang.setImageDrawable(placeholder);
                        }
                    });

            ((ListHolder) holder).mingzi.setText(item.getAuthor());
            //内容
            final String message = item.getMessage();
            // Null or empty text hides the body view; otherwise the text is set here and
            // setTextViewLines later only adjusts the line cap.
            if (message == null || message.isEmpty()) {
                ((ListHolder) holder).neirong.setVisibility(View.GONE);
            } else {
                ((ListHolder) holder).neirong.setVisibility(View.VISIBLE);
                ((ListHolder) holder).neirong.setText(message);
                ((ListHolder) holder).neirong.requestLayout();
            }
            // Null means this post's text has not been measured yet; the result is cached on the
            // item so later binds skip the layout pass.
            if (item.getHasEllipsis() == null) {
                ((ListHolder) holder).neirong.post(new Runnable() {
                    @Override
                    public void run() {
                        ViewTreeObserver observer = ((ListHolder) holder).neirong.getViewTreeObserver();
                        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                ViewTreeObserver obs = ((ListHolder) holder).neirong.getViewTreeObserver();
                                // Removed at once so the measurement runs for a single layout pass
                                // and does not repeat on every later relayout.
                                obs.removeGlobalOnLayoutListener(this);
                                int lineCount = ((ListHolder) holder).neirong.getLineCount();
                                // Zero lines means nothing was laid out (for example a hidden
                                // empty body), and then the fold state stays unmeasured and is
                                // tried again on the next bind.
                                if (lineCount > 0) {
                                    // Counts characters ellipsized on the last visible line, which
                                    // shows the text was cut even when the reported line count is
                                    // not above seven.
                                    int ellipsisCount = ((ListHolder) holder).neirong.getLayout().getEllipsisCount(lineCount - 1);
                                    // Keeps any value set by an earlier callback for the same
                                    // item; for example 9 lines gives true, while 3 lines with no
                                    // ellipsis gives false.
                                    if (item.getHasEllipsis() == null)
                                        item.setHasEllipsis(lineCount > 7 || ellipsisCount != 0 ? true : false);
                                    ((ListHolder) holder).neirongZhanKai.setVisibility(item.getHasEllipsis() ? View.VISIBLE : View.GONE);
                                    // A freshly measured post always starts folded.
                                    item.setShowAll(false);
                                    // Passes true for a short text, which lifts the cap and sets
                                    // the text again; a foldable text gets false here and is cut
                                    // to seven lines with "显示全部".
                                    setTextViewLines(message, ((ListHolder) holder).neirong, ((ListHolder) holder).neirongZhanKai, !item.getHasEllipsis() || item.isShowAll());
                                }
                            }
                        });
                    }
                });
            } else {
                ((ListHolder) holder).neirongZhanKai.setVisibility(item.getHasEllipsis() ? View.VISIBLE : View.GONE);
                setTextViewLines(message, ((ListHolder) holder).neirong, ((ListHolder) holder).neirongZhanKai, !item.getHasEllipsis() || item.isShowAll());
            }

            ((ListHolder) holder).neirongZhanKai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the fold state on the item so it survives recycling, asks RecyclerView
                    // to rebind the row, and also applies the new state to the current views right
                    // away.
                    item.setShowAll(!item.isShowAll());
                    notifyItemChanged(position);
                    setTextViewLines(message, ((ListHolder) holder).neirong, ((ListHolder) holder).neirongZhanKai, !item.getHasEllipsis() || item.isShowAll());
                }
            });

            ((ListHolder) holder).shijian.setText(item.getDateline());
            ((ListHolder) holder).dengji.setText(item.getGrouptitle());
            ((ListHolder) holder).zanTv.setText(item.getLike_count()+"");
            ((ListHolder) holder).huifuTv.setText(item.getComment_count()+"");

            // The delete action is shown only to a logged-in user when the item's isdel is 1;
            // INVISIBLE keeps its space in the layout so the row does not shift.
            if(UserSessionManager.isLoggedIn()) {
                if (item.getIsdel() == 1) {
                    ((ListHolder) holder).shanchu.setVisibility(View.VISIBLE);
                    ((ListHolder) holder).shanchu.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The host receives the bound position and decides what deleting
                            // means.
                            listListener.onShanTieListener(position);
                        }
                    });
                } else {
                    ((ListHolder) holder).shanchu.setVisibility(View.INVISIBLE);
                }
            }else {
                ((ListHolder) holder).shanchu.setVisibility(View.INVISIBLE);
            }

            ((ListHolder) holder).zanView.setList(item.getLikelist());
            ((ListHolder) holder).zanView.notifyDataSetChanged();
            // getComment() is dereferenced here and again below, so this code expects a non-null
            // list; more than five comments brings in the expand control.
            if(item.getComment().size()>5){
                if(item.isQuanbu()){
                    ((ListHolder) holder).pingLunView.setList(item.getComment());
                    ((ListHolder) holder).pinglunGengDuo.setText("收起回复");
                }else{
                    // Copies the first five comments into a new list; for 8 comments with quanbu
                    // false, comments 0 to 4 are shown and the link reads "展开查看更多".
                    List<FaXianPingLunItem> itemx=new ArrayList<>();
                    for(int i=0;i<5;i++){
                        itemx.add(item.getComment().get(i));
                    }
                    ((ListHolder) holder).pingLunView.setList(itemx);
                    ((ListHolder) holder).pinglunGengDuo.setText("展开查看更多");
                }
            }else{
                ((ListHolder) holder).pingLunView.setList(item.getComment());
            }

            // The expand link shows only when there are more than five comments; otherwise it is
            // hidden so a reused holder does not keep an old post's link.
            if(item.getComment().size()>5) {
                ((ListHolder) holder).pinglunGengDuo.setVisibility(View.VISIBLE);
                ((ListHolder) holder).pinglunGengDuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(item.isQuanbu()){
                            item.setQuanbu(false);
                        }else{
                            item.setQuanbu(true);
                        }
                        // Rebinds every row, which re-runs the slicing above with the flipped
                        // quanbu flag.
                        notifyDataSetChanged();
                    }
                });
            }else{
                ((ListHolder) holder).pinglunGengDuo.setVisibility(View.GONE);
            }
            ((ListHolder) holder).pingLunView.notifyDataSetChanged();
            ((ListHolder) holder).pingLunView.setPosition(position);
            ((ListHolder) holder).pingLunView.setPingListener(pingListener);

            ((ListHolder) holder).allAll.setVisibility(View.VISIBLE);
            // Hides the like strip and the divider when there are no likes; the block after this
            // may hide more.
            if (item.getLikelist() == null || item.getLikelist().size() == 0) {//没有赞
                ((ListHolder) holder).zanLAll.setVisibility(View.GONE);
                ((ListHolder) holder).zanPingLine.setVisibility(View.GONE);
            } else {
                ((ListHolder) holder).zanLAll.setVisibility(View.VISIBLE);
                ((ListHolder) holder).zanPingLine.setVisibility(View.VISIBLE);
            }
            // Combined outcome: no likes and no comments hides the whole area; likes but no
            // comments keeps the strip without the divider; comments with no likes shows only the
            // comment list.
            if (item.getComment() == null || item.getComment().size() == 0) {//没有评论
                ((ListHolder) holder).pingLunView.setVisibility(View.GONE);
                if (item.getLikelist() == null || item.getLikelist().size() == 0) {
                    ((ListHolder) holder).allAll.setVisibility(View.GONE);
                } else {
                    ((ListHolder) holder).zanPingLine.setVisibility(View.GONE);
                }
            } else {
                ((ListHolder) holder).pingLunView.setVisibility(View.VISIBLE);
            }
            // A likestatus of 1 selects the filled like icon; any other value shows the outline
            // icon.
            if (item.getLikestatus() == 1) {
                ((ListHolder) holder).zanImg.setImageResource(R.mipmap.tiezi_xiangqing_zanok);
            } else {
                ((ListHolder) holder).zanImg.setImageResource(R.mipmap.tiezi_xiangqing_zan);

            }
            // Follow values 1 and 3 show "已关注" in the followed colour; any other value shows "+
            // 关注"; the follow icon is hidden in both cases.
            if(item.getIsfollow()==1||item.getIsfollow()==3){
                ((ListHolder) holder).guanzhuimg.setVisibility(View.GONE);
                ((ListHolder) holder).guanzhuTv.setText("已关注");
                ((ListHolder) holder).guanzhuTv.setTextColor(context.getResources().getColor(R.color.fensi_guanzhu_ok));
            }else{
                ((ListHolder) holder).guanzhuimg.setVisibility(View.GONE);
                ((ListHolder) holder).guanzhuTv.setText("+ 关注");
                ((ListHolder) holder).guanzhuTv.setTextColor(context.getResources().getColor(R.color.fensi_guanzhu_no));
            }
            // Thumbnail URLs decide the layout and are what gets drawn, while item.getImg() is the
            // list the viewer popup opens.
            List<String> imgItems = item.getImgthumb();

            if (imgItems == null || imgItems.size() == 0) {
                ((ListHolder) holder).imgs.setVisibility(View.GONE);
                ((ListHolder) holder).danimgAll.setVisibility(View.GONE);
                ((ListHolder) holder).fourAll.setVisibility(View.GONE);
            } else {
                // Count decides the layout: none hides all three image areas, one uses the single
                // large image, four uses the two-by-two block, and any other count such as 2, 3 or
                // 5 uses the three-column grid.
                if(imgItems.size()==1){
                    ((ListHolder) holder).danimgAll.setVisibility(View.VISIBLE);
                    ((ListHolder) holder).imgs.setVisibility(View.GONE);
                    ((ListHolder) holder).fourAll.setVisibility(View.GONE);


                    // Same cancel-then-load pattern as the avatar so a recycled card never shows
                    // the previous post's picture; DATA disk caching keeps the downloaded source
                    // rather than resized copies.
                    if (((ListHolder) holder).danimgTarget != null) {
                        Glide.with(context).clear(((ListHolder) holder).danimgTarget);
                    }
                    ((ListHolder) holder).danimgTarget = Glide.with(context)
                            .load(imgItems.get(0))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .dontAnimate()
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(final Drawable resource, Transition<? super Drawable> glideAnimation) {
                                    ((ListHolder) holder).danimg.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                    ((ListHolder) holder).danimg.setImageDrawable(placeholder);
                                }
                            });

                    // An attachment value of 1 marks the single image as a video cover and shows
                    // the play overlay.
                    if(item.getAttachment()==1){
                        ((ListHolder) holder).danimgBoFang.setVisibility(View.VISIBLE);
                    }else{
                        ((ListHolder) holder).danimgBoFang.setVisibility(View.GONE);
                    }

                    ((ListHolder) holder).danimg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // A video post opens VideoPlayActivity and casts context to Activity
                            // for the fade transition, so context must be an Activity here; a
                            // picture post opens the viewer at index 0.
                            if(item.getAttachment()==1){
                                Intent it=new Intent(context, VideoPlayActivity.class);
                                it.putExtra("data",item.getVideourl());
                                // Passes the video URL as "data" and the first thumbnail as
                                // "data2" for the player to show.
                                it.putExtra("data2",item.getImgthumb().get(0));
                                context.startActivity(it);
                                ((Activity)context).overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                            }else {
                                // The popup gets the full image list and the start index; the
                                // index here is 0 because only one image exists.
                                ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, item.getImg(), 0,activity);
                                // On API 21 and up, sets PopupWindow's private mLayoutInScreen
                                // field through reflection so the popup is laid out relative to
                                // the whole screen; if the field is absent or blocked, the
                                // exception is printed and the popup still shows.
                                if (Build.VERSION.SDK_INT >= 21) {
                                    Field mf = null;
                                    try {
                                        mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                                        mf.setAccessible(true);
                                        mf.set(pop, true);
                                    } catch (NoSuchFieldException e) {
                                        e.printStackTrace();
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // Anchored on the card's like-and-comment area only to obtain a
                                // window token; CENTER with zero offsets places the popup in the
                                // middle of the window.
                                pop.showAtLocation(((ListHolder) holder).allAll, Gravity.CENTER, 0, 0);
                            }
                        }
                    });
                }else if(imgItems.size()==4){
                    ((ListHolder) holder).danimgAll.setVisibility(View.GONE);
                    ((ListHolder) holder).imgs.setVisibility(View.GONE);
                    ((ListHolder) holder).fourAll.setVisibility(View.VISIBLE);

                    // Each of the four thumbnails loads straight into its own ImageView, where
                    // Glide replaces any earlier request on the same view, so no stored target is
                    // needed.
                    Glide.with(context)
                            .load(imgItems.get(0))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .dontAnimate()
                            .into(((ListHolder) holder).fourIv1);
                    Glide.with(context)
                            .load(imgItems.get(1))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .dontAnimate()
                            .into(((ListHolder) holder).fourIv2);
                    Glide.with(context)
                            .load(imgItems.get(2))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .dontAnimate()
                            .into(((ListHolder) holder).fourIv3);
                    Glide.with(context)
                            .load(imgItems.get(3))
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .dontAnimate()
                            .into(((ListHolder) holder).fourIv4);
                    ((ListHolder) holder).fourIv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Each cell opens the viewer at its own index, 0 to 3, matching the
                            // order the thumbnails are loaded.
                            ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, item.getImg(), 0,activity);
                            if (Build.VERSION.SDK_INT >= 21) {
                                Field mf = null;
                                try {
                                    mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                                    mf.setAccessible(true);
                                    mf.set(pop, true);
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                            pop.showAtLocation(((ListHolder) holder).allAll, Gravity.CENTER, 0, 0);
                        }
                    });
                    ((ListHolder) holder).fourIv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, item.getImg(), 1,activity);
                            if (Build.VERSION.SDK_INT >= 21) {
                                Field mf = null;
                                try {
                                    mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                                    mf.setAccessible(true);
                                    mf.set(pop, true);
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                            pop.showAtLocation(((ListHolder) holder).allAll, Gravity.CENTER, 0, 0);
                        }
                    });
                    ((ListHolder) holder).fourIv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, item.getImg(), 2,activity);
                            if (Build.VERSION.SDK_INT >= 21) {
                                Field mf = null;
                                try {
                                    mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                                    mf.setAccessible(true);
                                    mf.set(pop, true);
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                            pop.showAtLocation(((ListHolder) holder).allAll, Gravity.CENTER, 0, 0);
                        }
                    });
                    ((ListHolder) holder).fourIv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, item.getImg(), 3,activity);
                            if (Build.VERSION.SDK_INT >= 21) {
                                Field mf = null;
                                try {
                                    mf = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                                    mf.setAccessible(true);
                                    mf.set(pop, true);
                                } catch (NoSuchFieldException e) {
                                    e.printStackTrace();
                                } catch (IllegalAccessException e) {
                                    e.printStackTrace();
                                }
                            }
                            pop.showAtLocation(((ListHolder) holder).allAll, Gravity.CENTER, 0, 0);
                        }
                    });
                }else {
                    ((ListHolder) holder).imgs.setVisibility(View.VISIBLE);
                    ((ListHolder) holder).danimgAll.setVisibility(View.GONE);
                    ((ListHolder) holder).fourAll.setVisibility(View.GONE);

                    // Every other count gets a fresh three-column layout manager; for example 5
                    // thumbnails fill one row of three and a second row of two.
                    GridLayoutManager manager = new GridLayoutManager(context, 3);
                    ((ListHolder) holder).imgs.setLayoutManager(manager);
                    // A new adapter per bind carries both thumbnail and full-size lists so the
                    // grid can open the viewer itself.
                    FaXianImgAdapter adapter = new FaXianImgAdapter(context, imgItems, item.getImg(),activity);
                    ((ListHolder) holder).imgs.setAdapter(adapter);
                }

            }
            ((ListHolder) holder).imgs.setFocusableInTouchMode(false);

            ((ListHolder) holder).neirong.setOnClickListener(new View.OnClickListener() {
                // Empty on purpose: having a click listener makes the text view take the tap, so
                // taps on the body are not passed to the views behind it.
                @Override
                public void onClick(View view) {
                }
            });
            ((ListHolder) holder).touxiang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the author's profile page by author id.
                    GeRenDongTaiActivity.qiDongWo(context, item.getAuthorid());
                }
            });
            ((ListHolder) holder).guanzhuAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follow, like and comment taps only report the bound position; the host
                    // updates data and refreshes.
                    listListener.onGuanZhuListener(position);
                }
            });
            ((ListHolder) holder).zanAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listListener.onZanListener(position);
                }
            });
            ((ListHolder) holder).huifuLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listListener.onPingListener(position);
                }
            });
        }else if(holder instanceof HeadHolder){
            ((HeadHolder) holder).tuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header tabs report numbers 1 to 4; the bound header item's zhonglei uses the
                    // same numbers below to underline the active tab.
                    listListener.onJieMianQieHuan(1);
                }
            });
            ((HeadHolder) holder).zuixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listListener.onJieMianQieHuan(2);
                }
            });
            ((HeadHolder) holder).guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tabs 3 and 4 need a logged-in user; otherwise a login dialog appears and the
                    // host is not told.
                    if(UserSessionManager.isLoggedIn()){
                        listListener.onJieMianQieHuan(3);
                    }else{
                        UtilDialog.login(context);
                    }
                }
            });
            ((HeadHolder) holder).wode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(UserSessionManager.isLoggedIn()){
                        listListener.onJieMianQieHuan(4);
                    }else{
                        UtilDialog.login(context);

                    }
                }
            });

            ((HeadHolder) holder).tuijanLine.setVisibility(View.INVISIBLE);
            ((HeadHolder) holder).zuixinLine.setVisibility(View.INVISIBLE);
            ((HeadHolder) holder).guanzhuLine.setVisibility(View.INVISIBLE);
            ((HeadHolder) holder).dengluLine.setVisibility(View.INVISIBLE);
            // All four underlines are hidden first, so a zhonglei outside 1 to 4 leaves none
            // shown.
            switch (item.getZhonglei()){
                case 1:
                    ((HeadHolder) holder).tuijanLine.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    ((HeadHolder) holder).zuixinLine.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ((HeadHolder) holder).guanzhuLine.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    ((HeadHolder) holder).dengluLine.setVisibility(View.VISIBLE);
                    break;
            }
            // Logged in shows the user's avatar, loaded again each bind through the timestamp
            // query, and the label "我的"; logged out shows the default avatar and "登录".
            if(UserSessionManager.isLoggedIn()){
                Glide.with(context)
                        .load(UserSessionManager.getUserInfo().getAvatar()+"?"+ System.currentTimeMillis())
                        .placeholder(R.drawable.gerenzhongxin_login_touxiang)
                        .dontAnimate()
                        .into(((HeadHolder)holder).touxiang);
                ((HeadHolder)holder).denglu.setText("我的");
            }else{
                Glide.with(context)
                        .load(R.drawable.gerenzhongxin_login_touxiang)
                        .into(((HeadHolder)holder).touxiang);
                ((HeadHolder) holder).denglu.setText("登录");
            }
            // Shows the unread banner only for a non-null summary with a non-zero count, e.g. 3
            // gives "3条新消息".
            if(weidu!=null&&weidu.getFfg_self()!=0) {
                ((HeadHolder) holder).weiduAll.setVisibility(View.VISIBLE);
                ((HeadHolder) holder).weiduTv.setText(weidu.getFfg_self() + "条新消息");
                Glide.with(context).load(weidu.getFfg_avatar() + "?" + System.currentTimeMillis())
                        .placeholder(R.drawable.gerenzhongxin_login_touxiang)
                        .dontAnimate()
                        .into(((HeadHolder) holder).weiduTou);
                ((HeadHolder) holder).weiduAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, UnreadInfoActivity.class);
                        // Sends the unread count as "data" and the constant 2 as "data2" to the
                        // unread screen.
                        intent.putExtra("data", weidu.getFfg_self());
                        intent.putExtra("data2",2);
                        context.startActivity(intent);
                        // Zeroes the count on the shared entity after launching; nothing is
                        // rebound here, so the banner stays visible until the next bind.
                        weidu.setFfg_self(0);
                    }
                });
            }else{
                ((HeadHolder) holder).weiduAll.setVisibility(View.GONE);
            }
        }

    }


    @Override
    public int getItemCount() {
        // Counts the header row too, since it is one of the items.
        return items.size();
    }

    /**
     * Views of the header row: the unread banner, four tab buttons each with an underline, and the
     * user avatar with its label.
     */
    class HeadHolder extends RecyclerView.ViewHolder {
        TextView weiduTv;
        LinearLayout weiduAll;
        CircleImageView weiduTou;

        LinearLayout tuijian;
        ImageView tuijanLine;
        LinearLayout zuixin;
        ImageView zuixinLine;
        LinearLayout guanzhu;
        ImageView guanzhuLine;
        LinearLayout wode;

        CircleImageView touxiang;
        TextView denglu;
        ImageView dengluLine;

        public HeadHolder(View itemView) {
            super(itemView);
            weiduTv=(TextView) itemView.findViewById(R.id.faxian_top_weidu);
            weiduAll=(LinearLayout)itemView.findViewById(R.id.faxian_top_weidu_all);
            weiduTou=(CircleImageView) itemView.findViewById(R.id.faxian_top_weidu_touxiang);

            tuijian = (LinearLayout) itemView.findViewById(R.id.faxian_listitem_top_tuijian);
            tuijanLine = (ImageView) itemView.findViewById(R.id.faxian_listitem_top_tuijianl);
            zuixin = (LinearLayout) itemView.findViewById(R.id.faxian_listitem_top_zuixin);
            zuixinLine = (ImageView) itemView.findViewById(R.id.faxian_listitem_top_zuixinl);
            guanzhu = (LinearLayout) itemView.findViewById(R.id.faxian_listitem_top_guanzhu);
            guanzhuLine = (ImageView) itemView.findViewById(R.id.faxian_listitem_top_guanzhul);
            wode = (LinearLayout) itemView.findViewById(R.id.faxian_listitem_top_wode);

            touxiang = (CircleImageView) itemView.findViewById(R.id.faxian_listitem_top_touxiang);
            denglu = (TextView) itemView.findViewById(R.id.faxian_listitem_top_denglu);
            dengluLine=(ImageView) itemView.findViewById(R.id.faxian_listitem_top_denglul);
        }
    }

    /**
     * Views of a post card, looked up once per holder; the two target fields keep the current
     * Glide loads so the next bind can cancel them.
     */
    class ListHolder extends RecyclerView.ViewHolder {
        ImageView touxiang;
        /**
         * Set to the load started in the latest bind and cleared before the next, so only one
         * avatar request per holder is in flight.
         */
        SimpleTarget<Drawable> touxiangTarget;
        TextView mingzi;
        TextView neirong;
        TextView neirongZhanKai;
        TextView shijian;
        TextView shanchu;
        RecyclerView imgs;
        RelativeLayout danimgAll;
        ImageView danimg;
        /**
         * Plays the same role as touxiangTarget for the single large image.
         */
        SimpleTarget<Drawable> danimgTarget;
        ImageView danimgBoFang;
        LinearLayout fourAll;
        ImageView fourIv1;
        ImageView fourIv2;
        ImageView fourIv3;
        ImageView fourIv4;
        FaXianZanView zanView;
        FaXianPingLunView pingLunView;
        TextView pinglunGengDuo;
        LinearLayout allAll;
        LinearLayout zanLAll;
        ImageView zanPingLine;
        TextView dengji;

        LinearLayout guanzhuAll;
        ImageView guanzhuimg;
        TextView guanzhuTv;

        LinearLayout zanAll;
        ImageView zanImg;
        TextView zanTv;

        LinearLayout huifuLl;
        TextView huifuTv;

        public ListHolder(View itemView) {
            super(itemView);
            touxiang = (ImageView) itemView.findViewById(R.id.faxian_listitem_touxiang);
            mingzi = (TextView) itemView.findViewById(R.id.faxian_listitem_mingzi);
            neirong = (TextView) itemView.findViewById(R.id.faxian_listitem_neirong);
            neirongZhanKai = (TextView) itemView.findViewById(R.id.faxian_listitem_neirong_zhangkai);
            shijian = (TextView) itemView.findViewById(R.id.faxian_listitem_shijian);
            shanchu= (TextView) itemView.findViewById(R.id.faxian_listitem_shanchu);
            imgs = (RecyclerView) itemView.findViewById(R.id.faxian_listitem_img);

            danimgAll=(RelativeLayout) itemView.findViewById(R.id.faxian_listitem_img_dan_all);
            danimg=(ImageView) itemView.findViewById(R.id.faxian_listitem_img_dan);
            danimgBoFang=(ImageView) itemView.findViewById(R.id.faxian_listitem_img_dan_bofang);

            fourAll=(LinearLayout) itemView.findViewById(R.id.faxian_listitem_img_four_all);
            fourIv1=(ImageView) itemView.findViewById(R.id.faxian_listitem_img_four_1);
            fourIv2=(ImageView) itemView.findViewById(R.id.faxian_listitem_img_four_2);
            fourIv3=(ImageView) itemView.findViewById(R.id.faxian_listitem_img_four_3);
            fourIv4=(ImageView) itemView.findViewById(R.id.faxian_listitem_img_four_4);
            zanView = (FaXianZanView) itemView.findViewById(R.id.faxian_listitem_zan_list);
            pingLunView = (FaXianPingLunView) itemView.findViewById(R.id.faxian_listitem_pinglun_list);
            pinglunGengDuo = (TextView) itemView.findViewById(R.id.faxian_listitem_pinglun_gengduo);
            allAll = (LinearLayout) itemView.findViewById(R.id.faxian_listitem_zanping_listall);
            zanLAll = (LinearLayout) itemView.findViewById(R.id.faxian_listitem_zan_listall);
            zanPingLine = (ImageView) itemView.findViewById(R.id.faxian_listitem_zanping_line);

            dengji=(TextView) itemView.findViewById(R.id.faxian_listitem_dengji);


            guanzhuAll= (LinearLayout) itemView.findViewById(R.id.faxian_listitem_guanzhu_all);
            guanzhuimg=(ImageView) itemView.findViewById(R.id.faxian_listitem_guanzhu_img);
            guanzhuTv=(TextView) itemView.findViewById(R.id.faxian_listitem_guanzhu_text);

            zanAll=(LinearLayout) itemView.findViewById(R.id.faxian_listitem_zan_all);
            zanImg=(ImageView) itemView.findViewById(R.id.faxian_listitem_zan_img);
            zanTv=(TextView) itemView.findViewById(R.id.faxian_listitem_zan_text);

            huifuLl=(LinearLayout) itemView.findViewById(R.id.faxian_listitem_huifu_all);
            huifuTv=(TextView) itemView.findViewById(R.id.faxian_listitem_huifu_text);
        }
    }

    private int screenWidth = 0;

    /**
     * Reads one frame of the video at url with MediaMetadataRetriever and returns it, or null when
     * the source cannot be opened or read.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;
        try {
            // The two-argument setDataSource with an empty header map is used on API 14 and later;
            // older versions take the URL alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            // With no time given, the retriever returns a frame it picks itself, not a frame at a
            // caller-chosen position.
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Leave bitmap null.
        } catch (RuntimeException ex) {
            // Leave bitmap null.
        } finally {
            // Release runs whether or not reading succeeded, and a failure during release is
            // swallowed so it cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        // Null whenever opening or reading threw an IllegalArgumentException or any other
        // RuntimeException.
        return bitmap;
    }
}
