/*
 * Runs a timed four-choice quiz round: after a three-second countdown over a blurred board, it
 * fetches the questions for the current section, shows each one's four words and four choices, and
 * gives the player 20 seconds per question on a circular progress view. A tap or a timeout marks
 * the choices and updates one of three progress icons. After 1.5 seconds it either shows the next
 * question or, after the last one, posts the correct count and waits for both the server reply and
 * a 1.5-second delay before opening a result dialog. One Timer drives the countdown ticks and the
 * delayed question switches, and its tasks move to the UI thread before touching views. The flags
 * started, answered and hasNext, plus questionIndex, are shared by the timer callbacks, the
 * network observers and the click handler, and restartGame resets them before a new section
 * starts.
 */
package com.ixnemex.yanghuadaquan.mine.integral.play;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.ixnemex.yanghuadaquan.mine.entity.FourwordEntity;
import com.ixnemex.yanghuadaquan.mine.entity.PlayGetEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.NetworkUtil;
import com.ixnemex.yanghuadaquan.wedgit.BlurBGImageView;
import com.ixnemex.yanghuadaquan.wedgit.CircularProgressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import io.reactivex.observers.DisposableObserver;

public class PlayFourwordActivity extends SwipMBaseAty
{
    @BindView(2131297084)
    ImageView ivScratchBack;
    @BindView(2131298302)
    TextView tvFourword;
    @BindView(2131296326)
    BlurBGImageView bivFourword;
    @BindView(2131297615)
    RelativeLayout rlFourwordContent;
    @BindView(2131297614)
    RelativeLayout rlFourword;
    @BindView(2131298311)
    TextView tvFourwordWord4;
    @BindView(2131298310)
    TextView tvFourwordWord3;
    @BindView(2131298309)
    TextView tvFourwordWord2;
    @BindView(2131298308)
    TextView tvFourwordWord1;
    @BindView(2131296488)
    CircularProgressView cpFourwordPro;
    @BindView(2131298303)
    TextView tvFourwordPro;
    @BindView(2131297616)
    RelativeLayout rlFourwordSelection1;
    @BindView(2131298304)
    TextView tvFourwordSelection1;
    @BindView(2131297617)
    RelativeLayout rlFourwordSelection2;
    @BindView(2131298305)
    TextView tvFourwordSelection2;
    @BindView(2131297618)
    RelativeLayout rlFourwordSelection3;
    @BindView(2131298306)
    TextView tvFourwordSelection3;
    @BindView(2131297619)
    RelativeLayout rlFourwordSelection4;
    @BindView(2131298307)
    TextView tvFourwordSelection4;
    @BindView(2131297358)
    LinearLayout llQuestion;
    @BindView(2131298907)
    View viewBk;
    /**
     * Shared by the countdown and the question-switch tasks; created in initWeight, rebuilt where
     * it is null, and cancelled and cleared in onDestroy.
     */
    private Timer timer;
    private LoadingDialog loadingDialog;
    /**
     * Seconds left on the start overlay; each tick lowers it by one and the overlay closes at 0,
     * so restartGame sets it back to 3.
     */
    private int countdown = 3;
    private List<FourwordEntity> fourwords;
    /**
     * Index of the next question to display, advanced right after a question is shown; while a
     * question is on screen, the current one is questionIndex - 1.
     */
    private int questionIndex = 0;
    /**
     * Number of correct taps this round, sent with the game record when the round ends.
     */
    private int correctCount = 0;
    private List<FourwordEntity.ChooselistBean> choices;
    /**
     * Set once a question is settled by a tap or a timeout; it blocks further taps and repeated
     * timeout handling until resetSelections clears it for the next question.
     */
    private boolean answered = false;
    /**
     * Whether fourwords still holds a question after the one on screen; nextQuestion uses it to
     * choose between showing another question and ending the round.
     */
    private boolean hasNext = true;
    /**
     * Becomes true when the countdown reaches 0; startProgress refuses to run before then, so the
     * clock never starts under the overlay.
     */
    private boolean started = false;
    /**
     * Section number sent with every request; initWeight takes the intent value plus one, and each
     * restart adds one more.
     */
    private int section = 0;
    private ExtraChanceDialog startDialog;
    private PrizeDialog resultDialog;
    private PlayGetEntity playEntity;
    /**
     * Together with playEntity this forms a two-part gate: the result dialog appears only when the
     * 1.5-second delay has set this flag and a reply with status 1 has arrived, in either order.
     */
    private boolean resultReady = false;
    /**
     * Posts the delayed onPlayReady call; onDestroy clears it so the call can't land after the
     * screen is gone.
     */
    private final Handler resultHandler = new Handler();
    @BindView(2131296803)
    ImageView ivFourwordSelection2;
    @BindView(2131296805)
    ImageView ivFourwordSelection4;
    @BindView(2131296802)
    ImageView ivFourwordSelection1;
    @BindView(2131296804)
    ImageView ivFourwordSelection3;
    @BindView(2131296800)
    ImageView ivFourwordPro2;
    @BindView(2131296801)
    ImageView ivFourwordPro3;
    @BindView(2131296799)
    ImageView ivFourwordPro1;
    @BindView(2131296798)
    ImageView ivFourwordFlicker;

