/*
 * Builds a full-screen popup whose content layout is chosen by an integer type. It dims the screen
 * behind the content with a translucent black backdrop and closes when the content is tapped.
 */
package com.ixnemex.yanghuadaquan.yindao;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnemex.yanghuadaquan.R;

public class YinDaoPopupWindow extends PopupWindow {

    private Context context;

    public YinDaoPopupWindow(final Context context, int type) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = null;
        // Types 0 and 3 both use the tou01 layout. Any other value leaves view null, so the popup
        // is created with no content, size or touch settings.
        switch (type) {
            case 0:
                view = inflater.inflate(R.layout.yindao_popupwindow_tou01, null);
                break;
            case 1:
                view = inflater.inflate(R.layout.yindao_popupwindow_tou02, null);
                break;
            case 2:
                view = inflater.inflate(R.layout.yindao_popupwindow_tou03, null);
                break;
            case 3:
                view = inflater.inflate(R.layout.yindao_popupwindow_tou01, null);
                break;
        }
        if (view != null) {
            // The content fills the window (MATCH_PARENT below), so a tap anywhere on it dismisses
            // the popup.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
            setContentView(view);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // An alpha of 0xbf is 191 of 255, which makes the backdrop roughly 75 percent opaque
            // black.
            setBackgroundDrawable(new ColorDrawable(0xbf000000));
            setOutsideTouchable(true);
            setTouchable(true);
        }
    }
}
