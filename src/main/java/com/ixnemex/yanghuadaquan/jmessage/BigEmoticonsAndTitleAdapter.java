/*
 * Binds grid cells that show an emoticon image with its text caption, reusing the parent adapter's
 * data, holder and listener and changing only sizing and binding. The constructor fixes the item
 * height from a dimension resource and overrides the parent's mItemHeightMaxRatio with 1.6. A
 * click passes the entry, Global.EMOTICON_CLICK_BIGIMAGE and whether the cell is the delete button
 * to the listener.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import android.content.Context;
import android.view.View;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.data.EmoticonEntity;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.data.EmoticonPageEntity;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.interfaces.EmoticonClickListener;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.utils.imageloader.ImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.io.IOException;

public class BigEmoticonsAndTitleAdapter extends BigEmoticonsAdapter {

    protected final double DEF_HEIGHTMAXTATIO = 1.6;

    public BigEmoticonsAndTitleAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        super(context, emoticonPageEntity, onEmoticonClickListener);
        // This runs after super(), so it replaces any value the parent constructor put in
        // mItemHeight.
        mItemHeight = (int) context.getResources().getDimension(R.dimen.jmui_emoji_menu_height);
        mItemHeightMaxRatio=DEF_HEIGHTMAXTATIO;
    }

    @Override
    protected void bindView(int position, final ViewHolder holder) {
        final boolean isDelBtn = isDelBtn(position);
        // The entry is read before the delete check, so the delete cell also looks up mData at its
        // position, and the value may be null.
        final EmoticonEntity emoticonEntity = mData.get(position);
        if (isDelBtn) {
            holder.iv_emoticon.setImageResource(R.mipmap.emoji_del_normal);
            holder.iv_emoticon.setBackgroundResource(R.drawable.jmui_bg_emoticon_item);
        } else if (emoticonEntity != null) {
            // If displayImage throws IOException, the caption calls that follow it in the try
            // block are skipped, and the recycled view keeps its old caption.
            try {
                ImageLoader.getInstance(holder.iv_emoticon.getContext()).displayImage(emoticonEntity.getIconUri(), holder.iv_emoticon);
                holder.tv_content.setVisibility(View.VISIBLE);
                holder.tv_content.setText(emoticonEntity.getContent());
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The background is set outside the try block, so it still applies when image loading
            // failed.
            holder.iv_emoticon.setBackgroundResource(R.drawable.jmui_bg_emoticon_item);
        }


        // The listener is set for every cell. For a null entry that is not the delete button, the
        // listener receives a null entity.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnEmoticonClickListener != null) {
                    mOnEmoticonClickListener.onEmoticonClick(emoticonEntity, Global.EMOTICON_CLICK_BIGIMAGE, isDelBtn);
                }
            }
        });

    }

}
