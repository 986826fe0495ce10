/*
 * Walks the plant look-up screens and photo identification under Robolectric, against a Backend
 * that replays answers by path and records requests. Each child screen is built from the intent
 * its parent started. A test checks the extras of that intent and then feeds it to the next screen
 * with its own answers in place. V5, show and openTab come from KnowledgeJobsTest.
 */
package com.ixnemex.yanghuadaquan.knowledge;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.knowledge.KnowledgeJobsTest.V5;
import static com.ixnemex.yanghuadaquan.knowledge.KnowledgeJobsTest.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.MainActivity;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.knowledge.findflower.PicturesActivity;
import com.ixnemex.yanghuadaquan.knowledge.findflower.PlantIndexActivity;
import com.ixnemex.yanghuadaquan.knowledge.findflower.PlantTypeActivity;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.FlowerIdentificationActivity;
import com.ixnemex.yanghuadaquan.knowledge.floweridentifiy.PlantListActivity;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlantJobsTest {
    private Backend b;

    @Before
    public void setUp() throws Exception {
        // A new Backend for each test, stopped in tearDown, so answers and records stay within one
        // test.
        b = new Backend();
    }

    @After
    public void tearDown() {
        b.stop();
    }

    /** 找花 tab → a plant → its page → care articles, pictures, related articles. */
    @Test
    public void lookUpPlant() throws Exception {
        // One label is enough to build the tabs, and index 2 is the 找花 tab.
        b.answer(V5 + "Enclable/show", "{\"mineEnclable\":[{\"cat_id\":5,\"cat_name\":\"养护\"}]}");
        // hot holds 月季, and list groups plants by letter, so 茉莉 under M becomes the last row of
        // the index.
        b.answer(V5 + "FindFlower/index", "{\"hot\":[{\"pid\":\"11\",\"pname\":\"月季\"}],\"list\":[{\"zimu\":\"M\",\"items\":[{\"pid\":\"12\",\"pname\":\"茉莉\",\"zimu\":\"M\"}]}]}");
        MainActivity main = KnowledgeJobsTest.openTab(2);
        RecyclerView index = main.findViewById(R.id.rlv_find_flower_index);
        // Waits for the grouped plant, then checks that the hot plant shows too.
        Backend.idleUntil(() -> show(index).contains("茉莉"));
        assertTrue(show(index).contains("月季|"));
        main.findViewById(R.id.iv_identify_flower).performClick();
        assertEquals(FlowerIdentificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The last adapter position is 茉莉, pid 12; tapping it starts PlantIndexActivity.
        index.findViewHolderForAdapterPosition(index.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PlantIndexActivity.class.getName(), open.getComponent().getClassName());

        // videos_count "0" drives the 暂无视频 toast below, and imgflag "mo" is passed on to the
        // pictures screen.
        b.answer(V5 + "FindFlower/info", "{\"pname\":\"茉莉\",\"subject\":\"木犀科\",\"intro\":\"常绿灌木\",\"imgs_count\":\"6\",\"videos_count\":\"0\",\"imgflag\":\"mo\","
                + "\"class\":[{\"name\":\"养护\",\"list\":[{\"id\":\"500\",\"title\":\"茉莉怎么养\",\"cat_name\":\"养护\"}]}]}");
        PlantIndexActivity plant = Robolectric.buildActivity(PlantIndexActivity.class, open).setup().get();
        RecyclerView page = plant.findViewById(R.id.rlv_plant_index);
        Backend.idleUntil(() -> show(page).contains("茉莉怎么养"));
        assertTrue(show(page).contains("木犀科|"));
        plant.findViewById(R.id.ll_video).performClick();
        assertEquals("暂无视频", toast());
        plant.findViewById(R.id.ll_cultivation).performClick();
        Intent type = shadowOf(plant).getNextStartedActivity();
        // The cultivation entry starts the type list keyed "yanghu".
        assertEquals("yanghu", type.getStringExtra("data2"));
        // The pictures intent and the related-articles intent are kept, and each builds its screen
        // below.
        plant.findViewById(R.id.ll_pictures).performClick();
        Intent pictures = shadowOf(plant).getNextStartedActivity();
        plant.findViewById(R.id.ll_plant_list).performClick();
        Intent related = shadowOf(plant).getNextStartedActivity();

        b.answer(V5 + "FindFlower/mlist", "[{\"id\":\"501\",\"title\":\"茉莉浇水\",\"cat_name\":\"养护\"}]");
        PlantTypeActivity care = Robolectric.buildActivity(PlantTypeActivity.class, type).setup().get();
        Backend.idleUntil(() -> show(care.findViewById(R.id.rlv_plant_type)).contains("茉莉浇水"));
        // The care list is requested with the plant's pid, 12.
        assertTrue(b.request("FindFlower/mlist").contains("12"));

        b.answer(V5 + "FindFlower/tukuimg", "[\"http://img/1.jpg\",\"http://img/2.jpg\"]");
        PicturesActivity album = Robolectric.buildActivity(PicturesActivity.class, pictures).setup().get();
        RecyclerView grid = album.findViewById(R.id.rlv_pictures);
        // Two image URLs in the answer give two grid cells.
        Backend.idleUntil(() -> grid.getAdapter().getItemCount() == 2);
        // The album request carries imgflag "mo" from the info answer.
        assertTrue(b.request("FindFlower/tukuimg").contains("mo"));

        b.answer(V5 + "Index/getSearch", "[{\"id\":\"600\",\"title\":\"茉莉花茶\",\"cat_name\":\"百科\"}]");
        PlantListActivity list = Robolectric.buildActivity(PlantListActivity.class, related).setup().get();
        Backend.idleUntil(() -> show(list.findViewById(R.id.rlv_plant_list)).contains("茉莉花茶"));
    }

    /** The plant's 视频 list, opened as PlantIndexActivity opens it, shows each video's title on its row. */
    @Test
    public void plantVideoList() throws Exception {
        b.answer(V5 + "FindFlower/mlist", "[{\"id\":\"502\",\"title\":\"茉莉修剪\",\"cat_name\":\"视频\"}]");
        // Extras as PlantIndexActivity sets them: the title in data, the type "video" in data2 and
        // pid 12 in data3.
        Intent open = new Intent().putExtra("data", "视频").putExtra("data2", "video").putExtra("data3", "12");
        PlantTypeActivity videos = Robolectric.buildActivity(PlantTypeActivity.class, open).setup().get();
        RecyclerView list = videos.findViewById(R.id.rlv_plant_type);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        show(list);
        // A video row shows its title in tv_item_category.
        assertEquals("茉莉修剪", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_category)).getText().toString());
    }

    /** A plant the search does not know shows so, instead of an empty list. */
    @Test
    public void plantListEmptyAnswer() throws Exception {
        b.answer(V5 + "Index/getSearch", "[]");
        // Only the plant name is passed, and the empty search answer turns it into the
        // not-collected message.
        PlantListActivity list = Robolectric.buildActivity(PlantListActivity.class, new Intent().putExtra("data", "铁树")).setup().get();
        TextView none = list.findViewById(R.id.tv_plant_list);
        // Waits until the message is both visible and filled.
        Backend.idleUntil(() -> none.getVisibility() == View.VISIBLE && none.getText().length() > 0);
        assertEquals("养花大全暂未收录“铁树”哦", none.getText().toString());
    }

    /** Pick a photo, it is uploaded, the plants it may be show page by page; 查看更多 searches. */
    @Test
    public void identifyPlantFromPhoto() throws Exception {
        // This endpoint lies outside the V5 prefix, so its full path is given.
        b.answer("default.php/Home/Shihua/apiupload", "[{\"name\":\"茉莉\",\"des\":\"木犀科素馨属\"},{\"name\":\"栀子\",\"des\":\"茜草科\"}]");
        FlowerIdentificationActivity page = Robolectric.buildActivity(FlowerIdentificationActivity.class).setup().get();
        page.findViewById(R.id.tv_identify_album).performClick();
        // The album button starts the image picker, and its intent is kept so a result can be
        // delivered to it.
        Intent pick = shadowOf(page).getNextStartedActivity();
        // A small temp file holds the picked photo's bytes.
        File photo = File.createTempFile("flower", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        // Returns the picker's result code with one item, as a finished pick would, which starts
        // the upload.
        shadowOf(page).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        TextView name = page.findViewById(R.id.tv_identify_name);
        Backend.idleUntil(() -> "茉莉".equals(name.getText().toString()));
        assertEquals("木犀科素馨属", ((TextView) page.findViewById(R.id.tv_identify_des)).getText().toString());
        // The photo is sent as a multipart upload.
        assertTrue(b.request("Shihua/apiupload").contains("multipart"));
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.vp_identify)).setCurrentItem(1);
        assertEquals("栀子", name.getText().toString());
        page.findViewById(R.id.tv_identify_more).performClick();
        // 查看更多 starts a search for the candidate now shown.
        assertEquals("栀子", shadowOf(page).getNextStartedActivity().getStringExtra("data"));

        // 认不出：空列表
        b.answer("default.php/Home/Shihua/apiupload", "[]");
        // The same pick intent is reused; an empty answer means nothing was recognised.
        shadowOf(page).receiveResult(pick, ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
        Backend.idleUntil(() -> name.getText().toString().startsWith("没有识别出来"));
        // With no candidate, 查看更多 is hidden.
        assertEquals(View.GONE, page.findViewById(R.id.tv_identify_more).getVisibility());
    }
}
