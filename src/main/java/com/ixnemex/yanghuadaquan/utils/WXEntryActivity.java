/*
 * Handles a message shown from WeChat through the ShareSDK handler activity. When the message
 * carries a WXAppExtendObject, its extInfo text is wrapped in a PushEntity of type "88" and
 * serialized with Gson into the "data" extra. MainActivity is then started with it and this
 * activity finishes. A missing or different media object launches nothing and leaves the activity
 * open.
 */
package com.ixnemex.yanghuadaquan.utils;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.google.gson.Gson;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.entity.PushEntity;

public class WXEntryActivity extends WechatHandlerActivity {

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage wxMediaMessage) {
        super.onShowMessageFromWXReq(wxMediaMessage);
        if (wxMediaMessage != null) {
            WXMediaMessage.IMediaObject obj = wxMediaMessage.mediaObject;
            if (obj != null && obj instanceof WXAppExtendObject) {//指定类型，推送内容是WXAppExtendObject
                WXAppExtendObject appExtend = (WXAppExtendObject) obj;
                String result = appExtend.extInfo;
                Intent intent = new Intent(this, MainActivity.class);
                PushEntity pushEntity = new PushEntity();
                pushEntity.setType("88");
                pushEntity.setXiaochengxu(result);
                Gson gson = new Gson();
                intent.putExtra("data", gson.toJson(pushEntity));
                startActivity(intent);
                finish();
            }
        }
    }
}
