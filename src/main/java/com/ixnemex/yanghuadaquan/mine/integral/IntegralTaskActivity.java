/*
 * Shows the points-earning screen: the user's sign-in streak, point balance and a seven-day reward
 * row, plus three task lists (novice, daily, special) built from one server response as rows
 * inflated from a shared item layout. Each request builds a JSON string holding the user id,
 * passes it both to Global.getHeaders and as the body, and handles the result in a
 * DisposableObserver registered through mainApiService.subscribeAndTrack. Tapping a task button
 * goes through handleTaskClick. That method opens another screen (often MainActivity, after
 * setting a preference flag and finishing this one), signs in, or shares. Signing in reloads the
 * task list and the reward row. Returning from profile editing reloads tasks only when needRefresh
 * was set.
 */
package com.ixnemex.yanghuadaquan.mine.integral;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.InviteActivity;
import com.ixnemex.yanghuadaquan.mine.editprofile.EditProfileActivity;
import com.ixnemex.yanghuadaquan.mine.entity.AppShareEntity;
import com.ixnemex.yanghuadaquan.mine.entity.DailyBonusEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralTaskEntity;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralTaskEntity.DailyNoviceSpecilyBean;
import com.ixnemex.yanghuadaquan.mine.entity.SignEntity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeDrawActivity;
import com.ixnemex.yanghuadaquan.mine.integral.play.PrizeRuleActivity;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.ShareUtil;
import com.ixnemex.yanghuadaquan.wedgit.font.TextViewFont;

import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 积分任务页面
 */
public class IntegralTaskActivity extends MBaseAty {

    /**
     * Point labels for the seven days of the sign-in row; loadDailyBonus fills them in order from
     * list entries 0 to 6.
     */
    @BindView(R.id.iv_integral_avatar)
    ImageView ivIntegralAvatar;
    @BindView(R.id.tv_integral_integral1)
    TextViewFont tvIntegralIntegral1;
    @BindView(R.id.tv_integral_integral2)
    TextViewFont tvIntegralIntegral2;
    @BindView(R.id.tv_integral_integral3)
    TextViewFont tvIntegralIntegral3;
    @BindView(R.id.tv_integral_integral4)
    TextViewFont tvIntegralIntegral4;
    @BindView(R.id.tv_integral_integral5)
    TextViewFont tvIntegralIntegral5;
    @BindView(R.id.tv_integral_integral6)
    TextViewFont tvIntegralIntegral6;
    @BindView(R.id.tv_integral_integral7)
    TextViewFont tvIntegralIntegral7;
    @BindView(R.id.ll_container_new)
    LinearLayout llContainerNew;
    @BindView(R.id.ll_container_day)
    LinearLayout llContainerDay;
    @BindView(R.id.ll_container_specily)
    LinearLayout llContainerSpecily;
    @BindView(R.id.ll_integral_my)
    RelativeLayout llIntegralMy;
    /**
     * Self reference assigned in onCreate before super.onCreate. It is the Context for the dialog,
     * row inflation, preferences, toasts and intents, so it must be set before initWeight or any
     * request callback uses it.
     */
    private IntegralTaskActivity activity;

    /**
     * Created in initWeight before the first loadTasks call. Each loadTasks shows it, and both
     * onNext and onError of that request dismiss it.
     */
    private LoadingDialog loadingDialog;

    /**
     * Sign-in button. loadDailyBonus disables it when the server reports today as signed, so a
     * disabled button no longer reaches signIn through onViewClicked.
     */
    @BindView(R.id.tv_integral_sign)
    TextView tvIntegralSign;
    @BindView(R.id.iv_integral_sign)
    ImageView ivIntegralSign;
    @BindView(R.id.tv_integral_total_day)
    TextView tvIntegralTotalDay;
    @BindView(R.id.tv_integral_day)
    TextView tvIntegralDay;
    /**
     * Day captions for the seven-day row, filled in order from list entries 0 to 6 in
     * loadDailyBonus.
     */
    @BindView(R.id.tv_integral_day1)
    TextView tvIntegralDay1;
    @BindView(R.id.tv_integral_day2)
    TextView tvIntegralDay2;
    @BindView(R.id.tv_integral_day3)
    TextView tvIntegralDay3;
    @BindView(R.id.tv_integral_day4)
    TextView tvIntegralDay4;
    @BindView(R.id.tv_integral_day5)
    TextView tvIntegralDay5;
    @BindView(R.id.tv_integral_day6)
    TextView tvIntegralDay6;
    @BindView(R.id.tv_integral_day7)
    TextView tvIntegralDay7;
    @BindView(R.id.tv_integral_rule)
    TextView tvIntegralRule;

