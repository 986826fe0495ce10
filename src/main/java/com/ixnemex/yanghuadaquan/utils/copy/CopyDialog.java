/*
 * A dialog whose window is placed, through top-left gravity, at the centre of another view's
 * visible area on screen.
 */
package com.ixnemex.yanghuadaquan.utils.copy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CopyDialog extends Dialog {

	public CopyDialog(Context context, View view, View froView) {
		super(context, 2131689993);
		setContentView(view);
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.TOP | Gravity.LEFT;
        Rect rect = new Rect();
		froView.getGlobalVisibleRect(rect);
		// Midpoint of the visible rectangle: left 100 and right 300 give x = 200, and top 400 and
		// bottom 480 give y = 440.
		params.x = rect.left + (rect.right - rect.left)/2;
		params.y = rect.top + (rect.bottom - rect.top)/2;
		window.setAttributes(params);
	}
}
