/*
 * Shows a full-screen reply box over a transparent backdrop for a FaXianXiangQingActivity. It
 * passes the typed text, with the id of the comment being answered, to the activity's pingLunPost.
 * Empty input only shows a prompt, a tap on the backdrop closes the dialog, and huifuchenggong
 * clears and closes it after a successful reply.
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
import com.ixnemex.yanghuadaquan.fragment_faxian.FaXianXiangQingActivity;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

/**
 * Lint is silenced because the host and the reply target come through the constructor, which a
 * system recreation skips.
 */
@SuppressLint("ValidFragment")
public class HuaXianXiangQingPingLunFragment extends DialogFragment implements View.OnClickListener {
    private FaXianXiangQingActivity activity;

    private String repname;
    /**
     * Id of the comment being answered, handed back unchanged to pingLunPost.
     */
    private String repid;
    private RelativeLayout allRl;
    private EditText shuruEt;
    private TextView fasongTv;

    public HuaXianXiangQingPingLunFragment() {
    }

    public HuaXianXiangQingPingLunFragment(FaXianXiangQingActivity activity, String repname, String repid) {
        this.activity = activity;
        this.repname = repname;
        this.repid = repid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme applies before the dialog window and its view are built.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_quan_pinglun, null);
        shuruEt = (EditText) view.findViewById(R.id.quan_pinglun_shuru);
        fasongTv = (TextView) view.findViewById(R.id.quan_pinglun_fasong);
        allRl = (RelativeLayout) view.findViewById(R.id.quan_pinglun_alllll);
        allRl.setOnClickListener(this);
        fasongTv.setOnClickListener(this);
        // Without a name to reply to, the layout's own hint stays.
        if (repname != null) {
            shuruEt.setHint("回复" + repname);
        }
        // A transparent window background makes the full-screen root layout the backdrop that
        // closes the dialog on tap.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Toggling opens the keyboard when the keyboard is hidden as the dialog appears.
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
                // Only a fully empty string is refused; text made only of spaces is sent.
                if (nei.isEmpty()){
                    CeShiShuChu.tishi(getActivity(),"请输入回复内容");
                    return;
                }
                // The dialog stays open after sending; the activity closes it through
                // huifuchenggong once the reply succeeds. A recreated dialog has no activity and
                // sends nothing.
                if (activity != null) {
                    activity.pingLunPost(repid,shuruEt.getText().toString());
                }
                break;

            default:
                break;
        }
    }

    /**
     * Empties the box before dismissing so no text is left in this instance.
     */
    public void huifuchenggong(){
        shuruEt.setText("");
        dismiss();
    }
    }
