/*
 * Shows a full-screen guide overlay on a translucent black background that closes in two taps: the
 * first tap on the overlay or its image swaps the image to lead_1, the second dismisses the popup.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixnemex.yanghuadaquan.MyApplication;
import com.ixnemex.yanghuadaquan.R;

public class PopGuide extends PopupWindow {
    /**
     * Shared by both click listeners; false until the first tap has switched the image.
     */
    private boolean isOver;

    public PopGuide(int type) {
        LayoutInflater inflater = LayoutInflater.from(MyApplication.getContext());
        View conentView = null;
        // Only type 0 inflates a layout.
        if (type == 0) {
            conentView = inflater.inflate(R.layout.dialog_lead, null);
        }
        ImageView iv_lead = (ImageView) conentView.findViewById(R.id.iv_lead);
        isOver=false;
        if (conentView != null) {
            conentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isOver){
                        iv_lead.setImageResource(R.mipmap.lead_1);
                        isOver=true;
                    }else dismiss();
                }
            });
            iv_lead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isOver){
                        iv_lead.setImageResource(R.mipmap.lead_1);
                        isOver=true;
                    }else dismiss();
                }
            });
            setContentView(conentView);
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            // ARGB color with alpha 0xbf, that is 191 of 255, so black at about 75% opacity.
            ColorDrawable dw = new ColorDrawable(0xbf000000);
            setBackgroundDrawable(dw);
            setOutsideTouchable(true);
            setTouchable(true);
        }
    }
}
