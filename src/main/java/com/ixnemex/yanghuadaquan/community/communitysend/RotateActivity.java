/*
 * Shows an image from the path in the "data" extra, rotates it 90 degrees on each tap of the
 * rotate button and returns the latest path to the caller. imagePath is the shared state:
 * loadImage displays it, BitmapUtil replaces it on each rotation, and OK sends it back under the
 * same "data" key with RESULT_OK.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.utils.BitmapUtil;
import com.ixnemex.yanghuadaquan.utils.statusbar.StatusBarUtil;

public class RotateActivity extends AppCompatActivity {

    @BindView(R.id.iv_rotate_img)
    ImageView ivRotateImg;

    @BindView(R.id.iv_rotate)
    ImageView ivRotate;
    @BindView(R.id.tv_rotate_cancle)
    TextView tvRotateCancle;
    @BindView(R.id.tv_rotate_ok)
    TextView tvRotateOk;
    private String imagePath;


    private void initStatusBarAndImage() {
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        Intent intent = getIntent();
        imagePath = intent.getStringExtra("data");
        loadImage(imagePath, ivRotateImg);
    }

    private void loadImage(String imagePath, ImageView headerImg) {

        // Both Glide caches are off, so each call decodes the file at the path again instead of
        // reusing a cached result for that same path. centerCrop fills the view and crops the
        // edges.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .centerCrop();

        RequestBuilder<Drawable> builder = Glide
                .with(this)
                .load(imagePath);


        builder.apply(options);

        builder.into(headerImg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bind needs the content view in place, and initStatusBarAndImage uses
        // ivRotateImg, which bind assigns.
        setContentView(R.layout.activity_rotate);
        ButterKnife.bind(this);
        initStatusBarAndImage();
    }


    @OnClick({R.id.tv_rotate_cancle, R.id.tv_rotate_ok, R.id.iv_rotate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_rotate:
                // Each tap starts from the path returned by the previous rotation, so the turns
                // add up in 90-degree steps.
                imagePath = BitmapUtil.getRotateAngle(RotateActivity.this, 90, imagePath);
                loadImage(imagePath, ivRotateImg);
                break;
            case R.id.tv_rotate_cancle:
                // Finishing without setResult leaves the caller with RESULT_CANCELED and no path.
                finish();
                break;
            case R.id.tv_rotate_ok:
                Intent intent = new Intent();
                intent.putExtra("data", imagePath);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

}