    /**
     * Called on each progress update while a question is open. The view runs 0..100 over 20
     * seconds, so five points are one second: at progress 35 the label reads 20 - 7 = 13. At 100
     * the label reads 0, and unless a tap already settled the question, it counts as missed: its
     * icon gets the wrong mark, every choice is shown as right or wrong, and the next question is
     * queued.
     */
    private void onProgressTick(int progress)
    {
        // progress runs 0..100 over 20 seconds; show the remaining seconds
        tvFourwordPro.setText(String.valueOf(20 - cpFourwordPro.getProgress() / 5));
        // The answered check stops a second handling if more updates arrive at the end value, and
        // skips the timeout when a tap got there first.
        if (!answered && 20 - cpFourwordPro.getProgress() / 5 == 0)
        {
            answered = true;
            setProgressIcon(false);

            // Reveal the whole answer by marking each of the four choices from its own flag;
            // choices must hold four entries here.
            if (choices.get(0).getIscorrect() == 1)
            {
                setSelection1State(true);
            } else
            {
                setSelection1State(false);
            }
            if (choices.get(1).getIscorrect() == 1)
            {
                setSelection2State(true);
            } else
            {
                setSelection2State(false);
            }
            if (choices.get(2).getIscorrect() == 1)
            {
                setSelection3State(true);
            } else
            {
                setSelection3State(false);
            }
            if (choices.get(3).getIscorrect() == 1)
            {
                setSelection4State(true);
            } else
            {
                setSelection4State(false);
            }

            nextQuestion();
        }
    }

    /**
     * Fills the four word slots only when exactly four strings are given; null or any other size
     * leaves the previous words on screen.
     */
    private void showWords(List<String> list)
    {
        if (list != null && list.size() == 4)
        {
            tvFourwordWord1.setText(list.get(0));
            tvFourwordWord2.setText(list.get(1));
            tvFourwordWord3.setText(list.get(2));
            tvFourwordWord4.setText(list.get(3));
        }
    }

    /**
     * Same rule for the choice titles: exactly four entries, or nothing changes.
     */
    private void showChoices(List<FourwordEntity.ChooselistBean> list)
    {
        if (list != null && list.size() == 4)
        {
            tvFourwordSelection1.setText(list.get(0).getTitle());
            tvFourwordSelection2.setText(list.get(1).getTitle());
            tvFourwordSelection3.setText(list.get(2).getTitle());
            tvFourwordSelection4.setText(list.get(3).getTitle());
        }
    }

    /**
     * Opens the result dialog only when both halves of the gate are in: resultReady, and a
     * playEntity whose status is 1. It is called from loadPlayData's reply and from onPlayReady,
     * so the first caller finds the gate half open and returns, and the second shows the dialog. A
     * reply with another status never shows it. Cancel and close finish the activity; the reward
     * action starts a new round.
     */
    private void showResultDialog()
    {
        if (resultReady && playEntity != null && playEntity.getStatus() == 1)
        {
            PlayGetEntity.DataBean ent = playEntity.getData();
            resultDialog = new PrizeDialog(this, 2131689995, 1, ent);
            resultDialog.setOnCancelListener(
                    di ->
                    {
                        onResultDialogCancel(di);
                    });
            resultDialog.setOnCloseListener(
                    () ->
                    {
                        onResultExit();
                    });
            resultDialog.setOnRewardListener(
                    () ->
                    {
                        restartGame();
                    });
            resultDialog.show();
        }
    }

