/*
 * Screen for writing a reply: text with @mentions plus up to 50 images that the user can reorder.
 * The adapter shows a header holding the editor at position 0, followed by one row for each entry
 * in imagePaths. On send the text is checked, the images go to OSS one at a time while their
 * object keys collect in uploadedImgs, and then submitAnswer posts everything as JSON through
 * replyForum. A status of 1 sets RESULT_OK and finishes the screen. contentFocused, tracked from
 * the editor's focus, decides whether the @ button opens the mention picker.
 */
package com.ixnemex.yanghuadaquan.community.reward;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.PreferenceUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.flower.flowersend.AtListActivity;
import com.ixnemex.yanghuadaquan.flower.flowersend.MentionSpan;
import com.ixnemex.yanghuadaquan.flower.flowersend.ObjectKeyUtil;
import com.ixnemex.yanghuadaquan.richtext.util.MentionTextHelper;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.IntegralEntity;
import com.ixnemex.yanghuadaquan.utils.GlideImageLoader;
import com.ixnemex.yanghuadaquan.utils.Global;
import com.ixnemex.yanghuadaquan.utils.PathToByteUtil;
import com.ixnemex.yanghuadaquan.wedgit.topic.TopicEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.observers.DisposableObserver;

/**
 * Implements OnRemoveListener so the adapter can report a removed image back through onRemove,
 * which edits imagePaths.
 */
public class AnswerActivity extends MBaseAty implements ImagePickAdapter.OnRemoveListener {


    @BindView(R.id.tv_community_question_title)
    TextView tvCommunityQuestionTitle;
    @BindView(R.id.tv_community_question_send)
    TextView tvCommunityQuestionSend;
    @BindView(R.id.iv_community_question_cancle)
    ImageView ivCommunityQuestionCancle;
    @BindView(R.id.rlv_community_question)
    RecyclerView rlvCommunityQuestion;
    @BindView(R.id.iv_community_question_at)
    ImageView ivCommunityQuestionAt;
    @BindView(R.id.iv_community_question_camera)
    ImageView ivCommunityQuestionCamera;
    @BindView(R.id.iv_community_question_imgs)
    ImageView ivCommunityQuestionImgs;
    /**
     * Self-reference assigned in onCreate before super.onCreate; the listeners, the dialog and the
     * OSS failure callback all use it.
     */
    private AnswerActivity activity;
    private ImagePickAdapter adapter;
    /**
     * Image paths in display order; list index i sits at adapter position i + 1 because the header
     * holds position 0.
     */
    private List<String> imagePaths;
    private ImagePicker imagePicker;

    private LoadingDialog loadingDialog;
    private String questionType;
    /**
     * threadId comes from the "data2" extra and is posted as tid; questionType comes from "data3"
     * and selects the minimum length rule.
     */
    private String threadId;
    private TextView headTip;
    private TopicEditText contentEdit;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setSwipeBackEnable(false);
        // Needs activity to be set already, which onCreate does before calling super.onCreate.
        loadingDialog = DialogUtil.createDialog(activity);
        imagePaths = new ArrayList<>();
        imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowOrigin(true);
        imagePicker.setShowCamera(false);
        imagePicker.setMultiMode(true);
        // Starts at 50; the gallery button lowers this to the number of slots still free before
        // each launch.
        imagePicker.setSelectLimit(50);

