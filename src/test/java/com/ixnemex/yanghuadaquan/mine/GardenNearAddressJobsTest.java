/*
 * Exercises shipping addresses, nearby people and the garden diary under Robolectric. The Backend
 * replays answers by path, records requests and, after objectStore(), takes uploads. setUp logs in
 * uid 7. tearDown drains the main looper, stops the backend and clears Global's static
 * upload-store fields. Screens opened for a result are built from the captured intent, and
 * receiveResult then hands their result back so the parent reloads. row and texts lay a list out
 * before reading it, and Media serves the content provider the video test reads its clip from.
 */
package com.ixnemex.yanghuadaquan.mine;

import static com.ixnemex.yanghuadaquan.Backend.toast;
import static com.ixnemex.yanghuadaquan.Backend.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.hc.base.util.PreferenceUtil;
import com.ixnemex.yanghuadaquan.Backend;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.flowersend.RecordVideoActivity;
import com.ixnemex.yanghuadaquan.login.session.UserInfo2;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.garden.AddPlantActivity;
import com.ixnemex.yanghuadaquan.mine.garden.GardenActivity;
import com.ixnemex.yanghuadaquan.mine.garden.GardenMomentActivity;
import com.ixnemex.yanghuadaquan.mine.garden.SendGardenMomentActivity;
import com.ixnemex.yanghuadaquan.mine.near.NearActivity;
import com.ixnemex.yanghuadaquan.mine.near.NearListActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.AddAddressActivity;
import com.ixnemex.yanghuadaquan.mine.shopping.AddressActivity;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** 花园日记、附近的花友、收货地址。 */
@RunWith(RobolectricTestRunner.class)
public class GardenNearAddressJobsTest {
    /**
     * Shop endpoints use a prefix of their own, separate from V5.
     */
    private static final String SHOP = "v3.php/";
    private static final String V5 = "index.php/V5/";
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = new Backend();
        // uid 7 shows up in requests, as in delUsual's HuserID yhdq_7.
        UserSessionManager.saveUserInfo(new Gson().fromJson("{\"uid\":\"7\",\"username\":\"rose\"}", UserInfo2.class));
    }

    @After
    public void tearDown() {
        // Lets posted main-looper work finish while the backend still answers, before it stops.
        shadowOf(Looper.getMainLooper()).idle();
        b.stop();
        // These fields are static; resetting them gives the next test no upload store, which
        // gardenChecks needs for its first toast.
        Global.ossClient = null;
        Global.Endpoint = Global.BucketName = "";
    }

    private static View row(RecyclerView list, int position) {
        // Exact width 480 and height up to 4000 lay the rows out; position must have been laid
        // out, or itemView throws NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String sent(String path) throws Exception {
        String line = b.request(path);
        // Fails with the path as the message when nothing was sent there, so callers always get a
        // recorded line.
        assertTrue(path, line != null);
        return line;
    }

    /** Add an address with the region picker, edit it as default, delete it with a swipe. */
    @Test
    public void shippingAddresses() throws Exception {
        // What the list returns once the address is saved: id 5 and region ids 11/101/1001,
        // matching the picker answers.
        String addr = "{\"id\":5,\"hname\":\"王芳\",\"htel\":\"13800000000\",\"shengname\":\"浙江\",\"shiname\":\"杭州\",\"quname\":\"西湖区\","
                + "\"shengid\":11,\"shiid\":101,\"quid\":1001,\"saddr\":\"花港路1号\",\"moren\":0}";
        // answer returns the backend, so the answers chain.
        b.answer(SHOP + "Userreg/getUsualList", "[]")
                .answer(SHOP + "Shengshiquxian/getsheng", "[{\"shengid\":11,\"sname\":\"浙江\"}]")
                .answer(SHOP + "Shengshiquxian/getshi", "[{\"shiid\":101,\"mingcheng\":\"杭州\"}]")
                .answer(SHOP + "Shengshiquxian/getquxian", "[{\"quid\":1001,\"quname\":\"西湖区\"}]")
                .answer(SHOP + "Userreg/addUsual", "{\"status\":1,\"msg\":\"添加成功\"}")
                .answer(SHOP + "Userreg/updateUsual", "{\"status\":1,\"msg\":\"修改成功\"}")
                .answer(SHOP + "Userreg/delUsual", "{\"status\":1,\"msg\":\"删除成功\"}");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // The empty list answer shows tv_none.
        Backend.idleUntil(() -> list.findViewById(R.id.tv_none).getVisibility() == View.VISIBLE);

        tap(list.findViewById(R.id.tv_address_add_new));
        // The add form opens for a result; its intent builds the screen and later carries the
        // result back.
        Intent toAdd = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_address_new_name)).setText("王芳");
        ((EditText) add.findViewById(R.id.et_address_new_tel)).setText("13800000000");
        ((EditText) add.findViewById(R.id.et_address_new_address)).setText("花港路1号");
        tap(add.findViewById(R.id.tv_address_new_area));
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView areas = picker.getContentView().findViewById(R.id.recycler_view);
        // One list is refilled for province, city and district, each with one row, so each step
        // waits for the expected name before tapping.
        for (String name : new String[]{"浙江", "杭州", "西湖区"}) {
            Backend.idleUntil(() -> areas.getAdapter().getItemCount() == 1
                    && name.equals(((TextView) row(areas, 0).findViewById(R.id.item_area_name)).getText().toString()));
            tap(row(areas, 0));
        }
        // Choosing the district closes the picker and writes the three names joined with no
        // separator.
        assertFalse(picker.isShowing());
        assertEquals("浙江杭州西湖区", ((TextView) add.findViewById(R.id.tv_address_new_area)).getText().toString());
        tap(add.findViewById(R.id.tv_address_new_save));
        Backend.idleUntil(add::isFinishing);
        // quid 1001 from the district answer goes into addUsual.
        assertTrue(sent("Userreg/addUsual"), sent("Userreg/addUsual").contains("quid\\\":1001"));

        b.answer(SHOP + "Userreg/getUsualList", "[" + addr + "]");
        // Handing back the form's own result code makes the list reload, now answered with the
        // saved address.
        shadowOf(list).receiveResult(toAdd, shadowOf(add).getResultCode(), null);
        RecyclerView rows = list.findViewById(R.id.rlv_address);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 1);
        // Shows the region names, a space, then saddr.
        assertEquals("浙江杭州西湖区 花港路1号", ((TextView) row(rows, 0).findViewById(R.id.tv_address_info)).getText().toString());

        // Tapping a row opens the same form for editing, filled from that row.
        tap(row(rows, 0));
        Intent toEdit = shadowOf(list).getNextStartedActivityForResult().intent;
        AddAddressActivity edit = Robolectric.buildActivity(AddAddressActivity.class, toEdit).setup().get();
        assertEquals("花港路1号", ((EditText) edit.findViewById(R.id.et_address_new_address)).getText().toString());
        tap(edit.findViewById(R.id.cb_address_new_default));
        tap(edit.findViewById(R.id.tv_address_new_save));
        Backend.idleUntil(edit::isFinishing);
        String update = sent("Userreg/updateUsual");
        // Ticking the default box sends moren 1 together with the address id 5.
        assertTrue(update, update.contains("moren\\\":1") && update.contains("\\\"id\\\":5"));

        // 左滑一行，确认删除
        ItemTouchHelper swipe = (ItemTouchHelper) rows.getItemDecorationAt(0);
        // The swipe helper is the list's first item decoration. Its private mCallback is read by
        // reflection, so onSwiped can be called as a left swipe would without touch events.
        java.lang.reflect.Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(swipe)).onSwiped(rows.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming sends delUsual, and the list empties on its answer.
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", toast());
        // HuserID is uid 7 with the yhdq_ prefix.
        assertTrue(sent("Userreg/delUsual").contains("HuserID\\\":\\\"yhdq_7"));
    }

    /** A province whose cities come back empty stays a province: a second tap asks for its cities again. */
    @Test
    public void regionPickerProvinceWithoutCities() throws Exception {
        b.answer(SHOP + "Shengshiquxian/getsheng", "[{\"shengid\":11,\"sname\":\"浙江\"}]")
                .answer(SHOP + "Shengshiquxian/getshi", "[]");
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        tap(add.findViewById(R.id.tv_address_new_area));
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycler_view);
        Backend.idleUntil(() -> areas.getAdapter().getItemCount() == 1);
        // With no cities the list keeps showing the province, so the second tap hits the same row
        // again.
        tap(row(areas, 0));
        tap(row(areas, 0));
        // Three region requests are expected: getsheng once and getshi twice, both getshi carrying
        // shengid 11. There is no getquxian, since no city was ever picked.
        Backend.idleUntil(() -> asked("Shengshiquxian/") == 3);
        assertEquals(2, asked("shengid\\\":11"));
        assertEquals(0, asked("getquxian"));
    }

    /** How many requests so far hold the text. */
    private int asked(String text) {
        try {
            // Counts every recorded request that contains text; the IOException is wrapped so this
            // runs inside idleUntil.
            return (int) b.requests().stream().filter(l -> l.contains(text)).count();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Address rules: the form refuses a missing name, phone, a short phone, no region, no street. */
    @Test
    public void addressFormChecks() {
        AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
        View save = add.findViewById(R.id.tv_address_new_save);
        // The toasts come in the order the form checks its fields: name, phone, phone length,
        // region, street; each step fills one more field.
        tap(save);
        assertEquals("请填写收货人", toast());
        ((EditText) add.findViewById(R.id.et_address_new_name)).setText("王芳");
        tap(save);
        assertEquals("请填写收货人手机", toast());
        ((EditText) add.findViewById(R.id.et_address_new_tel)).setText("138");
        // "138" is refused as a wrong number.
        tap(save);
        assertEquals("手机号输入有误", toast());
        ((EditText) add.findViewById(R.id.et_address_new_tel)).setText("13800000000");
        tap(save);
        assertEquals("请选择所在地区", toast());
        ((TextView) add.findViewById(R.id.tv_address_new_area)).setText("浙江杭州西湖区");
        tap(save);
        assertEquals("请填写详细地址", toast());
    }

    /** Allow location, the map shows nearby people; the list shows them; clearing my location closes it. */
    @Test
    public void peopleNearby() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // is_location false makes NearActivity open its location dialog first; tapping its right
        // button agrees.
        PreferenceUtil.putBoolean(app, "is_location", false);
        // System location permissions are granted up front, so only the app's own dialog needs an
        // answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The last-known GPS fix is 30.25, 120.15, and its latitude shows up in the friendlist
        // request.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        b.answer(V5 + "NearbyFriend/friendlist", "[{\"uid\":\"8\",\"username\":\"lily\",\"distance\":\"1.2\",\"fans\":\"3\",\"isfollow\":\"0\"}]")
                .answer(V5 + "NearbyFriend/clearUserLocation", "{\"status\":1,\"msg\":\"已清除位置\"}");

        NearActivity near = Robolectric.buildActivity(NearActivity.class).setup().get();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.condition_right));
        RecyclerView users = near.findViewById(R.id.rv_near_user);
        // The map's user list holds two items for the one-person answer, with the friend at
        // position 0.
        Backend.idleUntil(() -> users.getAdapter().getItemCount() == 2);
        assertEquals("lily", ((TextView) row(users, 0).findViewById(R.id.tv_item_en_name)).getText().toString());
        assertTrue(sent("NearbyFriend/friendlist"), sent("NearbyFriend/friendlist").contains("latitude\\\":30.25"));

        tap(near.findViewById(R.id.iv_near_title));
        Intent toList = shadowOf(near).getNextStartedActivity();
        NearListActivity list = Robolectric.buildActivity(NearListActivity.class, toList).setup().get();
        RecyclerView people = list.findViewById(R.id.rlv_near_list);
        Backend.idleUntil(() -> people.getAdapter().getItemCount() == 1);
        // distance "1.2" is shown with a km suffix.
        assertEquals("1.2km", ((TextView) row(people, 0).findViewById(R.id.tv_item_fri_dis)).getText().toString());

        // The list's title button asks to clear the location, and confirming in the dialog sends
        // clearUserLocation.
        tap(list.findViewById(R.id.tv_ok_include));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.condition_right));
        Backend.idleUntil(list::isFinishing);
        assertEquals("已清除位置", toast());
        // The read defaults to true, so false proves is_location was written false.
        assertFalse(PreferenceUtil.getBoolean(app, "is_location", true));
        // Clearing also finishes the map screen behind the list.
        assertTrue(near.isFinishing());
    }

    /** All the texts a laid-out list shows. */
    private static String texts(RecyclerView list) {
        // Lays the list out first so rows exist; it needs a row at position 0, or row throws.
        row(list, 0);
        return Backend.texts(list);
    }

    /** Add a plant with a photo, open its diary, write a note with a photo and a tag. */
    @Test
    public void gardenDiary() throws Exception {
        // Sets up the photo source and the upload store before any screen is built.
        Backend.galleryPhoto();
        b.objectStore().answer(V5 + "MyGarden/gardenList", "{\"count\":\"0\",\"list\":[]}")
                .answer(V5 + "MyGarden/addGarden", "{\"status\":1,\"msg\":\"添加成功\"}")
                .answer(V5 + "MyGarden/gardenMomentsList", "[]")
                .answer(V5 + "MyGarden/tipList", "{\"tips\":[\"浇水\",\"施肥\"]}")
                .answer(V5 + "MyGarden/addGardenMoments", "{\"status\":1,\"msg\":\"发布成功\"}");
        GardenActivity gardens = Robolectric.buildActivity(GardenActivity.class).setup().get();
        tap(gardens.findViewById(R.id.tv_garden_add));
        Intent toAdd = shadowOf(gardens).getNextStartedActivityForResult().intent;
        AddPlantActivity add = Robolectric.buildActivity(AddPlantActivity.class, toAdd).setup().get();
        ((EditText) add.findViewById(R.id.et_add_plant_name)).setText("茉莉");
        tap(add.findViewById(R.id.rl_add_plant_pic));
        // Supplies the cover photo the cover tap asked for.
        Backend.pickPhoto(add);
        tap(add.findViewById(R.id.tv_add_plant_next));
        Backend.idleUntil(add::isFinishing);
        String added = sent("MyGarden/addGarden");
        // The cover went to the store as one upload.
        assertTrue(added, added.contains("name\\\":\\\"茉莉") && b.uploads().size() == 1);

        // The list answer is swapped, and RESULT_OK makes GardenActivity reload.
        b.answer(V5 + "MyGarden/gardenList", "{\"count\":\"1\",\"list\":[{\"gardenid\":\"3\",\"name\":\"茉莉\",\"day\":1}]}");
        shadowOf(gardens).receiveResult(toAdd, Activity.RESULT_OK, null);
        RecyclerView list = gardens.findViewById(R.id.rlv_garden_list);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0));
        Intent toDiary = shadowOf(gardens).getNextStartedActivityForResult().intent;
        GardenMomentActivity diary = Robolectric.buildActivity(GardenMomentActivity.class, toDiary).setup().get();
        // An empty moments answer shows ll_no.
        Backend.idleUntil(() -> diary.findViewById(R.id.ll_no).getVisibility() == View.VISIBLE);
        // 标题栏右侧：编辑或删除这株植物
        tap(diary.findViewById(R.id.right_image_include));
        // The menu dialog's edit entry opens AddPlantActivity for a result.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_garden_edit));
        assertEquals(AddPlantActivity.class.getName(), shadowOf(diary).getNextStartedActivityForResult().intent.getComponent().getClassName());
        tap(diary.findViewById(R.id.rl_garden_moment_list_send));
        Intent toSend = shadowOf(diary).getNextStartedActivityForResult().intent;
        SendGardenMomentActivity send = Robolectric.buildActivity(SendGardenMomentActivity.class, toSend).setup().get();
        ViewGroup tags = send.findViewById(R.id.tfl_send_moment_lable);
        // Tags come from tipList, and the first one is 浇水.
        Backend.idleUntil(() -> tags.getChildCount() > 0);
        tap(tags.getChildAt(0).findViewById(R.id.btn_action_tag));
        ((EditText) send.findViewById(R.id.et_send_moment_des)).setText("开了第一朵花");
        GridView pics = send.findViewById(R.id.gv_send_moment_pic);
        // A GridView has no children until laid out; populateItems creates them so the first cell
        // can be tapped.
        shadowOf(pics).populateItems();
        tap(pics.getChildAt(0).findViewById(R.id.relativeLayout));
        // Item 2 of the cell's dialog picks from the gallery, while gardenDiaryVideo uses item 0
        // for the recorder.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        Backend.pickPhoto(send);
        // The grid grows from 1 to 2 cells once the photo is added.
        Backend.idleUntil(() -> pics.getAdapter().getCount() == 2);
        tap(send.findViewById(R.id.tv_send_moment_more));
        Backend.idleUntil(send::isFinishing);
        assertEquals("发布成功", toast());
        String moment = sent("MyGarden/addGardenMoments");
        // Uploads add up across the test: the cover earlier and the note photo now.
        assertEquals(2, b.uploads().size());
        // gardenid 3 comes from the garden list answer.
        assertTrue(moment, moment.contains("浇水") && moment.contains("开了第一朵花") && moment.contains("gardenid\\\":\\\"3"));

        b.answer(V5 + "MyGarden/gardenMomentsList", "[{\"tid\":\"9\",\"gardenid\":\"3\",\"istoday\":1,\"message\":\"开了第一朵花\",\"isvideo\":\"0\",\"tip\":[\"浇水\"],\"imagelist\":[]}]");
        // Handing back the send screen's result again makes the diary reload its moments.
        shadowOf(diary).receiveResult(toSend, Activity.RESULT_OK, null);
        RecyclerView notes = diary.findViewById(R.id.rlv_garden_moment_list);
        Backend.idleUntil(() -> diary.findViewById(R.id.ll_no).getVisibility() == View.GONE);
        assertTrue(texts(notes), texts(notes).contains("开了第一朵花"));

        // 换成一条没有标签的记录，同一行的标签也跟着清空
        TextView tag = row(notes, 0).findViewById(R.id.tv_item_pesticide);
        // The tip 浇水 is shown as "· 浇水 ".
        assertEquals("· 浇水 ", tag.getText().toString());
        b.answer(V5 + "MyGarden/gardenMomentsList", "[{\"tid\":\"10\",\"gardenid\":\"3\",\"istoday\":1,\"message\":\"换了新盆\",\"isvideo\":\"0\",\"imagelist\":[]}]");
        shadowOf(diary).receiveResult(toSend, Activity.RESULT_OK, null);
        Backend.idleUntil(() -> texts(notes).contains("换了新盆"));
        // The new note has no tip, so the kept view's text must be emptied, not left at the old
        // tag.
        assertEquals("", tag.getText().toString());
    }

    /** Garden rules: a plant needs a name and a cover; a note needs the upload store ready and a tag. */
    @Test
    public void gardenChecks() throws Exception {
        b.answer(V5 + "MyGarden/tipList", "{\"tips\":[\"浇水\"]}");
        AddPlantActivity add = Robolectric.buildActivity(AddPlantActivity.class).setup().get();
        tap(add.findViewById(R.id.tv_add_plant_next));
        // The name is checked before the cover.
        assertEquals("植物名称不可为空", toast());
        ((EditText) add.findViewById(R.id.et_add_plant_name)).setText("茉莉");
        tap(add.findViewById(R.id.tv_add_plant_next));
        assertEquals("上传封面图片", toast());

        // data carries the garden id, 3.
        SendGardenMomentActivity send = Robolectric.buildActivity(SendGardenMomentActivity.class, new Intent().putExtra("data", "3")).setup().get();
        tap(send.findViewById(R.id.tv_send_moment_more));
        // Without an upload store the note is refused first.
        assertEquals("请稍后再试...", toast());
        // Once objectStore is set up, the check moves on to the tag.
        b.objectStore();
        tap(send.findViewById(R.id.tv_send_moment_more));
        assertEquals("请选择标签", toast());
        // Neither refusal sends the note.
        assertTrue(b.request("MyGarden/addGardenMoments") == null);
    }

    /** A note with a video: 小视频 → the recorder hands back its clip; its thumbnail shows; clip and thumbnail go to the store, then the note with the clip's key. */
    @Test
    public void gardenDiaryVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted, so the recorder path is reachable.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Registers Media under the authority "media", which clipUri uses.
        Robolectric.setupContentProvider(Media.class, "media");
        // The clip's bytes are the text clip-bytes, and the first upload body must carry them.
        File clip = Files.write(File.createTempFile("clip", ".mp4").toPath(), "clip-bytes".getBytes(StandardCharsets.UTF_8)).toFile();
        Uri clipUri = Uri.parse("content://media/external/video/media/0");
        // A 40×30 frame at time 1 for clipUri supplies the thumbnail that iv_send_moment_video
        // shows.
        ShadowMediaMetadataRetriever.addFrame(app, clipUri, 1, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        b.objectStore().answer(V5 + "MyGarden/gardenMomentsList", "[]").answer(V5 + "MyGarden/tipList", "{\"tips\":[\"浇水\"]}")
                .answer(V5 + "MyGarden/addGardenMoments", "{\"status\":1,\"msg\":\"发布成功\"}");
        // data holds the garden as JSON, and data2 holds "7".
        Intent toDiary = new Intent(app, GardenMomentActivity.class).putExtra("data", "{\"gardenid\":\"3\",\"name\":\"茉莉\"}").putExtra("data2", "7");
        GardenMomentActivity diary = Robolectric.buildActivity(GardenMomentActivity.class, toDiary).setup().get();
        tap(diary.findViewById(R.id.rl_garden_moment_list_send));
        Intent toSend = shadowOf(diary).getNextStartedActivityForResult().intent;
        SendGardenMomentActivity send = Robolectric.buildActivity(SendGardenMomentActivity.class, toSend).setup().get();
        ViewGroup tags = send.findViewById(R.id.tfl_send_moment_lable);
        Backend.idleUntil(() -> tags.getChildCount() > 0);
        tap(tags.getChildAt(0).findViewById(R.id.btn_action_tag));
        GridView pics = send.findViewById(R.id.gv_send_moment_pic);
        shadowOf(pics).populateItems();
        tap(pics.getChildAt(0).findViewById(R.id.relativeLayout));
        // Item 0 of the cell's dialog opens RecordVideoActivity for a result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent toRecord = shadowOf(send).getNextStartedActivityForResult().intent;
        assertEquals(RecordVideoActivity.class.getName(), toRecord.getComponent().getClassName());
        // The recorder's result passes the clip path as "data".
        shadowOf(send).receiveResult(toRecord, Activity.RESULT_OK, new Intent().putExtra("data", clip.getPath()));
        assertTrue(((ImageView) send.findViewById(R.id.iv_send_moment_video)).getDrawable() instanceof BitmapDrawable);
        tap(send.findViewById(R.id.tv_send_moment_more));
        // Sending a video asks for confirmation first.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.idleUntil(send::isFinishing);
        assertEquals("发布成功", toast());
        List<String> puts = b.uploads();
        // Two uploads are expected, clip and thumbnail, with the clip first.
        assertTrue(puts.toString(), puts.size() == 2 && puts.get(0).contains("\"body\":\"clip-bytes\""));
        // key reads the stored object key from an upload record; the clip's key must begin with
        // video/.
        String key = Backend.key(puts.get(0));
        assertTrue(key, key.startsWith("video/"));
        String moment = sent("MyGarden/addGardenMoments");
        // The note carries the clip's key as videourl, with isvideo "1".
        assertTrue(moment, moment.contains("videourl\\\":\\\"" + key) && moment.contains("isvideo\\\":\\\"1"));
        b.answer(V5 + "MyGarden/gardenMomentsList", "[{\"tid\":\"9\",\"istoday\":1,\"isvideo\":\"1\",\"videourl\":\"" + key + "\",\"tip\":[\"浇水\"],\"imagelist\":[{\"imgthumb\":\"t.jpg\"}]}]");
        shadowOf(diary).receiveResult(toSend, Activity.RESULT_OK, null);
        RecyclerView notes = diary.findViewById(R.id.rlv_garden_moment_list);
        Backend.idleUntil(() -> notes.getAdapter().getItemCount() > 0);
        View note = row(notes, 0);
        // isvideo "1" shows the video mark on the row.
        assertEquals(View.VISIBLE, note.findViewById(R.id.iv_ic_photo_video).getVisibility());
        tap(note.findViewById(R.id.iv_item_photo));
        // Tapping the picture starts an activity with the clip key as data.
        assertEquals(key, shadowOf(diary).getNextStartedActivity().getStringExtra("data"));
    }

    /** The phone's media store: each file asked for by its path gets an _id, and opens by it. */
    static class Media extends Backend.Gallery {
        /**
         * Paths in the order they were first queried; a path's index is its _id.
         */
        static final List<String> files = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The path comes from the first selection argument and is added once, so repeated
            // queries return the same id.
            if (!files.contains(args[0])) files.add(args[0]);
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id"});
            // One row: _data holds the path and _id holds its index. If the clip is the first path
            // asked for, it gets _id 0, the id clipUri ends in.
            cursor.addRow(new Object[]{args[0], files.indexOf(args[0])});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Parses the URI's last segment as an index into files and opens that file read-only;
            // an id never queried throws IndexOutOfBoundsException.
            return ParcelFileDescriptor.open(new File(files.get(Integer.parseInt(uri.getLastPathSegment()))), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