    /**
     * Starts the 20-second clock only once the countdown has ended and the questions have loaded.
     * The final countdown tick and the question reply both call it, so the later of the two starts
     * it. If data arrives at 2 s, the reply's call returns early and the tick at 3 s starts the
     * clock; if data arrives at 5 s, the tick returns early and the reply starts it.
     */
    private void startProgress()
    {
        if (!started || fourwords == null || fourwords.isEmpty())
            return;
        // Reset to 0 before animating so the label and the timeout check begin from 20 seconds.
        cpFourwordPro.setProgress(0);
        cpFourwordPro.animateProgress(100, 1000 * 20);
        cpFourwordPro.setOnProgressListener(
                progress ->
                {
                    onProgressTick(progress);
                });
    }

    /**
     * Shows the blurred overlay with the count and schedules a tick every second after a
     * one-second delay. It requests the questions at once, so loading overlaps the countdown.
     */
    private void startCountdown()
    {
        rlFourwordContent.setVisibility(View.VISIBLE);
        tvFourword.setVisibility(View.VISIBLE);
        viewBk.setVisibility(View.VISIBLE);
        bivFourword.setVisibility(View.VISIBLE);
        // The blur needs the board laid out first; the listener removes itself, so it blurs once
        // per call.
        rlFourword.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        bivFourword.blurView(rlFourword);
                        rlFourword.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
        // Timer tasks run on the timer's own thread, so each tick is sent to the UI thread before
        // it touches views.
        TimerTask task = new TimerTask()
        {
            private void tick()
            {
                // Starting from 3, the label reads 2 at one second and 1 at two seconds, and at
                // three seconds the overlay closes.
                countdown--;
                if (countdown == 0)
                {
                    viewBk.setVisibility(View.GONE);
                    bivFourword.setVisibility(View.GONE);
                    tvFourword.setVisibility(View.GONE);
                    started = true;
                    // If the questions have not arrived yet, the loading dialog covers the wait;
                    // the question reply dismisses it.
                    if (fourwords == null || fourwords.isEmpty())
                    {
                        DialogUtil.showDialog(loadingDialog);
                    }
                    startProgress();
                    // Cancelling the task stops the repeating schedule so the count can't go below
                    // zero; the timer itself stays usable for later tasks.
                    cancel();
                } else
                {
                    tvFourword.setText(String.valueOf(countdown));
                }
            }

            @Override
            public void run()
            {
                runOnUiThread(
                        () ->
                        {
                            tick();
                        });
            }
        };
        // onDestroy nulls the timer, so it is rebuilt here when needed.
        if (timer == null)
            timer = new Timer();
        timer.schedule(task, 1000, 1000);
        loadFourwords();
    }

    /**
     * Moves on after a question is settled, stopping the clock at once. With questions left, a
     * one-shot task shows the next one after 1.5 seconds so the marked answers stay visible. After
     * the last question it sends the game record and schedules onPlayReady 1.5 seconds later.
     */
    private void nextQuestion()
    {
        if (cpFourwordPro != null)
            cpFourwordPro.cancelAnimation();
        if (hasNext)
        {
            if (timer == null)
                timer = new Timer();
            TimerTask task = new TimerTask()
            {
                private void showNextQuestion()
                {
                    // questionIndex already points past the question just settled, so this reads
                    // the next one.
                    FourwordEntity four = fourwords.get(questionIndex);
                    choices = four.getChooselist();
                    showChoices(choices);
                    List<String> words = four.getTitlelist();
                    showWords(words);
                    // Clears the marks and the answered flag before the new clock starts, so taps
                    // are accepted again.
                    resetSelections();
                    cpFourwordPro.setProgress(0);
                    cpFourwordPro.animateProgress(100, 1000 * 20);
                    cpFourwordPro.setOnProgressListener(progress ->
                    {
                        onProgressTick(progress);
                    });
                    // Advance and recompute hasNext: with three questions, showing the third
                    // leaves questionIndex at 3, equal to the size, so hasNext turns false and the
                    // next settle ends the round.
                    questionIndex++;
                    if (questionIndex < fourwords.size())
                        hasNext = true;
                    else
                        hasNext = false;
                    cancel();
                }

                @Override
                public void run()
                {
                    runOnUiThread(() ->
                    {
                        showNextQuestion();
                    });
                }
            };
            timer.schedule(task, 1500);
        } else
        {
            // The record request and the delay run side by side; showResultDialog waits for both.
            loadPlayData();
            resultHandler.postDelayed(
                    () ->
                    {
                        onPlayReady();
                    }, 1500);
        }
    }

