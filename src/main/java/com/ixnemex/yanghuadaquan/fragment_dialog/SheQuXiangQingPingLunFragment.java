/*
 * Runs a full-screen comment editor with text and a horizontal strip of picked pictures. Sending
 * and picture picking are handed to a SheQuPingLunListener that the host sets. The host supplies
 * pictures through setImgs after the view exists, and each call wraps them in a new adapter.
 * Sending calls the listener, then clears the text and closes the dialog. Leaving through cancel
 * or the backdrop closes directly when there is nothing to lose, and otherwise asks for
 * confirmation first.
 */
package com.ixnemex.yanghuadaquan.fragment_dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.fragment_shequ.PopupWindowPingLunImgAdapter;
import com.ixnemex.yanghuadaquan.tiaoshigongju.CeShiShuChu;

import java.util.ArrayList;

/**
 * Lint is silenced because the fragment takes arguments in its constructor. The system recreates
 * it through the no-argument one, without a listener, so a recreated dialog sends nothing.
 */
@SuppressLint("ValidFragment")
public class SheQuXiangQingPingLunFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Used for the adapter, the colours, the prompts and the confirmation dialog; when null it is
     * filled from the activity in onCreateView.
     */
    private Context context;
    /**
     * Pictures shown in the strip; isTuichu counts them to decide whether leaving needs
     * confirmation.
     */
    private ArrayList<String> imgs;
    /**
     * Name of the user being answered; null means a plain comment with the layout's own hint.
     */
    private String beihui;
    private RelativeLayout allll;
    private TextView quxiao;
    private EditText shuru;
    private ImageView tupian;
    private TextView tijiao;
    private RecyclerView recyclerView;
    private PopupWindowPingLunImgAdapter imgAdapter;
    private SheQuPingLunListener listener;

    /**
     * Must be called after onCreateView, since recyclerView is assigned only there. Each call
     * builds a new adapter rather than updating the old one.
     */
    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
        imgAdapter = new PopupWindowPingLunImgAdapter(context, imgs);
        recyclerView.setAdapter(imgAdapter);
    }

    public SheQuXiangQingPingLunFragment() {
        // Used by the system on recreation: the context and the name are null, and no listener is
        // set.
        this(null, null);
    }

    public SheQuXiangQingPingLunFragment(Context context, String beihuiName) {
        this.context = context;
        this.beihui = beihuiName;
        // Starts with an empty list so isTuichu sees no pictures until setImgs is called.
        imgs = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.popupwindow_shequ_pinglun_img, null);
        // Fallback for the empty constructor, which leaves context null.
        if (context == null) {
            context = getActivity();
        }
        allll = (RelativeLayout) view.findViewById(R.id.shequ_xiangqing_ping_allll);
        quxiao = (TextView) view.findViewById(R.id.shequ_xiangqing_ping_quxiao);
        tijiao = (TextView) view.findViewById(R.id.shequ_xiangqing_ping_fabu);
        shuru = (EditText) view.findViewById(R.id.shequ_xiangqing_ping_shuru);
        recyclerView = (RecyclerView) view.findViewById(R.id.shequ_xiangqing_ping_imgrecycler);
        tupian = (ImageView) view.findViewById(R.id.shequ_xiangqing_ping_tu);

        // Horizontal and not reversed, so the pictures line up left to right in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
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
                // The colour only follows whether the text is empty: typing one letter switches it
                // to youxiao, and deleting that letter switches it back to wuxiao. Whether sending
                // is allowed is checked in onClick.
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

        allll.setOnClickListener(this);
        // A transparent window background makes the full-screen root layout the backdrop, whose
        // tap leads to isTuichu.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Toggling opens the keyboard when the keyboard is hidden as the editor appears.
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        return view;

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The backdrop and cancel both go through isTuichu, so typed text or pictures are not
            // dropped without asking.
            case R.id.shequ_xiangqing_ping_allll:
                isTuichu();
                break;
            case R.id.shequ_xiangqing_ping_quxiao:
                isTuichu();
                break;
            case R.id.shequ_xiangqing_ping_fabu:
                String neirong = shuru.getText().toString();
                if (neirong.isEmpty()) {
                    CeShiShuChu.tishi(context, "请输入评论内容");
                    return;
                }
                // The text is cleared and the dialog closed even when no listener is set, in which
                // case the comment goes nowhere. The picture list is left as it is.
                if (listener != null) {
                    listener.plListener(view, neirong);
                }
                shuru.setText("");
                dismiss();
                break;
            case R.id.shequ_xiangqing_ping_tu:
                // Picture picking is handed to the host through the listener, which a recreated
                // dialog does not have.
                if (listener != null) {
                    listener.xuanTuListener(view);
                }
                break;

        }
    }

    private void isTuichu() {
        // Leaving is silent only when the trimmed text is empty and there are no pictures. For
        // example, three spaces and no pictures closes at once, while one picture and no text asks
        // first. The send check in onClick does not trim.
        if (shuru.getText().toString().trim().isEmpty() && (imgs == null || imgs.size() == 0)) {
            dismiss();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("提示").setMessage("退出此次编辑？")
                    .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Confirming discards both the text and the picture list before
                            // closing; cancelling leaves the editor as it was.
                            shuru.setText("");
                            imgs.clear();
                            dismiss();
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {

                        }
                    });
            builder.create().show();
        }
    }

    public void setLister(SheQuPingLunListener lister) {
        this.listener = lister;
    }

    public interface SheQuPingLunListener {
        void plListener(View view, String neirong);

        void xuanTuListener(View view);
    }
}
