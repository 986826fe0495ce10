/*
 * Shows image URLs in a full-screen popup with a PhotoViewPager, a 1-based "current/total" counter
 * and a save button. Both constructors perform the same setup. The four-argument one also keeps an
 * activity, which is used for permission requests and passed to the adapter. When that activity is
 * a ChaKanTuPianActivity, the popup is neither focusable nor closed by outside touches.
 * currentPosition follows the selected page and picks the URL to save. download fetches the
 * original image through Glide on an AsyncTask, copies it into a yhdq/pic folder on external
 * storage under a millisecond timestamp name, and asks the media scanner to index it; the result
 * is reported by toast.
 */
package com.ixnemex.yanghuadaquan.tupianchakanqi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.ixnemex.yanghuadaquan.R;
import com.hc.base.util.DialogUtil;

import java.io.File;
import java.util.List;

public class ChaKanTuPianPopupWindow extends PopupWindow {

    private PhotoViewPager viewPager;
    private View view;
    private TextView jishu;
    private TextView xiazai;
    private Context context;
    private List<String> imgs;
    /**
     * Index of the page on screen; set by the constructor and the page listener, and read by the
     * save button.
     */
    private int currentPosition;
    /**
     * Progress dialog shown when save is tapped and dismissed in onPostExecute, whatever the
     * outcome.
     */
    private Dialog progressBar;
    private MyImageAdapter adapter;
    /**
     * Stays null with the three-argument constructor, which disables the permission request in
     * download.
     */
    private Activity activity;

    public ChaKanTuPianPopupWindow(Context context, List<String> imgs, int position) {
        super(context);
        this.context = context;
        currentPosition = position;
        view = LayoutInflater.from(context).inflate(R.layout.popupwindow_chakan_tupian, null);
        viewPager = (PhotoViewPager) view.findViewById(R.id.chakan_tupian_viewpager);
        jishu = (TextView) view.findViewById(R.id.chakan_tupian_jishu);
        xiazai = (TextView) view.findViewById(R.id.chakan_tupian_xiazai);
        progressBar = DialogUtil.createDialog(context);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        // With a background drawable set, an outside-touchable and focusable popup closes on
        // outside taps and receives the back key itself.
        setOutsideTouchable(true);
        setTouchable(true);
        setFocusable(true);

        adapter = new MyImageAdapter(imgs, context, this, null);
        viewPager.setAdapter(adapter);
        // The false argument jumps to the starting page without a scroll animation.
        viewPager.setCurrentItem(position, false);
        // The counter is 1-based. For example, position 0 of 5 images reads "1/5".
        jishu.setText((position + 1) + "/" + imgs.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                jishu.setText((currentPosition + 1) + "/" + imgs.size());
            }
        });
        xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.show();
                Log.i("wode", currentPosition + ",,,," + imgs.get(currentPosition));
                download(imgs.get(currentPosition));
            }
        });
    }

    public ChaKanTuPianPopupWindow(Context context, List<String> imgs, int position, Activity activity) {
        super(context);
        this.activity = activity;
        this.context = context;
        currentPosition = position;
        view = LayoutInflater.from(context).inflate(R.layout.popupwindow_chakan_tupian, null);
        viewPager = (PhotoViewPager) view.findViewById(R.id.chakan_tupian_viewpager);
        jishu = (TextView) view.findViewById(R.id.chakan_tupian_jishu);
        xiazai = (TextView) view.findViewById(R.id.chakan_tupian_xiazai);
        progressBar = DialogUtil.createDialog(context);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new ColorDrawable(0x30000000));
        // Inside ChaKanTuPianActivity the popup must not take focus, so key events fall through to
        // that activity's onKeyDown.
        if (activity instanceof ChaKanTuPianActivity) {
            setOutsideTouchable(false);
            setTouchable(true);
            setFocusable(false);
        } else {
            setOutsideTouchable(true);
            setTouchable(true);
            setFocusable(true);
        }


        adapter = new MyImageAdapter(imgs, context, this, activity);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position, false);
        jishu.setText((position + 1) + "/" + imgs.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                jishu.setText((currentPosition + 1) + "/" + imgs.size());
            }
        });
        xiazai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressBar.show();
                Log.i("wode", currentPosition + ",,,," + imgs.get(currentPosition));
                download(imgs.get(currentPosition));
            }
        });
    }


    /**
     * Saves the image at url to external storage on a background thread, then reports success or
     * failure by toast. Precondition: progressBar is already showing.
     */
    public void download(final String url) {

        AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File file = null;
                try {
                    FutureTarget<File> future = Glide
                            .with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    // get() blocks until Glide has the original-size file, which is why this runs
                    // in doInBackground.
                    file = future.get();

                    if (Build.VERSION.SDK_INT >= 23) {
                        //校验是否已具有写权限
                        int permission = ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
                        // Without the grant the request is issued (when an activity is available)
                        // and this save stops; the user can save again once access is granted.
                        // With the three-argument constructor activity is null.
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            // 没有写文件的权限，去申请读写文件的权限，系统会弹出权限许可对话框
                            if (activity != null) {
                                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                Manifest.permission.READ_EXTERNAL_STORAGE},
                                        2);
                            }
                            return null;
                        }
                    }
                    //创建文件夹
                    String pth = Environment.getExternalStorageDirectory() + "/yhdq/";
                    // mkdirs creates any missing parents. Its result is only printed, so a failure
                    // here shows up later as a copy exception.
                    File pictureFolder = new File(pth);
                    if (!pictureFolder.exists()) {
                        boolean created = pictureFolder.mkdirs();
                        if (created) {
                            System.out.println("ok");
                        }
                    }
                    String inpth = pth + "pic/";
                    File inpa = new File(inpth);
                    if (!inpa.exists()) {
                        boolean pitp = inpa.mkdirs();
                        if (pitp) {
                            System.out.println("ok");
                        }
                    }
                    //指定文件名
                    String filename = System.currentTimeMillis() + ".jpg";
                    //创建文件
                    File file2 = new File(inpth, filename);
                    //将下载的文件复制到新创建的文件夹中
                    FileUtil.copy(file, file2);
                    //发送广播，通知系统图库添加文件
                    context.sendBroadcast(new
                            Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file2.getPath()
                    ))));
                } catch (Exception e) {
                    // Any failure, download or copy, is logged and reported as a failed save.
                    file = null;
                    Log.e("GifHeaderParser", String.valueOf(e.getMessage()), e);
                }
                // Returns Glide's downloaded file rather than the copy. Only its null or non-null
                // state matters to onPostExecute.
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                progressBar.dismiss();
                // A null file means the save did not complete.
                if (file == null) {
                    Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        };
        // On current platforms execute runs tasks one at a time on AsyncTask's serial executor, so
        // rapid repeated saves queue up behind one another.
        task.execute();
    }
}
