/*
 * Turns the custom <tag> and <user> elements that Html.fromHtml passes here into clickable spans;
 * tapping one shows a toast with the element's name and id. On the opening tag it reads the
 * attributes and leaves a zero-width TagBean mark at the current end of the output. On the closing
 * tag it removes that mark and covers the text appended since then with a ClickableSpan.
 */
package com.ixnemex.yanghuadaquan.richtext.tag;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixnemex.yanghuadaquan.richtext.util.XmlAttributeReader;

import java.util.Map;

import org.xml.sax.XMLReader;

public class HtmlTagHandler implements Html.TagHandler {
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Matching is case-insensitive, and both element names are handled the same way.
        if (tag.toLowerCase().equals("tag") || tag.toLowerCase().equals("user")) {
            if (opening)
                readTagClickTag(tag, output, xmlReader);
            else
                applyTagClick(tag,output, xmlReader);
        }
    }

    private void readTagClickTag(String tag, Editable output, XMLReader xmlReader) {
        Map<String, String> attributes = XmlAttributeReader.readTagAttributes(tag, output, xmlReader);
        String id = attributes.get("id");
        String name = attributes.get("name");
        Object obj = new TagBean(name, id);
        int len = output.length();
        // With start equal to end and SPAN_MARK_MARK, the mark stays to the left of text appended
        // at that point, so its start records where the element's text begins.
        output.setSpan(obj, len, len, Spannable.SPAN_MARK_MARK);
    }

    private void applyTagClick(String tag, Editable output, XMLReader xmlReader) {
        int where = output.length();
        // Pairs the closing tag with the last TagBean returned by getSpans.
        Object obj = findLastSpan(output, TagBean.class);
        int start = output.getSpanStart(obj);
        output.removeSpan(obj);
        Log.e("AAA","where:"+start+",len:"+where);
        // An element with no text gets no clickable span, though its mark is still removed.
        if (start != where) {
            final TagBean tagBean = (TagBean) obj;
            if (obj != null)
                output.setSpan(new ClickableSpan() {
                                   @Override
                                   public void onClick(View widget) {
                                       Toast.makeText(widget.getContext(), tagBean.toString(), Toast.LENGTH_SHORT).show();
                                   }
                               }
                        , start, where, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Returns null when no span of the given class exists anywhere in the text.
     */
    private Object findLastSpan(Spanned output, Class c){
        Object[] objs = output.getSpans(0, output.length(), c);
        if (objs.length == 0) {
            return null;
        }
        return objs[objs.length - 1];
    }
}
