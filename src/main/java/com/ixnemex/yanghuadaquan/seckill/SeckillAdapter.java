/*
 * Binds seckill list rows and reacts to taps on them. bindDatas fills the image, the name, a
 * struck-through old price, a two-size current price and the remaining count. It then styles the
 * action button and progress bar by the item's kill status, 1 to 5. Tapping the row opens
 * SeckillDetailActivity; tapping the button opens the same screen for statuses 1, 4 and 5. For
 * other statuses, a logged-in user's tap posts a remind request through HhyxV3ApiService. A reply
 * with status 1 writes the new kill status into the item and refreshes just that row.
 */
package com.ixnemex.yanghuadaquan.seckill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.hc.base.util.ToastUtil;
import com.lzy.imagepicker.util.Utils;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillEntity;
import com.ixnemex.yanghuadaquan.seckill.entity.SeckillRemindEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.UtilDialog;
import com.ixnemex.yanghuadaquan.wedgit.CustomRoundAngleImageView;

import io.reactivex.observers.DisposableObserver;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class SeckillAdapter extends BaseRecyclerAdapter<SeckillEntity> {
    /**
     * Used both to build the remind request and to subscribe to it through subscribeAndTrack.
     */
    private HhyxV3ApiService presenter;
    private final DecimalFormat priceFormat;

    /**
     * @param context 传入上下文(Context)
     * @param itemRes 列表显示的item
     */
    public SeckillAdapter(Context context, int itemRes, HhyxV3ApiService presenter) {
        super(context, itemRes);
        this.presenter = presenter;
        priceFormat = new DecimalFormat("0.00");
    }

    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final SeckillEntity item, final int position, int type) {
        // Only content rows are bound; other holder types from the base adapter are left
        // untouched.
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder contentHolder = (ContentViewHolder) holder;
            CustomRoundAngleImageView productImage = (CustomRoundAngleImageView) contentHolder.findView(R.id.seckill_list_item_product_image);
            TextView productName = (TextView) contentHolder.findView(R.id.seckill_list_item_product_name);
            TextView purchaseCount = (TextView) contentHolder.findView(R.id.seckill_list_item_purchase_count);
            TextView price = (TextView) contentHolder.findView(R.id.seckill_list_item_price);
            TextView originalPrice = (TextView) contentHolder.findView(R.id.seckill_list_item_original_price);
            ProgressBar progressBar = (ProgressBar) contentHolder.findView(R.id.seckill_list_item_progress);
            TextView remaining = (TextView) contentHolder.findView(R.id.seckill_list_item_remaining);
            TextView action = (TextView) contentHolder.findView(R.id.seckill_list_item_action);
            GlideUtil.displayCenterCrop(context, R.mipmap.default_product, productImage, item.getImgurl());
            productName.setText(item.getProname());
            // setFlags replaces every paint flag, so anti-aliasing has to be set again along with
            // strike-through.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPrice.setText("¥" + priceFormat.format(item.getOldprice()));
            // The yen sign at index 0 gets 14dp and everything from index 1 on, the space and the
            // number, gets 18dp; e.g. price 9.9 renders as ¥ 9.90 with a smaller ¥.
            SpannableString pr = new SpannableString("¥ " + priceFormat.format(item.getPrice()));
            pr.setSpan(new AbsoluteSizeSpan(Utils.dp2px(context, 14.0F)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            pr.setSpan(new AbsoluteSizeSpan(Utils.dp2px(context, 18.0F)), 1, pr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            price.setText(pr);
            // Remaining is getKucun() minus getKillsales(); e.g. 50 and 12 show 38.
            remaining.setText("剩余" + (item.getKucun() - item.getKillsales()) + "件");
            final int killStatus = item.getKillStatus();//秒杀状态1：马上抢，2提醒我，3取消提醒, 4抢购结束，5即将开抢
            // A status outside 1 to 5 leaves the button and bar as a recycled row last set them.
            if (killStatus == 1) {
                action.setText("马上抢");
                action.setBackgroundResource(R.drawable.shape_seckill_red);
                action.setTextColor(context.getResources().getColor(R.color.white));
                // Float division keeps the fraction before scaling, and the cast truncates; e.g.
                // 12 of 50 gives 24, and 1 of 3 gives 33.
                int progress = (int) (item.getKillsales() / (float) item.getKucun() * 100);
                progressBar.setProgress(progress);
                purchaseCount.setVisibility(View.VISIBLE);
                purchaseCount.setText("已抢" + item.getKillsales() + "件");
            } else if (killStatus == 2) {
                action.setText("提醒我");
                action.setBackgroundResource(R.drawable.seckill_btn_red);
                action.setTextColor(context.getResources().getColor(R.color.white));
                progressBar.setProgress(0);
                purchaseCount.setVisibility(View.GONE);
            } else if (killStatus == 3) {//取消提醒
                action.setText("取消提醒");
                action.setBackgroundResource(R.drawable.seckill_btn_white);
                action.setTextColor(context.getResources().getColor(R.color.gray_666666));
                progressBar.setProgress(0);
                purchaseCount.setVisibility(View.GONE);
            } else if (killStatus == 4) {//已结束
                action.setText("抢购结束");
                action.setBackgroundResource(R.drawable.seckill_btn_white);
                action.setTextColor(context.getResources().getColor(R.color.gray_666666));
                // Ended rows always show a full bar, whatever the sales figure.
                progressBar.setProgress(100);
                purchaseCount.setVisibility(View.VISIBLE);
                purchaseCount.setText("已抢" + item.getKillsales() + "件");
            } else if (killStatus == 5) {//即将开始
                action.setText("即将开抢");
                action.setBackgroundResource(R.drawable.seckill_btn_red);
                action.setTextColor(context.getResources().getColor(R.color.white));
                // Statuses 2, 3 and 5 reset the bar and hide the sales count, so a reused row
                // never keeps values from an earlier binding.
                progressBar.setProgress(0);
                purchaseCount.setVisibility(View.GONE);
            }
            // killStatus and position are captured at bind time, and both lambdas use these values
            // until the row is bound again.
            action.setOnClickListener(v -> onStatusClick(killStatus, item, position, v));
            contentHolder.itemView.setOnClickListener(v -> openDetail(killStatus, item, v));
        }
    }

    private void remindUser(final SeckillEntity item, final int position) {
        Map<String, Object> map = new HashMap<>();
        if (item != null) {
            map.put("pid", item.getProid());
        }
        map.put("uid", UserSessionManager.getUid());
        // The same JSON string builds the headers and forms the body, so both come from a single
        // serialization.
        String json = Global.getGson().toJson(map);
        presenter.subscribeAndTrack(new DisposableObserver<SeckillRemindEntity>() {
                                        // Errors are dropped: no toast is shown and the row keeps
                                        // its status.
                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onComplete() {
                                        }

                                        @Override
                                        public void onNext(SeckillRemindEntity seckillRemindEntity) {
                                            // The server message is shown for every reply; only
                                            // status 1 updates the item.
                                            ToastUtil.showToast(context, seckillRemindEntity.getMsg());
                                            if (seckillRemindEntity.getStatus() == 1) {
                                                item.setKillStatus(seckillRemindEntity.getKillStatus());
                                                // A non-null payload lets RecyclerView rebind this
                                                // position in place rather than treat it as a full
                                                // item change.
                                                notifyItemChanged(position, "123");
                                            }
                                        }
                                    }
                , presenter.getService().getSeckillRemind(Global.getShopHeaders(json), json));
    }

    /**
     * Statuses 1, 4 and 5 open the detail screen with the status under data and the product id
     * under data2. Any other status, such as 2 or 3, toggles the reminder, which needs a login and
     * otherwise shows the login dialog.
     */
    private void onStatusClick(int killStatus, SeckillEntity item, int position, View v) {
        if (killStatus == 4 || killStatus == 1 || killStatus == 5) {//已结束 || 马上抢 || 即将开抢
            Intent intent = new Intent(context, SeckillDetailActivity.class);
            intent.putExtra("data", killStatus);
            intent.putExtra("data2", item.getProid());
            context.startActivity(intent);
        } else {
            if (UserSessionManager.isLoggedIn()) {
                remindUser(item, position);
            } else {
                UtilDialog.login(context);
            }
        }
    }

    /**
     * Builds the same intent onStatusClick uses for statuses 1, 4 and 5, but for every status; v
     * is not read.
     */
    private void openDetail(int killStatus, SeckillEntity item, View v) {
        Intent intent = new Intent(context, SeckillDetailActivity.class);
        intent.putExtra("data", killStatus);
        intent.putExtra("data2", item.getProid());
        context.startActivity(intent);
    }
}
