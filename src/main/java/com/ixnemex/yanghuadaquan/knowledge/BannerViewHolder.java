package com.ixnemex.yanghuadaquan.knowledge;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.entity.HomePageScrollEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * Banner page holder: createView() inflates the page view and UpdateUI() fills it with data for a position. One
 * instance keeps a single pair of view references, so UpdateUI() must follow createView() on the same instance.
 */
public class BannerViewHolder implements Holder<HomePageScrollEntity> {

    private ImageView bannerImage;
    private TextView bannerTitle;

    @Override
    public View createView(Context context) {
        // The view is inflated with a null parent, so layout params from the root element are not
        // applied.
        View view = LayoutInflater.from(context).inflate(2131493074,null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        bannerTitle = (TextView) view.findViewById(R.id.banner_title);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HomePageScrollEntity data) {
        GlideUtil.displayCenterCrop(context, 2131558896, bannerImage, data.getImg(),5);
        bannerTitle.setText(data.getTitle());
    }
}
