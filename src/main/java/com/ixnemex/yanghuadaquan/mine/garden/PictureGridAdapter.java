/*
 * Backs a grid for choosing up to six pictures. Each picture URL gets a cell with preview and
 * delete actions, and while fewer than six are held, one extra cell at the end shows an add
 * button. setPictures replaces the list and redraws; the adapter itself never changes the list and
 * only reports taps through its three listeners. Tapping add with no pictures opens a chooser of
 * post types. With pictures already present, the tap goes to the add listener along with the
 * current count.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.viewpictures.PreviewPicturesDialog;
import com.ixnemex.yanghuadaquan.wedgit.SquareCustomRoundAngleImageView;
import com.ixnemex.yanghuadaquan.wedgit.SquareRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PictureGridAdapter extends BaseAdapter {

    private List<String> pictures = new ArrayList<>();

    private Context context;

    private OnPictureDeleteListener pictureDeleteListener;
    private OnAddPictureListener addPictureListener;
    private OnSendTypeListener sendTypeListener;
    /**
     * Holds the most recently created chooser; showSendTypeDialog builds a new dialog on every
     * call.
     */
    private AlertDialog sendTypeDialog;

    public PictureGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Below six pictures, one extra add cell is appended: 3 pictures give 4 cells, the last
        // being the add button, while 6 pictures give 6 cells and no add button.
        if (pictures.size() < 6) {
            return pictures.size() + 1;
        }
        return pictures.size();
    }

    /**
     * Valid only for positions below the picture count; the trailing add cell has no item.
     */
    @Override
    public Object getItem(int position) {
        return pictures.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh item view is inflated on every call, and position alone decides whether it
        // becomes a picture cell or the add cell.
        View itemView = View.inflate(context, R.layout.grid_item_picture, null);
        ImageView ivPicture = (SquareCustomRoundAngleImageView) itemView.findViewById(R.id.iv_picture);
        ImageView ivDelete = itemView.findViewById(R.id.iv_delete);
        RelativeLayout rlAdd = (SquareRelativeLayout) itemView.findViewById(R.id.relativeLayout);
        //已有图片的位置显示图片，其余位置显示添加按钮
        if (position < pictures.size()) {
            ivPicture.setVisibility(View.VISIBLE);
            ivDelete.setVisibility(View.VISIBLE);
            rlAdd.setVisibility(View.GONE);
            GlideUtil.displayCenterCrop(context, 0, ivPicture, pictures.get(position), 0);
            ivPicture.setOnClickListener(v -> showPreview(position, v));
            ivDelete.setOnClickListener(v -> onPictureDeleteClick(position, v));
        } else {
            ivPicture.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            rlAdd.setVisibility(View.VISIBLE);
            rlAdd.setOnClickListener(v -> onAddClick(v));
        }
        return itemView;
    }

    private void showPreview(int position, View v) {
        PreviewPicturesDialog dialog = new PreviewPicturesDialog(context, R.style.MyDialog, pictures, position);
        dialog.show();
    }

    private void onPictureDeleteClick(int position, View v) {
        if (pictureDeleteListener != null) {
            pictureDeleteListener.onPictureDelete(position);
        }
    }

    /**
     * With no pictures yet, the user first picks what to post. Once at least one picture exists,
     * further taps go straight to the add listener with the current count, for example 2.
     */
    private void onAddClick(View v) {
        if(pictures.size()<1){
            showSendTypeDialog();
        }else {
            if (addPictureListener != null) {
                addPictureListener.onAddPicture(pictures.size());
            }
        }
    }

    private void showSendTypeDialog() {
        // The index reported to the send type listener follows this order: 0 short video, 1 take
        // photo, 2 choose from gallery, 3 choose local video.
        String[] sendList = new String[]{"小视频", "拍照", "从图库选择", "选择本地视频"};
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("请选择发布内容");
        builder.setItems(sendList, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (sendTypeListener != null) {
                    sendTypeListener.onSendTypeSelected(which);
                }
            }
        });
        sendTypeDialog = builder.create();
        sendTypeDialog.show();
    }

    /**
     * 设置图片列表
     */
    public void setPictures(List<String> pictures) {
        // The list reference itself is kept, and it must not be null because getCount reads its
        // size; later changes made through that reference show only after another refresh.
        this.pictures = pictures;
        this.notifyDataSetChanged();
    }

    /**
     * 设置删除图片点击事件处理监听器
     */
    public void setPictureDeleteListener(OnPictureDeleteListener pictureDeleteListener) {
        this.pictureDeleteListener = pictureDeleteListener;
    }

    /**
     * 设置添加图片点击事件处理监听器
     */
    public void setAddPictureListener(OnAddPictureListener addPictureListener) {
        this.addPictureListener = addPictureListener;
    }

    /**
     * 设置发布类型选择监听器
     */
    public void setSendTypeListener(OnSendTypeListener listener) {
        this.sendTypeListener = listener;
    }

    public interface OnSendTypeListener {
        void onSendTypeSelected(int position);
    }

    /**
     * 删除图片点击回调
     */
    public interface OnPictureDeleteListener {
        void onPictureDelete(int position);
    }

    /**
     * 添加图片点击回调
     */
    public interface OnAddPictureListener {
        void onAddPicture(int currentSelectedCount);
    }
}
