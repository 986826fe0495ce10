/*
 * Runs one scratch-card round after another against the server. On create it checks the network,
 * then loadPlayStatus fetches the player's status, sets section to the reported section plus one,
 * and either loads the questions directly or offers an ExtraChanceDialog whose reward path starts
 * a new round. Tapping start marks the round as begun and reports the section. When the card is
 * scratched off, handleScratchEnd sends the result, and showRewardDialog waits for both that
 * response and a 1500 ms delay before showing PrizeDialog. Its reward path, restartGame, clears
 * per-round state, advances section and loads the next questions, while the shared flags
 * hasStarted, isFinished and solveEntity decide back handling and when the prize appears.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.SwipMBaseAty;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.PlayGetEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayStatusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.ScratchEntity;
import com.ixnemex.yanghuadaquan.utils.DisplayUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.wedgit.ScratchCardView;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Scratch card game screen.
 */
public class PlayScratchActivity extends SwipMBaseAty {

    @BindView(R.id.iv_scratch_bk)
    ImageView ivScratchBk;
    @BindView(R.id.sv_scratch)
    ScrollView svScratch;
    @BindView(R.id.iv_scratch_back)
    ImageView ivScratchBack;
    @BindView(R.id.tv_scratch_board)
    TextView tvScratchBoard;
    @BindView(R.id.rl_frame)
    RelativeLayout rlFrame;
    @BindView(R.id.tv_scratch_rule)
    TextView tvScratchRule;
    @BindView(R.id.scv_scratch_card)
    ScratchCardView scvScratchCard;
    @BindView(R.id.tv_scratch_start)
    TextView tvScratchStart;
    @BindView(R.id.rl_scratch_start)
    RelativeLayout rlScratchStart;
    @BindView(R.id.tv_scratch_one)
    TextView tvScratchOne;
    @BindView(R.id.tv_scratch_two)
    TextView tvScratchTwo;
    @BindView(R.id.tv_scratch_three)
    TextView tvScratchThree;
    @BindView(R.id.tv_scratch_four)
    TextView tvScratchFour;
    @BindView(R.id.rl_scratch_answer)
    RelativeLayout rlScratchAnswer;
    /**
     * Created in initWeight, then shown before requests and dismissed by their callbacks; it stays
     * null if initWeight returns early while offline.
     */
    private LoadingDialog loadingDialog;
    /**
     * True once the start button is tapped and false again in restartGame; while true, both the
     * back key and the back icon ask for confirmation instead of closing.
     */
    private boolean hasStarted;
    /**
     * Set 1500 ms after the card is scratched off; showRewardDialog does nothing until it is true.
     */
    private boolean isFinished = false;
    /**
     * Taken from the question response and sent back as the correct value when the result is
     * recorded.
     */
    private int correctAnswer;
    /**
     * Result of addGameRecord; null until that response arrives and cleared in restartGame, so a
     * previous round's result cannot bring up the prize dialog for the next round.
     */
    private PlayGetEntity solveEntity;
    /**
     * Holds the delayed markScratchFinished call; onDestroy clears it.
     */
    private final Handler finishHandler = new Handler();

    /**
     * The current game section
     */
    private int section = 0;

