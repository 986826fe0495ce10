/*
 * Binds comment rows for a knowledge detail list. Each KnowledgeDetailEntity fills the avatar,
 * medal, name, date, like count, attached images and message text of the item layout. A plain
 * reply is formatted by MentionTextHelper. A quote reply is rebuilt as "回复 author：message" by
 * buildContentSpan, which makes the author name and each @mention open that user's
 * MomentsActivity. Delete and praise taps go, with the row position, to listeners set through
 * setDeleteListener and setPraiseListener; while a listener is unset, its taps do nothing.
 */
package com.ixnemex.yanghuadaquan.knowledge.knowledgedetail;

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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityPicAdapter;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.richtext.tag.HtmlTagHandler;
import com.ixnemex.yanghuadaquan.richtext.util.HtmlTextFormatter;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeDetailEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.LinkMovementHelper;
import com.ixnemex.yanghuadaquan.wedgit.topic.ClickSpan;

import java.util.ArrayList;
import java.util.List;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class CommentAdapter extends BaseRecyclerAdapter<KnowledgeDetailEntity> {
    /**
     * Receives taps on the delete action; while it is null, onDeleteClick ignores them.
     */
    private OnDeleteListener deleteListener;
    /**
     * Receives taps on the praise animation; while it is null, onPraiseClick ignores them.
     */
    private OnPraiseListener praiseListener;

    public CommentAdapter(Context context, int id) {
        super(context, id);
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, KnowledgeDetailEntity item, int position, int itemWidth) {
        // Only ContentViewHolder rows are filled; any other holder the base adapter creates is
        // left untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
            final ImageView avatar = (ImageView) contentViewHolder.findView(R.id.iv_avatar);
            ImageView medal = (ImageView) contentViewHolder.findView(R.id.iv_medal);
            TextView username = (TextView) contentViewHolder.findView(R.id.tv_name);
            ImageView imageView = (ImageView) contentViewHolder.findView(R.id.iv_expert);
            TextView date = (TextView) contentViewHolder.findView(R.id.tv_date);
            TextView onDelete = (TextView) contentViewHolder.findView(R.id.onDelete);
            TextView message = (TextView) contentViewHolder.findView(R.id.tv_content);
            LottieAnimationView praiseView = (LottieAnimationView) contentViewHolder.findView(R.id.iv_like);
            TextView likeCountView = (TextView) contentViewHolder.findView(R.id.tv_like_num);
            final RecyclerView imageList = (RecyclerView) contentViewHolder.findView(R.id.rv);
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                    .dontAnimate()
                    .placeholder(R.drawable.defalut_avatar)
                    .error(R.drawable.defalut_avatar);
            // The current time is appended as a query string, so each bind asks Glide for a
            // different URL and it does not reuse a cached avatar. For example, a.jpg is loaded as
            // a.jpg?<millis>.
            RequestBuilder<Drawable> builder = Glide.with(context)
                    .load(item.getAvatar() + "?" + System.currentTimeMillis());
            builder.apply(options).into(avatar);
            Global.medalShow(item.getIsadmin(), item.getDaren(), item.getMedalindex(), item.getGroupid(), medal);
            username.setText(item.getUsername());
            // isreply "0" marks a normal reply; any other value, null included, is treated as a
            // quote reply.
            if ("0".equals(item.getIsreply())) {//正常回复
                MentionTextHelper.formatMentionText(item.getMessage().trim(), message, item.getMetion());
            } else {//引用回复
                // The prefix "回复 " is three characters long, which is why buildContentSpan starts
                // the author link at index 3.
                String replaceMessage = "回复 " + item.getRepauthor() + "：" + item.getMessage();
                buildContentSpan(context, replaceMessage, item.getRepauthor().trim(), item.getRepauthorid(), message, item.getMetion());
            }
            // A null or empty image list hides the nested list. Otherwise the attachment URLs are
            // copied in order, so the preview dialog can page through them by index.
            if (item.getImg() == null || item.getImg().size() == 0) {
                imageList.setVisibility(View.GONE);
            } else {
                imageList.setVisibility(View.VISIBLE);
                final ArrayList<String> images = new ArrayList<>();
                List<CommunityImgEntity> imgsEnity = item.getImg();
                for (int i = 0; i < imgsEnity.size(); i++) {
                    images.add(imgsEnity.get(i).getAttachment());
                }
                // A new layout manager and CommunityPicAdapter are made on each bind, so a
                // recycled row gets its own adapter holding this item's images.
                imageList.setLayoutManager(new LinearLayoutManager(context));
                BaseRecyclerAdapter<String> adapter = new CommunityPicAdapter(context, R.layout.item_cardview_imag);
                imageList.setAdapter(adapter);
                adapter.setDatas(images);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int i) {
                        // i is the tapped index in images, so the preview opens on that picture.
                        new PreviewPicturesDialog(context, R.style.previewPicturesDialogTheme, images, i).show();
                    }
                });
            }
            // isdel "1" shows the delete action. The position captured by the lambda is the one
            // the listener receives.
            if ("1".equals(item.getIsdel())) {
                onDelete.setVisibility(View.VISIBLE);
                onDelete.setOnClickListener(v -> onDeleteClick(position, v));
            } else {
                onDelete.setVisibility(View.GONE);
            }
            date.setText(item.getDateline());
            likeCountView.setText(item.getLike_count() + "");
            // likestatus 1 loads the cancel animation and any other value loads the praise
            // animation. Both reset progress to 0, so a recycled view does not keep a finished
            // frame.
            if (item.getLikestatus() == 1) {
                praiseView.setAnimation("praise_cancle.json");
                praiseView.setProgress(0.0f);
            } else {
                praiseView.setAnimation("praise.json");
                praiseView.setProgress(0.0f);
            }
            praiseView.setOnClickListener(view -> onPraiseClick(praiseView, position, view));
        }
    }

    public SpannableString buildContentSpan(final Context context, final String content, String mentionSpan, final String uid, final TextView message, final List<MentionEntity> mMentionList) {
        if (TextUtils.isEmpty(content)) {
            return new SpannableString("");
        }
        String postContent = HtmlTextFormatter.format(content);
        // Newlines become <br> because Html.fromHtml treats plain line breaks as whitespace;
        // HtmlTagHandler receives the tags the framework parser does not handle.
        postContent = postContent.replace("\n", "<br>");
        Spanned span = Html.fromHtml(postContent, null, new HtmlTagHandler());

        // Without this movement method, taps on ClickSpan regions would not reach onClick.
        message.setMovementMethod(LinkMovementHelper.getInstance());
        SpannableString contentSpanText = new SpannableString(span);
        contentSpanText.setSpan(new ClickSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(context, MomentsActivity.class);
                intent.putExtra("data", uid);
                context.startActivity(intent);
            }
        }, 3, mentionSpan.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentSpanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_medal_text)),
                3, mentionSpan.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (mMentionList != null && mMentionList.size() != 0) {
            if (mMentionList != null && mMentionList.size() > 0) {
                for (int i = 0; i < mMentionList.size(); i++) {
                    final MentionEntity entity = mMentionList.get(i);
                    if (entity == null) continue;
                    String mentionUserName = "@" + entity.getUsername();
                    // indexOf searches from the start, so only the first occurrence of each
                    // @username is linked. A name that does not appear in the converted text is
                    // skipped.
                    int startColor = contentSpanText.toString().indexOf(mentionUserName);
                    if (startColor != -1) {
                        int endColor = mentionUserName.length() + startColor;
                        contentSpanText.setSpan(new ClickSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(context, MomentsActivity.class);
                                intent.putExtra("data", entity.getUid());
                                context.startActivity(intent);
                            }
                        }, startColor, endColor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentSpanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_medal_text)),
                                startColor, endColor, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // Both branches set and return the same span; the mention list only adds extra spans
            // to it.
            message.setText(contentSpanText);
            return contentSpanText;
        } else {
            message.setText(contentSpanText);
            return contentSpanText;
        }
    }

    /**
     * The listener receives the row's animation view and the position; the tapped view is not
     * forwarded.
     */
    private void onPraiseClick(LottieAnimationView praiseView, int position, View view) {
        if (praiseListener != null) {
            praiseListener.onPraise(praiseView, position);
        }
    }

    private void onDeleteClick(int position, View v) {
        if (deleteListener != null) {
            deleteListener.onDelete(v, position);
        }
    }

    public void setDeleteListener(OnDeleteListener listener) {
        this.deleteListener = listener;
    }

    public void setPraiseListener(OnPraiseListener listener) {
        this.praiseListener = listener;
    }

    public interface OnPraiseListener {
        /**
         * position is the adapter position captured at bind time.
         */
        void onPraise(LottieAnimationView view, int position);
    }

    public interface OnDeleteListener {
        /**
         * view is the delete TextView that was tapped.
         */
        void onDelete(View view, int position);
    }
}
