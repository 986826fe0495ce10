package com.ixnemex.yanghuadaquan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import backend.StandInServer;
import com.ixnemex.yanghuadaquan.utils.Global;
import butterknife.internal.DebouncingOnClickListener;

import com.lzy.imagepicker.ui.ImageGridActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The tests' backend: the stand-in server with the test's own answers, and its request log. */
public class Backend {
    private final File data;
    private final File log;
    private final StandInServer server;

    public Backend() throws IOException {
        // A fresh temp folder per Backend, so one test's answers don't reach another.
        data = Files.createTempDirectory("answers").toFile();
        log = new File(data, "requests.log");
        server = new StandInServer(data, log);
        // stop() clears this again.
        System.setProperty("api.host", server.url());
        // ButterKnife's click guard is a static that a main-looper post opens again; a post dropped
        // when an earlier test ended would leave every later click ignored
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The answer to a request for path (e.g. "index.php/V5/Load/initPage"), or, with "key=value" variants, to matching ones. */
    public Backend answer(String path, String json) throws IOException {
        // Example: answer("index.php/V5/Message/pages/type=2", …) writes
        // data/index.php/V5/Message/pages/type=2.json.
        File file = new File(data, path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        return this;
    }

    /** Every request so far, one JSON line each (method, path, params, body). */
    public List<String> requests() throws IOException {
        // No log file yet means no request was made, so the list is empty.
        return log.exists() ? Files.readAllLines(log.toPath(), StandardCharsets.UTF_8) : Collections.<String>emptyList();
    }

    public String request(String pathEnd) throws IOException {
        for (String line : requests()) {
            // The trailing quote means pathEnd must end a JSON string, e.g. "Load/initPage"
            // matches the path "/index.php/V5/Load/initPage". Returns the first match in log
            // order, or null.
            if (line.contains(pathEnd + "\"")) return line;
        }
        return null;
    }

    /** The STS credentials the OSS SDK asks for before an upload. */
    public Backend credentials() throws IOException {
        return answer("oss_v2/sts-server/sts.php/type=config", "{\"StatusCode\":200,\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\","
                + "\"SecurityToken\":\"t\",\"Expiration\":\"2099-01-01T00:00:00Z\"}");
    }

    /** The object store (the OSS SDK's uploads) ready: its address and bucket, and the STS credentials the SDK asks for. */
    public Backend objectStore() throws IOException {
        credentials();
        Global.ossClient = null;
        Global.Endpoint = "http://oss-cn-test.aliyuncs.com";
        Global.BucketName = "garden";
        return this;
    }

    /** The uploads (PUT) the object store took, one request line each. */
    public List<String> uploads() throws IOException {
        // Each log line starts with its method field, so a prefix test picks out the PUTs.
        return requests().stream().filter(l -> l.startsWith("{\"method\":\"PUT\"")).collect(Collectors.toList());
    }

    /** The object key an upload (one line of {@link #uploads()}) was stored under. */
    public static String key(String upload) {
        // Example: a line with "path":"/img/a.jpg" gives img/a.jpg; a line without a path field
        // comes back unchanged.
        return upload.replaceAll(".*\"path\":\"/([^\"]+)\".*", "$1");
    }

    /** Lays the view out on a 480 px wide, tall screen (a RecyclerView binds its rows only then) and gives it back. */
    public static <T extends View> T laidOut(T view) {
        // measure(0, 0) is UNSPECIFIED both ways; layout then forces 480×4000 px.
        view.measure(0, 0);
        view.layout(0, 0, 480, 4000);
        return view;
    }

    public void stop() {
        server.stop();
        System.clearProperty("api.host");
    }

    /** Runs the main looper (and lets the io threads answer) until the condition holds, for 10 s at most. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds × 50 ms = 10 s. It returns without failing if the condition never
        // holds, so callers assert afterwards.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            // The real sleep lets io threads answer; idleFor then runs what they posted.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A last idle runs the work posted during the final round.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the app's own toast (ToastUtil shows it in a custom view, text in R.id.jf). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Null before any toast. Assumes the latest toast carries the app's custom view; a plain
        // text toast would throw here.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.jf)).getText().toString();
    }

    /** Clicks, then lets ButterKnife's click debounce end. */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every text under the view, each followed by "|". */
    public static String texts(View v) {
        // A TextView's children are not visited, and hidden views are included, e.g. "养花知识|多肉|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }

    public static boolean shows(View view, String text) {
        return find(view, text) != null;
    }

    /** The shown view (or its nearest clickable parent) holding exactly this text. */
    public static View find(View view, String text) {
        // Hidden views and everything under them are not searched.
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        // Whole-text match, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View v = view;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v.isClickable() ? v : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                // Depth-first: the first match in child order wins.
                if (found != null) return found;
            }
        }
        return null;
    }

    /** 真机都有 ANDROID_ID（浏览记录用它做 key）；Robolectric 里默认没有 */
    public static void androidId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, id);
    }

    /** A JPEG photo as the phone's gallery's one picture, readable with the storage permissions granted. */
    public static File galleryPhoto() throws IOException {
        File photo = File.createTempFile("photo", ".jpg");
        // A 40×30 all-black JPEG written with javax.imageio on the host JVM.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Static: the provider reads it on every call, so the latest galleryPhoto() wins.
        Gallery.path = photo.getPath();
        // Registered under the "media" authority, the one MediaStore uris use.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Grants both the newer and the older storage permissions, whichever the SDK level checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        return photo;
    }

    /** Picks the gallery's one photo (after the camera cell, if any) in the image picker the screen opened. */
    public static void pickPhoto(Activity from) {
        // Throws if the screen started no activity for result.
        Intent toPicker = shadowOf(from).getNextStartedActivityForResult().intent;
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, toPicker).setup().get();
        // Relies on the picker's layout: the content root's first child is the top bar and its
        // second is the grid.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        // A GridView builds no children without a layout pass; populateItems makes them.
        shadowOf(grid).populateItems();
        // The photo is the last cell: after the camera cell when one is shown, otherwise the only
        // cell.
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, 0);
        // If the item click did not already finish the picker, the bar's last child is tapped to
        // confirm.
        if (!picker.isFinishing()) {
            ViewGroup bar = (ViewGroup) root.getChildAt(0);
            bar.getChildAt(bar.getChildCount() - 1).performClick();
        }
        // Delivers the picker's result to the caller as onActivityResult would.
        shadowOf(from).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The phone's gallery (MediaStore) holding one photo, for the image picker and the upload. */
    public static class Gallery extends ContentProvider {
        public static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query gets the same single row, whatever its projection or selection: _data =
            // path, _id = 1.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_id"});
            cursor.addRow(new Object[]{path, 1});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // Read-only, whatever mode is asked for.
            return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; the returned uri just names row 1.
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
