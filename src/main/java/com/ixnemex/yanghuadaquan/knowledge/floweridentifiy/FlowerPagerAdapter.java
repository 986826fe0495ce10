/*
 * Supplies a ViewPager with one page per FlowerIdentificationEntity, each page an inflated photo
 * layout whose ImageView Glide fills from that entity's image URL. The page view itself serves as
 * the page's key object, so creating, removing and matching pages all work on that same view.
 */
package com.ixnemex.yanghuadaquan.knowledge.floweridentifiy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.FlowerIdentificationEntity;

import java.util.ArrayList;
import java.util.List;

public class FlowerPagerAdapter extends PagerAdapter {
    private List<FlowerIdentificationEntity> items = new ArrayList<>();

    /**
     * The list is stored as given rather than copied, and a null list counts as zero pages in
     * getCount.
     */
    public void setItems(List<FlowerIdentificationEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_wiki_photo,
                null);
        ImageView iv_wiki_photo = view.findViewById(R.id.iv_wiki_photo);
        Glide.with(container.getContext()).load(items.get(position).getImageUrl()).into(iv_wiki_photo);
        container.addView(view);
        return view;
    }

    /**
     * Returning POSITION_NONE makes the pager drop and rebuild its pages after setItems, so photos
     * from the previous list are not kept.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
