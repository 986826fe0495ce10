/*
 * Shows the picked image paths in a grid with a trailing add tile, and lets the user preview,
 * remove or add images. It works on the same list object the publishing activity owns, so a
 * removal here also changes what will be uploaded. The add tile starts the photo picker seeded
 * with the current list; the result goes to the activity, which refills the list and refreshes
 * this adapter. When the list is empty and a listener is registered, a choice dialog appears
 * instead and the chosen index goes to that listener.
 */
package com.ixnemex.yanghuadaquan.fabu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.tupianchakanqi.ChaKanTuPianPopupWindow;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

// 论坛发布弹出窗口图片显示适配
public class FaBuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 页面变量
    private Context context;
    /**
     * Kept by reference, not copied; edits made here and in the activity reach each other.
     */
    private ArrayList<String> imgs;
    /**
     * Null until setFaBuListener is called, and while null the empty-list dialog is skipped.
     */
    private FaBuOnClickListener listener;
    /**
     * Used to start the picker so the result lands in that activity's onActivityResult.
     */
    private Activity activity;

    // 页面初始化
    public FaBuAdapter(Activity activity, Context context, ArrayList<String> imgs) {
        this.context = context;
        this.imgs = imgs;
        this.activity = activity;
    }

    public void setFaBuListener(FaBuOnClickListener listener) {
        this.listener = listener;
    }

    // 创建ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fabu_listitem_img, parent, false);

        ImageHolder holder = new ImageHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImageHolder) {
            // Positions below the list size are images; the one at the size is the add tile. With
            // two images, positions 0 and 1 show pictures and position 2 is the add tile.
            if (position < imgs.size()) {
                // 位置在图片范围内，让删除按钮可见，加载图片，实现图片查看和删除功能
                Glide.with(context).load(imgs.get(position)).into(((ImageHolder) holder).tupian);
                ((ImageHolder) holder).shanchu.setVisibility(View.VISIBLE);

                // 点击查看图片
                ((ImageHolder) holder).tupian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 调出查看图片弹窗
                        ChaKanTuPianPopupWindow pop = new ChaKanTuPianPopupWindow(context, imgs, position, activity);
                        pop.showAsDropDown(((ImageHolder) holder).tupian, 0, 0);
                    }
                });

                // 点击删除图片
                ((ImageHolder) holder).shanchu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 移除集合中的相应位置的图片完成删除操作，通知刷新recyclerview的数据
                        imgs.remove(position);
                        notifyDataSetChanged();
                    }
                });

            } else {
                // 位置超出图片范围，显示添加按钮，隐藏删除按钮
                ((ImageHolder) holder).tupian.setImageResource(R.drawable.fabu_tianjiatupian);
                ((ImageHolder) holder).shanchu.setVisibility(View.GONE);
                ((ImageHolder) holder).tupian.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no images a dialog asks what kind of content to post; once there is
                        // at least one image, or when no listener takes the dialog's choice, the
                        // picker opens directly.
                        if (imgs.size() < 1 && listener != null) {
                            // 列表为空时弹出发布内容选择
                            faujianting();
                        } else {
                            // 列表不为空时可以添加更多本地图片
                            PhotoPicker.builder().setPhotoCount(9)
                                    .setShowCamera(true)
                                    .setShowGif(false)
                                    .setSelected(imgs)
                                    .setPreviewEnabled(false)
                                    .start(activity, PhotoPicker.REQUEST_CODE);
                        }
                    }
                });
            }
        }
    }

    private AlertDialog alertDialog1; //提示框

    // 弹出列表弹窗
    private void faujianting() {
        // The listener receives the index of the chosen entry: 0, 1 or 2 in this order.
        String[] mealArr = {"小视频", "拍照、照片", "选择本地视频"};
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        alertBuilder.setTitle("请选择发布内容");      //设置标题
        alertBuilder.setItems(mealArr, new DialogInterface.OnClickListener() { //设置列表项
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if (listener != null) {
                    listener.onItemFaListner(i);
                }
            }
        });
        alertDialog1 = alertBuilder.create();
        alertDialog1.show();
    }


    // 图片个数
    @Override
    public int getItemCount() {
        // Below nine images one extra item is the add tile: 0 images give 1 item, 4 give 5, and 9
        // give 9, so no tile is shown.
        if (imgs.size() < 9) {
            return imgs.size() + 1;
        } else {
            return imgs.size();
        }
    }

    // 图片类型的ViewHolder
    class ImageHolder extends RecyclerView.ViewHolder {

        ImageView tupian;
        ImageView shanchu;

        public ImageHolder(View itemView) {
            super(itemView);

            tupian = (ImageView) itemView.findViewById(R.id.fabu_listitem_tupian);
            shanchu = (ImageView) itemView.findViewById(R.id.fabu_listitem_shanchu);
        }
    }

    /**
     * Gets the index of the entry chosen in the content-type dialog.
     */
    public interface FaBuOnClickListener {
        void onItemFaListner(int position);
    }

}
