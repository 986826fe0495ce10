/*
 * Binds a post's content blocks to rows of one layout, showing each block either as formatted text
 * or as a thumbnail with an optional caption. The owner passes the blocks at construction, may set
 * a text size that every later bind applies, and gets thumbnail taps through OnImageClickListener
 * with the tapped row's position. Thumbnails load through Glide and are cleared when a row is
 * recycled, so a reused row does not keep the earlier image request.
 */
package com.ixnemex.yanghuadaquan.community.communitydetail;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunityImgEntity;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.MyImageSpan;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CommunityDetailAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds its own copy of the elements because the constructor adds them with addAll, so later
     * changes to the caller's list are not seen here, and no method in this class refills it.
     */
    private List<CommunityImgEntity> items = new ArrayList<>();
    /**
     * Zero means the layout's own text size and line spacing are left untouched.
     */
    private float textSize = 0;
    private OnImageClickListener imageClickListener;

    public CommunityDetailAdapter2(Context context, List<CommunityImgEntity> items) {
        this.items.addAll(items);
        this.context = context;
    }

    public void setImageClickListener(OnImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    public void setTextSize(float size) {
        this.textSize = size;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContentHolder) {
            CommunityImgEntity item = items.get(position);
            if (textSize != 0) {
                ((ContentHolder) holder).tvDes.setTextSize(textSize);
                // Only size 15 gets a 1.4 line-spacing multiplier; 17 and every other nonzero size
                // get 1.3.
                if (textSize == 15) {
                    ((ContentHolder) holder).tvDes.setLineSpacing(0, 1.4f);
                } else if (textSize == 17) {
                    ((ContentHolder) holder).tvDes.setLineSpacing(0, 1.3f);
                } else {
                    ((ContentHolder) holder).tvDes.setLineSpacing(0, 1.3f);
                }
            }
            // isimage 0 marks a text block. The image area is hidden, and the text is shown only
            // if it has non-whitespace characters; it is then formatted together with its mention
            // data.
            if (item.getIsimage() == 0) {
                ((ContentHolder) holder).layoutImage.setVisibility(View.GONE);
                if (item.getDes() != null && !item.getDes().trim().isEmpty()) {
                    ((ContentHolder) holder).tvDes.setVisibility(View.VISIBLE);
                    MentionTextHelper.formatMentionText(item.getDes(), ((ContentHolder) holder).tvDes, item.getMetion());
                } else {
                    ((ContentHolder) holder).tvDes.setVisibility(View.GONE);
                }
            } else {
                ((ContentHolder) holder).layoutImage.setVisibility(View.VISIBLE);
                // Any nonzero isimage is treated as an image block. The thumbnail is
                // center-cropped, with default_img shown as the placeholder.
                GlideUtil.displayCenterCrop(context, R.mipmap.default_img, ((ContentHolder) holder).ivThumb, item.getAttachment_thumb(), 0);
                ((ContentHolder) holder).ivThumb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            // position is the value captured when this row was bound; it is not
                            // read again at click time.
                            imageClickListener.onDislike(position);
                        }
                    }
                });
                if (item.getMessage() != null && !item.getMessage().isEmpty()) {
                    ((ContentHolder) holder).tvMessage.setVisibility(View.VISIBLE);
                    MyImageSpan imageSpan = new MyImageSpan(context, R.mipmap.wz);
                    // The two leading spaces make room for the icon. The span covers only the
                    // first character (0 to 1), and the second space separates the icon from the
                    // text. For the message "abc" the text becomes "  abc", with the icon drawn
                    // over index 0.
                    SpannableString spannableString = new SpannableString("  " + item.getMessage());
                    spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((ContentHolder) holder).tvMessage.setText(spannableString);
                } else {
                    ((ContentHolder) holder).tvMessage.setVisibility(View.GONE);
                }
                ((ContentHolder) holder).tvDes.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_community_detail, parent, false);
        return new ContentHolder(view);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null && holder instanceof ContentHolder) {
            if (((ContentHolder) holder).ivThumb != null) {
                // Clearing cancels any pending load into this view, so a slow response cannot land
                // on a row that now shows another block.
                Glide.with(context).clear(((ContentHolder) holder).ivThumb);
            }
        }
    }

    class ContentHolder extends RecyclerView.ViewHolder {
        TextView tvDes;
        ImageView imageView, ivThumb;
        LinearLayout layoutImage;
        TextView tvMessage;

        public ContentHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.item_detail_img);
            layoutImage = itemView.findViewById(R.id.item_detail_1);
            tvMessage = itemView.findViewById(R.id.item_detail_tv_message);
            tvDes = itemView.findViewById(R.id.item_detail_tv_content);
            // imageView is still held strongly, so get() returns that same view; ivThumb and
            // imageView refer to one ImageView.
            WeakReference<ImageView> reference = new WeakReference<>(imageView);
            ivThumb = reference.get();
        }
    }

    public interface OnImageClickListener {
        void onDislike(int position);
    }
}