    /**
     * Check network connectivity and exit if offline.
     */
    private void checkNetwork() {
        // finish() only asks the activity to close, so the caller's code after checkNetwork still
        // runs.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(this, "请检查网络");
            finish();
        }
    }

    /**
     * Close activity.
     */
    private void closeActivity() {
        finish();
    }

    /**
     * Set the scratch card and overlay heights to the frame height minus 40dp.
     */
    private void resizeScratchCard() {
        // Runs on every global layout pass of rlFrame, so the card, start overlay and answer layer
        // follow the frame's current height. Example: a 600 px frame with dp2px(40) returning 120
        // gives each of the three a height of 480 px.
        ViewGroup.LayoutParams params = scvScratchCard.getLayoutParams();
        params.height = rlFrame.getHeight() - DisplayUtil.dp2px(40);
        scvScratchCard.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = rlScratchStart.getLayoutParams();
        params2.height = rlFrame.getHeight() - DisplayUtil.dp2px(40);
        rlScratchStart.setLayoutParams(params2);

        ViewGroup.LayoutParams params3 = rlScratchAnswer.getLayoutParams();
        params3.height = rlFrame.getHeight() - DisplayUtil.dp2px(40);
        rlScratchAnswer.setLayoutParams(params3);
    }

    /**
     * Mark scratch as finished and show reward dialog.
     */
    private void markScratchFinished() {
        // One of the two triggers for the prize: if the result is already stored the dialog shows
        // now, otherwise onNext in loadPlayResult shows it when the response arrives.
        isFinished = true;
        showRewardDialog();
    }

    /**
     * Handle scratch card end: hide the card view and load result.
     */
    private void handleScratchEnd() {
        // Hides the card and its start overlay; restartGame makes both visible again for the next
        // round.
        rlScratchStart.setVisibility(View.GONE);
        scvScratchCard.setVisibility(View.GONE);

        // The result request and the 1500 ms timer run side by side, and whichever finishes second
        // passes both checks in showRewardDialog, so the prize dialog appears once. For example, a
        // response after 400 ms is stored but blocked by isFinished, then the timer at 1500 ms
        // shows it.
        loadPlayResult();

        finishHandler.postDelayed(this::markScratchFinished, 1500);
    }

    /**
     * Dispatch scratch end event to the UI thread.
     */
    private void dispatchScratchEnd() {
        // handleScratchEnd changes views; runOnUiThread runs it directly when already on the UI
        // thread and posts it otherwise.
        runOnUiThread(this::handleScratchEnd);
    }

    /**
     * Perform cancellation of reward dialog (finish activity).
     */
    private void onRewardDialogCancel(DialogInterface dialog) {
        // Cancelling the prize dialog ends the screen rather than starting another round.
        finish();
    }

    /**
     * Finish activity when the reward dialog is closed.
     */
    private void finishAfterReward() {
        finish();
    }

    /**
     * Restart the game with the next section.
     */
    private void restartGame() {
        // The card is reset so the next round starts fresh; clearing solveEntity and isFinished
        // keeps the old result from satisfying showRewardDialog.
        scvScratchCard.reset();
        hasStarted = false;
        isFinished = false;
        solveEntity = null;

        // Each reward moves to the next section, e.g. 4 becomes 5, and that new value is what
        // reportScratchResult and loadScratchQuestions send.
        section++;

        scvScratchCard.setVisibility(View.VISIBLE);
        rlScratchStart.setVisibility(View.VISIBLE);
        // Start stays disabled until the question response arrives and its onNext makes it
        // clickable again.
        tvScratchStart.setClickable(false);
        reportScratchResult();
        loadScratchQuestions();
    }

    /**
     * Show scratch prize dialog based on finish state and play result.
     */
    private void showRewardDialog() {
        // Both guards must pass: isFinished comes from the 1500 ms timer and solveEntity from the
        // result response, and only a status of 1 leads to the prize.
        if (!isFinished) {
            return;
        }
        if (solveEntity == null || solveEntity.getStatus() != 1) {
            return;
        }
        PlayGetEntity.DataBean ds = solveEntity.getData();
        int type = 2;
        // The dialog receives the result data; its cancel and close paths finish the activity and
        // its reward path starts the next round.
        PrizeDialog dialog = new PrizeDialog(this, 2131689995, type, ds);
        dialog.setOnCancelListener(this::onRewardDialogCancel);
        dialog.setOnCloseListener(this::finishAfterReward);
        dialog.setOnRewardListener(this::restartGame);
        dialog.show();
    }

    /**
     * Report the start of the current section to the server.
     */
    public void submitSection() {
        // The response and any error are ignored, so the round goes on whether or not the server
        // records the section.
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("section", section);

        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                },
                presenter.getService().addScratchParticipationRecord(Global.getHeaders(json), json));
    }

    /**
     * Confirm exit dialog when the player attempts to leave the game.
     */
    public void confirmExit() {
        // Only the confirm listener is set here, and it closes the screen.
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, 2131689995, 2);
        dialog.setOnConfirmListener(this::closeActivity);
        dialog.show();
    }

    /**
     * Records the finished round and fetches its result, sending uid, type 2, the current section
     * and the correctAnswer taken from the questions. On error the loading dialog is dismissed, a
     * toast shown and the screen closed. On success the result is stored and showRewardDialog is
     * tried, which shows the prize only if the 1500 ms timer has already run.
     */
    public void loadPlayResult() {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", 2);
        map.put("section", section);
        map.put("correct", correctAnswer);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<PlayGetEntity>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        DialogUtil.dismissDialog(loadingDialog);
                        ToastUtil.showToast(PlayScratchActivity.this, "请求出错");
                        finish();
                    }

                    @Override
                    public void onNext(PlayGetEntity playGetEntity) {
                        solveEntity = playGetEntity;
                        DialogUtil.dismissDialog(loadingDialog);
                        showRewardDialog();
                    }
                },
                presenter.getService().addGameRecord(Global.getHeaders(json), json));
    }

    /**
     * Load scratch question list from server and populate UI.
     */
    public void loadScratchQuestions() {
        // checkNetwork may call finish(), but the request below is still sent.
        checkNetwork();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("section", section);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ScratchEntity>() {
                    @Override
                    public void onNext(ScratchEntity entity) {
                        DialogUtil.dismissDialog(loadingDialog);
                        svScratch.setVisibility(View.VISIBLE);
                        tvScratchStart.setClickable(true);

                        String title = entity.getTitle();
                        correctAnswer = entity.getCorrect();
                        // The prefix before the title is three characters long, which is why the
                        // span below starts at index 3.
                        String text = "刮出“" + title + "”中任意一字都可中奖";
                        SpannableString spanString = new SpannableString(text);
                        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(2131099742));
                        // The span covers exactly the title: for a two-character title it runs
                        // from 3 up to, but not including, 5.
                        spanString.setSpan(span, 3, title.length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvScratchBoard.setText(spanString);

                        // The four answer slots are filled from the first four entries; a list
                        // with fewer than four throws IndexOutOfBoundsException inside onNext.
                        List<ScratchEntity.ListBean> list = entity.getList();
                        ScratchEntity.ListBean one = list.get(0);
                        tvScratchOne.setText(one.getTitle());
                        // An iscorrect of 1 gets one color and background pair and any other value
                        // gets the other; the same rule repeats for each slot.
                        if (one.getIscorrect() == 1) {
                            tvScratchOne.setTextColor(getResources().getColor(2131099878));
                            tvScratchOne.setBackgroundResource(2131558763);
                        } else {
                            tvScratchOne.setTextColor(getResources().getColor(2131099879));
                            tvScratchOne.setBackgroundResource(2131558766);
                        }
                        ScratchEntity.ListBean two = list.get(1);
                        tvScratchTwo.setText(two.getTitle());
                        if (two.getIscorrect() == 1) {
                            tvScratchTwo.setTextColor(getResources().getColor(2131099878));
                            tvScratchTwo.setBackgroundResource(2131558763);
                        } else {
                            tvScratchTwo.setTextColor(getResources().getColor(2131099879));
                            tvScratchTwo.setBackgroundResource(2131558766);
                        }
                        ScratchEntity.ListBean three = list.get(2);
                        tvScratchThree.setText(three.getTitle());
                        if (three.getIscorrect() == 1) {
                            tvScratchThree.setTextColor(getResources().getColor(2131099878));
                            tvScratchThree.setBackgroundResource(2131558763);
                        } else {
                            tvScratchThree.setTextColor(getResources().getColor(2131099879));
                            tvScratchThree.setBackgroundResource(2131558766);
                        }
                        ScratchEntity.ListBean four = list.get(3);
                        tvScratchFour.setText(four.getTitle());
                        if (four.getIscorrect() == 1) {
                            tvScratchFour.setTextColor(getResources().getColor(2131099878));
                            tvScratchFour.setBackgroundResource(2131558763);
                        } else {
                            tvScratchFour.setTextColor(getResources().getColor(2131099879));
                            tvScratchFour.setBackgroundResource(2131558766);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed question load closes the screen after a toast, since no board
                        // can be filled.
                        DialogUtil.dismissDialog(loadingDialog);
                        ToastUtil.showToast(PlayScratchActivity.this, "请求出错");
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                presenter.getService().getScratchData(Global.getHeaders(json), json));
    }

    /**
     * Load scratch play status from server and handle chances/dialog logic.
     */
    public void loadPlayStatus() {
        // The question or restart path dismisses this dialog. A status other than 1 dismisses it
        // and returns.
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<PlayStatusEntity>() {
                    private void finishActivity() {
                        finish();
                    }

                    private void onCancelFinish(DialogInterface dialog) {
                        finish();
                    }

                    // Reward path of the extra-chance dialog: shows the loading dialog and the
                    // start overlay, keeps start disabled, reports the section and loads
                    // questions, whose onNext dismisses the loading dialog.
                    private void startNewGame() {
                        DialogUtil.showDialog(loadingDialog);
                        rlScratchStart.setVisibility(View.VISIBLE);
                        tvScratchStart.setClickable(false);
                        reportScratchResult();
                        loadScratchQuestions();
                    }

                    @Override
                    public void onNext(PlayStatusEntity entity) {
                        // Any status other than 1 leaves the board hidden and shows no dialog.
                        if (entity.getStatus() != 1) {
                            DialogUtil.dismissDialog(loadingDialog);
                            return;
                        }
                        // The server reports the last section and play continues with the next
                        // one, e.g. a reported 3 sets section to 4.
                        section = entity.getData().getSection() + 1;
                        PlayStatusEntity.DataBean ds = entity.getData();
                        // Questions load directly when iscan is "1", or when both iscan and
                        // isNeedAdvert are "0"; any other combination, such as iscan "0" with
                        // isNeedAdvert "1", goes to the extra-chance dialog.
                        boolean needQuestions = ("1".equals(ds.getIscan()))
                                || ("0".equals(ds.getIscan()) && "0".equals(ds.getIsNeedAdvert()));
                        if (needQuestions) {
                            loadScratchQuestions();
                            return;
                        }

                        // The board stays hidden behind the extra-chance dialog; closing or
                        // cancelling it finishes the activity, and its reward path calls
                        // startNewGame.
                        svScratch.setVisibility(View.GONE);
                        ExtraChanceDialog dialog = new ExtraChanceDialog(PlayScratchActivity.this,
                                2131690017, ds.getRestcount(), 2);
                        dialog.setOnCloseListener(this::finishActivity);
                        dialog.setOnCancelListener(this::onCancelFinish);
                        dialog.setOnRewardListener(this::startNewGame);
                        dialog.show();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An error only dismisses the loading dialog; the board stays hidden.
                        DialogUtil.dismissDialog(loadingDialog);
                    }

                    @Override
                    public void onComplete() {

                    }
                },
                presenter.getService().getScratchStatus(Global.getHeaders(json), json));
    }

    /**
     * Sends uid, type 2 and the current section and ignores the response and any error;
     * restartGame and startNewGame call it before loading questions.
     */
    public void reportScratchResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", 2);
        map.put("section", section);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
                    @Override
                    public void onNext(ResultEntity resultEntity) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                },
                presenter.getService().updatePlayingUserStatus(Global.getHeaders(json), json));
    }

    /**
     * Initialize UI and load initial status.
     */
    public void initWeight() {
        // While offline the screen closes before the loading dialog or any listener is created, so
        // no request is made from here.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            finish();
            ToastUtil.showToast(this, "无网络连接");
            return;
        }
        // The board stays hidden until the questions arrive and loadScratchQuestions makes it
        // visible.
        svScratch.setVisibility(View.GONE);
        loadingDialog = DialogUtil.createDialog(this);
        // Sizing waits for layout because rlFrame reports a height of 0 before it is measured.
        rlFrame.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeScratchCard);

        // Start begins disabled; loadScratchQuestions enables it once there is a board to play.
        scvScratchCard.setOnScratchEndListener(this::dispatchScratchEnd);
        tvScratchStart.setClickable(false);

        loadPlayStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in it, and
        // initWeight relies on those bound fields.
        setContentView(2131492988);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);

        checkNetwork();
        initWeight();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending markScratchFinished so it cannot show a dialog for a destroyed
        // activity.
        finishHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Handle hardware back press: allow exit if not yet started, else confirm.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first event of a held key. While the confirmation
        // is shown the event is consumed, so default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Before start, finish() is called and the event then continues to super.onKeyDown.
            if (hasStarted) {
                confirmExit();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_scratch_back, R.id.tv_scratch_rule, R.id.tv_scratch_start, R.id.rl_scratch_start})
    public void onViewClicked(View view) {
        // The rl_scratch_start id is bound to this method but has no case, so its clicks reach
        // default and do nothing.
        switch (view.getId()) {
            case R.id.iv_scratch_back:
                if (hasStarted) {
                    confirmExit();
                } else {
                    finish();
                }
                break;
            case R.id.tv_scratch_rule:
                // The rules screen opens on top of this one, which is not finished, so returning
                // from it comes back to the current round.
                Intent it = new Intent(this, PrizeRuleActivity.class);
                it.putExtra("data", "2");
                startActivity(it);
                break;
            case R.id.tv_scratch_start:
                // Marking the round started makes back ask for confirmation; the start overlay
                // stays gone until restartGame or startNewGame shows it again.
                hasStarted = true;
                submitSection();
                rlScratchStart.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
