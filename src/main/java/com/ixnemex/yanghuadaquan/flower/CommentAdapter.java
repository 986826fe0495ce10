/*
 * Binds a list of flower comment entities into a RecyclerView, with an optional header view at row
 * zero, as comment rows, user rows and an empty-state row. getItemViewType picks the row kind from
 * the header flag and each entity's own type. onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills it after getDataPosition maps the adapter position back to a list index.
 * Reply and delete taps go out through ReplyListener and ItemDeleteListener with that list index.
 * Avatar, name and reply-name taps open MomentsActivity for the matching author id. The list is
 * held by reference, so a caller that changes it must also send the matching notify calls.
 */
package com.ixnemex.yanghuadaquan.flower;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.entity.FlowerCommentEntity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import java.util.List;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list shared with the caller; a row's adapter position is its list index plus one
     * when a header is set.
     */
    private List<FlowerCommentEntity> entries;
    private Context context;
    /**
     * Null until addHeaderView is called; once set, it moves every data row down by one and adds
     * one to the item count.
     */
    private View headerView;
    private ItemDeleteListener itemDeleteListener;
    private ReplyListener replyListener;

    @Override
    public int getItemCount() {
        // With three entries the count is 4 when a header is set and 3 when it is not.
        return headerView == null ? entries.size() : entries.size() + 1;
    }

    public CommentAdapter(Context context, List<FlowerCommentEntity> entries) {
        this.entries = entries;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 is kept for the header only when one exists; onCreateViewHolder turns 101 into a
        // HeaderHolder around that same view.
        if (position == 0 && headerView != null) {
            return 101;
        }
        // Other rows take their type from the entity after removing the header offset: with a
        // header, position 2 reads entries.get(1).
        return headerView != null ? entries.get(position - 1).getType() : entries.get(position).getType();
    }

    /**
     * Starts MomentsActivity with the entity's author id as the "data" extra.
     */
    private void openMoments(FlowerCommentEntity entity, View view) {
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", entity.getAuthorid());
        context.startActivity(intent);
    }


    public void setItemDeleteListener(ItemDeleteListener itemDeleteListener) {
        this.itemDeleteListener = itemDeleteListener;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The header view arrives already built through addHeaderView, so header rows need no
        // binding.
        if (!(holder instanceof HeaderHolder)) {
            // The list index is worked out once here and captured by the click listeners below.
            // They report the index from bind time, so a row that moves without being bound again
            // keeps its old index.
            int p = getDataPosition(holder);
            FlowerCommentEntity entity = entries.get(p);
            if (holder instanceof CommentHolder) {

                // The avatar loads as a circle crop with disk caching off, so every bind fetches
                // it again; the same drawable is used as both the placeholder and the error image.
                if (context != null) {
                    RequestOptions op = RequestOptions.bitmapTransform(new CircleCrop())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(2131558512)
                            .error(2131558512)
                            .dontAnimate();
                    RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                            .load(entity.getAvatar());
                    requestBuilder.apply(op);
                    requestBuilder.into(((CommentHolder) holder).avatarView);
                }
                String dacatid = entity.getIsadmin();
                String admindaren = entity.getDaren();
                String daren = entity.getMedalindex();
                String daren2 = entity.getGroupid();
                // The medal view's state comes from four values together: the admin flag, the
                // expert flag, the medal index and the group id. Global.medalShow uses them to set
                // the view.
                Global.medalShow(dacatid, admindaren, daren, daren2, ((CommentHolder) holder).medalView);
                ((CommentHolder) holder).nameText.setText(entity.getAuthor());
                // The reply label and the reply name show only when the entity has a reply author.
                // Otherwise both are hidden, so a recycled holder does not keep the reply target
                // of an earlier row.
                if (entity.getRepauthor() != "" && !entity.getRepauthor().isEmpty()) {
                    ((CommentHolder) holder).replyLabel.setVisibility(View.VISIBLE);
                    ((CommentHolder) holder).replyNameText.setVisibility(View.VISIBLE);
                    ((CommentHolder) holder).replyNameText.setText(entity.getRepauthor());
                    ((CommentHolder) holder).replyNameText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context, MomentsActivity.class);
                            intent.putExtra("data", entity.getRepauthorid());
                            context.startActivity(intent);
                        }
                    });
                } else {
                    ((CommentHolder) holder).replyLabel.setVisibility(View.GONE);
                    ((CommentHolder) holder).replyNameText.setVisibility(View.GONE);
                }
                ((CommentHolder) holder).dateText.setText(entity.getDateline());
                // MentionTextHelper writes the message into the view and applies the entity's
                // mention data to it.
                MentionTextHelper.formatMentionText(entity.getMessage(), ((CommentHolder) holder).messageText, entity.getMetion());
                ((CommentHolder) holder).avatarView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MomentsActivity.class);
                        intent.putExtra("data", entity.getAuthorid());
                        context.startActivity(intent);
                    }
                });
                ((CommentHolder) holder).nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MomentsActivity.class);
                        intent.putExtra("data", entity.getAuthorid());
                        context.startActivity(intent);
                    }
                });

                ((CommentHolder) holder).replyButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replying needs a logged-in session and both Global checks to pass. A
                        // guest gets the login dialog instead, and a failed check does nothing.
                        if (UserSessionManager.isLoggedIn()) {
                            if (Global.onCloseUser() && Global.onNotSpeak()) {
                                replyListener.onReplyClick(v, p);
                            }
                        } else {
                            UtilDialog.login(context);
                        }
                    }
                });

                // The delete button shows only when the entity's isdel value is "1". The click
                // listener below is set in both cases, but a GONE view receives no clicks.
                if ("1".equals(entity.getIsdel())) {
                    ((CommentHolder) holder).deleteButton.setVisibility(View.VISIBLE);
                } else {
                    ((CommentHolder) holder).deleteButton.setVisibility(View.GONE);
                }
                ((CommentHolder) holder).deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete listener may be unset, so it is checked before use.
                        if (itemDeleteListener != null) itemDeleteListener.onItemDelete(v, p);
                    }
                });

            } else if (holder instanceof UserHolder) {
                ((UserHolder) holder).itemView.setOnClickListener((v) -> {
                    openMoments(entity, v);
                });
                // The avatar photo is center-cropped into contentImage, while the medal below goes
                // into avatarView.
                GlideUtil.displayCenterCrop(context, 0, ((UserHolder) holder).contentImage,
                        entity.getAvatar(), -1);
                Global.medalShow(
                        entity.getIsadmin(),
                        entity.getDaren(),
                        entity.getMedalindex(),
                        entity.getGroupid(), ((UserHolder) holder).avatarView);
                ((UserHolder) holder).nameText.setText(entity.getUsername());
            } else if (holder instanceof EmptyHolder) {
                ((EmptyHolder) holder).container.setVisibility(View.VISIBLE);
                ((EmptyHolder) holder).emptyText.setText("还没有互动哦");
            }
        }
    }

    public int getDataPosition(RecyclerView.ViewHolder holder) {
        // Uses the layout position at call time, not the position passed to onBindViewHolder, and
        // then removes the header slot; for the header row itself this gives -1.
        int i = holder.getLayoutPosition();
        if (headerView != null) i = i - 1;
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 101 头部，102 评论，103 用户，104 空数据
        if (viewType == 101) {
            // Each header holder wraps the one headerView instance.
            return new HeaderHolder(headerView);
        } else if (viewType == 102) {
            // Comment, user and empty layouts are inflated against the parent without being
            // attached, as RecyclerView requires.
            View view = LayoutInflater.from(context).inflate(2131493131, parent, false);
            CommentHolder holder = new CommentHolder(view);
            return holder;
        } else if (viewType == 103) {
            View view = LayoutInflater.from(context).inflate(2131493132, parent, false);
            UserHolder holder = new UserHolder(view);
            return holder;
        } else if (viewType == 104) {
            View view = LayoutInflater.from(context).inflate(2131493246, parent, false);
            EmptyHolder holder = new EmptyHolder(view);
            return holder;
        }
        return null;
    }

    /**
     * Holds the empty-state container and its message text.
     */
    class EmptyHolder extends RecyclerView.ViewHolder {
        LinearLayout container;
        TextView emptyText;

        public EmptyHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_empty);
            emptyText = itemView.findViewById(R.id.text_empty);
        }
    }

    /**
     * Row for a user entry. onBindViewHolder puts the medal in avatarView and the avatar photo in
     * contentImage.
     */
    class UserHolder extends RecyclerView.ViewHolder {

        ImageView avatarView, contentImage;
        TextView nameText;

        public UserHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.comment_item_img_user);
            contentImage = itemView.findViewById(R.id.comment_item_img_content);
            nameText = itemView.findViewById(R.id.comment_item_name);
        }
    }

    /**
     * Looks up the comment row's views once per inflated layout, so binding does not repeat the
     * findViewById calls.
     */
    class CommentHolder extends RecyclerView.ViewHolder {
        ImageView avatarView, medalView, replyButton;
        TextView nameText, dateText, messageText, replyLabel, replyNameText, deleteButton;

        public CommentHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.comment_item_flower_img_user);
            medalView = itemView.findViewById(R.id.comment_item_flower_img_medal);
            nameText = itemView.findViewById(R.id.comment_item_flower_name);
            replyLabel = itemView.findViewById(R.id.comment_item_flower_reply_label);
            replyNameText = itemView.findViewById(R.id.comment_item_flower_reply_name);
            dateText = itemView.findViewById(R.id.comment_item_flower_time);
            deleteButton = itemView.findViewById(R.id.comment_item_flower_delete);
            replyButton = itemView.findViewById(R.id.comment_item_flower_reply);
            messageText = itemView.findViewById(R.id.comment_item_flower_content);
        }
    }

    class HeaderHolder extends RecyclerView.ViewHolder {
        public HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Sets the header and announces an insertion at row 0, which moves every data row's position
     * down by one.
     */
    public void addHeaderView(View view) {
        this.headerView = view;
        notifyItemInserted(0);
    }

    /**
     * Receives the list index, header excluded, of the row whose delete button was tapped.
     */
    public interface ItemDeleteListener {
        void onItemDelete(View v, int position);
    }

    /**
     * Receives the list index of the row whose reply button was tapped, after the login and Global
     * checks have passed.
     */
    public interface ReplyListener {
        void onReplyClick(View v, int position);
    }
}
