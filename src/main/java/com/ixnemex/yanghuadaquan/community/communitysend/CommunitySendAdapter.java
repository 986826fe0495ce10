/*
 * Drives an editable post list in a RecyclerView: adapter position 0 is the header row, and each
 * later position p shows entities.get(p - 1) either as a picture card with a caption of at most
 * 100 characters or as a text block that can carry highlighted mentions. Text watchers copy every
 * edit straight back into the bound entity, so the caller's list holds the text as typed. Menu
 * taps, focus changes and long presses go to the owner's listeners and ItemTouchHelper using the
 * data index, not the adapter position. Position 0 is treated as the header only once setHeadView
 * has supplied a view.
 */
package com.ixnemex.yanghuadaquan.community.communitysend;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.community.entity.CommunitySendEntity;
import com.ixnemex.yanghuadaquan.flower.entity.TMEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.utils.GlideUtil;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.util.List;

/**
 * @desc：长按拖动，inflater加载布局，添加头布局
 */
public class CommunitySendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes: getItemViewType reports 0 for the header row, and onCreateViewHolder builds
     * a picture card for contentType and a text block for any other code.
     */
    public static int headerType = 0;
    public static int contentType = 1;
    private Context context;
    /**
     * Owned by the caller and changed in place: binds write typed text and the option flag back
     * into its entities.
     */
    private List<CommunitySendEntity> entities;
    private View headView;
    private LayoutInflater inflater;
    /**
     * May be null; long presses are then still consumed but start no drag.
     */
    private ItemTouchHelper itemTouchHelper;
    private Handler handler = new Handler();
    private OnDeleteListener onDeleteListener;
    private OnMoreClickListener onMoreClickListener;
    private CommunitySendAdapter.OnTopicFocusListener onTopicFocusListener;

    public CommunitySendAdapter(Context context, List<CommunitySendEntity> entities, ItemTouchHelper itemTouchHelper) {
        this.entities = entities;
        this.context = context;
        this.itemTouchHelper = itemTouchHelper;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Puts the plain text into the edit box, then, for each mention whose type is "0", finds the
     * first occurrence of its name and applies a MentionSpan there through the edit box's
     * applySpan; names not found are skipped. For text "hi Tom" and a mention named "Tom", indexOf
     * gives 3, so the span starts at 3 and covers the length of the span's own character sequence.
     * The returned SpannableString is the one built before any span is added, and the bind code
     * here ignores it.
     */
    public SpannableString highlightMentions(String mentionString, TopicEditText flowerEditText, List<TMEntity> hightCarManagerIDList) {
        SpannableString spannableString = new SpannableString(mentionString);
        flowerEditText.setText(spannableString);
        if (hightCarManagerIDList != null && hightCarManagerIDList.size() > 0) {
            for (int x = 0; x < hightCarManagerIDList.size(); x++) {
                if ("0".equals(hightCarManagerIDList.get(x).getType())) {
                    TMEntity tmEntity = hightCarManagerIDList.get(x);
                    final String name = tmEntity.getName();
                    int start = mentionString.indexOf(name);
                    if (start != -1) {
                        MentionSpan span = new MentionSpan(tmEntity.getId(), name);
                        flowerEditText.applySpan(start, start + span.charSequence().length(), span);
                    }

                }
            }
        }
        return spannableString;
    }


    @Override
    public int getItemCount() {
        // Counts one slot for the header on top of the entities whether or not headView is set, so
        // three entities give four rows.
        return entities.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        if (headView != null && position == 0) {
            return headerType;
        }
        // Steps back one past the header, so position 3 reads entities.get(2), and that entity's
        // own type code picks the layout.
        return entities.get(position - 1).getType();

    }

    public void setOnTopicFocusListener(CommunitySendAdapter.OnTopicFocusListener onTopicFocusListener) {
        this.onTopicFocusListener = onTopicFocusListener;
    }

    /**
     * Gets the data index (adapter position minus one), whether the block gained or lost focus,
     * and its edit box.
     */
    interface OnTopicFocusListener {
        void onFocusChanged(int position, boolean hasFocus, TopicEditText flowerEditText);
    }

    public void setOnDeleteListener(CommunitySendAdapter.OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * Gets the data index of the card whose first slide-out menu was tapped; the adapter removes
     * nothing itself.
     */
    interface OnDeleteListener {
        void onDelete(int position);
    }

    public void setOnMoreClickListener(CommunitySendAdapter.OnMoreClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    interface OnMoreClickListener {
        void onMoreClick(int position);
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder traveHolder, int position) {
        // Each bind adds another text watcher and new listeners that capture this entity, so
        // keeping the holder out of the recycle pool stops it being rebound to another item while
        // old watchers still write into the earlier entity.
        traveHolder.setIsRecyclable(false);
        if (traveHolder instanceof CommunitySendAdapter.HeaderViewHolder) {
            return;
        }
        // One less than the adapter position because of the header; the listeners below keep this
        // value as it was at bind time.
        final int dataPosition = position - 1;
        final CommunitySendEntity entity = entities.get(dataPosition);
        if (traveHolder instanceof ContentViewHolder) {
            if (entity.getTupian() != null) {
                GlideUtil.displayNoCache(context, ((ContentViewHolder) traveHolder).pictureView, entity.getTupian());
            }
            final ContentViewHolder holder = (ContentViewHolder) traveHolder;
            holder.contentEdit.setText(entity.getWenzi());
            holder.contentEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    Editable edt = ((ContentViewHolder) traveHolder).contentEdit.getText();
                    // Caps the caption at 100 characters: for a 105-character text with the cursor
                    // at 105 it shows the toast, keeps the first 100 characters and puts the
                    // cursor at 100, while a cursor at 40 stays at 40.
                    if (edt.length() > 100) {
                        ToastUtil.showToast(context, "内容字数不能超过100字");
                        int tempSelection = Selection.getSelectionEnd(edt);
                        String str = edt.toString().substring(0, 100);
                        ((ContentViewHolder) traveHolder).contentEdit.setText(str);
                        edt = ((ContentViewHolder) traveHolder).contentEdit.getText();
                        int selection = tempSelection > edt.length() ? edt.length() : tempSelection;
                        Selection.setSelection(edt, selection);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The entity receives the caption after every change, so the list is current
                    // whenever it is read.
                    entity.setWenzi(((ContentViewHolder) traveHolder).contentEdit.getText().toString());
                }
            });
            holder.optionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entity's option flag, not the view, records whether the menus are out,
                    // and the button toggles on it.
                    if (entity.isOption()) {
                        ((ContentViewHolder) traveHolder).optionButton.setImageResource(R.mipmap.icon_option_normal);
                        entity.setOption(false);
                        ((ContentViewHolder) traveHolder).firstAnimator.reverse();
                        ((ContentViewHolder) traveHolder).secondAnimator.reverse();
                        // The menus stay visible while the animators run back and are hidden 400
                        // ms later.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((ContentViewHolder) traveHolder).firstMenu.setVisibility(View.GONE);
                                ((ContentViewHolder) traveHolder).secondMenu.setVisibility(View.GONE);
                            }
                        }, 400);
                    } else {
                        ((ContentViewHolder) traveHolder).optionButton.setImageResource(R.mipmap.icon_option_selected);
                        entity.setOption(true);
                        ((ContentViewHolder) traveHolder).firstMenu.setVisibility(View.VISIBLE);
                        ((ContentViewHolder) traveHolder).secondMenu.setVisibility(View.VISIBLE);
                        ((ContentViewHolder) traveHolder).firstAnimator.start();
                        ((ContentViewHolder) traveHolder).secondAnimator.start();

                    }

                }
            });
            ((ContentViewHolder) traveHolder).firstMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteListener != null) {
                        // Reports the data index captured at bind time, not the holder's current
                        // position.
                        onDeleteListener.onDelete(dataPosition);
                    }
                }
            });
            ((ContentViewHolder) traveHolder).secondMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMoreClickListener != null) {
                        onMoreClickListener.onMoreClick(dataPosition);
                    }
                }
            });

            ((ContentViewHolder) traveHolder).itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemTouchHelper != null) {
                        // Lets the helper drag this holder; this adapter itself does not reorder
                        // entities.
                        itemTouchHelper.startDrag(((ContentViewHolder) traveHolder));
                    }
                    return true;
                }
            });
        }
        if (traveHolder instanceof CommunitySendAdapter.TextViewHolder) {

            // Only text with at least one mention goes through highlightMentions; otherwise it is
            // set as is.
            if (entity.getMentions() != null && entity.getMentions().size() > 0) {
                highlightMentions(entity.getWenzi(), ((TextViewHolder) traveHolder).editText, entity.getMentions());
            } else {
                ((TextViewHolder) traveHolder).editText.setText(entity.getWenzi());
            }
            ((TextViewHolder) traveHolder).editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }


                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Same write-back as the caption watcher, but with no length cap.
                    entity.setWenzi(((TextViewHolder) traveHolder).editText.getText().toString());

                }
            });
            ((TextViewHolder) traveHolder).editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Both branches call the same listener with only the flag differing, so the
                    // owner hears every gain and loss of focus.
                    if (hasFocus) {
                        if (onTopicFocusListener != null) {
                            onTopicFocusListener.onFocusChanged(dataPosition, true, ((TextViewHolder) traveHolder).editText);
                        }
                    } else {
                        if (onTopicFocusListener != null) {
                            onTopicFocusListener.onFocusChanged(dataPosition, false, ((TextViewHolder) traveHolder).editText);
                        }
                    }

                }
            });
        }
    }

    class TextViewHolder extends RecyclerView.ViewHolder {
        TopicEditText editText;

        public TextViewHolder(View itemView) {
            super(itemView);
            editText = itemView.findViewById(R.id.edit_text);
        }
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureView;
        ImageView optionButton;
        ImageView firstMenu;
        ImageView secondMenu;
        EditText contentEdit;
        ObjectAnimator firstAnimator;
        ObjectAnimator secondAnimator;

        public ContentViewHolder(View itemView) {
            super(itemView);
            pictureView = itemView.findViewById(R.id.iv_picture);
            ImageView iv_move = itemView.findViewById(R.id.iv_move);
            optionButton = itemView.findViewById(R.id.iv_option);
            firstMenu = itemView.findViewById(R.id.iv_menu_0);
            secondMenu = itemView.findViewById(R.id.iv_menu_1);
            contentEdit = itemView.findViewById(R.id.content_edit);
            // Slides the first menu 120 pixels left over 300 ms and the second 240 pixels over 500
            // ms; reverse() plays each back to its start.
            firstAnimator = ObjectAnimator.ofFloat(firstMenu, "translationX", 0, -120);
            firstAnimator.setDuration(300);
            secondAnimator = ObjectAnimator.ofFloat(secondMenu, "translationX", 0, -240);
            secondAnimator.setDuration(500);
        }
    }

    /**
     * 设置头部view逻辑
     */
    public void setHeadView(View view) {
        // From here on getItemViewType reports position 0 as the header, and onCreateViewHolder
        // wraps this same view instead of inflating one.
        headView = view;
        notifyItemInserted(0);
    }

    @Override
    public long getItemId(int i) {
        // The id is the adapter position, so it stays with the slot, not the entity, when a drag
        // reorders rows.
        return i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == headerType) {
            return new CommunitySendAdapter.HeaderViewHolder(headView);
        }
        if (viewType == contentType) {
            View view = inflater.inflate(R.layout.item_community_send_content, viewGroup, false);
            return new ContentViewHolder(view);
        }
        View view = inflater.inflate(R.layout.item_community_send_edit, viewGroup, false);
        return new TextViewHolder(view);
    }

    protected class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
