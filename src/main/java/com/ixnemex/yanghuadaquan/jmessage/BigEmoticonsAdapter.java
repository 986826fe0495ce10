/*
 * Base grid adapter for a page of big emoticons. getView builds or reuses a cell with an image
 * over a line of text, and the subclass fills the cell in bindView. Data lives in mData, which
 * starts empty, so getCount is 0 until a subclass adds entries. Of the constructor's arguments,
 * only the click listener is kept.
 */
package com.ixnemex.yanghuadaquan.jmessage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.data.EmoticonEntity;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.data.EmoticonPageEntity;
import com.ixnemex.yanghuadaquan.jmessage.util.keyboard.interfaces.EmoticonClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 大表情页的格子适配器：每格一张图和一行字，子类在 bindView 里填内容
 */
public abstract class BigEmoticonsAdapter extends BaseAdapter {

    protected final List<EmoticonEntity> mData = new ArrayList<>();
    protected final EmoticonClickListener mOnEmoticonClickListener;
    /**
     * The image height in pixels. It defaults to 0 and is read only when a cell is first built, so
     * a change affects only cells built afterwards.
     */
    protected int mItemHeight;
    protected double mItemHeightMaxRatio;

    public BigEmoticonsAdapter(Context context, EmoticonPageEntity emoticonPageEntity, EmoticonClickListener onEmoticonClickListener) {
        mOnEmoticonClickListener = onEmoticonClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when entries are added to or removed from
        // mData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new cell is built only when there is nothing to recycle. Its holder is stored as the
        // tag, so a reused view skips rebuilding.
        if (convertView == null) {
            LinearLayout root = new LinearLayout(parent.getContext());
            root.setOrientation(LinearLayout.VERTICAL);
            holder = new ViewHolder();
            holder.rootView = root;
            holder.iv_emoticon = new ImageView(parent.getContext());
            holder.tv_content = new TextView(parent.getContext());
            // The image fills the width at mItemHeight, and the text wraps below it.
            root.addView(holder.iv_emoticon, ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight);
            root.addView(holder.tv_content);
            root.setTag(holder);
            convertView = root;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindView(position, holder);
        return convertView;
    }

    /**
     * 没有删除键
     */
    protected boolean isDelBtn(int position) {
        // Subclasses can override this to mark a cell as a delete key.
        return false;
    }

    /**
     * Called on every getView, for new and recycled cells alike, so it sets each holder view to
     * keep a previous item's content from showing.
     */
    protected abstract void bindView(int position, ViewHolder holder);

    public static class ViewHolder {
        public View rootView;
        public ImageView iv_emoticon;
        public TextView tv_content;
    }
}
