/*
 * Handles a tap on a push notification by decoding its JSON extras and opening the matching
 * screen. onNotifyMessageOpened hands the extras string to routeNotification, which decodes it
 * with Gson into a PushEntity and switches on its type. Types "1", "2", "3" and "10" open a detail
 * screen for the pushed id, "4" opens IntegralTaskActivity, "5" opens MainActivity, and any other
 * type does nothing. The gson and pushEntity fields are overwritten on each call and are only used
 * within it.
 */
package com.ixnemex.yanghuadaquan;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.community.communitydetail.CommunityDetailActivity;
import com.ixnemex.yanghuadaquan.community.reward.RewardDetailActivity;
import com.ixnemex.yanghuadaquan.entity.PushEntity;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.knowledge.knowledgedetail.KnowledgeDetailActivity;
import com.ixnemex.yanghuadaquan.mine.integral.IntegralTaskActivity;

public class PushReceiver extends JPushMessageReceiver {

    private Gson gson;
    private PushEntity pushEntity;

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        //打开自定义的Activity
        String extras = message.notificationExtras;
        routeNotification(context, extras);
    }

    // 统一处理跳转逻辑
    void routeNotification(Context context, String extras) {
        gson = new Gson();
        // A malformed extras string throws here; a null entity or a missing "type" ignores the tap.
        pushEntity = gson.fromJson(extras, PushEntity.class);
        if (pushEntity == null || pushEntity.getType() == null) {
            return;
        }
        String type = pushEntity.getType();
        switch (type) {
            case "1":
                // An id of "-1" means there is no target item, so the tap does nothing; a null id
                // is ignored the same way.
                if (pushEntity.getId() != null && !pushEntity.getId().equals("-1")) {
                    // Unlike the other id cases, this one also passes contype, domain and htmlurl,
                    // through the screen's own start helper.
                    KnowledgeDetailActivity.start(context, pushEntity.getId(), pushEntity.getContype(), pushEntity.getDomain(), pushEntity.getHtmlurl());
                }
                break;
            case "2":
                if (pushEntity.getId() != null && !pushEntity.getId().equals("-1")) {
                    Intent intent = new Intent(context, CommunityDetailActivity.class);
                    intent.putExtra("data", pushEntity.getId());
                    // FLAG_ACTIVITY_NEW_TASK lets an activity start from a receiver's context,
                    // which is not an Activity; each branch that builds its own Intent sets it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "3":
                if (pushEntity.getId() != null && !pushEntity.getId().equals("-1")) {
                    Intent intent = new Intent(context, FlowerDetailActivity.class);
                    intent.putExtra("data", pushEntity.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            case "5": {
                // Writes the "push_flower_fragment" preference before MainActivity starts; this
                // type needs no id, so it has no -1 check.
                PreferenceUtil.putBoolean(context, "push_flower_fragment", true);
                Intent intent = new Intent(context, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
            case "10":
                if (pushEntity.getId() != null && !pushEntity.getId().equals("-1")) {
                    Intent intent = new Intent(context, RewardDetailActivity.class);
                    intent.putExtra("data", pushEntity.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                break;
            // Type "4" also ignores the id and opens its screen directly.
            case "4": {
                Intent intent = new Intent(context, IntegralTaskActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
        }
    }
}
