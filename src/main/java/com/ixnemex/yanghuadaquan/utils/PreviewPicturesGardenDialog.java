/*
 * Full-screen dialog that pages through a list of image addresses and shows a position counter, an
 * optional scrolling description, a label line built from tags and a label, and a time text. The
 * pager's page-change listener keeps currentPosition and the counter in step as the user swipes.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PhotoViewPager;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesAdapter;

import java.util.List;

public class PreviewPicturesGardenDialog extends Dialog {

    private Activity activity;
    private Context context;
    private final PhotoViewPager pvpPreview;
    private final TextView tvPreviewNum;
    private final TextView tvPreviewLable;
    private final TextView tvPreviewTime;
    private final TextView tvPreviewDes;
    /**
     * Index of the page shown, starting at initPosition and updated on each page change.
     */
    private int currentPosition;

    public PreviewPicturesGardenDialog(Context context, int themeResId, final List<String> imgs, int initPosition, List<String> tagList, String label, String time, String description) {
        super(context, themeResId);
        this.context = context;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        View inflater = LayoutInflater.from(context).inflate(R.layout.dialog_preview_pictures, null);
        pvpPreview = (PhotoViewPager) inflater.findViewById(R.id.pvp_preview);
        tvPreviewNum = (TextView) inflater.findViewById(R.id.tv_preview_num);
        tvPreviewLable = (TextView) inflater.findViewById(R.id.tv_preview_lable);
        tvPreviewTime = (TextView) inflater.findViewById(R.id.tv_preview_time);
        tvPreviewDes = (TextView) inflater.findViewById(R.id.tv_preview_des);
        setContentView(inflater);
        // Panel window type, the fullscreen flag and MATCH_PARENT width and height together make
        // the dialog fill the screen with the status bar hidden.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        pvpPreview.setAdapter(new PreviewPicturesAdapter(imgs, context,this));
        pvpPreview.setCurrentItem(initPosition, false);
        currentPosition = initPosition;
        // The counter is one-based: initPosition 2 with 5 images shows 3/5.
        tvPreviewNum.setText((currentPosition + 1) + "/" + imgs.size());
        pvpPreview.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                tvPreviewNum.setText((currentPosition + 1) + "/" + imgs.size());
            }
        });
        // Lets a long description scroll inside its TextView.
        tvPreviewDes.setMovementMethod(ScrollingMovementMethod.getInstance());
        if(description!=null&&!description.isEmpty()){
            tvPreviewDes.setVisibility(View.VISIBLE);
            tvPreviewDes.setText(description);
        }else tvPreviewDes.setVisibility(View.GONE);
        // Each tag is followed by a space, so tags rose and tulip with label spring give "· rose
        // tulip  spring" with two spaces before the label; with neither tags nor a label the text
        // stays as the layout sets it.
        if(tagList!=null&&tagList.size()>0){
            String tag="";
            for (int i = 0; i < tagList.size(); i++) {
                tag+=tagList.get(i)+" ";
            }
            if(label == null || label.isEmpty()) {
                tvPreviewLable.setText("· " + tag);
            }else {
                tvPreviewLable.setText("· " + tag + " " + label);
            }
        }else if(label!=null&&!label.isEmpty())tvPreviewLable.setText("· "+label);
        tvPreviewTime.setText(time);
    }
}
