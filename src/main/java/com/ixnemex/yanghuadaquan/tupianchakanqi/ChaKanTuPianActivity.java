/*
 * Hosts a full-screen image viewer for a list of image URLs passed in the "imgs" extra, starting
 * at index "pos". It builds a ChaKanTuPianPopupWindow with itself as the activity, which makes the
 * popup non-focusable, so the back key reaches this activity. It shows the popup once the window
 * is attached. The back key and a tap on the underlying image both call exit, which dismisses the
 * popup and finishes. Returning from another activity builds and shows a fresh popup.
 */
package com.ixnemex.yanghuadaquan.tupianchakanqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixnemex.yanghuadaquan.R;

import java.lang.reflect.Field;
import java.util.List;

public class ChaKanTuPianActivity extends Activity {

    private List<String> imgs;
    private ChaKanTuPianPopupWindow pop;
    private ImageView chakan;
    /**
     * Index of the image to show first; defaults to 0 when "pos" is absent.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha_kan_tu_pian);
        imgs = getIntent().getStringArrayListExtra("imgs");
        position = getIntent().getIntExtra("pos", 0);
        // The "imgs" extra is required: calling toString on a missing list throws before the popup
        // is built.
        Log.i("imgs", imgs.toString() + position);
        pop = new ChaKanTuPianPopupWindow(this, imgs, position, this);
        chakan = (ImageView) findViewById(R.id.iv_chakantupian);
        chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                exit();
            }
        });
        // On API 21+, reflection sets PopupWindow's private mLayoutInScreen flag on the popup so
        // it is laid out against the whole screen. If the field is missing or inaccessible, the
        // stack trace is printed and the popup is still shown.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(pop, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        final View mView = getWindow().getDecorView();
        // Showing a popup during onCreate fails because the window has no token yet. Posting to
        // the decor view defers the call until the view is attached.
        mView.post(new Runnable() {
            @Override
            public void run() {
                if (pop != null) {
                    pop.showAtLocation(chakan, Gravity.CENTER, 0, 0);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new popup is held only in this local, so the field, and with it exit(), still refers
        // to the popup created in onCreate.
        ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(this, imgs, position, this);
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(pop, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        pop.showAtLocation(chakan, Gravity.CENTER, 0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            // Back is consumed here so that exit runs instead of the default handling.
            case KeyEvent.KEYCODE_BACK:
                exit();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void exit() {
        // Dismissing only when showing, then clearing the field, makes a second exit call skip
        // straight to finish.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
        finish();
    }
}
