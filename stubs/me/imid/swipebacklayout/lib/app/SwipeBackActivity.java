// Stand-in for SwipeBackLayout's SwipeBackActivity (androidx): a drag that starts at the left
// edge moves the screen with the finger; let go past a third of the width and the screen closes.
package me.imid.swipebacklayout.lib.app;

import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class SwipeBackActivity extends AppCompatActivity {

    private boolean swipeBackEnable = true;
    private boolean tracking;
    private boolean dragging;
    private float downX;

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!swipeBackEnable) {
            return super.dispatchTouchEvent(ev);
        }
        View content = findViewById(android.R.id.content);
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                tracking = downX < 20 * density;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tracking && !dragging && ev.getX() - downX > 8 * density) {
                    // 开始拖动：取消子 View 正在处理的触摸
                    dragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (dragging) {
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                if (dragging) {
                    dragging = false;
                    // Only the distance dragged decides here, with no check of fling speed, while
                    // the library's SwipeBackLayout also closes the screen after a rightward
                    // fling.
                    if (content.getTranslationX() > content.getWidth() / 3f) {
                        content.animate().translationX(content.getWidth()).setDuration(150).withEndAction(this::finish);
                    } else {
                        content.animate().translationX(0).setDuration(150);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