    /**
     * Image that opens a fixed community post through openCommunityDetail; its listener is set in
     * initWeight.
     */
    @BindView(R.id.iv_specily_intro)
    ImageView ivSpecilyIntro;
    /**
     * Shows the user's current point total, taken from the daily bonus response.
     */
    @BindView(R.id.tv_integral_inter)
    TextViewFont tvIntegralInter;
    /**
     * Set by handleTaskClick when the profile task is opened while still incomplete. onResume
     * reloads tasks once and clears it, so returning from EditProfileActivity shows the new
     * progress.
     */
    private boolean needRefresh = false;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("赚积分");
        // The dialog has to exist before loadTasks runs, because loadTasks shows it right away.
        // The task list and the reward row then load as two independent requests.
        loadingDialog = DialogUtil.createDialog(activity);
        //加载任务
        loadTasks();
        //加载每日奖励信息
        loadDailyBonus();

        //添加完成专属跳转
        ivSpecilyIntro.setOnClickListener(v -> {
            // The clicked view is handed on, but openCommunityDetail opens the same post whatever
            // view it gets.
            this.openCommunityDetail(v);
        });
    }

    /**
     * 加载每日奖励信息
     */
    private void loadDailyBonus() {
        //准备参数
        Map<String,Object> map = new HashMap<>();
        // The request body is a JSON object holding only the user id. The same string feeds
        // Global.getHeaders and the body argument.
        map.put("uid",UserSessionManager.getUid());
        String params = new Gson().toJson(map);
        // onError and onComplete are empty, so a failed request leaves every label as it was.
        mainApiService.subscribeAndTrack(new DisposableObserver<DailyBonusEntity>() {
            @Override
            public void onNext(final DailyBonusEntity entity) {
                // Example: a day value of 5 gives the caption 累计签到5天. The balance text is shown as
                // the server sends it.
                tvIntegralTotalDay.setText("累计签到"+entity.getDay()+"天");
                tvIntegralInter.setText(entity.getUserjifen());
                //替换签到状态
                String today = entity.getToday();
                if (entity !=null){
                    // A today value of "1" marks the day as already signed: the button turns grey,
                    // shows 已签到 and is disabled, and the calendar icon changes. Any other value,
                    // including null, restores the enabled orange 立即签到 state and the other icon.
                    if ("1".equals(today)){//今天已经签到了
                        //替换状态
                        tvIntegralSign.setText("已签到");
                        tvIntegralSign.setTextColor(getResources().getColor(R.color.text_gray));
                        tvIntegralSign.setBackgroundResource(R.drawable.shape_gary_bg5);
                        tvIntegralSign.setEnabled(false);
                        //替换日历
                        ivIntegralSign.setImageResource(R.mipmap.icon_mine_sign);

                    }else {//今天没有签到
                        //替换状态
                        tvIntegralSign.setText("立即签到");
                        tvIntegralSign.setTextColor(getResources().getColor(R.color.white));
                        tvIntegralSign.setBackgroundResource(R.drawable.shape_btn_bg5);
                        tvIntegralSign.setEnabled(true);
                        //替换日历
                        ivIntegralSign.setImageResource(R.mipmap.icon_sign_order);

                    }

                    List<DailyBonusEntity.ListBean> list = entity.getList();
                    // The row is filled only when exactly seven entries arrive, one per day. With
                    // any other count, the day and point labels keep their previous text.
                    if (list.size()==7){
                        tvIntegralDay1.setText(list.get(0).getTxt());
                        tvIntegralDay2.setText(list.get(1).getTxt());
                        tvIntegralDay3.setText(list.get(2).getTxt());
                        tvIntegralDay4.setText(list.get(3).getTxt());
                        tvIntegralDay5.setText(list.get(4).getTxt());
                        tvIntegralDay6.setText(list.get(5).getTxt());
                        tvIntegralDay7.setText(list.get(6).getTxt());

                        // Points for each day come from the same entry index as the caption above
                        // it, so day 1's caption and points both come from entry 0.
                        tvIntegralIntegral1.setText(list.get(0).getJifen());
                        tvIntegralIntegral2.setText(list.get(1).getJifen());
                        tvIntegralIntegral3.setText(list.get(2).getJifen());
                        tvIntegralIntegral4.setText(list.get(3).getJifen());
                        tvIntegralIntegral5.setText(list.get(4).getJifen());
                        tvIntegralIntegral6.setText(list.get(5).getJifen());
                        tvIntegralIntegral7.setText(list.get(6).getJifen());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getDailyBonus(Global.getHeaders(params),params));
    }

    /**
     * 分享app
     */
    private void shareApp() {
        // The share request also sends only the user id. The response supplies icon, title,
        // description, link and message text, all of which go to ShareUtil.shareApp together with
        // this activity and a null last argument.
        Map<String,Object> map = new HashMap<>();
        map.put("uid",UserSessionManager.getUid());
        String params = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<AppShareEntity>() {
            @Override
            public void onNext(final AppShareEntity entity) {
                if (entity!=null){
                    ShareUtil.shareApp(activity,entity.getAppico(),entity.getTitle(),entity.getDes(),entity.getUrl(),entity.getSmscon(),null);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getAppShare(Global.getHeaders(params),params));
    }

    private void openCommunityDetail(View v) {
        // Opens CommunityDetailActivity with a fixed string under the data extra.
        Intent intent = new Intent(activity, CommunityDetailActivity.class);
        intent.putExtra("data","469959");
        startActivity(intent);
    }

    /**
     * 签到领取积分
     */
    public void signIn() {
        //准备参数
        Map<String,Object> map = new HashMap<>();
        // Same single-field body as the other requests. The server decides whether this counts as
        // today's sign-in.
        map.put("uid",UserSessionManager.getUid());
        String params = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<SignEntity>() {
            @Override
            public void onNext(final SignEntity entity) {
                if (entity!=null){
                    SignEntity.DataBean data = entity.getData();
                    if (data!=null){
                        String message = data.getMessage();
                        // A current value of "1" is taken as a finished sign-in. The cached user
                        // info is marked signed and saved back, so the sign task in
                        // handleTaskClick no longer calls signIn, and the task list is reloaded to
                        // show the new state.
                        if ("1".equals(data.getCurrent())){
                            //签到完成成功,改值
                            UserSessionManager.getUserInfo().setSignin("1");
                            //更新sp
                            UserSessionManager.saveUserInfo(UserSessionManager.getUserInfo());
                            //签到任务完成，刷新界面
                            loadTasks();
                        }
                        // A non-empty message shows a progress toast built from current, total,
                        // name and message. It then reloads the reward row so streak, balance and
                        // button state follow the server. With a null or empty message, neither
                        // happens.
                        if (!(message == null || message.isEmpty())){
                            ToastUtil.showProgressToast(activity,""+data.getCurrent(),""+data.getTotal(), data.getName(),message);
                            //签到后，刷新奖励信息
                            loadDailyBonus();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().signIn(Global.getHeaders(params),params));
    }

    public void loadTasks() {
        // The loading dialog stays on screen until either onNext or onError of this request runs.
        DialogUtil.showDialog(loadingDialog);
        //准备参数
        Map<String,Object> map = new HashMap<>();
        map.put("uid",UserSessionManager.getUid());
        // Besides the user id, this request sends a fixed index value of "1".
        map.put("index","1");
        String params = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<IntegralTaskEntity>() {
            @Override
            public void onNext(final IntegralTaskEntity entity) {
                DialogUtil.dismissDialog(loadingDialog);
                //首先，数据准备完毕
                List<DailyNoviceSpecilyBean> noviceList = entity.getNovice();
                List<DailyNoviceSpecilyBean> dailyList = entity.getDaily();
                // The three lists are rendered with the same steps: clear the container, inflate
                // one row per bean, set title, points and button, attach a click listener, then
                // add the row. Clearing first makes a reload after sign-in or profile editing
                // replace the rows instead of appending a second copy.
                List<DailyNoviceSpecilyBean> specilyList = entity.getSpecily();

                //1、新手专属
                //准备好容器
                llContainerNew.removeAllViews();
                for (int i = 0; i < noviceList.size(); i++) {
                    DailyNoviceSpecilyBean bean = noviceList.get(i);
                    //获取各项重要参数
                    String type = bean.getType();
                    String name = bean.getName();
                    // Inflated with the container as parent but not attached, so the container
                    // supplies the layout parameters and the row joins the container only at the
                    // end of the loop body.
                    ViewGroup inflate = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_integral_task, llContainerNew, false);
                    //标题、积分、按钮
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    TextView tvIntegral = inflate.findViewById(R.id.tv_integral);
                    TextView tvBtn = inflate.findViewById(R.id.tv_btn);

                    // Novice beans with a null type or name are skipped without adding any row.
                    // The daily and special lists add a blank row in that case instead.
                    if (type == null || name == null) {
                        //异常情况，不做处理
                        continue;
                    }

                    //current/total ,ishidden
                    String current = bean.getCurrent();
                    String total = bean.getTotal();
                    String ishidden = bean.getIshidden();

                    // When ishidden is "1" the title is the bare name; otherwise progress is
                    // appended, e.g. name 完善资料 with current 0 and total 1 gives 完善资料（0/1）.
                    if (ishidden!=null && "1".equals(ishidden)){
                        //不显示current/total
                        tvTitle.setText(bean.getName());
                    }else {
                        tvTitle.setText(bean.getName()+"（"+current+"/"+total+"）");
                    }
                    // The point value gets a plus sign in front, e.g. 10 becomes +10.
                    tvIntegral.setText("+"+bean.getJifen());
                    // A task matches by type code or by display name. When current equals total as
                    // strings, the button turns grey with 已完成; otherwise it is orange and shows
                    // the bean's own title. Types outside these two keep the button as the item
                    // layout defines it.
                    if ("upuserinfo".equals(type)||"完善资料".equals(name)) {
                        if (current.equals(total)) {
                            //已经完成完善资料
                            tvBtn.setTextColor(activity.getResources().getColor(R.color.orange));
                            tvBtn.setBackgroundResource(R.drawable.shape_gary_bg5);
                            tvBtn.setText("已完成");
                        } else {
                            //完成状态
                            tvBtn.setTextColor(activity.getResources().getColor(R.color.orange_deep2));
                            tvBtn.setBackgroundResource(R.drawable.shape_orange_bg11);
                            tvBtn.setText(bean.getTitle());
                        }
                    }
                    if ("firstsend".equals(type)||"首次发帖".equals(name)) {
                        if (current.equals(total)) {
                            //已经完成首次发帖
                            tvBtn.setTextColor(activity.getResources().getColor(R.color.orange));
                            tvBtn.setBackgroundResource(R.drawable.shape_gary_bg5);
                            tvBtn.setText("已完成");
                        } else {
                            //完成状态
                            tvBtn.setTextColor(activity.getResources().getColor(R.color.orange_deep2));
                            tvBtn.setBackgroundResource(R.drawable.shape_orange_bg11);
                            tvBtn.setText(bean.getTitle());
                        }
                    }
                    //添加任务类型点击事件
                    tvBtn.setOnClickListener(v -> onNoviceItemClick(bean,v));

                    llContainerNew.addView(inflate);
                }

                //2、日常任务
                //准备好容器
                llContainerDay.removeAllViews();
                for (int i = 0; i < dailyList.size(); i++) {
                    DailyNoviceSpecilyBean bean = dailyList.get(i);
                    //获取各项重要参数
                    String type = bean.getType();
                    String name = bean.getName();
                    ViewGroup inflate = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_integral_task, llContainerDay, false);
                    //标题、积分、按钮
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    TextView tvIntegral = inflate.findViewById(R.id.tv_integral);
                    TextView tvBtn = inflate.findViewById(R.id.tv_btn);

                    // Daily beans with a null type or name still add a blank row from the layout,
                    // then skip the remaining steps.
                    if (type == null || name == null) {
                        //异常情况，只添加条目，不设置内容
                        llContainerDay.addView(inflate);
                        continue;
                    }

                    //current/total ,ishidden
                    String current = bean.getCurrent();
                    String total = bean.getTotal();
                    String ishidden = bean.getIshidden();

                    if (ishidden!=null && "1".equals(ishidden)){
                        //不显示current/total
                        tvTitle.setText(bean.getName());
                    }else {
                        tvTitle.setText(bean.getName()+"（"+current+"/"+total+"）");
                    }
                    tvIntegral.setText("+"+bean.getJifen());
                    // Nine daily types get the completion styling, using the same string
                    // comparison as the novice list. Current 3 with total 3 gives the grey 已完成
                    // button; current 1 with total 3 gives the orange one with the bean title.
                    if ("pointlottery".equals(type)||"sendmoments".equals(type)||"sendforum".equals(type)||"sendreply".equals(type)
                            ||"baikeread".equals(type)||"zan".equals(type)
                            ||"sign".equals(type)||"share".equals(type)||"invitefriend".equals(type)) {
                        if (current.equals(total)) {
                            //已经完成积分任务
                            tvBtn.setTextColor(activity.getResources().getColor(R.color.orange));
                            tvBtn.setBackgroundResource(R.drawable.shape_gary_bg5);
                            tvBtn.setText("已完成");
                        } else {
                            //完成状态
                            tvBtn.setTextColor(activity.getResources().getColor(R.color.orange_deep2));
                            tvBtn.setBackgroundResource(R.drawable.shape_orange_bg11);
                            tvBtn.setText(bean.getTitle());
                        }
                    }
                    //添加任务类型点击事件
                    tvBtn.setOnClickListener(v -> onDailyItemClick(bean,v));

                    llContainerDay.addView(inflate);
                }

                //3、专属任务
                //准备好容器
                llContainerSpecily.removeAllViews();
                for (int i = 0; i < specilyList.size(); i++) {
                    DailyNoviceSpecilyBean bean = specilyList.get(i);
                    //获取各项重要参数
                    String type = bean.getType();
                    String name = bean.getName();
                    ViewGroup inflate = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.item_integral_task, llContainerSpecily, false);
                    //标题、积分、按钮
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    TextView tvIntegral = inflate.findViewById(R.id.tv_integral);
                    TextView tvBtn = inflate.findViewById(R.id.tv_btn);

                    // As in the daily list, a special bean missing type or name leaves a blank row
                    // in place.
                    if (type == null || name == null) {
                        //异常情况，只添加条目，不设置内容
                        llContainerSpecily.addView(inflate);
                        continue;
                    }

                    //current/total ,ishidden
                    String current = bean.getCurrent();
                    String total = bean.getTotal();
                    String ishidden = bean.getIshidden();

                    if (ishidden!=null && "1".equals(ishidden)){
                        //不显示current/total
                        tvTitle.setText(bean.getName());
                    }else {
                        tvTitle.setText(bean.getName()+"（"+current+"/"+total+"）");
                    }
                    tvIntegral.setText("+"+bean.getJifen());
                    // Special tasks of these four types always get the orange style with the bean
                    // title; no completion check is made for them.
                    if ("momentchoose".equals(type)||"newbbschoose".equals(type)||"weekmode".equals(type)
                            ||"weekadmin".equals(type)) {
                        //完成状态
                        tvBtn.setTextColor(activity.getResources().getColor(R.color.orange_deep2));
                        tvBtn.setBackgroundResource(R.drawable.shape_orange_bg11);
                        tvBtn.setText(bean.getTitle());
                    }
                    //添加任务类型点击事件
                    tvBtn.setOnClickListener(v -> onSpecilyItemClick(bean,v));

                    llContainerSpecily.addView(inflate);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the dialog is dismissed on failure; the containers keep whatever rows they
                // last held.
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {
            }
        }, mainApiService.getService().getIntegralTasks(Global.getHeaders(params),params));
    }


    /**
     * Each of the three list handlers passes the bean to handleTaskClick, so every list shares the
     * same routing.
     */
    private void onNoviceItemClick(DailyNoviceSpecilyBean bean, View v) {
        handleTaskClick(bean);
    }

    private void onDailyItemClick(DailyNoviceSpecilyBean bean, View v) {
        handleTaskClick(bean);
    }

    private void onSpecilyItemClick(DailyNoviceSpecilyBean bean, View v) {
        handleTaskClick(bean);
    }

    /**
     * 此处处理，任务类型的点击事件
     * @param bean
     */
    public void handleTaskClick(DailyNoviceSpecilyBean bean){
        // Each branch below is a separate if, not an else-if, so a bean whose type matches one
        // branch and whose name matches another runs both. Most branches match by type code or
        // display name; the four special types match by code only. The sign branch calls signIn
        // only while the cached user info is not marked "1".
        String type = bean.getType();
        String name = bean.getName();

        //完善资料
        if ("upuserinfo".equals(type)||"完善资料".equals(name)){
            //跳转完善资料页
            startActivity(new Intent(this,EditProfileActivity.class));
            // needRefresh is set only for an incomplete profile task, so onResume reloads the list
            // once the user comes back from EditProfileActivity.
            if (!bean.getCurrent().equals(bean.getTotal())){
                //只有没有完成的，才需要刷新
                needRefresh = true;
            }
        }
        //首次发帖
        if ("firstsend".equals(type)||"首次发帖".equals(name)){
            //跳转我的花圈页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_flower",true);
            // Tasks done elsewhere in the app store a boolean preference under a section key, open
            // MainActivity and finish this screen, so going back does not return here.
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //发花现
        if ("sendmoments".equals(type)||"发花现".equals(name)){
            //跳转我的花圈页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_flower",true);
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //发帖子
        if ("sendforum".equals(type)||"发帖子".equals(name)){
            //跳转社区页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_community",true);
            // Same pattern, with the community key instead of the flower one.
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //评论
        if ("sendreply".equals(type)||"评论".equals(name)){
            //跳转我的花圈页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_flower",true);
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //百科阅读
        if ("baikeread".equals(type)||"百科阅读".equals(name)){
            //跳转知识百科页面
            PreferenceUtil.putBoolean(activity,"integral_fragment_knowledge",true);
            // Same pattern, with the knowledge key.
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //点赞
        if ("zan".equals(type)||"点赞".equals(name)){
            //跳转我的花圈页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_flower",true);
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //去抽奖
        if ("pointlottery".equals(type)||"去抽奖".equals(name)){
            //跳转抽奖页面
            startActivity(new Intent(this,PrizeDrawActivity.class));
            //关闭activity
            finish();
        }
        //签到
        if (("sign".equals(type)||"签到".equals(name))){
            //判断是否已经签到
            if (!"1".equals(UserSessionManager.getUserInfo().getSignin())){
                //签到
                signIn();
            }
        }
        //分享
        if ("share".equals(type)||"分享".equals(name)){
            // Sharing uses the preference-and-MainActivity pattern here; it does not call
            // shareApp.
            PreferenceUtil.putBoolean(activity,"integral_fragment_flower",true);
            //跳转我的花圈页面即可
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        //邀请好友
        if ("invitefriend".equals(type)||"邀请好友".equals(name)){
            // Logged-in users go to InviteActivity. Otherwise shareApp fetches share content and
            // hands it to ShareUtil. This screen stays open in both cases.
            if (UserSessionManager.isLoggedIn()){
                //跳转邀请页面
                startActivity(new Intent(activity, InviteActivity.class));
            }else {
                //直接分享
                shareApp();
            }
        }
        // momentchoose and newbbschoose use the preference-and-finish pattern with the flower and
        // community keys.
        if ("momentchoose".equals(type)){
            //跳转我的花圈页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_flower",true);
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        if ("newbbschoose".equals(type)){
            //跳转社区页面即可
            PreferenceUtil.putBoolean(activity,"integral_fragment_community",true);
            startActivity(new Intent(this,MainActivity.class));
            //关闭activity
            finish();
        }
        // weekmode and weekadmin open KnowledgeDetailActivity for the bean's tid with fixed
        // remaining arguments. This screen is not finished, so it stays beneath the detail page.
        if ("weekmode".equals(type)){
            //跳转百科文章详情
            KnowledgeDetailActivity.start(activity,bean.getTid(), "0","0","");
        }
        if ("weekadmin".equals(type)){
            //跳转百科文章详情
            KnowledgeDetailActivity.start(activity,bean.getTid(), "0","0","");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set, views bound and activity assigned before super.onCreate, so any setup
        // the base class runs from there finds the bound views and the context ready.
        setContentView(R.layout.aty_integral_task);
        activity = this;
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        // setIntent makes getIntent return the newest intent when this activity is started again
        // while still running.
        super.onNewIntent(intent);
        //当activity已经存在,再次启动时，调用此方法更新Intent
        setIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads at most once per flag set, since the flag is cleared right after loadTasks
        // starts the request.
        if (needRefresh) {
            //如果需要刷新，才刷新
            loadTasks();
            needRefresh =false;
        }
    }

    @OnClick({R.id.tv_integral_rule, R.id.ll_integral_my, R.id.tv_integral_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The rule text goes to PrizeRuleActivity under the data extra as three numbered lines
            // joined by newlines.
            case R.id.tv_integral_rule:
                //跳转积分规则
                Intent intent = new Intent(this, PrizeRuleActivity.class);
                intent.putExtra("data","1.每天在养花大全客户端签到可获得积分。 \n" +
                        "2.连续签到可获得更多奖励。\n" +
                        "3.签到周期为一周，断签重新计算。");
                startActivity(intent);
                break;
            // Tapping the points area opens IntegralDetailsActivity.
            case R.id.ll_integral_my:
                //点击我的积分，跳转积分明细
                startActivity(new Intent(this, IntegralDetailsActivity.class));
                break;
            case R.id.tv_integral_sign:
                // Unlike the sign branch of handleTaskClick, this call makes no cached-flag check.
                // The button's enabled state, set by loadDailyBonus, is what stops repeat taps
                // after today is signed.
                signIn();
                break;
            default:
                break;
        }
    }
}
