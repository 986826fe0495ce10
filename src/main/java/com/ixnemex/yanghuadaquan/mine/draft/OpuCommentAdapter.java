/*
 * Binds comment rows, filling each OpuCommentEntity's avatar, medal, name, message, attached
 * pictures, delete text, time and like state. Replies go through formatContent, which parses the
 * text as HTML and adds colored, clickable spans for the replied-to user and each mention. Tapping
 * such a span opens MomentsActivity with that user's id. Delete and like taps are not handled
 * here; they go to listeners registered through the two setters and are ignored while none is set.
 */
package com.ixnemex.yanghuadaquan.mine.draft;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityPicAdapter;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.richtext.tag.HtmlTagHandler;
import com.ixnemex.yanghuadaquan.richtext.util.HtmlTextFormatter;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.mine.entity.OpuCommentEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.LinkMovementHelper;
import com.ixnemex.yanghuadaquan.wedgit.topic.ClickSpan;

import java.util.ArrayList;
import java.util.List;

public class OpuCommentAdapter extends BaseRecyclerAdapter<OpuCommentEntity> {

    /**
     * The click closures read this field when tapped, not when bound, so a listener set after rows
     * are bound still receives their clicks.
     */
    private OnDeleteClickListener deleteListener;
    private OnPraiseClickListener praiseListener;

    public OpuCommentAdapter(Context context, int id) {
        super(context, id);
    }

