/*
 * Collects an expert application for one category and sends it. darenId and editMode come from the
 * extras set by the list screen, and editMode picks between a plain description form and one with
 * field and variety pickers. loadTypes fills both pickers from one response and stores the same
 * lists in fieldNames and typeNames. onViewClicked later uses those lists to turn checked indices
 * back into names. It then checks the input and hands the result to submitApply, which posts it
 * and closes the screen on status 1.
 */
package com.ixnemex.yanghuadaquan.mine.editprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hc.base.util.DialogUtil;
import com.hc.base.util.ToastUtil;
import com.hc.base.wedgit.LoadingDialog;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.DarenTypeEntity;
import com.ixnemex.yanghuadaquan.utils.Global;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DarenTypeActivity extends MBaseAty {

    @BindView(R.id.rlv_daren_type1)
    RecyclerView rlvDarenType1;
    @BindView(R.id.rlv_daren_type2)
    RecyclerView rlvDarenType2;
    @BindView(R.id.et_daren_type_des)
    EditText etDarenTypeDes;
    @BindView(R.id.btn_daren_type)
    Button btnDarenType;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.view)
    View view;
    private DarenTypeActivity activity;
    /**
     * Only the value 1 adds picker validation and sends fields and type; any other nonzero value
     * still shows the pickers.
     */
    private int editMode; // 非 0 时显示领域与品种选择
    private int darenId;
    private SelectableStringAdapter fieldAdapter;
    private SelectableStringAdapter typeAdapter;
    private LoadingDialog loadingDialog;
    private List<String> fieldNames;
    private List<String> typeNames;

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();
        setTitle("");
        darenId = getIntent().getIntExtra("data", 0);
        editMode = getIntent().getIntExtra("data2", 0);

        // In mode 0, ll is hidden and view is shown; in any other mode it is the reverse, so
        // exactly one of the two is visible.
        if (editMode == 0) {
            ll.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        fieldNames = new ArrayList<>();
        typeNames = new ArrayList<>();

        loadingDialog = DialogUtil.createDialog(activity);

        // Fields are laid out four per row, and varieties three per row.
        GridLayoutManager fieldlayoutManager = new GridLayoutManager(activity, 4);
        rlvDarenType1.setLayoutManager(fieldlayoutManager);
        fieldAdapter = new SelectableStringAdapter(activity, R.layout.item_daren_type);
        rlvDarenType1.setAdapter(fieldAdapter);

        GridLayoutManager typelayoutManager = new GridLayoutManager(activity, 3);
        rlvDarenType2.setLayoutManager(typelayoutManager);
        typeAdapter = new SelectableStringAdapter(activity, R.layout.item_daren_type);
        rlvDarenType2.setAdapter(typeAdapter);

        loadTypes();
    }

    private void loadTypes() {
        DialogUtil.showDialog(loadingDialog);
        DisposableObserver<DarenTypeEntity> observer = new DisposableObserver<DarenTypeEntity>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(DarenTypeEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                // The adapters get these very lists, so any index in a checked map is also an
                // index into fieldNames or typeNames.
                fieldNames = result.getFields();
                typeNames = result.getType();

                fieldAdapter.setDatas(fieldNames);
                // Selection state is set up only after setDatas, with each list's own size.
                fieldAdapter.initSelection(fieldNames.size(), -1);

                typeAdapter.setDatas(typeNames);
                typeAdapter.initSelection(typeNames.size(), 3);
            }

            @Override
            public void onComplete() {

            }
        };
        // The types request has no body, and its headers are built from an empty string.
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().getDarenTypes(Global.getHeaders("")));
    }

    private void submitApply(String des, List<String> fieldList, List<String> typeList) {
        DialogUtil.showDialog(loadingDialog);
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserSessionManager.getUid());
        map.put("did", darenId);
        // In mode 0 the selections are dropped, and the JSON carries only uid, did and des.
        if (editMode == 1) {
            map.put("fields", fieldList);
            map.put("type", typeList);
        }
        map.put("des", des);
        String json = new Gson().toJson(map);
        // The server receives the JSON as the single value of a "jsonStr" entry, while the headers
        // are derived from the same JSON string.
        Map<String, String> submitMap = new HashMap<>();
        submitMap.put("jsonStr", json);
        DisposableObserver<ResultEntity> observer = new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable throwable) {
                DialogUtil.dismissDialog(loadingDialog);
            }

            @Override
            public void onNext(ResultEntity result) {
                DialogUtil.dismissDialog(loadingDialog);
                // Status 1 closes the screen. The server message is toasted on every response, so
                // a rejection is shown while the user stays on the form to retry.
                if (result.getStatus() == 1)
                    activity.finish();
                ToastUtil.showToast(activity, result.getMsg());
            }

            @Override
            public void onComplete() {

            }
        };
        mainApiService.subscribeAndTrack(observer, mainApiService.getService().sendDaren(Global.getHeaders(json), submitMap));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The views are bound and activity is assigned before super.onCreate, because initWeight
        // uses them.
        setContentView(R.layout.activity_daren_type);
        ButterKnife.bind(this);
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @OnClick(R.id.btn_daren_type)
    public void onViewClicked() {
        // Turns checked indices into names. For example, a map {0:true, 2:false, 3:true} over
        // fields [A,B,C,D] yields A and D, and unchecked entries are skipped.
        Map<Integer, Boolean> fieldMap = fieldAdapter.getCheckedMap();
        Set<Integer> fieldKey = fieldMap.keySet();
        List<String> fieldList = new ArrayList<>();
        for (int key : fieldKey) {
            boolean isChecked = fieldMap.get(key).booleanValue();
            if (isChecked) {
                fieldList.add(fieldNames.get(key));
            }
        }

        Map<Integer, Boolean> typeMap = typeAdapter.getCheckedMap();
        Set<Integer> typeKey = typeMap.keySet();
        List<String> typeList = new ArrayList<>();
        for (int key : typeKey) {
            boolean isChecked = typeMap.get(key).booleanValue();
            if (isChecked) {
                typeList.add(typeNames.get(key));
            }
        }
        // The picker checks apply only in mode 1, and the first empty group stops the submit with
        // its own toast.
        if (editMode == 1) {
            if (fieldList.size() == 0) {
                ToastUtil.showToast(activity, "请选择擅长领域");
                return;
            }

            if (typeList.size() == 0) {
                ToastUtil.showToast(activity, "请选择擅长品种");
                return;
            }
        }
        // The description is trimmed before the check, so text made only of spaces counts as empty
        // and is rejected.
        if (etDarenTypeDes.getText().toString().trim() == null || etDarenTypeDes.getText().toString().trim().isEmpty()) {
            ToastUtil.showToast(activity, "阐述自己申请达人的优势");
            return;
        }
        // The trimmed text is what gets sent.
        submitApply(etDarenTypeDes.getText().toString().trim(), fieldList, typeList);
    }
}
