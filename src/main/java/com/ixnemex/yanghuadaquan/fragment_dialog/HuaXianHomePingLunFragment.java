/*
 * Shows a full-screen reply box over a transparent backdrop and forwards the typed text to
 * whichever host created it. The constructor picks the host and a type: 1 routes the reply to a
 * FaXianFragment and 2 to a SouSuoActivity, each through its pingLunPost with the reply target id.
 * Sending leaves the dialog open; huifuchenggong clears the input and closes it, and a tap on the
 * backdrop closes it at once.
 */
package com.ixnemex.yanghuadaquan.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianFragment;
import com.ixnemex.yanghuadaquan.sousuo.SouSuoActivity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

/**
 * Lint is silenced because the arguments come through constructors. A dialog the system recreates
 * uses the empty constructor, so type stays -1 and no host is set.
 */
@SuppressLint("ValidFragment")
public class HuaXianHomePingLunFragment extends DialogFragment implements View.OnClickListener {
    private FaXianFragment fragment;
    private SouSuoActivity activity;
    private String repname;
    private String repid;
    private RelativeLayout allRl;
    private EditText shuruEt;
    private TextView fasongTv;
    /**
     * Selects the host in onClick; only 1 and 2 send anything.
     */
    private int type=-1;

    public HuaXianHomePingLunFragment() {
    }

    public HuaXianHomePingLunFragment(FaXianFragment fragment, String repname, String repid,int type) {
        this.fragment = fragment;
        this.repname = repname;
        this.repid = repid;
        this.type = type;
    }

    public HuaXianHomePingLunFragment(SouSuoActivity activity, String repname, String repid,int type) {
        this.activity = activity;
        this.repname = repname;
        this.repid = repid;
        this.type = type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_quan_pinglun, null);
        shuruEt = (EditText) view.findViewById(R.id.quan_pinglun_shuru);
        fasongTv = (TextView) view.findViewById(R.id.quan_pinglun_fasong);
        allRl = (RelativeLayout) view.findViewById(R.id.quan_pinglun_alllll);
        allRl.setOnClickListener(this);
        fasongTv.setOnClickListener(this);
        // repname is optional. With it the hint becomes a reply prompt naming that user; without
        // it the layout's own hint stays.
        if (repname != null) {
            shuruEt.setHint("回复" + repname);
        }
        // A fully transparent window background lets the full-screen root layout act as the
        // backdrop that closes the dialog on tap.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // toggleSoftInput flips the keyboard state, so it opens the keyboard when the keyboard is
        // hidden as the dialog appears.
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.quan_pinglun_alllll:
                dismiss();
                break;
            case R.id.quan_pinglun_fasong:
                String nei = shuruEt.getText().toString();
                if (nei.isEmpty()) {
                    CeShiShuChu.tishi(getActivity(), "请输入回复内容");
                    return;
                }
                // Empty text was rejected above. Type 1 needs the fragment constructor and type 2
                // the activity constructor; the field for the other host is null.
                if (type==1){
                    fragment.pingLunPost(repid, shuruEt.getText().toString());
                }else if (type==2){
                    activity.pingLunPost(repid, shuruEt.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Called once a reply has been posted: empties the box so the text does not carry over, then
     * closes the dialog.
     */
    public void huifuchenggong() {
        shuruEt.setText("");
        dismiss();
    }
}
