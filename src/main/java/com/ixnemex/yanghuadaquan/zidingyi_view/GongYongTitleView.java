/*
 * Reusable title bar that inflates a shared layout into itself and closes the hosting screen when
 * its back icon is tapped.
 */
package com.ixnemex.yanghuadaquan.zidingyi_view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnemex.yanghuadaquan.R;

public class GongYongTitleView extends RelativeLayout {

    public GongYongTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.gongyong_title, this);
        ImageView back = (ImageView) findViewById(R.id.gongyong_title_back);
        // The cast in the handler requires this view to be created with an Activity as its
        // context; otherwise tapping back throws ClassCastException.
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((Activity) getContext()).finish();
            }
        });
    }
}
