/*
 * Binds a mixed article-detail list into a RecyclerView, choosing a layout and holder from each
 * item's type: an embedded web page, comment rows, related-article rows, separator captions and an
 * empty placeholder. The web row loads the URL given to setNeiRongUrl with JavaScript on, sends
 * links to other hosts out to external apps, and shows a loading dialog while pages load. After
 * each same-host page finishes, injected script fills listimg with image addresses and opens the
 * image viewer on tap. Comment rows show nested replies through ZhiShiXiangQingItemFuAdapter and
 * report like taps to the listener with their position.
 */
package com.ixnemex.yanghuadaquan.bankuai_zhishi_xiangqing;

import com.ixnemex.yanghuadaquan.knowledge.entity.KnowledgeReplyEntity;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.bankuai_zhishi_pinglun.PingLunXiangQingActivity;
import com.ixnemex.yanghuadaquan.fragment_gerenzhongxin.GeRenDongTaiActivity;
import com.hc.base.util.DialogUtil;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class ZhiShiXiangQingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Assigned by every WebHolder constructor, so it refers to the WebView of the most recently
     * created web holder.
     */
    public WebView webView;
    private List<ZiShiXiangQingItem> items;
    private Context context;
    /**
     * Article address loaded by the web row, and the base whose host decides which links stay
     * inside the WebView; null until setNeiRongUrl is called.
     */
    private String wenzhangUrl = null;
    private WebSettings wv;
    private LayoutInflater inflater;
    private ZhiShiXiangQingListener listener;
    /**
     * Set to the web row's WebView on each bind of that row.
     */
    private View pared;

    /**
     * Loading dialog shared by all page loads of the web row: shown on each page start, hidden on
     * each finish.
     */
    private Dialog dialog;

    /**
     * Image URLs reported by page script; it is cleared and refilled on every article page finish.
     */
    private ArrayList<String> listimg;


    /**
     * 构造器
     *
     * @param items
     *         内容结果
     * @param context
     *         上下文
     */
    public ZhiShiXiangQingAdapter(List<ZiShiXiangQingItem> items, Activity context) {
        this.items = items;
        this.context = context;
        dialog = DialogUtil.createDialog(context);
        inflater = LayoutInflater.from(context);
        listimg = new ArrayList<String>();
    }


    /**
     * 设置内容url地址
     *
     * @param url
     */
    public void setNeiRongUrl(String url) {
        // Takes effect only on the next bind of the web row, so the list must be rebound after
        // this is set for the page to load.
        wenzhangUrl = url;
    }


    /**
     * 设置内部接口
     */
    public void setListener(ZhiShiXiangQingListener listener) {
        this.listener = listener;
    }


    /**
     * 得到不同的ViewType
     *
     * @param position
     *         位置
     * @return 此条目的类型
     */
    @Override
    public int getItemViewType(int position) {
        // The item's own type is used as the view type, so every type value the list holds must be
        // handled in onCreateViewHolder.
        int type = items.get(position).getType();
        return type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type matching no branch leaves holder null and returns it.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == (ZiShiXiangQingItem.WEB_TYPE)) {
            view = inflater.inflate(R.layout.zhishi_xiangqing_web, parent, false);
            holder = new WebHolder(view);
        } else if (viewType == ZiShiXiangQingItem.HUIFU_TYPE || viewType == ZiShiXiangQingItem.XIANGQING_TOP) {
            view = inflater.inflate(R.layout.zhishi_xiangqing_pinglun_item01, parent, false);
            holder = new PingLunHolder(view);
        } else if (viewType == ZiShiXiangQingItem.XIANGGUAN_TYPE) {
            view = inflater.inflate(R.layout.zhishi_xiangqing_xiangguan_item, parent, false);
            holder = new XiangGuanHoler(view);
        } else if (viewType == ZiShiXiangQingItem.WEB_XIANGGUAN_FENGE
                || viewType == ZiShiXiangQingItem.XIANGGUAN_HUIFU_FENGE) {
            view = inflater.inflate(R.layout.zhishi_xiangqing_fenge_item, parent, false);
            holder = new FenGeHolder(view);
        } else if (viewType == ZiShiXiangQingItem.WUNEIRONG) {
            view = inflater.inflate(R.layout.zhishi_xiangqing_wuneirong_item, parent, false);
            holder = new WuNeiRongHolder(view);
        }
        return holder;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listeners created below can read this item after binding returns.
        final ZiShiXiangQingItem item = items.get(position);
        if (holder instanceof XiangGuanHoler) {
            ((XiangGuanHoler) holder).biaotiTv.setText(item.getTitle());
            ((XiangGuanHoler) holder).daoduTv.setText(item.getDaodu());
            ((XiangGuanHoler) holder).leimuTv.setText(item.getCat_name());
            ((XiangGuanHoler) holder).yueduTv.setText(item.getClicksum() + "");
            Glide.with(context).load(item.getPicname()).into(((XiangGuanHoler) holder).tupianIv);
            ((XiangGuanHoler) holder).allLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean tupu = false;
                    // Only a cont_type of exactly 2 sets the flag passed to qiDongWo; every other
                    // value passes false.
                    if (item.getCont_type() == 2) {
                        tupu = true;
                    }
                    ZhiShiXiangQingActivity.qiDongWo(context, item.getId(), tupu);
                }
            });
        } else if (holder instanceof WebHolder) {
            pared = ((WebHolder) holder).webView;
            // With no URL yet the WebView is left unconfigured and blank.
            if (wenzhangUrl != null) {
                //设置WebView属性，能够执行Javascript脚本
                ((WebHolder) holder).webView.getSettings().setJavaScriptEnabled(true);
                ((WebHolder) holder).webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                ((WebHolder) holder).webView.setWebChromeClient(new WebChromeClient());

                ((WebHolder) holder).webView.getSettings().setUseWideViewPort(true);
                // Mixed-content mode exists only from API 21; compatibility mode lets an HTTPS
                // page load some HTTP resources.
                if (Build.VERSION.SDK_INT >= 21) {
                    ((WebHolder) holder).webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }
                ((WebHolder) holder).webView.addJavascriptInterface(new JavascriptInterface(context), "imagelistner");

                //加载需要显示的网页
                ((WebHolder) holder).webView.loadUrl(wenzhangUrl);
                //设置Web视图
                ((WebHolder) holder).webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (!isArticleHost(url)) {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                Log.i("链接", url);
                            }
                            return true;
                        }
                        view.loadUrl(url);
                        //如果不需要其他对点击链接事件的处理返回true，否则返回false
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Runs for every page start, including same-host links followed inside the
                        // WebView, so the dialog reappears on each navigation.
                        dialog.show();
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Dismissed only if still visible, so repeated finish callbacks do nothing
                        // extra.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // Only pages on the article's host get their image list rebuilt; after an
                        // off-host or null URL the previous list is kept.
                        if (isArticleHost(url)) {
                            listimg.clear();
                            // Runs the image script on the bound holder's WebView right after the
                            // list was cleared, so reported indexes match the current page.
                            addImageListner(((WebHolder) holder).webView);
                        }
                    }
                });
            }
        } else if (holder instanceof PingLunHolder) {
            // Only XIANGQING_TOP rows set a background color here.
            if (item.getType() == ZiShiXiangQingItem.XIANGQING_TOP) {
                ((PingLunHolder) holder).pingAllll.setBackgroundColor(context.getResources().getColor(R.color.pure_light));
            }
            Glide.with(context).load(item.getAvatar()).into(((PingLunHolder) holder).header);
            ((PingLunHolder) holder).mingzi.setText(item.getAuthor());
            ((PingLunHolder) holder).shijian.setText(item.getDateline());
            ((PingLunHolder) holder).zanNum.setText(item.getRecommend_add() + "");
            ((PingLunHolder) holder).neirong.setText(item.getMessage());
            // A likestatus of 1 shows the liked icon and color; 0 or any other value shows the
            // unliked ones.
            if (item.getLikestatus() == 1) {
                ((PingLunHolder) holder).zan.setImageResource(R.drawable.zhishi_xiangqing_zanok);
                ((PingLunHolder) holder).zanNum.setTextColor(context.getResources().getColor(R.color.zanok));
            } else {
                ((PingLunHolder) holder).zan.setImageResource(R.drawable.zhishi_xiangqing_zan);
                ((PingLunHolder) holder).zanNum.setTextColor(context.getResources().getColor(R.color.zanno));
            }
            // A null or empty reference list hides the nested list; otherwise a new layout manager
            // and ZhiShiXiangQingItemFuAdapter are created on every bind.
            if (item.getReference() != null && item.getReference().size() != 0) {
                ((PingLunHolder) holder).recyclerView.setVisibility(View.VISIBLE);
                List<KnowledgeReplyEntity> zhuis = item.getReference();
                LinearLayoutManager manager = new LinearLayoutManager(context);
                ((PingLunHolder) holder).recyclerView.setLayoutManager(manager);
                ZhiShiXiangQingItemFuAdapter adapterZ = new ZhiShiXiangQingItemFuAdapter(context, zhuis);
                ((PingLunHolder) holder).recyclerView.setAdapter(adapterZ);
            } else {
                ((PingLunHolder) holder).recyclerView.setVisibility(View.GONE);
            }
            ((PingLunHolder) holder).header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GeRenDongTaiActivity.qiDongWo(context, item.getAuthorid());
                }
            });
            ((PingLunHolder) holder).zanAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the position captured at bind time; listener must be set through
                    // setListener before any tap, as it is not checked for null here.
                    listener.ZZXQListener(v, position);
                }
            });

            ((PingLunHolder) holder).ping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PingLunXiangQingActivity.class);
                    // putExtra accepts the item only because ZiShiXiangQingItem is Serializable or
                    // Parcelable; PingLunXiangQingActivity receives it under the key neirong.
                    intent.putExtra("neirong", item);
                    context.startActivity(intent);
                }
            });
        } else if (holder instanceof FenGeHolder) {
            ((FenGeHolder) holder).fenge.setText(item.getTitle());
        }

    }

    private boolean isArticleHost(String url) {
        if (url == null || wenzhangUrl == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        String baseHost = Uri.parse(wenzhangUrl).getHost();
        return host != null && baseHost != null && host.equalsIgnoreCase(baseHost);
    }

    /**
     * WebView holder; creating one also publishes its WebView through the adapter's public webView
     * field.
     */
    class WebHolder extends RecyclerView.ViewHolder {

        WebView webView;

        public WebHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.list_item_zhishi_xiangqing_web);
            ZhiShiXiangQingAdapter.this.webView = webView;
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Holder for both reply rows and the top detail comment; ping is the area whose tap opens the
     * comment detail screen.
     */
    class PingLunHolder extends RecyclerView.ViewHolder {
        //评论
        LinearLayout pingAllll;
        CircleImageView header;
        LinearLayout ping;
        TextView mingzi;
        TextView shijian;
        LinearLayout zanAll;
        ImageView zan;
        TextView zanNum;
        TextView neirong;
        RecyclerView recyclerView;

        public PingLunHolder(View itemView) {
            super(itemView);
            pingAllll = (LinearLayout) itemView.findViewById(R.id.zhishi_xiangqing_ping_allll);
            header = (CircleImageView) itemView.findViewById(R.id.zhishi_xiangqing_ping_header);
            ping = (LinearLayout) itemView.findViewById(R.id.zhishi_xiangqing_ping_all);
            mingzi = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_name);
            shijian = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_time);
            zanAll = (LinearLayout) itemView.findViewById(R.id.zhishi_xiangqing_ping_zan_all);
            zan = (ImageView) itemView.findViewById(R.id.zhishi_xiangqing_ping_zan);
            zanNum = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_zannum);
            neirong = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_ping_neirong);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.zhishi_xiangqing_ping_ping);
        }
    }

    class XiangGuanHoler extends RecyclerView.ViewHolder {

        LinearLayout allLl;
        TextView biaotiTv;
        TextView daoduTv;
        TextView leimuTv;
        TextView yueduTv;
        ImageView tupianIv;

        public XiangGuanHoler(View itemView) {
            super(itemView);
            allLl = (LinearLayout) itemView.findViewById(R.id.listitem_shishihome_all);
            biaotiTv = (TextView) itemView.findViewById(R.id.listitem_zhishihome_biaoti);
            daoduTv = (TextView) itemView.findViewById(R.id.listitem_zhishihome_daodu);
            leimuTv = (TextView) itemView.findViewById(R.id.listitem_zhishihome_leimu);
            yueduTv = (TextView) itemView.findViewById(R.id.listitem_zhishihome_yuedu);
            tupianIv = (ImageView) itemView.findViewById(R.id.listitem_zhishihome_tupian);
        }
    }

    class FenGeHolder extends RecyclerView.ViewHolder {
        TextView fenge;

        public FenGeHolder(View itemView) {
            super(itemView);
            fenge = (TextView) itemView.findViewById(R.id.zhishi_xiangqing_fenge);
        }
    }

    /**
     * Placeholder row with nothing to bind.
     */
    class WuNeiRongHolder extends RecyclerView.ViewHolder {

        public WuNeiRongHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * 定义一个接口，供外部调用
     */
    public interface ZhiShiXiangQingListener {
        /**
         * Receives the tapped like area and the row position.
         */
        void ZZXQListener(View view, int position);
    }


    /**
     * 点击动画显示图片
     */
    class JavascriptInterface {
        /**
         * Context used to start the image viewer; the adapter passes its own.
         */
        private Context context;

        /**
         * 实现方法
         *
         * @param context
         */
        public JavascriptInterface(Context context) {
            this.context = context;
        }

        /**
         * 因为安全问题导致WebView不能JS调用Android原生方法,所以要加@JavascriptInterface注解
         *
         * @param img
         */
        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {
            // No de-duplication is done; the list is cleared before each page reports its images.
            listimg.add(img);
        }

        /**
         * Called from page script with the tapped image's src; opens ChaKanTuPianActivity with the
         * whole list and that image's index. Like readImageUrl, it runs on the WebView's
         * JavaScript thread rather than the main thread.
         */
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Index of the first entry equal to img, or 0 when img was never reported: with
            // listimg [p, q, p], tapping p gives 0 and tapping q gives 1.
            int position = 0;
            for (String url : listimg) {
                if (url.equals(img)) {
                    position = listimg.indexOf(img);
                }
            }
            Intent intent = new Intent();
            Log.i("点击了", img + ",,,,,,,," + position);
            // The image list goes out under imgs and the chosen index under pos.
            intent.putStringArrayListExtra("imgs", listimg);
            intent.putExtra("pos", position);
            intent.setClass(context, ChaKanTuPianActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 对网页中的图片添加点击事件，Android通过JS调用到本地
     *
     * @param mWebView
     */
    private void addImageListner(WebView mWebView) {
        // 这段js函数的功能就是，遍历所有的img节点(标签)，并添加onClick函数,,在还是执行的时候调用本地接口传递url过去
        mWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "window.imagelistner.readImageUrl(objs[i].src);   " +
                "objs[i].onclick=function()   " +
                "{   " +
                "window.imagelistner.openImage(this.src);    " +
                "}  " +
                "}" +
                "})()");
    }


}