        Intent intent = getIntent();
        String data = intent.getStringExtra("data");
        threadId = intent.getStringExtra("data2");
        questionType = intent.getStringExtra("data3");
        // Defaults to true, so the tip shows until the user closes it, which stores false under
        // the same key.
        boolean tipShow = PreferenceUtil.getBoolean(activity, "reward_answer_tip", true);
        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // position 0 is the header view and cannot be moved
                if (target.getAdapterPosition() == 0 || viewHolder.getAdapterPosition() == 0)
                    return false;
                int fromPosition = viewHolder.getAdapterPosition();
                int toPosition = target.getAdapterPosition();
                // Moving down shifts the item by adjacent swaps in the list, whose indices are
                // adapter positions minus one. Example: from 1 to 3 runs i = 0, 1, swapping (0,1)
                // then (1,2), so the item at index 0 ends at index 2, which is adapter position 3.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition - 1; i < toPosition - 1; i++) {
                        // The bound check skips a swap that would reach past the end of
                        // imagePaths.
                        if (i + 1 < imagePaths.size())
                            Collections.swap(imagePaths, i, i + 1);
                    }
                } else {
                    // Moving up mirrors this. Example: from 3 to 1 runs i = 2, 1, swapping (2,1)
                    // then (1,0), so the item at index 2 ends at index 0.
                    for (int i = fromPosition - 1; i > toPosition - 1; i--) {
                        if (i < imagePaths.size())
                            Collections.swap(imagePaths, i, i - 1);
                    }
                }
                // Adapter positions are passed through unchanged, so the row animates to the place
                // its path now holds in imagePaths.
                if (adapter != null)
                    adapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            // With long press off, a drag starts only through an explicit startDrag on
            // touchHelper, which is handed to the adapter when it is built.
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Only vertical dragging is allowed; swipe flags of 0 turn swiping off, so
                // onSwiped is never reached.
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }

            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // After a drag ends the whole list is rebound so every row reflects the reordered
                // paths.
                adapter.notifyDataSetChanged();
            }
        });
        touchHelper.attachToRecyclerView(rlvCommunityQuestion);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rlvCommunityQuestion.setLayoutManager(linearLayoutManager);
        adapter = new ImagePickAdapter(this, R.layout.item_rlv_community_question, touchHelper);
        adapter.setOnRemoveListener(activity);
        rlvCommunityQuestion.setAdapter(adapter);
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // takes it through setHeadView.
        View headView = LayoutInflater.from(this).inflate(R.layout.item_rlv_community_question_head, rlvCommunityQuestion, false);
        headTip = headView.findViewById(R.id.tv_community_question_head_tip);
        contentEdit = headView.findViewById(R.id.et_community_question);
        RelativeLayout layout_reward_answer_tip = headView.findViewById(R.id.layout_reward_answer_tip);
        ImageView iv_reward_answer_tip = headView.findViewById(R.id.iv_reward_answer_tip);
        iv_reward_answer_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreferenceUtil.putBoolean(activity, "reward_answer_tip", false);
                layout_reward_answer_tip.setVisibility(View.GONE);
            }
        });
        // Only switches the tip on; when tipShow is false, the tip keeps the visibility given in
        // its layout.
        if (tipShow) {
            layout_reward_answer_tip.setVisibility(View.VISIBLE);
        }
        if (data != null) {
            headTip.setText(data);
        }
        // The same "73395" value later enforces a 100-character minimum on send, so the hint and
        // the check must change together.
        if ("73395".equals(questionType)) {
            contentEdit.setHint("官方问题回答不得低于100字哦");
        } else {
            contentEdit.setHint("请输入正文，字数小于10000字");
        }
        adapter.setHeadView(headView);
        // Keeps contentFocused in sync with the editor, so the @ button works only while the
        // editor has focus.
        contentEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    contentFocused = true;
                } else {
                    contentFocused = false;
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery result: every returned path is appended with no cap here; the total stays within
        // 50 only through the select limit set before the picker opened.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS && data != null && requestCode == Global.CODE.REQUESTCODE_CHOOSE_PHOTO) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                for (int i = 0; i < images.size(); i++) {
                    imagePaths.add(images.get(i).path);
                }
            }
            adapter.setDatas(imagePaths);
        }
        // Camera result: resultCode is not checked, only the first item is used, and the 50 cap is
        // tested before adding.
        if (requestCode == Global.CODE.REQUESTCODE_TAKE_PHOTO && data != null) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null && images.size() > 0) {
                if (imagePaths.size() < 50) {
                    imagePaths.add(images.get(0).path);
                    adapter.setDatas(imagePaths);
                } else {
                    ToastUtil.showToast(activity, "最多选择50张图片");
                }
            }
        }

        // Each entry is an "id,name" pair; for example "12,Rose" gives id "12" and name "Rose". A
        // pair is skipped when its id is already among the mentions typed in the editor.
        if (resultCode == RESULT_OK && requestCode == Global.CODE.REQUESTCODE_AT && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("data");
            for (int i = 0; i < list.size(); i++) {
                String metion = list.get(i);
                String[] strings = metion.split(",");
                String metionId = strings[0];
                String metionName = strings[1];
                boolean isAdd = false;
                ArrayList<String> mentionIds = MentionTextHelper.getTypedIds(contentEdit);
                for (int j = 0; j < mentionIds.size(); j++) {
                    String id = mentionIds.get(j);
                    if (metionId.equals(id)) {
                        isAdd = true;
                        break;
                    }
                }
                if (!isAdd) {
                    MentionSpan span = new MentionSpan(metionId, metionName);
                    contentEdit.insertMention(span);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_answer);
        activity = this;
        ButterKnife.bind(this);
        // super.onCreate runs after setContentView, the activity assignment and ButterKnife.bind,
        // so anything the base class runs from it finds the views bound and activity set;
        // initWeight reads both.
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.iv_community_question_cancle, R.id.tv_community_question_send, R.id.iv_community_question_camera, R.id.iv_community_question_imgs, R.id.iv_community_question_at})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_community_question_at:
                // Without focus, the tap does nothing.
                if (contentFocused) {
                    Intent intent = new Intent(activity, AtListActivity.class);
                    startActivityForResult(intent, Global.CODE.REQUESTCODE_AT);
                }
                break;
            case R.id.iv_community_question_cancle:
                finish();
                break;
            case R.id.tv_community_question_send:
                // When the OSS bucket or endpoint is not configured yet, sending stops before any
                // check or upload.
                if (Global.getBucketName().isEmpty() || Global.getEndpoint().isEmpty()) {
                    ToastUtil.showToast(activity, "请稍后再试...");
                    return;
                }
                // The checks run in this order: empty text, then the 100-character minimum for
                // "73395", then the 10000 maximum. For example, 99 characters fails only when
                // questionType is "73395".
                String content = contentEdit.getText().toString();
                if (content == null || content.isEmpty()) {
                    ToastUtil.showToast(activity, "请输入内容");
                    return;
                }
                if ("73395".equals(questionType) && (content == null || content.length() < 100)) {
                    ToastUtil.showToast(activity, "您的回答不足100字，请继续补充");
                    return;
                }
                if (content.length() > 10000) {
                    ToastUtil.showToast(activity, "内容不能超过10000字");
                    return;
                }
                // Mention ids are read from the editor once, before uploading begins, and the same
                // list travels through the whole upload chain.
                ArrayList<String> mentionIds = MentionTextHelper.getTypedIds(contentEdit);
                DialogUtil.showDialog(loadingDialog);
                // Clearing the keys and resetting the index makes a new send after a failed one
                // start again from the first image, without keys from the earlier attempt.
                if (uploadedImgs != null)
                    uploadedImgs.clear();
                uploadIndex = 0;
                if (imagePaths == null || imagePaths.size() == 0)
                    submitAnswer(content, mentionIds);
                else
                    uploadImages(content, mentionIds);
                break;
            case R.id.iv_community_question_camera:
                // Caps the camera at 50 before launching; the camera result applies the same cap.
                if (imagePaths.size() >= 50) {
                    ToastUtil.showToast(activity, "最多选择50张");
                    return;
                }
                imagePicker.setCrop(false);
                Intent intent1 = new Intent(activity, ImageGridActivity.class);
                intent1.putExtra("TAKE", true);
                startActivityForResult(intent1, Global.CODE.REQUESTCODE_TAKE_PHOTO);
                break;
            case R.id.iv_community_question_imgs:

                // Allows only the slots that remain; for example, with 48 images already chosen
                // the picker accepts 2.
                imagePicker.setSelectLimit(50 - imagePaths.size());
                Intent intent2 = new Intent(activity, ImageGridActivity.class);
                startActivityForResult(intent2, Global.CODE.REQUESTCODE_CHOOSE_PHOTO);
                break;
        }
    }

    @Override
    public void onRemove(int position) {
        // Removes from the shared list, then passes the list back to the adapter so the rows
        // match.
        imagePaths.remove(position);
        adapter.setDatas(imagePaths);
    }

    /**
     * Keys are added only after each successful upload, so their order follows imagePaths.
     */
    private List<String> uploadedImgs = new ArrayList<>();
    private int uploadIndex = 0;
    /**
     * Written only by the editor's focus listener and read by the @ button.
     */
    private boolean contentFocused;

    // uploads the selected images one after another, then submits the answer
    private void uploadImages(String content, ArrayList<String> list) {
        OSS oss = Global.getOSS(this);
        // Each image gets a new key, and that key is what is recorded and later posted under
        // "img".
        String objectKey = ObjectKeyUtil.generateKey();
        PutObjectRequest put = PathToByteUtil.getPicToByte(getApplicationContext(), objectKey, imagePaths.get(uploadIndex));
        // When no request can be built for the current path, the chain ends here and submitAnswer
        // is not called.
        if (put == null)
            return;
        // The next upload starts only from onSuccess, so one request is in flight at a time. With
        // 3 images, indices 0, 1 and 2 upload in turn and then the answer is submitted.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                uploadedImgs.add(objectKey);
                uploadIndex++;
                if (uploadIndex < imagePaths.size())
                    uploadImages(content, list);
                else {
                    submitAnswer(content, list);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // A failed upload stops the chain and closes the loading dialog; the answer is not
                // submitted.
                activity.runOnUiThread(() -> {
                    DialogUtil.dismissDialog(loadingDialog);
                    ToastUtil.showToast(activity, "评论失败");
                });
            }
        });
    }

    /**
     * Builds the reply body with a fixed fid of "29"; metion and img are added only when
     * non-empty, so those keys are absent otherwise. The same json string is used for the body and
     * for building the headers.
     */
    private void submitAnswer(String content, ArrayList<String> mentionIds) {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("fid", "29");
        map.put("tid", threadId);
        map.put("message", content);
        if (mentionIds != null && mentionIds.size() > 0) {
            map.put("metion", mentionIds);
        }
        if (uploadedImgs != null && uploadedImgs.size() != 0) {
            map.put("img", uploadedImgs);
        }
        String json = new Gson().toJson(map);
        mainApiService.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToast(activity, "回复失败");
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(ResultEntity entity) {
                // The dialog closes and the server's msg is shown whatever the status.
                DialogUtil.dismissDialog(loadingDialog);
                ToastUtil.showToast(activity, entity.getMsg());
                // Only status 1 shows the optional points toast, sets RESULT_OK and finishes; any
                // other status leaves the screen open so the user can send again.
                if (entity.getStatus() == 1) {
                    IntegralEntity integralEntity = entity.getJf_res();
                    if (integralEntity != null && !integralEntity.getMessage().isEmpty()) {
                        ToastUtil.showPointsToast(activity, integralEntity.getName(), integralEntity.getJifen());
                    }
                    setResult(RESULT_OK);
                    activity.finish();

                }
            }
        }, mainApiService.getService().replyForum(Global.getHeaders(json), json));
    }
}
