/*
 * Lets a logged-in user pick one of five preset point amounts to tip and hands the choice to a
 * listener. The balance starts from the points cached in the session and is replaced when
 * loadBalance's request returns, which also refreshes the cached user info. Whenever the selected
 * amount exceeds the balance, the confirm button is relabeled to earn points and loadPayStatus
 * decides whether the earn-coins entry shows. The dialog sends no payment itself; confirming
 * passes the amount string and balance to onConfirmPay and closes.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.MainApiService;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;

public class RewardDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private MainApiService api;
    private View view;
    private final ImageView closeButton;
    private final TextView confirmButton;
    private final TextView balanceText;
    private final TextView earnHint;
    private final TextView earnLabel;
    private final TextViewFont amount50View;
    private final TextViewFont amount100View;
    private final TextViewFont amount150View;
    private final TextViewFont amount200View;
    private final TextViewFont amount300View;
    /**
     * Points known to the dialog, compared with each preset on click. It is 0 when the cached
     * value is null or not numeric.
     */
    private int balance;
    private RewardActionListener listener;
    /**
     * Decimal string of the chosen preset, starting at 50. It is only ever set to one of the five
     * preset values, so the Integer.parseInt in loadBalance succeeds.
     */
    private String selectedAmount = "50";

    /**
     * onConfirmPay receives the selected amount string and the balance at that moment. onRecharge
     * is called from the earn-coins label.
     */
    public interface RewardActionListener {
        void onConfirmPay(String amount, int balance);

        void onRecharge();
    }

    /**
     * Binds the layout and click handlers, widens the window to full width and centres it. It then
     * shows the cached points and starts a server refresh of the balance, which may return after
     * the dialog is shown.
     */
    public RewardDialog(Context context, int themeResId, MainApiService api) {
        super(context, themeResId);
        this.context = context;
        this.api = api;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_reward, null);
        closeButton = view.findViewById(R.id.iv_close_reward);
        confirmButton = view.findViewById(R.id.tv_confirm_reward);
        balanceText = view.findViewById(R.id.tv_balance);
        earnHint = view.findViewById(R.id.tv_earn);
        earnLabel = view.findViewById(R.id.tv_earn_coins);
        amount50View = view.findViewById(R.id.tv_50);
        amount100View = view.findViewById(R.id.tv_100);
        amount150View = view.findViewById(R.id.tv_150);
        amount200View = view.findViewById(R.id.tv_200);
        amount300View = view.findViewById(R.id.tv_300);
        closeButton.setOnClickListener(this);
        amount50View.setOnClickListener(this);
        amount100View.setOnClickListener(this);
        amount150View.setOnClickListener(this);
        amount200View.setOnClickListener(this);
        amount300View.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        earnLabel.setOnClickListener(this);
        setContentView(view);

        // The text is set only when the cached points value is non-null; otherwise the layout's
        // default stays.
        if (UserSessionManager.getUserInfo().getActionjifen() != null) {
            balanceText.setText(UserSessionManager.getUserInfo().getActionjifen() + "分");
        }

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);

        // A null or non-numeric cached points value leaves the balance at 0 until loadBalance()
        // returns.
        balance = cachedBalance();
        loadBalance();
    }

    /**
     * The session's points as a number, 0 when the value is null or not numeric.
     */
    private int cachedBalance() {
        try {
            return Integer.parseInt(UserSessionManager.getUserInfo().getActionjifen());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Called whenever the chosen amount is above the balance, and each call sends a fresh
     * loadPayStatus request.
     */
    private void showEarnHint() {
        earnHint.setVisibility(View.VISIBLE);
        confirmButton.setText("赚积分");
        loadPayStatus();
    }

    /**
     * Fetches personal info for the session uid. Only a response with a non-empty uid overwrites
     * the cached user info, and text and balance are then read back from the session, so an
     * invalid response keeps the old values. Example: with balance 30 and the default 50 selected,
     * the earn hint shows; with balance 80 nothing changes, and a hint already shown is not hidden
     * here.
     */
    public void loadBalance() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        String jsonData = new Gson().toJson(params);
        api.subscribeAndTrack(new DisposableObserver<UserInfo2>() {
            @Override
            public void onError(Throwable throwable) {
                // On failure the text falls back to the cached points, and balance keeps its
                // current value.
                balanceText.setText(UserSessionManager.getUserInfo().getActionjifen() + "分");
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(UserInfo2 userInfo) {
                if (userInfo != null && userInfo.getUid() != null && !userInfo.getUid().isEmpty()) {
                    UserSessionManager.saveUserInfo(userInfo);
                }
                balanceText.setText(UserSessionManager.getUserInfo().getActionjifen() + "分");
                balance = cachedBalance();
                if (Integer.parseInt(selectedAmount) > balance) {
                    showEarnHint();
                }
            }
        }, api.getService().getPersonalInfo(Global.getHeaders(jsonData), jsonData));
    }

    /**
     * A status of 1 from completeUserInfo hides the earn-coins label, any other status shows it,
     * and a failed request hides it.
     */
    public void loadPayStatus() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserSessionManager.getUid());
        String jsonData = new Gson().toJson(params);
        api.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {
                earnLabel.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(ResultEntity resultEntity) {
                if (resultEntity.getStatus() == 1) {
                    earnLabel.setVisibility(View.GONE);
                } else {
                    earnLabel.setVisibility(View.VISIBLE);
                }
            }
        }, api.getService().completeUserInfo(Global.getHeaders(jsonData), jsonData));
    }

    public void setRewardActionListener(RewardActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each preset case compares its amount with balance. If the amount is higher it shows the
        // earn hint; otherwise it hides the hint and restores the confirm text. The chosen preset
        // is drawn at full opacity and the other four at half. Example: with balance 120, tapping
        // 100 keeps 确定, while tapping 150 shows the hint.
        switch (v.getId()) {
            case R.id.tv_50:
                if (50 > balance) {
                    showEarnHint();
                } else {
                    earnHint.setVisibility(View.GONE);
                    confirmButton.setText("确定");
                }
                selectedAmount = "50";
                amount50View.setAlpha(1.0f);
                amount100View.setAlpha(0.5f);
                amount150View.setAlpha(0.5f);
                amount200View.setAlpha(0.5f);
                amount300View.setAlpha(0.5f);
                break;
            case R.id.tv_100:
                if (100 > balance) {
                    showEarnHint();
                } else {
                    earnHint.setVisibility(View.GONE);
                    confirmButton.setText("确定");
                }
                selectedAmount = "100";
                amount50View.setAlpha(0.5f);
                amount100View.setAlpha(1.0f);
                amount150View.setAlpha(0.5f);
                amount200View.setAlpha(0.5f);
                amount300View.setAlpha(0.5f);
                break;
            case R.id.tv_150:
                if (150 > balance) {
                    showEarnHint();
                } else {
                    earnHint.setVisibility(View.GONE);
                    confirmButton.setText("确定");
                }
                selectedAmount = "150";
                amount50View.setAlpha(0.5f);
                amount100View.setAlpha(0.5f);
                amount150View.setAlpha(1.0f);
                amount200View.setAlpha(0.5f);
                amount300View.setAlpha(0.5f);
                break;
            case R.id.tv_200:
                if (200 > balance) {
                    showEarnHint();
                } else {
                    earnHint.setVisibility(View.GONE);
                    confirmButton.setText("确定");
                }
                selectedAmount = "200";
                amount50View.setAlpha(0.5f);
                amount100View.setAlpha(0.5f);
                amount150View.setAlpha(0.5f);
                amount200View.setAlpha(1.0f);
                amount300View.setAlpha(0.5f);
                break;
            case R.id.tv_300:
                if (300 > balance) {
                    showEarnHint();
                } else {
                    earnHint.setVisibility(View.GONE);
                    confirmButton.setText("确定");
                }
                selectedAmount = "300";
                amount50View.setAlpha(0.5f);
                amount100View.setAlpha(0.5f);
                amount150View.setAlpha(0.5f);
                amount200View.setAlpha(0.5f);
                amount300View.setAlpha(1.0f);
                break;
            // Confirm calls onConfirmPay whatever the button's current label, and closes the
            // dialog even when no listener is set.
            case R.id.tv_confirm_reward:
                if (listener != null) {
                    listener.onConfirmPay(selectedAmount, balance);
                }
                dismiss();
                break;
            // The earn-coins label closes the dialog only when a listener is set; otherwise the
            // tap does nothing.
            case R.id.tv_earn_coins:
                if (listener != null) {
                    listener.onRecharge();
                    dismiss();
                }
                break;
            case R.id.iv_close_reward:
                dismiss();
                break;
        }
    }
}
