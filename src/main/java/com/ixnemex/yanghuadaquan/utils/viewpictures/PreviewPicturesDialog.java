/*
 * Full-screen dialog that pages through image URLs, starting at initPosition, and keeps a
 * one-based "current/total" counter in step with the page. The adapter receives this dialog, so a
 * tap on any image closes it.
 */
package com.ixnemex.yanghuadaquan.utils.viewpictures;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnemex.yanghuadaquan.R;

import java.util.List;

/**
 * 全屏看大图：左右滑动翻页，显示“当前/总数”，点图片关闭
 */
public class PreviewPicturesDialog extends Dialog {

    public PreviewPicturesDialog(Context context, int themeResId, final List<String> imgs, int initPosition) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_preview_pictures, null);
        PhotoViewPager pvpPreview = (PhotoViewPager) view.findViewById(R.id.pvp_preview);
        final TextView tvPreviewNum = (TextView) view.findViewById(R.id.tv_preview_num);
        setContentView(view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        pvpPreview.setAdapter(new PreviewPicturesAdapter(imgs, context, this));
        // The page listener is added only after this jump, so the counter for the first page is
        // written by hand on the next line.
        pvpPreview.setCurrentItem(initPosition, false);
        // Example: initPosition 0 with 3 images shows 1/3; moving to index 2 later shows 3/3.
        tvPreviewNum.setText((initPosition + 1) + "/" + imgs.size());
        pvpPreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvPreviewNum.setText((position + 1) + "/" + imgs.size());
            }
        });
    }
}
