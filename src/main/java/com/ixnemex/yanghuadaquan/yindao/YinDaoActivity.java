/*
 * Shows a swipeable guide of three images in a ViewPager. When the adapter reports a click through
 * its listener callback, it opens the main screen and closes itself.
 */
package com.ixnemex.yanghuadaquan.yindao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;

import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.gongjubao.SetBarColor;

import java.util.ArrayList;
import java.util.List;

public class YinDaoActivity extends Activity implements YinDaoPagerAdapter.YinDaoDianJiListener {

    private ViewPager viewPager;
    private YinDaoPagerAdapter adapter;
    private List<Integer> imgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yindao_popupwindow);
        SetBarColor.setStatusBar(this);
        // Pages appear in the order of this list: yindao1, then yindao2, then yindao3.
        imgs = new ArrayList<>();
        imgs.add(R.drawable.yindao1);
        imgs.add(R.drawable.yindao2);
        imgs.add(R.drawable.yindao3);
        viewPager = (ViewPager) findViewById(R.id.yindao_viewpager);
        adapter = new YinDaoPagerAdapter(this, imgs);
        // The adapter reaches clickLis through this listener registration.
        adapter.setListener(this);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void clickLis() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so pressing back in MainActivity does
        // not return here.
        finish();
    }
}
