/*
 * Shows a full-screen, text-only comment box over a transparent backdrop and passes non-empty text
 * to a ZhiShiPingLunListener set with setLister. Sending and cancelling both clear the input and
 * close the dialog, while a tap on the backdrop closes it without clearing. The send label's
 * colour tracks whether the input is empty.
 */
package com.ixnemex.yanghuadaquan.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

/**
 * Lint is silenced for the constructor argument; a dialog the system recreates gets no name and no
 * listener.
 */
@SuppressLint("ValidFragment")
public class ZhiShiXiangQingPingLunFragment extends DialogFragment implements View.OnClickListener {
    private RelativeLayout allllll;
    private TextView quxiao;
    private TextView tijiao;
    private EditText shuru;
    /**
     * Optional name of the user being answered; with it the hint becomes a reply prompt, and
     * without it the layout's own hint stays.
     */
    private String beihuiName;
    private ZhiShiPingLunListener listener;

    public ZhiShiXiangQingPingLunFragment() {
    }

    public ZhiShiXiangQingPingLunFragment(String beihuiName) {
        this.beihuiName = beihuiName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_zhishi_pinglun, null);
        allllll = (RelativeLayout) view.findViewById(R.id.zhishi_xiangqing_ping_allllll);
        quxiao = (TextView) view.findViewById(R.id.zhishi_xiangqing_ping_quxiao);
        tijiao = (TextView) view.findViewById(R.id.zhishi_xiangqing_ping_fabu);
        shuru = (EditText) view.findViewById(R.id.zhishi_xiangqing_ping_shuru);
        if (beihuiName!=null) {
            shuru.setHint("回复 "+beihuiName);
        }
        quxiao.setOnClickListener(this);
        tijiao.setOnClickListener(this);
        // Closes without emptying shuru, unlike the cancel button.
        allllll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        shuru.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only colours the send label, for example wuxiao while empty and youxiao once
                // anything is typed. The empty check in onClick is what blocks sending.
                if (shuru.getText().toString().isEmpty()){
                    tijiao.setTextColor(getActivity().getResources().getColor(R.color.wuxiao));
                }else {
                    tijiao.setTextColor(getActivity().getResources().getColor(R.color.youxiao));
                }
            }
        });
        // A transparent window background makes the full-screen root layout the tap-to-close
        // backdrop.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Toggling opens the keyboard when the keyboard is hidden as the dialog appears.
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.zhishi_xiangqing_ping_quxiao:
                shuru.setText("");
                dismiss();
                break;
            case R.id.zhishi_xiangqing_ping_fabu:
                String neirong=shuru.getText().toString();
                // This is an exact empty check, so text made only of spaces is passed to the
                // listener.
                if (neirong.isEmpty()) {
                    CeShiShuChu.tishi(getActivity(), "请输入评论内容");
                    return;
                }
                // Without a listener the text is still cleared and the dialog closed, so the
                // comment is dropped.
                if (listener!=null){
                    listener.plListener(view,neirong);
                }
                shuru.setText("");
                dismiss();
                break;
        }
    }

    /**
     * Replaces any earlier listener; with null, sending only clears the box and closes it.
     */
    public void setLister(ZhiShiPingLunListener lister) {
        this.listener = lister;
    }

    /**
     * Receives the clicked send view and the typed text as it stands, untrimmed.
     */
    public interface ZhiShiPingLunListener {
        void plListener(View view,String neirong);
    }

}
