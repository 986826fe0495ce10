/*
 * Binds garden moment entries into timeline rows in a recycler list. Each row shows a date, an
 * optional message, a tip line and a picture layout chosen by how many pictures the entry has (one
 * to six). bindDatas first hides the picture containers, then shows the one that matches. It wires
 * that container's images to a preview dialog through bindPreviewClick and loads them through
 * loadThumbnail. The date cell compares each entry's year with the previous entry in getDatas, so
 * list order decides when a year label appears. Delete icons appear only after
 * setDeleteEnabled(true), and they report the bound position to the listener given to
 * setDeleteListener.
 */
package com.ixnemex.yanghuadaquan.mine.garden;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.adapter.BaseRecyclerAdapter;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.FlowerDetailActivity;
import com.ixnemex.yanghuadaquan.flower.VideoPlayActivity;
import com.ixnemex.yanghuadaquan.mine.entity.GardenMomentEntity;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.utils.PreviewPicturesGardenDialog;
import com.ixnemex.yanghuadaquan.wedgit.SquareCustomRoundAngleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GardenMomentAdapter extends BaseRecyclerAdapter<GardenMomentEntity> {


    /**
     * Receives the adapter position of the row whose delete icon was tapped; while this is null,
     * taps on the icon do nothing.
     */
    private OnImageDeleteListener deleteListener;
    /**
     * Read on every bind to show or hide each row's delete icon; it is false by default, so icons
     * stay hidden until enabled.
     */
    private boolean deleteEnabled = false;

    /**
     * itemLayoutRes must contain every view id looked up in bindDatas, because each findView
     * result is used without a null check.
     */
    public GardenMomentAdapter(Context context, int itemLayoutRes) {
        super(context, itemLayoutRes);
    }

    /**
     * Called for each bound row with its entity, its position and the total count. Only the base
     * adapter's content holders are filled; other holder types pass through untouched.
     */
    @Override
    protected void bindDatas(RecyclerView.ViewHolder holder, final GardenMomentEntity entity, final int position, int count) {
        if (holder instanceof BaseRecyclerAdapter.ContentViewHolder) {
            ContentViewHolder viewHolder = (ContentViewHolder) holder;
            View topLine = viewHolder.findView(R.id.view_one_line);
            View bottomLine = viewHolder.findView(R.id.view_item_line);
            RelativeLayout rlStatus = viewHolder.findView(R.id.rl_item_status);
            TextView tvDay = viewHolder.findView(R.id.tv_item_time);
            TextView tvMonth = viewHolder.findView(R.id.tv_item_month);
            TextView tvYear = viewHolder.findView(R.id.tv_item_year);
            TextView tvPest = viewHolder.findView(R.id.tv_item_pesticide);
            ImageView ivDelete = viewHolder.findView(R.id.iv_item_delete);
            TextView tvTitle = viewHolder.findView(R.id.tv_item_title);
            SquareCustomRoundAngleImageView ivPhoto = viewHolder.findView(R.id.iv_item_photo);
            ImageView ivSign = viewHolder.findView(R.id.iv_ic_photo_video);
            LinearLayout llLayout1 = viewHolder.findView(R.id.ll_item_one);
            SquareCustomRoundAngleImageView ivPhoto2 = viewHolder.findView(R.id.iv_item_photo2);
            SquareCustomRoundAngleImageView ivPhoto3 = viewHolder.findView(R.id.iv_item_photo3);
            LinearLayout llLayout2 = viewHolder.findView(R.id.ll_item_two);
            SquareCustomRoundAngleImageView ivPhoto5 = viewHolder.findView(R.id.iv_item_photo5);
            SquareCustomRoundAngleImageView ivPhoto6 = viewHolder.findView(R.id.iv_item_photo6);
            SquareCustomRoundAngleImageView ivPhoto7 = viewHolder.findView(R.id.iv_item_photo7);
            LinearLayout llLayout3 = viewHolder.findView(R.id.ll_item_three);
            SquareCustomRoundAngleImageView ivPhoto8 = viewHolder.findView(R.id.iv_item_photo8);
            SquareCustomRoundAngleImageView ivPhoto9 = viewHolder.findView(R.id.iv_item_photo9);
            SquareCustomRoundAngleImageView ivPhoto10 = viewHolder.findView(R.id.iv_item_photo10);
            SquareCustomRoundAngleImageView ivPhoto11 = viewHolder.findView(R.id.iv_item_photo11);
            LinearLayout llLayout4 = viewHolder.findView(R.id.ll_item_four);
            SquareCustomRoundAngleImageView ivPhoto12 = viewHolder.findView(R.id.iv_item_photo12);
            SquareCustomRoundAngleImageView ivPhoto13 = viewHolder.findView(R.id.iv_item_photo13);
            SquareCustomRoundAngleImageView ivPhoto15 = viewHolder.findView(R.id.iv_item_photo15);
            SquareCustomRoundAngleImageView ivPhoto16 = viewHolder.findView(R.id.iv_item_photo16);
            SquareCustomRoundAngleImageView ivPhoto17 = viewHolder.findView(R.id.iv_item_photo17);
            LinearLayout llLayout5 = viewHolder.findView(R.id.ll_item_five);
            SquareCustomRoundAngleImageView ivPhoto18 = viewHolder.findView(R.id.iv_item_photo18);
            SquareCustomRoundAngleImageView ivPhoto19 = viewHolder.findView(R.id.iv_item_photo19);
            SquareCustomRoundAngleImageView ivPhoto20 = viewHolder.findView(R.id.iv_item_photo20);
            SquareCustomRoundAngleImageView ivPhoto21 = viewHolder.findView(R.id.iv_item_photo21);
            SquareCustomRoundAngleImageView ivPhoto22 = viewHolder.findView(R.id.iv_item_photo22);
            SquareCustomRoundAngleImageView ivPhoto23 = viewHolder.findView(R.id.iv_item_photo23);
            LinearLayout llLayout6 = viewHolder.findView(R.id.ll_item_six);
            //准备初始状态
            ivSign.setVisibility(View.GONE);
            // Rows are recycled, so the picture containers are hidden first. Without this, a row
            // that earlier showed a three-picture grid would keep it when rebound to an entry with
            // one picture.
            ivPhoto.setVisibility(View.GONE);
            llLayout1.setVisibility(View.GONE);
            llLayout2.setVisibility(View.GONE);
            llLayout3.setVisibility(View.GONE);
            llLayout4.setVisibility(View.GONE);
            llLayout5.setVisibility(View.GONE);

            /*
            设置删除按钮
             */
            if (deleteEnabled) {
                ivDelete.setVisibility(View.VISIBLE);
            } else {
                ivDelete.setVisibility(View.GONE);
            }

            /*
            设置顶部距离
             */
            if (position == 0) {
                // The first row hides the line above it with INVISIBLE rather than GONE, so the
                // line's layout space stays reserved.
                topLine.setVisibility(View.INVISIBLE);
            } else {
                topLine.setVisibility(View.VISIBLE);
            }
            /*
            设置底部距离
             */
            if (position == count - 1) {
                // Only the last row, at position count - 1, shows the status layout and drops its
                // bottom line; with a count of 5 that is position 4.
                rlStatus.setVisibility(View.VISIBLE);
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
                rlStatus.setVisibility(View.GONE);
            }
            /*
            设置时间
             */
            if (entity.getIstoday() == 1) {
                // Entries flagged as today show a fixed label and hide month and year, so their
                // stored time string is never parsed.
                tvDay.setText("今天");
                tvMonth.setVisibility(View.GONE);
                tvYear.setVisibility(View.GONE);
            } else {
                String timeStr = entity.getTime();
                tvMonth.setVisibility(View.VISIBLE);
                // The time is expected as year, month and day with Chinese unit characters, such
                // as 2024年03月07日; it is then split into three parts with separate patterns.
                SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日");
                try {
                    Date time = format1.parse(timeStr);
                    SimpleDateFormat format2 = new SimpleDateFormat("yyyy年");
                    SimpleDateFormat format3 = new SimpleDateFormat("MM月");
                    SimpleDateFormat format4 = new SimpleDateFormat("dd日");
                    String year = format2.format(time);
                    String month = format3.format(time);
                    String day = format4.format(time);

                    // The year label appears only when it differs from the previous entry's year.
                    // A previous 2023年12月30日 and a current 2024年01月02日 show 2024年, 01月 and 02日,
                    // while two 2024 entries in a row hide the year. The first row never shows a
                    // year.
                    if (position > 0) {
                        // When the data list holds no more than position entries, neither day nor
                        // month is set, and those views keep what they last showed.
                        if (getDatas() != null && getDatas().size() > position) {
                            String beforeTime = getDatas().get(position - 1).getTime();
                            // The previous entry is parsed with the same pattern; if that parse
                            // fails, control jumps to the catch below and this row's day and month
                            // text are not set.
                            Date before = format1.parse(beforeTime);
                            String beforeYear = format2.format(before);
                            if (beforeYear.equals(year)) {
                                tvYear.setVisibility(View.GONE);
                            } else {
                                tvYear.setText(year);
                                tvYear.setVisibility(View.VISIBLE);
                            }
                            tvMonth.setText(month);
                            tvDay.setText(day);
                        }
                    } else {
                        tvYear.setVisibility(View.GONE);
                        tvMonth.setText(month);
                        tvDay.setText(day);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            /*
            设置描述信息
             */
            if (entity.getMessage() != null && !entity.getMessage().isEmpty()) {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(entity.getMessage());
            } else {
                tvTitle.setVisibility(View.GONE);
            }
            /*
            设置标签信息
             */
            if (entity.getTip() != null && entity.getTip().size() > 0) {
                // Each tip is followed by a space, so tips a and b with custom tip c give "· a b
                // c", with two spaces before c. If the item has neither tips nor a custom tip, the
                // text is emptied.
                String tip = "";
                for (int i = 0; i < entity.getTip().size(); i++) {
                    tip = tip + entity.getTip().get(i) + " ";
                }
                if (entity.getCustomtip() != null && !entity.getCustomtip().isEmpty()) {
                    tvPest.setText("· "+tip + " " + entity.getCustomtip());
                } else {
                    tvPest.setText("· "+tip);
                }
            } else if (entity.getCustomtip() != null && !entity.getCustomtip().isEmpty()) {
                tvPest.setText("· "+entity.getCustomtip());
            } else {
                tvPest.setText("");
            }
            /*
            设置图片
             */

            ivSign.setVisibility(View.GONE);
            // isVideo is compared with the string "1"; any other value, including null, is treated
            // as pictures.
            String isVideo = entity.getIsvideo();
            List<GardenMomentEntity.ImagelistBean> images = entity.getImagelist();
            final List<String> pictures = new ArrayList<>();
            // pictures holds the original-image URLs in the same order as images, so the index
            // passed to the preview dialog matches the tapped cell. A null list, or a count of
            // zero or above six, matches no branch below, so ivPhoto and the five reset grid rows
            // stay hidden.
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    pictures.add(images.get(i).getImgori());
                }
                // One picture fills the single large image view instead of a grid row.
                if (images.size() == 1) {
                    ivPhoto.setVisibility(View.VISIBLE);
                    llLayout1.setVisibility(View.GONE);
                    llLayout2.setVisibility(View.GONE);
                    llLayout3.setVisibility(View.GONE);
                    llLayout4.setVisibility(View.GONE);
                    llLayout5.setVisibility(View.GONE);
                    // For a video, the single cover opens the video player, with the video URL as
                    // data and the first image's thumbnail as data2, instead of the picture
                    // preview.
                    if ("1".equals(isVideo)) {
                        ivSign.setVisibility(View.VISIBLE);
                        ivPhoto.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, VideoPlayActivity.class);
                                intent.putExtra("data", entity.getVideourl());
                                intent.putExtra("data2", images.get(0).getImgthumb());
                                context.startActivity(intent);
                            }
                        });
                    } else {
                        bindPreviewClick(ivPhoto, pictures, 0, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    }
                    /*
                    加载图片
                     */
                    loadThumbnail(images.get(0).getImgthumb(), ivPhoto);
                } else if (images.size() == 2) {
                    // Two pictures use the first grid row; each cell opens the preview at its own
                    // index and loads that picture's thumbnail.
                    ivPhoto.setVisibility(View.GONE);
                    llLayout1.setVisibility(View.VISIBLE);
                    llLayout2.setVisibility(View.GONE);
                    llLayout3.setVisibility(View.GONE);
                    llLayout4.setVisibility(View.GONE);
                    llLayout5.setVisibility(View.GONE);
                    bindPreviewClick(ivPhoto2, pictures, 0, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto3, pictures, 1, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    loadThumbnail(images.get(0).getImgthumb(), ivPhoto2);
                    loadThumbnail(images.get(1).getImgthumb(), ivPhoto3);
                } else if (images.size() == 3) {
                    // Three pictures use the second grid row, with cells ivPhoto5 to ivPhoto7
                    // mapped to indexes 0 to 2.
                    ivPhoto.setVisibility(View.GONE);
                    llLayout1.setVisibility(View.GONE);
                    llLayout2.setVisibility(View.VISIBLE);
                    llLayout3.setVisibility(View.GONE);
                    llLayout4.setVisibility(View.GONE);
                    llLayout5.setVisibility(View.GONE);
                    bindPreviewClick(ivPhoto5, pictures, 0, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto6, pictures, 1, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto7, pictures, 2, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    loadThumbnail(images.get(0).getImgthumb(), ivPhoto5);
                    loadThumbnail(images.get(1).getImgthumb(), ivPhoto6);
                    loadThumbnail(images.get(2).getImgthumb(), ivPhoto7);
                } else if (images.size() == 4) {
                    // Four pictures use the third grid row, with cells ivPhoto8 to ivPhoto11
                    // mapped to indexes 0 to 3.
                    ivPhoto.setVisibility(View.GONE);
                    llLayout1.setVisibility(View.GONE);
                    llLayout2.setVisibility(View.GONE);
                    llLayout3.setVisibility(View.VISIBLE);
                    llLayout4.setVisibility(View.GONE);
                    llLayout5.setVisibility(View.GONE);
                    bindPreviewClick(ivPhoto8, pictures, 0, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto9, pictures, 1, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto10, pictures, 2, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto11, pictures, 3, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    loadThumbnail(images.get(0).getImgthumb(), ivPhoto8);
                    loadThumbnail(images.get(1).getImgthumb(), ivPhoto9);
                    loadThumbnail(images.get(2).getImgthumb(), ivPhoto10);
                    loadThumbnail(images.get(3).getImgthumb(), ivPhoto11);
                } else if (images.size() == 5) {
                    // Five pictures use the fourth grid row; the cells ivPhoto12, 13, 15, 16 and
                    // 17 map in that order to indexes 0 to 4.
                    ivPhoto.setVisibility(View.GONE);
                    llLayout1.setVisibility(View.GONE);
                    llLayout2.setVisibility(View.GONE);
                    llLayout3.setVisibility(View.GONE);
                    llLayout4.setVisibility(View.VISIBLE);
                    llLayout5.setVisibility(View.GONE);
                    bindPreviewClick(ivPhoto12, pictures, 0, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto13, pictures, 1, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto15, pictures, 2, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto16, pictures, 3, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto17, pictures, 4, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    loadThumbnail(images.get(0).getImgthumb(), ivPhoto12);
                    loadThumbnail(images.get(1).getImgthumb(), ivPhoto13);
                    loadThumbnail(images.get(2).getImgthumb(), ivPhoto15);
                    loadThumbnail(images.get(3).getImgthumb(), ivPhoto16);
                    loadThumbnail(images.get(4).getImgthumb(), ivPhoto17);
                } else if (images.size() == 6) {
                    // Six pictures use the fifth grid row, with cells ivPhoto18 to ivPhoto23
                    // mapped to indexes 0 to 5.
                    ivPhoto.setVisibility(View.GONE);
                    llLayout1.setVisibility(View.GONE);
                    llLayout2.setVisibility(View.GONE);
                    llLayout3.setVisibility(View.GONE);
                    llLayout4.setVisibility(View.GONE);
                    llLayout5.setVisibility(View.VISIBLE);
                    bindPreviewClick(ivPhoto18, pictures, 0, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto19, pictures, 1, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto20, pictures, 2, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto21, pictures, 3, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto22, pictures, 4, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    bindPreviewClick(ivPhoto23, pictures, 5, entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                    loadThumbnail(images.get(0).getImgori(), ivPhoto18);
                    loadThumbnail(images.get(1).getImgori(), ivPhoto19);
                    loadThumbnail(images.get(2).getImgori(), ivPhoto20);
                    loadThumbnail(images.get(3).getImgori(), ivPhoto21);
                    loadThumbnail(images.get(4).getImgori(), ivPhoto22);
                    loadThumbnail(images.get(5).getImgori(), ivPhoto23);
                }

            }
            // The listener receives the position captured at bind time, so it refers to the row as
            // it was when last bound.
            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (deleteListener != null) {
                        deleteListener.onDelete(position);
                    }
                }
            });
            // Tapping the row itself depends on ffgid. An entry whose ffgid is "0" opens its own
            // media: the video player for a video, otherwise the picture preview at index 0. Any
            // other ffgid opens the flower detail screen with that id as data.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("0".equals(entity.getFfgid())) {
                        if ("1".equals(isVideo)) {
                            Intent intent = new Intent(context, VideoPlayActivity.class);
                            intent.putExtra("data", entity.getVideourl());
                            // This reads the first image's thumbnail, so it assumes images holds
                            // at least one element for a video entry.
                            intent.putExtra("data2", images.get(0).getImgthumb());
                            context.startActivity(intent);
                        } else {
                            PreviewPicturesGardenDialog dialog = new PreviewPicturesGardenDialog(context, R.style.MyDialog, pictures, 0,
                                    entity.getTip(), entity.getCustomtip(), entity.getTime(), entity.getMessage());
                            dialog.show();
                        }

                    } else {
                        Intent intent = new Intent(context, FlowerDetailActivity.class);
                        intent.putExtra("data", entity.getFfgid());
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * Sets imageView's click to open the garden preview dialog on the whole pictures list,
     * starting at position, and passes the entry's tips, custom tip, time and message to the
     * dialog.
     */
    private void bindPreviewClick(SquareCustomRoundAngleImageView imageView, final List<String> pictures,
                                  final int position, final List<String> tips, final String customTip, final String time, final String message) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewPicturesGardenDialog dialog = new PreviewPicturesGardenDialog(context, R.style.MyDialog, pictures, position,
                        tips, customTip, time, message);
                dialog.show();
            }
        });
    }

    /**
     * Loads url center-cropped into imageView through GlideUtil, with pic_default_no given as the
     * default image resource.
     */
    private void loadThumbnail(String url, SquareCustomRoundAngleImageView imageView) {
        GlideUtil.displayCenterCrop(context, R.mipmap.pic_default_no, imageView, url, 3);
    }

    public void setDeleteListener(OnImageDeleteListener listener) {
        this.deleteListener = listener;
    }

    /**
     * The flag is only stored here and the adapter does not refresh itself, so the icons change
     * once rows are rebound, for example after notifyDataSetChanged.
     */
    public void setDeleteEnabled(boolean enabled) {
        this.deleteEnabled = enabled;
    }

    /**
     * Callback for the delete icon; position is the adapter position captured when the row was
     * last bound.
     */
    public interface OnImageDeleteListener {
        void onDelete(int position);
    }

    /**
     * Returns the base adapter's list, which bindDatas reads to find the previous entry's date.
     */
    @Override
    public List<GardenMomentEntity> getDatas() {
        return super.getDatas();
    }
}