    /**
     * Shows a toast and closes the screen when no network is available; the return leaves only
     * this method, and loadFourwords goes on with its next steps.
     */
    private void checkNetwork()
    {
        if (!NetworkUtil.isNetworkAvailable(this))
        {
            ToastUtil.showToast(PlayFourwordActivity.this, "请检查网络");
            finish();
            return;
        }
    }

    /**
     * Marks the first choice as right or wrong with a background, an icon and a text colour.
     * setSelection2State to setSelection4State do the same for the other three choices, and
     * resetSelections undoes all of them.
     */
    private void setSelection1State(boolean correct)
    {
        if (correct)
        {
            rlFourwordSelection1.setBackgroundResource(2131230843);
            ivFourwordSelection1.setImageResource(2131558604);
            ivFourwordSelection1.setVisibility(View.VISIBLE);
            tvFourwordSelection1.setTextColor(getResources().getColor(2131099966));
        } else
        {
            rlFourwordSelection1.setBackgroundResource(2131230842);
            ivFourwordSelection1.setImageResource(2131558601);
            ivFourwordSelection1.setVisibility(View.VISIBLE);
            tvFourwordSelection1.setTextColor(getResources().getColor(2131099966));
        }
    }

    private void setSelection2State(boolean correct)
    {
        if (correct)
        {
            rlFourwordSelection2.setBackgroundResource(2131230843);
            ivFourwordSelection2.setImageResource(2131558604);
            ivFourwordSelection2.setVisibility(View.VISIBLE);
            tvFourwordSelection2.setTextColor(getResources().getColor(2131099966));
        } else
        {
            rlFourwordSelection2.setBackgroundResource(2131230842);
            ivFourwordSelection2.setImageResource(2131558601);
            ivFourwordSelection2.setVisibility(View.VISIBLE);
            tvFourwordSelection2.setTextColor(getResources().getColor(2131099966));
        }
    }

    private void setSelection3State(boolean correct)
    {
        if (correct)
        {
            rlFourwordSelection3.setBackgroundResource(2131230843);
            ivFourwordSelection3.setImageResource(2131558604);
            ivFourwordSelection3.setVisibility(View.VISIBLE);
            tvFourwordSelection3.setTextColor(getResources().getColor(2131099966));
        } else
        {
            rlFourwordSelection3.setBackgroundResource(2131230842);
            ivFourwordSelection3.setImageResource(2131558601);
            ivFourwordSelection3.setVisibility(View.VISIBLE);
            tvFourwordSelection3.setTextColor(getResources().getColor(2131099966));
        }
    }

    private void setSelection4State(boolean correct)
    {
        if (correct)
        {
            rlFourwordSelection4.setBackgroundResource(2131230843);
            ivFourwordSelection4.setImageResource(2131558604);
            ivFourwordSelection4.setVisibility(View.VISIBLE);
            tvFourwordSelection4.setTextColor(getResources().getColor(2131099966));
        } else
        {
            rlFourwordSelection4.setBackgroundResource(2131230842);
            ivFourwordSelection4.setImageResource(2131558601);
            ivFourwordSelection4.setVisibility(View.VISIBLE);
            tvFourwordSelection4.setTextColor(getResources().getColor(2131099966));
        }
    }

    /**
     * Shows the flicker image after a wrong tap and hides it 200 ms later through the view's own
     * message queue.
     */
    private void showFlicker()
    {
        ivFourwordFlicker.setVisibility(View.VISIBLE);
        ivFourwordFlicker.postDelayed(() ->
        {
            hideFlicker();
        }, 200);
    }

