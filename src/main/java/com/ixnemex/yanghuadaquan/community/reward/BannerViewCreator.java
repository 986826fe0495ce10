package com.ixnemex.yanghuadaquan.community.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.ForumscrollEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;

/**
 * Banner page creator. It keeps only the last inflated image view, so UpdateUI() draws into whichever
 * view createView() created most recently.
 */
public class BannerViewCreator implements Holder<ForumscrollEntity> {

    private ImageView imageView;

    @Override
    public View createView(Context context) {
        // Inflated with no parent; the caller is expected to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_banner_image, null);
        imageView = (ImageView) view.findViewById(R.id.iv_item);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, ForumscrollEntity data) {
        // Both numeric arguments are passed as 0.
        GlideUtil.displayCenterCrop(context, 0, imageView, data.getImageurl(), 0);
    }
}
