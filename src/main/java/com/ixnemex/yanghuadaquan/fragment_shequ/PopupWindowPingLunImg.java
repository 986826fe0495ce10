/*
 * Builds a full-screen comment-entry popup from popupwindow_shequ_pinglun_img, with a text box, a
 * horizontal picture strip and cancel, publish and picture buttons. The owner registers a
 * SheQuPingLunListener through setLister and may hand over a picture list with setImgs, which
 * rebinds the strip to a new adapter. Typing recolors the publish button between the wuxiao and
 * youxiao colors. Publish passes non-empty text to plListener, then clears the box and dismisses,
 * while the picture button hands off to xuanTuListener. Taps on allll, cancel or a successful
 * publish close the window.
 */
package com.ixnemex.yanghuadaquan.fragment_shequ;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;

/*
* 评论框PopupWindow
* */
public class PopupWindowPingLunImg extends PopupWindow implements View.OnClickListener{
    /**
     * The constructor adds this value to the input hint when it is non-null; null leaves the
     * layout's own hint.
     */
    private String beihui;
    private Context context;
    private EditText shuru;
    private ImageView tupian;
    private TextView quxiao;
    private TextView tijiao;
    private RelativeLayout allll;
    private SheQuPingLunListener listener;
    private RecyclerView recyclerView;
    private PopupWindowPingLunImgAdapter imgAdapter;
    private ArrayList<String> imgs;//传递过来的图片List
    /**
     * Keeps the caller's list object itself, so a later cancel's clear() empties that same list.
     * Each call builds a new adapter rather than updating the old one, and recyclerView already
     * exists once the constructor has run.
     */
    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
        imgAdapter=new PopupWindowPingLunImgAdapter(context,imgs);
        recyclerView.setAdapter(imgAdapter);
    }

    /*
    * beihui为空时是对楼层回复 不为空时是对被回复人的回复
    * */
    public PopupWindowPingLunImg(final Context context, String beihui) {
        super(context);
        this.context=context;
        this.beihui=beihui;
        imgs=new ArrayList<>();
        View view= LayoutInflater.from(context).inflate(R.layout.popupwindow_shequ_pinglun_img,null);
        allll = (RelativeLayout) view.findViewById(R.id.shequ_xiangqing_ping_allll);
        quxiao = (TextView) view.findViewById(R.id.shequ_xiangqing_ping_quxiao);
        tijiao = (TextView) view.findViewById(R.id.shequ_xiangqing_ping_fabu);
        shuru = (EditText) view.findViewById(R.id.shequ_xiangqing_ping_shuru);
        recyclerView = (RecyclerView) view.findViewById(R.id.shequ_xiangqing_ping_imgrecycler);
        tupian = (ImageView) view.findViewById(R.id.shequ_xiangqing_ping_tu);
        // Horizontal, non-reversed layout, so the pictures line up in one row.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        if (beihui != null) {
            shuru.setHint("回复 " + beihui);
        }
        shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the same isEmpty test as onClick, so the color shows whether a publish tap
                // would be accepted; text of only spaces counts as non-empty in both places.
                if (shuru.getText().toString().isEmpty()) {
                    tijiao.setTextColor(context.getResources().getColor(R.color.wuxiao));
                } else {
                    tijiao.setTextColor(context.getResources().getColor(R.color.youxiao));
                }
            }
        });
        quxiao.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        tupian.setOnClickListener(this);
        // allll shares this listener, so tapping it dismisses but keeps the typed text and imgs
        // for the next showing.
        allll.setOnClickListener(this);
        setContentView(view);

        // Full-screen size, so the background drawable lies behind the whole content view.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        setOutsideTouchable(true);
        setTouchable(true);

        // A PopupWindow must be focusable for its EditText to take keyboard input.
        setFocusable(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shequ_xiangqing_ping_allll:
                dismiss();
                break;
            case R.id.shequ_xiangqing_ping_quxiao:
                // Cancel empties both the text and the imgs list before closing.
                shuru.setText("");
                imgs.clear();
                dismiss();
                break;
            case R.id.shequ_xiangqing_ping_fabu:
                String neirong = shuru.getText().toString();
                if (neirong.isEmpty()) {
                    CeShiShuChu.tishi(context, "请输入评论内容");
                    // Returning here keeps the popup open with nothing sent.
                    return;
                }
                // With no listener set the text is not passed on, yet the box is still cleared and
                // the window closed.
                if (listener!=null){
                    listener.plListener(view,neirong);
                }
                // Cleared after the callback has received the string; imgs is left untouched here,
                // unlike cancel.
                shuru.setText("");
                dismiss();
                break;
            case R.id.shequ_xiangqing_ping_tu:
                // Only forwards the tap; the popup stays shown while the listener handles picture
                // choice.
                listener.xuanTuListener(view);
                break;
        }

    }

    /**
     * Callbacks for publish, carrying the entered text, and for the picture button.
     */
    public interface SheQuPingLunListener {
        void plListener(View view,String content);
        void xuanTuListener(View view);
    }
    public void setLister(SheQuPingLunListener lister) {
        this.listener = lister;
    }
}