    /**
     * Each call rebinds every view of the row. Views that depend on a condition set visibility in
     * both branches so a recycled row does not keep an earlier comment's state.
     */
    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, OpuCommentEntity entity, final int position, int itemViewType) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            ImageView ivAvatar = viewHolder.findView(2131296456);
            ImageView ivMedal = viewHolder.findView(2131296868);
            TextView tvName = viewHolder.findView(2131298381);
            ImageView ivVip = viewHolder.findView(2131296870);
            TextView tvTime = viewHolder.findView(2131298383);
            TextView tvDelete = viewHolder.findView(2131298380);
            TextView tvMsg = viewHolder.findView(2131298379);
            LottieAnimationView ivPraise = viewHolder.findView(2131296869);
            TextView tvPraiseCount = viewHolder.findView(2131298382);
            RecyclerView rvImages = viewHolder.findView(2131297714);
            //图片
            RequestOptions avsImage = RequestOptions.bitmapTransform(new CircleCrop())
                    .dontAnimate()
                    .placeholder(2131558512)
                    .error(2131558512);
            // 时间戳参数使头像不走缓存
            RequestBuilder<Drawable> draw = Glide.with(context)
                    .load(entity.getAvatar() + "?" + System.currentTimeMillis());
            // The avatar is loaded straight into the ImageView, so a recycled row drops its
            // earlier request and shows the placeholder until the load finishes.
            draw.apply(avsImage);
            draw.into(ivAvatar);
            //徽章
            Global.medalShow(entity.getIsadmin(), entity.getDaren(), entity.getMedalindex(), entity.getGroupid(), ivMedal);
            //用户名
            tvName.setText(entity.getUsername());
            //内容
            if ("0".equals(entity.getIsreply())) {
                // An isreply of exactly "0" marks a top-level comment, whose trimmed message goes
                // to MentionTextHelper with the mention list; any other value, null included, is
                // treated as a reply.
                MentionTextHelper.formatMentionText(entity.getMessage().trim(), tvMsg, entity.getMetion());
            } else {
                // For author Bob and message hi this builds 回复 Bob：hi, with Bob occupying indices
                // 3 to 6.
                String content = "回复 " + entity.getRepauthor() + "：" + entity.getMessage();
                // formatContent writes the result into tvMsg itself; the trimmed author only
                // decides how many characters the name span covers.
                formatContent(context, content, entity.getRepauthor().trim(), entity.getRepauthorid(), tvMsg, entity.getMetion());
            }
            //评论图片
            if (entity.getImg() == null || entity.getImg().size() == 0) {
                rvImages.setVisibility(View.GONE);
            } else {
                rvImages.setVisibility(View.VISIBLE);
                // Attachment strings are copied in order into one list, which serves as the nested
                // adapter's data and as the preview dialog's list, so tapping picture i previews
                // image i.
                final ArrayList<String> list = new ArrayList<>();
                List<CommunityImgEntity> imgs = entity.getImg();
                for (int i = 0; i < imgs.size(); i++) {
                    list.add(imgs.get(i).getAttachment());
                }
                // A fresh layout manager and CommunityPicAdapter are created on every bind,
                // replacing any left from the row's previous comment.
                rvImages.setLayoutManager(new LinearLayoutManager(context));
                BaseRecyclerAdapter<String> adapter = new CommunityPicAdapter(context, 2131493107);
                rvImages.setAdapter(adapter);
                adapter.setDatas(list);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // This position is the tapped picture's index in list and shadows the row
                        // position of bindDatas.
                        new PreviewPicturesDialog(context, 2131689999, list, position).show();
                    }
                });
            }
            //删除按钮
            if ("1".equals(entity.getIsdel())) {
                tvDelete.setVisibility(View.VISIBLE);
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (deleteListener != null) {
                            deleteListener.onDeleteClick(v, position);
                        }
                    }
                });
            } else {
                tvDelete.setVisibility(View.GONE);
            }
            //评论时间
            tvTime.setText(entity.getDateline());
            //点赞数量
            tvPraiseCount.setText(entity.getLike_count() + "");
            //点赞状态
            if (entity.getLikestatus() == 1) { //已点赞
                ivPraise.setAnimation("praise_cancle.json");
                ivPraise.setProgress(0);
            } else {    //未点赞
                ivPraise.setAnimation("praise.json");
                ivPraise.setProgress(0);
            }
            // The listener gets the LottieAnimationView itself, not the clicked View, along with
            // the bind-time position.
            ivPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (praiseListener != null) {
                        praiseListener.onPraiseClick(ivPraise, position);
                    }
                }
            });
        }
    }

    /**
     * 回复评论格式化
     */
    public SpannableString formatContent(final Context context, String content, String userName, final String userId, TextView textView, List<MentionEntity> entities) {
        // Null or empty content returns an empty SpannableString and leaves textView untouched.
        if (TextUtils.isEmpty(content))
            return new SpannableString("");
        content = HtmlTextFormatter.format(content);
        // Newlines become <br> after formatting because Html.fromHtml treats raw line breaks as
        // plain whitespace.
        content = content.replace("\n", "<br>");
        Spanned spanned = Html.fromHtml(content, null, new HtmlTagHandler());
        // The TextView needs a movement method to route touches to the clickable spans added
        // below.
        textView.setMovementMethod(LinkMovementHelper.getInstance());
        SpannableString spannableString = new SpannableString(spanned);
        // 用户名紧跟在 3 个字符的“回复 ”前缀之后
        spannableString.setSpan(new ClickSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MomentsActivity.class);
                intent.putExtra("data", userId);
                context.startActivity(intent);
            }
        }, 3, userName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The name also gets the same color resource used for mentions, over the same index range.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099674)),
                3, userName.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (entities == null || entities.size() == 0) {
            textView.setText(spannableString);
            return spannableString;
        }

        if (entities != null && entities.size() > 0) {
            for (int i = 0; i < entities.size(); i++) {
                final MentionEntity uEntity = entities.get(i);
                // Null entries in the mention list are skipped.
                if (uEntity != null) {
                    // Each mention is found at the first occurrence of "@" + username in the
                    // spanned text. In 回复 Bob：@Cat hi, "@Cat" starts at 7 and its span ends at 11;
                    // later repeats are not marked, and names not found get no span.
                    String str = "@" + uEntity.getUsername();
                    int strstarpos = spannableString.toString().indexOf(str);
                    if (strstarpos != -1) {
                        int strendpos = strstarpos + str.length();
                        //如果存在
                        spannableString.setSpan(new ClickSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(context, MomentsActivity.class);
                                intent.putExtra("data", uEntity.getUid());
                                context.startActivity(intent);
                            }
                        }, strstarpos, strendpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(2131099674)), strstarpos, strendpos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        textView.setText(spannableString);
        return spannableString;
    }

    public void setDeleteListener(OnDeleteClickListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public void setPraiseListener(OnPraiseClickListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    /**
     * The host implements this to handle a delete tap; position is the one the row had when it was
     * last bound.
     */
    public interface OnDeleteClickListener {
        void onDeleteClick(View view, int position);
    }

    /**
     * Receives the row's like animation view so the handler can drive it, plus the bind-time
     * position.
     */
    public interface OnPraiseClickListener {
        void onPraiseClick(LottieAnimationView view, int position);
    }
}
