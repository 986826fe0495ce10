// Stand-in for the app's fork of jp.wasabeef.richeditor.RichEditor. It replaces the class of the
// served richeditor-android 2.0.0 and drives that library's assets (editor.html, rich_editor.js).
// What the served editor lacks (title field, images with ids and upload states, word count,
// focus and image-click callbacks) comes from a small script injected once the page has loaded.
package jp.wasabeef.richeditor;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class RichEditor extends WebView {

    /**
     * This stub has only three decoration types, so any other state the page reports (italic or a
     * list, for example) never enters the listener's list, unlike wasabeef's RichEditor, whose
     * Type enum covers many more.
     */
    public enum Type { BOLD, UNDERLINE, H1 }

    public interface OnDecorationStateListener {
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface OnEditorClickListener {
        void onImageClick(Long id);
    }

    public interface OnFocusChangeListener {
        void onTitleFocusChange(boolean hasFocus);

        void onEditorFocusChange(boolean hasFocus);
    }

    public interface OnTextLengthChangeListener {
        void onTextLengthChange(long length);
    }

    // 标题输入框放在正文上方；事件经 RX.on(类型, 值) 回到 Java
    private static final String SCRIPT = "function RX_len(){RX.on('len',''+RE.getText().replace(/\\s/g,'').length)};"
            + "function RX_img(id,f){var i=document.getElementById('img'+id);if(i){f(i);RE.callback()}};"
            + "(function(){var t=document.createElement('input');t.id='rx_title';t.placeholder='请输入标题';"
            + "t.style.cssText='display:table-caption;width:100%;box-sizing:border-box;border:0;outline:0;padding:12px 0;font-size:20px';"
            + "document.body.insertBefore(t,document.body.firstChild);"
            + "t.oninput=function(){RX.on('title',t.value)};"
            + "t.onfocus=function(){RX.on('focus','t1')};t.onblur=function(){RX.on('focus','t0')};"
            + "RE.editor.addEventListener('focus',function(){RX.on('focus','e1')});"
            + "RE.editor.addEventListener('blur',function(){RX.on('focus','e0')});"
            + "RE.editor.addEventListener('input',RX_len);"
            + "document.addEventListener('click',function(e){var i=e.target;"
            + "if(i.tagName=='IMG'&&i.id.indexOf('img')==0){e.stopPropagation();RX.on('img',i.id.substring(3))}},true)})()";

    private boolean ready;
    private final List<String> pending = new ArrayList<>();
    private String html = "";
    private String title = "";
    private OnDecorationStateListener decorationListener;
    private OnEditorClickListener editorClickListener;
    private OnFocusChangeListener focusListener;
    private OnTextLengthChangeListener textLengthListener;

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        addJavascriptInterface(new Bridge(), "RX");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                ready = true;
                evaluateJavascript(SCRIPT, null);
                for (String js : pending) {
                    evaluateJavascript(js, null);
                }
                pending.clear();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("re-callback://")) {
                    html = Uri.decode(url.substring("re-callback://".length()));
                    return true;
                }
                if (url.startsWith("re-state://")) {
                    String text = Uri.decode(url.substring("re-state://".length())).toUpperCase(Locale.ENGLISH);
                    List<Type> types = new ArrayList<>();
                    for (Type type : Type.values()) {
                        // A state counts here only when a comma-separated item equals the type's
                        // name exactly, whereas wasabeef's RichEditor adds a type whenever its
                        // name appears anywhere in the upper-cased state string.
                        if (Arrays.asList(text.split(",")).contains(type.name())) {
                            types.add(type);
                        }
                    }
                    if (decorationListener != null) {
                        decorationListener.onStateChangeListener(text, types);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        loadUrl("file:///android_asset/editor.html");
    }

    private class Bridge {
        @JavascriptInterface
        public void on(final String kind, final String value) {
            post(() -> onEvent(kind, value));
        }
    }

    private void onEvent(String kind, String value) {
        if ("title".equals(kind)) {
            title = value;
        } else if ("len".equals(kind) && textLengthListener != null) {
            textLengthListener.onTextLengthChange(Long.parseLong(value));
        } else if ("img".equals(kind) && editorClickListener != null) {
            editorClickListener.onImageClick(Long.valueOf(value));
        } else if ("focus".equals(kind) && focusListener != null) {
            if (value.startsWith("t")) {
                focusListener.onTitleFocusChange(value.endsWith("1"));
            } else {
                focusListener.onEditorFocusChange(value.endsWith("1"));
            }
        }
    }

    private void exec(String js) {
        if (ready) {
            evaluateJavascript(js, null);
        } else {
            pending.add(js);
        }
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String contents) {
        html = contents;
        exec("RE.setHtml(" + JSONObject.quote(Uri.encode(contents)) + ");RX_len()");
    }

    public String getTitleContent() {
        return title;
    }

    public void setTitleContent(String content) {
        title = content;
        exec("document.getElementById('rx_title').value=" + JSONObject.quote(content));
    }

    public void setEditorFontSize(int px) {
        exec("RE.setBaseFontSize('" + px + "px')");
    }

    public void setEditorFontColor(int color) {
        exec(String.format("RE.setBaseTextColor('#%06X')", color & 0xFFFFFF));
    }

    public void undo() {
        exec("RE.undo()");
    }

    public void redo() {
        exec("RE.redo()");
    }

    public void setBold() {
        exec("RE.setBold()");
    }

    public void setUnderline() {
        exec("RE.setUnderline()");
    }

    public void setHeading(int heading, boolean on) {
        exec(on ? "RE.setHeading('" + heading + "')" : "document.execCommand('formatBlock',false,'<div>')");
    }

    public void insertHr() {
        exec("RE.prepareInsert();RE.insertHTML('<hr><br>');RE.callback()");
    }

    /** 插入本地图片，半透明表示正在上传；id 供后续状态方法使用 */
    public void insertImage(String path, long id) {
        String img = "<img id=\"img" + id + "\" src=\"file://" + path + "\" style=\"max-width:100%;opacity:.5\"><br>";
        exec("RE.prepareInsert();RE.insertHTML(" + JSONObject.quote(img) + ");RE.callback()");
    }

    public void setImageUploadProcess(Long id, int process) {
        exec("RX_img(" + id + ",function(i){i.style.opacity=" + (50 + process / 2) / 100f + "})");
    }

    /** 上传成功：换成网络地址并去掉上传中的样式，getHtml() 随之更新 */
    public void setImageSuccess(Long id, String url) {
        exec("RX_img(" + id + ",function(i){i.src=" + JSONObject.quote(url) + ";i.style.opacity=''})");
    }

    public void setImageFailed(Long id) {
        exec("RX_img(" + id + ",function(i){i.style.opacity=.2})");
    }

    public void setImageReload(Long id) {
        exec("RX_img(" + id + ",function(i){i.style.opacity=.5})");
    }

    public void deleteImageById(Long id) {
        exec("RX_img(" + id + ",function(i){i.parentNode.removeChild(i)})");
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        decorationListener = listener;
    }

    public void setOnEditorClickListener(OnEditorClickListener listener) {
        editorClickListener = listener;
    }

    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        focusListener = listener;
    }

    public void setOnTextLengthChangeListener(OnTextLengthChangeListener listener) {
        textLengthListener = listener;
    }
}
