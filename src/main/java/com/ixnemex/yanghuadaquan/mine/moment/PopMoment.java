/*
 * Shows a full-screen popup of moderation switches for one user, identified by userId:
 * blacklisting, muting with a chosen time and class, and banning, which only super users see.
 * Every switch reads and writes the shared static MomentsActivity.speakingStatus, and updateViews
 * draws the switch states from it. A tap goes through onClick to a request sent via
 * apiManager.subscribeAndTrack, and icons and shared status change only when the response status
 * is 1. Muting runs as a chain: fetch speak times, then speak classes, show DeleteTypePopup, and
 * send the pick through onSelect to setSpeakType.
 */
package com.ixnemex.yanghuadaquan.mine.moment;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.DelTypeEntity;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.DeleteTypePopup;
import com.ixnemex.yanghuadaquan.mine.entity.SpeakTimeItemEntity;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopMoment extends PopupWindow implements View.OnClickListener, DeleteTypePopup.OnSelectListener {

    private Context context;
    View outsideView;
    ImageView stateIcon;
    LinearLayout blockLayout;
    TextView blockText;
    ImageView speakIcon;
    LinearLayout speakLayout;
    TextView cancelText;


    /**
     * The user being acted on. It is sent as black_uid in blacklist calls and as uid in ban and
     * mute calls.
     */
    private String userId;

    /**
     * Shown before the ban, mute and option-loading requests. It is dismissed in their error
     * handlers or after their final response.
     */
    private final LoadingDialog loadingDialog;

    private MainApiService apiManager;
    /**
     * Created on first use in showSpeakPopup and reused for later mute choices.
     */
    private DeleteTypePopup speakPopup;

    /**
     * Filled only by PopMoment_ViewBinding; this constructor never assigns it.
     */
    @BindView(R.id.ll_pop_moment_black)
    LinearLayout llPopMomentBlack;


    public PopMoment(Context context, AttributeSet attrs, String userId, MainApiService apiManager) {
        super(context, attrs);
        this.context = context;
        this.userId = userId;
        this.apiManager = apiManager;
        // Inflated without a parent because the popup window, not a view group, hosts the layout.
        View view = LayoutInflater.from(context).inflate(R.layout.popmoment_black, null);
        outsideView = view.findViewById(R.id.view_popspeaking_outside);
        stateIcon = (ImageView) view.findViewById(R.id.img_popspeaking_state);

        LinearLayout blackLayout = (LinearLayout) view.findViewById(R.id.ll_pop_moment_black);
        blockLayout = (LinearLayout) view.findViewById(R.id.ll_popspeaking_black);
        blockText = (TextView) view.findViewById(R.id.text_popspeaking_black);

        speakIcon = (ImageView) view.findViewById(R.id.img_popspeaking_speak);
        speakLayout = (LinearLayout) view.findViewById(R.id.ll_popspeaking_speak);
        cancelText = (TextView) view.findViewById(R.id.text_popspeaking_cancel);

        setContentView(view);

        //加载
        loadingDialog = DialogUtil.createDialog(context);

        // Fills the whole screen, so taps beside the panel reach outsideView, whose click handler
        // dismisses the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Translucent dark backdrop drawn behind the panel.
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        setOutsideTouchable(true);
        setTouchable(true);

        outsideView.setOnClickListener(this);
        blockLayout.setOnClickListener(this);
        stateIcon.setOnClickListener(this);
        speakIcon.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // Runs last, once every view has been found, so the switches start from the shared status.
        updateViews();
    }

    /**
     * Sends the signed-in uid and the target as black_uid. The headers are computed from the same
     * JSON body.
     */
    private void addBlackList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("black_uid", userId);
        String json = new Gson().toJson(map);
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            // Errors are swallowed, so a failed request leaves the switch and shared state
            // unchanged and shows no message.
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(context,resultEntity.getMsg());
                // Only status 1 sets the shared state to 1 and turns the icon on; any other status
                // just shows the server message.
                if(resultEntity.getStatus()==1){
                    MomentsActivity.speakingStatus.setState(1);
                    stateIcon.setImageResource(R.mipmap.switch_on);
                }
            }
        }, apiManager.getService().addBlacklistUser(Global.getHeaders(json),json));
    }

    /**
     * Mirrors addBlackList with the same body but calls removeBlacklistUser. On success it sets
     * state 0 and the icon off.
     */
    private void removeBlackList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("black_uid", userId);
        String json = new Gson().toJson(map);
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(context,resultEntity.getMsg());
                if(resultEntity.getStatus()==1){
                    MomentsActivity.speakingStatus.setState(0);
                    stateIcon.setImageResource(R.mipmap.switch_off);
                }
            }
        }, apiManager.getService().removeBlacklistUser(Global.getHeaders(json),json));
    }

    /**
     * First step of the mute chain. The loading dialog was already shown by onClick, and it stays
     * open here so it spans both requests.
     */
    private void loadSpeakOptions() {
        apiManager.subscribeAndTrack(new DisposableObserver<List<SpeakTimeItemEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            public void onComplete() {

            }

            @Override
            public void onNext(List<SpeakTimeItemEntity> datas) {
                // Passes the times on rather than showing them, so the choice popup opens only
                // after both lists arrive.
                loadDelTypes(datas);
            }
        }, apiManager.getService().getSpeakTypes(Global.getHeaders("")));
    }

    /**
     * items is final so the observer can hand it to showSpeakPopup together with the classes.
     */
    private void loadDelTypes(final List<SpeakTimeItemEntity> items) {
        apiManager.subscribeAndTrack(new DisposableObserver<List<DelTypeEntity>>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            public void onComplete() {

            }

            @Override
            public void onNext(List<DelTypeEntity> datas) {
                // Closing the dialog here ends the loading span that onClick began.
                DialogUtil.dismissDialog(loadingDialog);
                showSpeakPopup(items, datas);
            }
        }, apiManager.getService().listSpeakClasses(Global.getHeaders("")));
    }


    /**
     * The same request serves both banning and unbanning. The body carries only the target uid,
     * and the response's isuserclose gives the new state.
     */
    private void toggleUserClose() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, String> map = new HashMap<>();
        map.put("uid", userId);
        String json = new Gson().toJson(map);
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                ToastUtil.showToast(context,resultEntity.getMsg());
                DialogUtil.dismissDialog(loadingDialog);
                if(resultEntity.getStatus()==1){
                    // "1" means banned, so the label offers to lift the ban. Any other value, null
                    // included, shows the normal ban prompt.
                    if ("1".equals(resultEntity.getIsuserclose())) {
                        blockText.setTextColor(0xffff0000);
                        blockText.setText("已封禁，点击解除");
                    } else {
                        blockText.setTextColor(context.getResources().getColor(R.color.color_red));
                        blockText.setText("点击封禁用户");
                    }

                    // The shared status and the session's user info are overwritten only when the
                    // response carries a non-empty flag. A missing flag keeps the old values even
                    // though the label above shows the unbanned prompt.
                    if (resultEntity.getIsuserclose() != null && !resultEntity.getIsuserclose().isEmpty()) {
                        MomentsActivity.speakingStatus.setIsuserclose(resultEntity.getIsuserclose());
                        UserSessionManager.getUserInfo().setIsuserclose(resultEntity.getIsuserclose());
                    }
                    dismiss();
                }
            }
        }, apiManager.getService().setCloseUser(Global.getHeaders(json),json));
    }


    /**
     * speakType is the chosen time id, or 0 to unmute; stype is the class id, or -1 to leave it
     * out. For 0 the body holds speaktype as the string "0". Otherwise Gson writes numbers:
     * speakType 3 with stype 2 gives "speaktype":3 and "stype":2, and stype -1 omits stype.
     */
    private void setSpeakType(final int speakType, int stype) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", userId);
        if (speakType == 0) {
            map.put("speaktype", "0");
        } else {
            map.put("speaktype", speakType);
            if (stype != -1)
                map.put("stype", stype);
        }
        String json = new Gson().toJson(map);
        apiManager.subscribeAndTrack(new DisposableObserver<ResultEntity>() {

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(context,resultEntity.getMsg());
                if(resultEntity.getStatus()==1){
                    // Any non-zero type counts as muted; the chosen time itself is not kept in the
                    // shared status.
                    if (speakType == 0) {
                        MomentsActivity.speakingStatus.setSpeaking(0);
                        speakIcon.setImageResource(R.mipmap.switch_off);
                    } else {
                        MomentsActivity.speakingStatus.setSpeaking(1);
                        speakIcon.setImageResource(R.mipmap.switch_on);
                    }
                    dismiss();
                }
            }
        }, apiManager.getService().setSpeaking(Global.getHeaders(json),json));
    }

    /**
     * Resets the check flags so the first entry of each list starts selected, replacing any
     * earlier pick; empty lists are left as they are. The context must be an Activity, because the
     * anchor comes from casting it.
     */
    private void showSpeakPopup(List<SpeakTimeItemEntity> timeEntities, List<DelTypeEntity> classEntities) {
        if (speakPopup == null) {
            speakPopup = new DeleteTypePopup(context);
            speakPopup.setOnSelectListener(this);
        }
        for (int i = 0; i < classEntities.size(); i++) {
            if (i == 0) {
                classEntities.get(i).setChecked(true);
            } else {
                classEntities.get(i).setChecked(false);
            }
        }
        for (int i = 0; i < timeEntities.size(); i++) {
            if (i == 0) {
                timeEntities.get(i).setChecked(true);
            } else {
                timeEntities.get(i).setChecked(false);
            }
        }
        if (speakPopup != null) {
            speakPopup.fillData(classEntities, timeEntities);
            // The activity's decor view is used only as the anchor window for showAtLocation.
            // This popup has already been dismissed by then, so its views have no token.
            speakPopup.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Receives the chosen time id and class id from DeleteTypePopup and forwards them as speakType
     * and stype.
     */
    @Override
    public void onSelect(View view, int timeId, int classId) {
        setSpeakType(timeId, classId);
    }

    /**
     * Public so callers can redraw after the shared status changes. The speak row shows only when
     * setspeak is non-zero, and the ban row only when isSuper is "1".
     */
    public void updateViews() {
        if (MomentsActivity.speakingStatus.getState() == 0) {
            stateIcon.setImageResource(R.mipmap.switch_off);
        } else {
            stateIcon.setImageResource(R.mipmap.switch_on);
        }

        if (MomentsActivity.speakingStatus.getSetspeak() == 0) {
            speakLayout.setVisibility(View.GONE);
        } else {
            speakLayout.setVisibility(View.VISIBLE);
            if (MomentsActivity.speakingStatus.getSpeaking() == 0) {
                speakIcon.setImageResource(R.mipmap.switch_off);
            } else {
                speakIcon.setImageResource(R.mipmap.switch_on);
            }
        }

        if("1".equals(MomentsActivity.speakingStatus.getIsSuper())){
            blockLayout.setVisibility(View.VISIBLE);
            if ("1".equals(MomentsActivity.speakingStatus.getIsuserclose())) {
                blockText.setTextColor(0xffff0000);
                blockText.setText("已封禁，点击解除");
            } else {
                blockText.setTextColor(context.getResources().getColor(R.color.color_red));
                blockText.setText("点击封禁用户");
            }
        }else{
            blockLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_popspeaking_state:
                // Picks add or remove from the shared state, which the response handlers update
                // only on success.
                if (MomentsActivity.speakingStatus.getState() == 0) {
                    addBlackList();
                } else {
                    removeBlackList();
                }
                break;
            case R.id.img_popspeaking_speak:
                if (MomentsActivity.speakingStatus.getSpeaking() == 0) {
                    // Closes this popup and shows the loading dialog before fetching the time and
                    // class lists.
                    dismiss();
                    DialogUtil.showDialog(loadingDialog);
                    loadSpeakOptions();
                } else {
                    // Already muted, so the tap unmutes directly with type 0 and no class.
                    setSpeakType(0, -1);
                }
                break;
            case R.id.ll_popspeaking_black:
                // Only lifting a ban asks for confirmation; banning goes straight to the request.
                if ("1".equals(MomentsActivity.speakingStatus.getIsuserclose())) {
                    UtilDialog.showAlertDialog(context, "提示", "确定解除封禁该用户", "取消", "确定", null, new UtilDialog.ConfirmListener() {
                        @Override
                        public void onConfirmClick() {
                            toggleUserClose();
                        }
                    });
                } else {
                    toggleUserClose();
                }
                break;
            // Cancel and the backdrop both just close the popup.
            case R.id.text_popspeaking_cancel:
            case R.id.view_popspeaking_outside:
                dismiss();
                break;
        }
    }
}