    /**
     * Colours the progress icon of the question on screen. Because questionIndex is advanced when
     * a question is shown, questionIndex - 1 is that question: on the first question it is 0 and
     * sets ivFourwordPro1. Only three icons exist, so a fourth or later question changes none.
     */
    private void setProgressIcon(boolean correct)
    {
        if (correct)
        {
            if (questionIndex - 1 == 0)
                ivFourwordPro1.setImageResource(2131230850);
            else if (questionIndex - 1 == 1)
                ivFourwordPro2.setImageResource(2131230850);
            else if (questionIndex - 1 == 2)
                ivFourwordPro3.setImageResource(2131230850);
        } else
        {
            if (questionIndex - 1 == 0)
                ivFourwordPro1.setImageResource(2131230864);
            else if (questionIndex - 1 == 1)
                ivFourwordPro2.setImageResource(2131230864);
            else if (questionIndex - 1 == 2)
                ivFourwordPro3.setImageResource(2131230864);
        }
    }

    /**
     * Returns all four choices to their plain look and reopens taps. The icons are reset only when
     * questionIndex is 0, which both callers see only before showing the first question of a
     * round, since they advance the index afterwards.
     */
    private void resetSelections()
    {
        answered = false;
        rlFourwordSelection1.setBackgroundResource(2131230872);
        ivFourwordSelection1.setVisibility(View.GONE);
        tvFourwordSelection1.setTextColor(getResources().getColor(2131099774));
        rlFourwordSelection2.setBackgroundResource(2131230872);
        ivFourwordSelection2.setVisibility(View.GONE);
        tvFourwordSelection2.setTextColor(getResources().getColor(2131099774));
        rlFourwordSelection3.setBackgroundResource(2131230872);
        ivFourwordSelection3.setVisibility(View.GONE);
        tvFourwordSelection3.setTextColor(getResources().getColor(2131099774));
        rlFourwordSelection4.setBackgroundResource(2131230872);
        ivFourwordSelection4.setVisibility(View.GONE);
        tvFourwordSelection4.setTextColor(getResources().getColor(2131099774));
        if (questionIndex == 0)
        {
            ivFourwordPro1.setImageResource(2131230863);
            ivFourwordPro2.setImageResource(2131230863);
            ivFourwordPro3.setImageResource(2131230863);
        }
    }

    /**
     * Second half of the result gate, run 1.5 seconds after the last question is settled.
     */
    private void onPlayReady()
    {
        resultReady = true;
        showResultDialog();
    }

    private void onExitConfirmed()
    {
        finish();
    }

    private void hideFlicker()
    {
        ivFourwordFlicker.setVisibility(View.GONE);
    }

    private void onStartCancelled()
    {
        finish();
    }

    private void onStartDialogCancel(DialogInterface di)
    {
        finish();
    }

    private void onStartConfirmed()
    {
        startCountdown();
    }

    private void onResultDialogCancel(DialogInterface di)
    {
        finish();
    }

    private void onResultExit()
    {
        finish();
    }

    /**
     * Starts another section from the result dialog's reward action. Every round flag and counter
     * goes back to its start value, and the question list is dropped so taps are ignored until new
     * data arrives. The overlay label is set back to 3 because the last tick left it at 1. The new
     * section is then reported and the countdown starts again, which also fetches new questions.
     */
    private void restartGame()
    {
        section++;
        correctCount = 0;
        countdown = 3;
        questionIndex = 0;
        hasNext = true;
        resultReady = false;
        playEntity = null;
        fourwords = null;
        choices = null;
        answered = false;
        started = false;
        tvFourword.setText(String.valueOf(3));
        reportSectionStart();
        startCountdown();
    }

