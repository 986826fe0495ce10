/*
 * Shows the answers to a reward question in a RecyclerView, with an optional header view at
 * adapter position 0 that shifts every answer down by one. Each answer's own type picks its row:
 * 102 is a full answer row and 103 is an empty-list placeholder. While binding an answer row,
 * clicks on reply, accept, delete, praise, pictures and the praise area are wired to listener
 * interfaces that the host sets through the setters. Positions handed to those listeners are
 * indexes into the answers list, with the header offset already removed. Taps on the avatar or
 * name open the author's moments screen directly.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.content.Context;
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
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityPicAdapter;
import com.ixnemex.yanghuadaquan.community.entity.CommunityDetailEntity;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import java.util.ArrayList;
import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter{
    private Context context;
    private PraiseListener praiseListener;
    private ImageClickListener imageClickListener;
    private ItemClickListener itemClickListener;
    private UserActionListener userActionListener;
    private ReplyListener replyListener;
    private AcceptListener acceptListener;
    /**
     * The caller's list is kept by reference, not copied, so the caller's later changes to it show
     * up here once it notifies the adapter.
     */
    private List<CommunityDetailEntity> answers;

    /**
     * When non-null, this view occupies adapter position 0, adding one to the item count and to
     * every answer's position.
     */
    private View headerView;
    private int level;

    public AnswerListAdapter(Context context, List<CommunityDetailEntity> data) {
        this.answers = data;
        this.context = context;
    }

    /**
     * Passes only the answer index; the view is ignored, and nothing happens while no reply
     * listener is set.
     */
    private void onReplyClick(int ansPosition, View v) {
        if (replyListener != null)
            replyListener.onReply(ansPosition);
    }


    /**
     * 打开用户主页
     */
    private void openAuthorMoments(CommunityDetailEntity bean,View v) {
        // Opens the author's moments screen, passing the author id under the extra key "data".
        Intent intent = new Intent(context, MomentsActivity.class);
        intent.putExtra("data", bean.getAuthorid());
        context.startActivity(intent);
    }

    /**
     * Hands over the full URL list and the index of the tapped picture, so the receiver can start
     * its preview at that picture.
     */
    private void showImages(ArrayList data, View v, int position) {
        imageClickListener.onImageClick(data,position);
    }

    /**
     * Passes both the tapped delete view and the answer index.
     */
    private void onDeleteClick(int position, View v) {
        if (itemClickListener != null)
            itemClickListener.onItemClick(v, position);
    }

    /**
     * The cast holds because only answer rows (ContentViewHolder) set this click listener. The
     * listener receives the Lottie view so it can play the animation chosen at bind time:
     * praise_cancle.json when the answer is already liked, praise.json otherwise.
     */
    private void onPraiseClick(RecyclerView.ViewHolder holder, int position, View v) {
        ContentViewHolder holder1 = (ContentViewHolder) holder;
        praiseListener.onPraise(holder1.praiseAnim,
                position);
    }

    /**
     * Shows the login dialog for guests. For a logged-in user it stops silently when either Global
     * check returns false, and only otherwise forwards the view and the answer index.
     */
    private void onLikeClick(int position, View v) {
        if (UserSessionManager.isLoggedIn()) {
            if (!Global.onCloseUser()) {
                return;
            }
            if (!Global.onNotSpeak()) {
                return;
            }
            userActionListener.onUserAction(v, position);
        } else {
            UtilDialog.login(context);
        }
    }

    /**
     * Uses the layout position minus one when a header is present. With a header, the row at
     * layout position 3 is answer index 2; without one it is answer index 3.
     */
    public int getAnswerPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return headerView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // With a header, 5 answers give a count of 6.
        return headerView == null ? answers.size() : answers.size()+1 ;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 101 is reserved for the header and is returned only at position 0 while a header is
        // set.
        if (position == 0 && headerView != null)
            return 101;
        // Every other row takes its layout from the entity's own type, read one index back when a
        // header is present.
        return headerView == null ? answers.get(position).getType() : answers.get(position-1).getType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) return; // 第一个位置是头部布局
        // The index comes from the holder's layout position rather than from the position
        // parameter, and it is captured by the click lambdas below.
        final int answerPosition = getAnswerPosition(holder);
        // This lookup runs before the holder type is checked, so an empty-placeholder row also
        // needs a matching entity in answers.
        final CommunityDetailEntity entity = answers.get(answerPosition);
        if (holder instanceof ContentViewHolder) {
            // Loads the avatar with a center crop, using ic_default_head as the default image.
            GlideUtil.displayCenterCrop(context, R.drawable.ic_default_head, ((ContentViewHolder) holder).avatar, entity.getAvatar(), -1);
            Global.medalShow(entity.getIsadmin(),
                    entity.getDaren(),
                    entity.getMedalindex(),
                    entity.getGroupid(),
                    ((ContentViewHolder) holder).medalView);
            ((ContentViewHolder) holder).nameText.setText(entity.getAuthor());
            // Renders the message text together with the entity's mention data into the content
            // view.
            MentionTextHelper.formatMentionText(entity.getMessage(), ((ContentViewHolder) holder).contentText, entity.getMetion());
            ((ContentViewHolder) holder).avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same behaviour as openAuthorMoments: opens the author's moments screen with
                    // the author id under "data".
                    Intent intent = new Intent(context, MomentsActivity.class);
                    intent.putExtra("data", entity.getAuthorid());
                    context.startActivity(intent);
                }
            });
            ((ContentViewHolder) holder).acceptText.setVisibility(View.GONE);
            // The accept label is hidden first on every bind, so a recycled row only shows it
            // again when this entity's flag is "1".
            if ("1".equals(entity.getIscanaccept())) {
                ((ContentViewHolder) holder).acceptText.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).acceptText.setTextColor(context.getResources().getColor(R.color.red_text));
                ((ContentViewHolder) holder).acceptText.setText("采纳");
                // setCompoundDrawables uses the drawable's own bounds, so the bounds are set to
                // its minimum size first. Without this the icon would draw at zero size. The icon
                // goes on the left.
                Drawable right = context.getResources().getDrawable(R.drawable.icon_accept_blue);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                ((ContentViewHolder) holder).acceptText.setCompoundDrawables(right, null, null, null);
                ((ContentViewHolder) holder).acceptText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirm dialog only appears while an accept listener is set.
                        // Confirming passes the answer index captured at bind time.
                        if (acceptListener != null) {
                            UtilDialog.showAlertDialog(context,"",
                                    "确定采纳该答案？", "取消", "确定",
                                    null, new UtilDialog.ConfirmListener() {
                                        @Override
                                        public void onConfirmClick() {
                                            acceptListener.onAccept(answerPosition);
                                        }
                                    });
                        }
                    }
                });
            }
            String replycount = entity.getReplycount();
            // Null, empty and "0" all show "暂无回复". The click listener from a recycled row is
            // cleared here.
            if (replycount == null || replycount.isEmpty() || "0".equals(replycount)) {
                ((ContentViewHolder) holder).replyText.setText("暂无回复");
                ((ContentViewHolder) holder).replyText.setOnClickListener(null);
                ((ContentViewHolder) holder).replyText.setCompoundDrawables(null, null, null, null);
            } else {
                ((ContentViewHolder) holder).replyText.setText("查看" + entity.getReplycount() + "条回复");
                // Bounds are set for the same reason as the accept icon; this arrow goes on the
                // right.
                Drawable right = context.getResources().getDrawable(R.drawable.icon_right_arrow);
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                ((ContentViewHolder) holder).replyText.setCompoundDrawables(null, null, right, null);
                ((ContentViewHolder) holder).replyText.setOnClickListener(v -> onReplyClick(answerPosition, v));
            }
            ((ContentViewHolder) holder).nameText.setOnClickListener(v -> openAuthorMoments(entity, v));
            ((ContentViewHolder) holder).imageList.setVisibility(View.GONE);
            // The picture list was hidden just above, so a recycled row shows pictures only when
            // this entity has at least one image.
            if (entity.getImg() != null && entity.getImg().size() != 0) {
                ((ContentViewHolder) holder).imageList.setVisibility(View.VISIBLE);
                // Collects the attachment URLs in order, so an index in this list matches the
                // tapped picture's position.
                final ArrayList<String> imgs = new ArrayList<>();
                List<CommunityImgEntity> urlList = entity.getImg();
                for (int i = 0; i < urlList.size(); i++) {
                    imgs.add(urlList.get(i).getAttachment());
                }
                // A new layout manager and picture adapter are created on every bind of a row that
                // has images.
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                ((ContentViewHolder) holder).imageList.setLayoutManager(layoutManager);
                BaseRecyclerAdapter picAdapter = new CommunityPicAdapter(context, R.layout.item_community_pictures);
                ((ContentViewHolder) holder).imageList.setAdapter(picAdapter);
                picAdapter.setDatas(imgs);
                picAdapter.setOnItemClickListener((v, position1) -> showImages(imgs, v, position1));
            }
            ((ContentViewHolder) holder).dateText.setText(entity.getDateline());
            // Delete is shown only when getIsdel is "1". It passes the answer index and the tapped
            // view to the item click listener.
            if ("1".equals(entity.getIsdel())) {
                ((ContentViewHolder) holder).deleteText.setVisibility(View.VISIBLE);
                ((ContentViewHolder) holder).deleteText.setOnClickListener(v -> onDeleteClick(answerPosition, v));
            } else {
                ((ContentViewHolder) holder).deleteText.setVisibility(View.GONE);
            }
            ((ContentViewHolder) holder).dateText.setText(entity.getDateline());
            ((ContentViewHolder) holder).praiseCount.setText(entity.getRecommend_add() + "");
            // 点赞状态：1-已赞
            if (entity.getLikestatus() == 1) {
                ((ContentViewHolder) holder).praiseAnim.setAnimation("praise_cancle.json");
                ((ContentViewHolder) holder).praiseAnim.setProgress(0f);
            } else {
                ((ContentViewHolder) holder).praiseAnim.setAnimation("praise.json");
                ((ContentViewHolder) holder).praiseAnim.setProgress(0f);
            }
            ((ContentViewHolder) holder).praiseAnim.setOnClickListener(v -> onPraiseClick(holder, answerPosition, v));
            ((ContentViewHolder) holder).praiseLayout.setOnClickListener(v -> onLikeClick(answerPosition, v));
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).tipText.setText("快来发表你的看法");
            ((EmptyViewHolder) holder).container.setVisibility(View.VISIBLE);
        }

    }

    public void onItemChanged(int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 101 reuses the stored header view itself, 102 inflates the answer layout and 103
        // the empty-feed layout.
        if (viewType == 101)
            return new HeaderViewHolder(headerView);
        else if (viewType == 102) {
            View contentView = LayoutInflater.from(context).
                    inflate(R.layout.item_community_answer, parent, false);
            return new ContentViewHolder(contentView);
        } else if (viewType == 103) {
            View contentView = LayoutInflater.from(context).
                    inflate(R.layout.view_feed_empty, parent, false);
            return new EmptyViewHolder(contentView);
        }
        return null;
    }

    public void setAcceptListener(AcceptListener acceptListener) {
        this.acceptListener = acceptListener;
    }
    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHeaderView(View headerView) {
        // Setting the header changes the count and shifts every position by one, so the insertion
        // at 0 is reported to RecyclerView so that existing rows move down.
        this.headerView = headerView;
        notifyItemInserted(0);
    }
    public void setLevel(int level) {
        this.level = level;
    }
    public void setPraiseListener(PraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setUserActionListener(UserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Receives the answer index, without the header offset.
     */
    public interface ReplyListener{
        void onReply(int position);
    }

    /**
     * Called only after the user confirms the accept dialog.
     */
    public interface AcceptListener{
         void onAccept(int position);
    }
    /**
     * Used for the delete action; receives the tapped view and the answer index.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }

    /**
     * Receives the row's Lottie view so the implementer can play the praise animation.
     */
    public interface PraiseListener {
        void onPraise(LottieAnimationView lottieAnimationView, int position);
    }

    /**
     * Reached from the praise area only for a logged-in user who passes both Global checks.
     */
    public interface UserActionListener {
        void onUserAction(View v, int position);

    }

    public interface ImageClickListener {
        void onImageClick(ArrayList<String> data, int position);
    }

    /**
     * Wraps the header view as given; onBindViewHolder returns early for it, so it is never bound.
     */
    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the answer row's views once, when the holder is created, so binding does no view
     * searches.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        ImageView medalView;
        TextView nameText;
        TextView acceptText;
        TextView contentText;
        RecyclerView imageList;
        TextView dateText;
        TextView deleteText;
        LottieAnimationView praiseAnim;
        TextViewFont praiseCount;
        LinearLayout praiseLayout;
        TextView replyText;


        public ContentViewHolder(View v) {
            super(v);
            avatar = (ImageView) v.findViewById(R.id.iv_community_comment_avatar);
            medalView = (ImageView) v.findViewById(R.id.iv_medal_topic);
            nameText = (TextView) v.findViewById(R.id.tv_community_comment_name);
            contentText = (TextView) v.findViewById(R.id.tv_community_comment_cont);
            acceptText = (TextView) v.findViewById(R.id.tv_community_comment_accept);
            imageList = (RecyclerView) v.findViewById(R.id.rv_community_comment_images);
            dateText = (TextView) v.findViewById(R.id.tv_community_comment_time);
            deleteText = (TextView) v.findViewById(R.id.tv_community_comment_delete);
            praiseAnim = (LottieAnimationView) v.findViewById(R.id.lav_community_praise);
            praiseCount = (TextViewFont) v.findViewById(R.id.tv_community_comment_praisecount);
            LottieAnimationView praiseAnimSub = (LottieAnimationView) v.findViewById(R.id.lav_community_praise_sub);
            TextView praiseCountSub = (TextView) v.findViewById(R.id.atv_community_comment_praisecountsub);
            praiseLayout = (LinearLayout) v.findViewById(R.id.ll_community_root);
            replyText = (TextView) v.findViewById(R.id.tv_community_comment_reply);
            // Keeps the nested picture list from taking focus.
            imageList.setFocusable(false);
        }
    }

    class EmptyViewHolder extends RecyclerView.ViewHolder {

        TextView tipText;
        LinearLayout container;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_empty_container);
            tipText = (TextView) itemView.findViewById(R.id.tv_empty_tips);
            // Replaces the container's layout params with full width, wrapped height and centre
            // gravity within its LinearLayout parent.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            container.setLayoutParams(layoutParams);
        }
    }
}
