/*
 * Lets the user copy a TextView's text by long-pressing it. The constructors register the
 * long-press listener. gotoCopyState highlights the view and shows a CopyDialog with a copy item
 * centred over it. Tapping the item puts the text on the clipboard and cancels the dialog, and the
 * cancel listener calls leaveCopyState to restore the background. ifCopyState stops a second long
 * press from opening another dialog while one is showing.
 */
package com.ixnemex.yanghuadaquan.utils.copy;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.wedgit.ExpandTextView;

public class CopyShowerUtil {

	private Context mContext;
	private int originalColor=0xffffff;
	private int highLightColor=0xffcccccc;
	private TextView tv_test;
	private boolean ifCopyState=false;
	public CopyShowerUtil(Context context,TextView tv_test) {
		this.mContext=context;
		this.tv_test=tv_test;
		tv_test.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				gotoCopyState();
				// Returning false leaves the long press unconsumed, so other long-click handling
				// on the view can still run.
				return false;
			}
		});
	}

	public CopyShowerUtil(Context context, ExpandTextView tv_test) {
		this.mContext=context;
		this.tv_test=tv_test;
		tv_test.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				gotoCopyState();
				return false;
			}
		});
	}

	private void gotoCopyState(){
		if(!ifCopyState){
			tv_test.setBackgroundColor(highLightColor);
			final View view=LayoutInflater.from(mContext).inflate(R.layout.popup_item_copy, null);
			final CopyDialog copyDialog=new CopyDialog(mContext, view, tv_test);
			view.setOnClickListener(new View.OnClickListener() {
				
				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {
					ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
					// Stores the view's current text as an HTML clip with no label and no markup.
					ClipData clipData = ClipData.newHtmlText(null, tv_test.getText().toString(), null);
					cmb.setPrimaryClip(clipData);
					copyDialog.dismiss();
					copyDialog.cancel();
				}
			});
			// Only cancellation restores the background, so the copy tap reaches leaveCopyState
			// through its cancel call.
			copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					leaveCopyState();
				}
			});
			copyDialog.show();
			ifCopyState=true;
		}
	}
	private void leaveCopyState(){
		if(ifCopyState){
			tv_test.setBackgroundColor(originalColor);
			ifCopyState=false;
		}
	}
	
	/**
	 * Colour changes take effect the next time the background is switched, not on a view that is
	 * already highlighted.
	 */
	public void setHighLightColor(int color){
		this.highLightColor=color;
	}
	
	public void setOriginalColor(int originalColor){
		this.originalColor=originalColor;
	}
}