    /**
     * Reports the start of the current section with uid, type 1 and the section number; the reply
     * and any error are ignored.
     */
    public void reportSectionStart()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", 1);
        map.put("section", section);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>()
        {
            @Override
            public void onNext(ResultEntity value)
            {
            }

            @Override
            public void onError(Throwable e)
            {
            }

            @Override
            public void onComplete()
            {
            }
        }, presenter.getService().updatePlayingUserStatus(Global.getHeaders(json), json));
    }

    /**
     * Asks before leaving; only the confirm action finishes the activity.
     */
    public void showExitDialog()
    {
        ExitConfirmDialog dialog = new ExitConfirmDialog(this, 2131689995, 1);
        dialog.setOnConfirmListener(() ->
        {
            onExitConfirmed();
        });
        dialog.show();
    }

    /**
     * Sends the round's result: uid, type 1, section and correctCount. The reply is stored and
     * offered to showResultDialog; an error shows a toast and closes the screen.
     */
    public void loadPlayData()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("type", 1);
        map.put("section", section);
        map.put("correct", correctCount);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<PlayGetEntity>()
        {
            @Override
            public void onNext(PlayGetEntity value)
            {
                playEntity = value;
                showResultDialog();
            }

            @Override
            public void onError(Throwable e)
            {
                ToastUtil.showToast(PlayFourwordActivity.this, "请求出错");
                finish();
            }

            @Override
            public void onComplete()
            {
            }
        }, presenter.getService().addGameRecord(Global.getHeaders(json), json));
    }

    /**
     * Fetches the questions for the current section. On reply it dismisses the loading dialog,
     * stores the list and shows the question at questionIndex, which is 0 here after initWeight or
     * restartGame. startProgress then starts the clock only if the countdown has already ended.
     */
    public void loadFourwords()
    {
        checkNetwork();
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("section", section);
        String json = new Gson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<List<FourwordEntity>>()
        {
            @Override
            public void onNext(List<FourwordEntity> value)
            {
                DialogUtil.dismissDialog(loadingDialog);
                fourwords = value;
                // A null or empty reply shows nothing and starts no clock.
                if (fourwords == null || fourwords.isEmpty())
                    return;
                FourwordEntity four = fourwords.get(questionIndex);
                List<String> words = four.getTitlelist();
                showWords(words);
                choices = four.getChooselist();
                showChoices(choices);
                resetSelections();
                startProgress();
                questionIndex++;
                if (questionIndex < value.size())
                    hasNext = true;
                else
                    hasNext = false;
                // Blur the board again so the blurred image shows the filled-in words and choices.
                bivFourword.blurView(rlFourword);
            }

            @Override
            public void onComplete()
            {
            }

            // A request failure shows a toast and closes the screen.
            @Override
            public void onError(Throwable e)
            {
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(PlayFourwordActivity.this, "请求出错");
                finish();
            }
        }, presenter.getService().getIdiomData(Global.getHeaders(json), json));
    }

    /**
     * Setup after the views are bound; without a network it closes at once. Otherwise it reads the
     * launch extras, sets section to the passed value plus one, and creates the timer and loading
     * dialog. It then either starts the countdown directly or first shows the extra-chance dialog.
     */
    public void initWeight()
    {
        if (!NetworkUtil.isNetworkAvailable(this))
        {
            finish();
            ToastUtil.showToast(this, "无网络连接");
            return;
        }
        String excess = getIntent().getStringExtra("data");
        int times = getIntent().getIntExtra("data2", 0);
        section  = getIntent().getIntExtra("data3", 0);
        int num = getIntent().getIntExtra("data4", 0);
        section++;
        timer = new Timer();
        loadingDialog = DialogUtil.createDialog(this);
        // Starts directly when data is "1", or when it is "0" and data4 is 0. Any other
        // combination, including a missing data extra, goes through the dialog: closing or
        // cancelling it finishes the activity, and its reward action starts the countdown.
        if ("1".equals(excess) || ("0".equals(excess) && num == 0))
        {
            startCountdown();
        } else
        {
            // Hidden so the board doesn't show behind the dialog; startCountdown makes it visible
            // again.
            rlFourwordContent.setVisibility(View.GONE);
            startDialog = new ExtraChanceDialog(this, 2131690017, times, 1);
            startDialog.setOnCloseListener(() ->
            {
                onStartCancelled();
            });
            startDialog.setOnCancelListener(di ->
            {
                onStartDialogCancel(di);
            });
            startDialog.setOnRewardListener(
                    () ->
                    {
                        onStartConfirmed();
                    });
            startDialog.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Views must be bound before initWeight, which touches them.
        this.setContentView(2131492929);
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        initWeight();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Drops a pending onPlayReady, stops the clock and cancels every timer task, so no
        // callback touches views after destruction.
        resultHandler.removeCallbacksAndMessages(null);
        if (cpFourwordPro != null)
            cpFourwordPro.cancelAnimation();
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // A first back press opens the exit dialog and consumes the event; key repeats and other
        // keys take the default path.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        // Pausing the clock keeps time spent in the background from counting against the player;
        // onResume continues it from where it stopped.
        super.onPause();
        if (cpFourwordPro != null)
            cpFourwordPro.pauseAnimation();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (cpFourwordPro != null)
            cpFourwordPro.resumeAnimation();
    }

    /**
     * All four choice handlers follow one pattern. A tap is ignored if the question is settled or
     * no questions have loaded; otherwise the question is settled. A right choice is counted and
     * marked; a wrong one is marked, the right choice among the other three is revealed, and the
     * flicker shows. Either way nextQuestion is queued.
     */
    @OnClick({R.id.iv_scratch_back, R.id.rl_fourword_selection1, R.id.rl_fourword_selection2, R.id.rl_fourword_selection3, R.id.rl_fourword_selection4})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_scratch_back:
                showExitDialog();
                break;
            case R.id.rl_fourword_selection1:
                if (answered || fourwords == null)
                    return;
                answered = true;
                // A right choice counts toward the result that loadPlayData sends.
                if (choices.get(0).getIscorrect() == 1)
                {
                    correctCount++;
                    setSelection1State(true);
                    setProgressIcon(true);
                } else
                {
                    setProgressIcon(false);
                    setSelection1State(false);
                    // Only right choices among the others get marked, so the rest keep their plain
                    // look.
                    if (choices.get(1).getIscorrect() == 1)
                    {
                        setSelection2State(true);
                    }
                    if (choices.get(2).getIscorrect() == 1)
                    {
                        setSelection3State(true);
                    }
                    if (choices.get(3).getIscorrect() == 1)
                    {
                        setSelection4State(true);
                    }
                    showFlicker();
                }
                nextQuestion();
                break;
            case R.id.rl_fourword_selection2:
                if (answered || fourwords == null)
                    return;
                answered = true;
                if (choices.get(1).getIscorrect() == 1)
                {
                    correctCount++;
                    setSelection2State(true);
                    setProgressIcon(true);
                } else
                {
                    setProgressIcon(false);
                    setSelection2State(false);
                    if (choices.get(0).getIscorrect() == 1)
                    {
                        setSelection1State(true);
                    }
                    if (choices.get(2).getIscorrect() == 1)
                    {
                        setSelection3State(true);
                    }
                    if (choices.get(3).getIscorrect() == 1)
                    {
                        setSelection4State(true);
                    }
                    showFlicker();
                }
                nextQuestion();
                break;
            case R.id.rl_fourword_selection3:
                if (answered || fourwords == null)
                    return;
                answered = true;
                if (choices.get(2).getIscorrect() == 1)
                {
                    correctCount++;
                    setSelection3State(true);
                    setProgressIcon(true);
                } else
                {
                    setProgressIcon(false);
                    setSelection3State(false);
                    if (choices.get(0).getIscorrect() == 1)
                    {
                        setSelection1State(true);
                    }
                    if (choices.get(1).getIscorrect() == 1)
                    {
                        setSelection2State(true);
                    }
                    if (choices.get(3).getIscorrect() == 1)
                    {
                        setSelection4State(true);
                    }
                    showFlicker();
                }
                nextQuestion();
                break;
            case R.id.rl_fourword_selection4:
                if (answered || fourwords == null)
                    return;
                answered = true;
                if (choices.get(3).getIscorrect() == 1)
                {
                    correctCount++;
                    setSelection4State(true);
                    setProgressIcon(true);
                } else
                {
                    setProgressIcon(false);
                    setSelection4State(false);
                    if (choices.get(0).getIscorrect() == 1)
                    {
                        setSelection1State(true);
                    }
                    if (choices.get(1).getIscorrect() == 1)
                    {
                        setSelection2State(true);
                    }
                    if (choices.get(2).getIscorrect() == 1)
                    {
                        setSelection3State(true);
                    }
                    showFlicker();
                }
                nextQuestion();
                break;
        }
    }
}
