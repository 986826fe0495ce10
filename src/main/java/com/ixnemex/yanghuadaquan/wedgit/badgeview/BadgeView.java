/*
 * TextView badge on a red, fully rounded background. bindTarget replaces the target in its parent
 * with a FrameLayout that holds the target and then the badge, so the badge is drawn on top. The
 * badge's position comes from gravity plus margins, which applyPosition rebuilds whenever either
 * changes. setBadgeNumber drives visibility, text and minimum size.
 */
package com.ixnemex.yanghuadaquan.wedgit.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 角标：bindTarget 时把目标控件包进一个 FrameLayout，角标叠在其角上。
 * 数字 0 隐藏，负数显示小红点。
 */
public class BadgeView extends TextView {

    private final float density;
    private int gravity = Gravity.END | Gravity.TOP;
    /**
     * Offsets in pixels, used as margins. The defaults of 1 are raw pixels, not dp.
     */
    private float offsetX = 1, offsetY = 1;

    public BadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        // A radius far larger than the badge rounds its ends fully.
        bg.setCornerRadius(100 * density);
        setBackground(bg);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
        setBadgePadding(4, true);
        // Hidden until setBadgeNumber gets a non-zero number.
        setVisibility(GONE);
    }

    public void bindTarget(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        FrameLayout container = new FrameLayout(getContext());
        if (parent instanceof RelativeLayout) {
            // 相对布局里其他控件按 id 定位
            container.setId(target.getId());
        }
        // Index and params are read before removal, so the container takes the target's exact slot
        // and params in the parent. Inside the container the target keeps only its width and
        // height.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        container.addView(target, new FrameLayout.LayoutParams(params.width, params.height));
        // Added after the target, so it is drawn above it.
        container.addView(this);
        parent.addView(container, index, params);
        // Replaces the default params that addView gave the badge with gravity-based ones.
        applyPosition();
    }

    public void setBadgeNumber(int number) {
        setVisibility(number == 0 ? GONE : VISIBLE);
        // 150 shows "99+", 5 shows "5", and any negative shows no text, leaving only the dot.
        setText(number > 99 ? "99+" : number > 0 ? String.valueOf(number) : "");
        int dot = (int) (8 * density);
        // Negative numbers use an 8 dp minimum size for the dot; positive ones use 16 dp.
        setMinWidth(number < 0 ? dot : (int) (16 * density));
        setMinHeight(number < 0 ? dot : (int) (16 * density));
    }

    public void setBadgeGravity(int gravity) {
        this.gravity = gravity;
        applyPosition();
    }

    public void setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        // With isDpValue the values are converted to pixels; otherwise they are used as pixels.
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        applyPosition();
    }

    public void setBadgePadding(float padding, boolean isDpValue) {
        int p = (int) (isDpValue ? padding * density : padding);
        setPadding(p, 0, p, 0);
    }

    public void setShowShadow(boolean showShadow) {
        // Elevation of 2 dp when the shadow is on, 0 when off.
        setElevation(showShadow ? 2 * density : 0);
    }

    private void applyPosition() {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
        // The same offset goes on opposite sides, so whichever edges the gravity anchors to are
        // pushed in by it. Values are truncated to int.
        lp.setMargins((int) offsetX, (int) offsetY, (int) offsetX, (int) offsetY);
        setLayoutParams(lp);
    }
}
