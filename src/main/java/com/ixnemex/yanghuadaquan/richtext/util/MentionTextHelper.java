/*
 * Handles @-mentions in both directions: reading mentions typed into a TopicEditText, and
 * rendering stored text with clickable mentions. parseTMEntities JSON-parses the edit text's
 * formatted TM string into TMEntity objects, and getTypedIds keeps the ids of entries whose type
 * is "0". formatMentionText renders the text as HTML through HtmlTagHandler, makes the first
 * "@username" occurrence of each MentionEntity clickable and coloured, sets the result on the
 * TextView and returns it.
 */
package com.ixnemex.yanghuadaquan.richtext.util;

import android.content.Intent;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.flower.entity.MentionEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.mine.moment.MomentsActivity;
import com.ixnemex.yanghuadaquan.richtext.tag.HtmlTagHandler;
import com.ixnemex.yanghuadaquan.wedgit.LinkMovementHelper;
import com.ixnemex.yanghuadaquan.wedgit.topic.ClickSpan;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.util.ArrayList;
import java.util.List;

public class MentionTextHelper {

    public static ArrayList<String> getTypedIds(TopicEditText topicEditText) {
        ArrayList<String> typedIds = new ArrayList<>();
        // A null view or an empty string makes this return null, which leaves the result list
        // empty.
        List<TMEntity> mentionEntities = parseTMEntities(topicEditText);
        if (mentionEntities != null && mentionEntities.size() > 0) {
            for (int i = 0; i < mentionEntities.size(); i++) {
                // Calling equals on the "0" literal means an entry with a null type is skipped
                // instead of throwing.
                if ("0".equals(mentionEntities.get(i).getType())) {
                    typedIds.add(mentionEntities.get(i).getId());
                }
            }
        }
        return typedIds;
    }

    public static List<TMEntity> parseTMEntities(TopicEditText topicEditText) {
        List<TMEntity> entities = null;
        if (topicEditText != null) {
            // For example, a formatted string {...},{...}, becomes [{...},{...}]. Input that is
            // not valid JSON makes Gson throw JsonSyntaxException.
            String s = topicEditText.getFormatTM().toString();
            if (s != null && !s.isEmpty()) {
                // drop the trailing separator and wrap the items into a JSON array
                String tmEntities = "[" + s.substring(0, s.length() - 1) + "]";
                entities = new Gson().fromJson(tmEntities, new TypeToken<List<TMEntity>>() {
                }.getType());
            }
        }
        return entities;
    }


    public static SpannableString formatMentionText(String text, final TextView textView, List<MentionEntity> entities) {
        // A null or empty text clears the view and returns an empty string without setting the
        // movement method.
        if (TextUtils.isEmpty(text)) {
            SpannableString emptyString = new SpannableString("");
            textView.setText(emptyString);
            return emptyString;
        }
        // Newlines become <br> because Html.fromHtml collapses raw line breaks; HtmlTagHandler
        // turns <tag> and <user> elements into clickable spans.
        Spanned spanned = Html.fromHtml(HtmlTextFormatter.format(text).replace("\n", "<br>"), null, new HtmlTagHandler());
        // A movement method is needed for the clickable spans to receive taps.
        textView.setMovementMethod(LinkMovementHelper.getInstance());
        // Wrapping the result keeps the spans from HTML parsing and allows the mention spans to be
        // added on top.
        final SpannableString spannableString = new SpannableString(spanned);

        if (entities != null && entities.size() != 0) {
            if (entities != null && entities.size() > 0) {
                for (int i = 0; i < entities.size(); i++) {
                    final MentionEntity mentionEntity = entities.get(i);
                    if (mentionEntity == null) continue;
                    String key = "@" + mentionEntity.getUsername();
                    // Only the first occurrence is matched, so a name mentioned twice is linked
                    // once. A username that is a prefix of another also matches inside it; for
                    // example, "@ann" matches inside "@anna".
                    int index = spannableString.toString().indexOf(key);
                    if (index != -1) {
                        // For example, "@ann" found at index 3 gives end 7.
                        final int end = index + key.length();
                        spannableString.setSpan(new ClickSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The click opens MomentsActivity with the mentioned user's uid in
                                // the "data" extra.
                                Intent intent = new Intent(textView.getContext(), MomentsActivity.class);
                                intent.putExtra("data", mentionEntity.getUid());
                                textView.getContext().startActivity(intent);
                            }
                        }, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.blue_20B3FF)), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            textView.setText(spannableString);
            return spannableString;
        } else {
            textView.setText(spannableString);
            return spannableString;
        }

    }
}
