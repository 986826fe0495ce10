/*
 * Shows a friend list in a RecyclerView, each row with a name, a circular avatar and, unless mode
 * is 1, a check box. updateFriends swaps in a new list and records where each initial-letter group
 * starts. onBindViewHolder fills a row and wires its clicks to the optional item and check
 * listeners, which receive the row position. setMode only affects rows bound after the call, since
 * it does not refresh the list.
 */
package com.ixnemex.yanghuadaquan.mine.privateletter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.mine.entity.FriendsEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsAdapter extends RecyclerView.Adapter<FriendsAdapter.FriendViewHolder> {

    private List<FriendsEntity.DataBean.ItemsBean> friends;
    private Context context;
    private OnItemClickListener itemClickListener;
    private int mode = 0;
    /**
     * Maps a group key from getFpy to the position of the item flagged as that group's first;
     * entries are added or overwritten in updateFriends, never removed.
     */
    private Map<String, Integer> letterPositions = new HashMap<>();
    private OnCheckListener checkListener;

    public void updateFriends(List<FriendsEntity.DataBean.ItemsBean> friends) {
        this.friends = friends;
        // Walks the whole list: for example items [A1 first, A2, B1 first] store A→0 and B→2; if
        // two items with the same key are flagged first, the later index wins.
        for (int i = 0; i < friends.size(); i++) {
            FriendsEntity.DataBean.ItemsBean item = friends.get(i);
            if (item.isFirstFlag()) {
                letterPositions.put(item.getFpy(), i);
            }
        }
        this.notifyDataSetChanged();
    }

    public FriendsAdapter(Context context, List<FriendsEntity.DataBean.ItemsBean> friends) {
        this.context = context;
        this.friends = friends;
    }

    /**
     * 1 hides the check boxes
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_friend, parent, false);
        return new FriendViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        if (1 == mode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
            // The old listener is detached before setChecked because a recycled holder still
            // carries the listener of the row it showed before, and would otherwise report this
            // checked state under that earlier position.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(friends.get(position).isCheck());
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (null != checkListener) {
                        checkListener.onCheck(position, isChecked);
                    }
                }
            });
        }
        holder.nameView.setText(friends.get(position).getUsername());
        // Avatars are cropped to a circle, are not written to the disk cache, and fall back to the
        // head image while loading or on error.
        RequestOptions options = RequestOptions.bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.head)
                .error(R.mipmap.head).dontAnimate();
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(friends.get(position).getAvatar());
        requestBuilder.apply(options);
        requestBuilder.into(holder.avatarView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != itemClickListener) {
                    // The position reported is the one captured when this row was bound.
                    itemClickListener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, possible if the constructor was given null, counts as zero rows.
        return null != friends ? friends.size() : 0;
    }

    public void setOnCheckListener(OnCheckListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public class FriendViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        private ImageView avatarView;
        private CheckBox checkBox;

        public FriendViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.item_friend_nickname_tv);
            avatarView = (ImageView) itemView.findViewById(R.id.item_friend_avatar_iv);
            checkBox = (CheckBox) itemView.findViewById(R.id.item_friend_cb);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnCheckListener {
        void onCheck(int position, boolean isCheck);
    }
}
