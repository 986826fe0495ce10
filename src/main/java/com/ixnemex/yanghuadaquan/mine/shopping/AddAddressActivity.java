/*
 * Form screen that creates a new delivery address, or edits one passed in as the serializable
 * "data" extra. initWeight decides the mode and pre-fills the fields. An area popup sends
 * province, city and district ids back through onAreaSelected. The save button checks the inputs
 * and then posts JSON through addAddress or updateAddress. A reply with status 1 sets RESULT_OK
 * and finishes, which is the result the caller waits for to reload its list. The presenter created
 * in initWeight is shared by the popup and both requests, and onDestroy calls cancelAll on it.
 */
package com.ixnemex.yanghuadaquan.mine.shopping;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.hc.base.util.ToastUtil;
import com.ixnemex.yanghuadaquan.MBaseAty;
import com.ixnemex.yanghuadaquan.R;
import com.ixnemex.yanghuadaquan.entity.ResultEntity;
import com.ixnemex.yanghuadaquan.login.session.UserSessionManager;
import com.ixnemex.yanghuadaquan.mine.entity.AddressListEntity;
import com.ixnemex.yanghuadaquan.network.api.HhyxV3ApiService;
import com.ixnemex.yanghuadaquan.utils.Global;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.observers.DisposableObserver;

/**
 * 新增/编辑收货地址界面
 */
public class AddAddressActivity extends MBaseAty implements ShopAreaPopupWindow.OnAreaSelectedListener {


    @BindView(R.id.et_address_new_name)
    EditText etAddressNewName;
    @BindView(R.id.et_address_new_tel)
    EditText etAddressNewTel;
    @BindView(R.id.tv_address_new_area)
    TextView tvAddressNewArea;
    @BindView(R.id.iv_address_new_area)
    ImageView ivAddressNewArea;
    @BindView(R.id.et_address_new_address)
    EditText etAddressNewAddress;
    @BindView(R.id.cb_address_new_default)
    CheckBox cbAddressNewDefault;
    @BindView(R.id.tv_address_new_save)
    TextView tvAddressNewSave;

    /**
     * 0 means create and 1 means edit. It is set in initWeight from whether an address extra was
     * given, and only the save branch reads it.
     */
    private int editMode = 0;   //编辑模式

    private HhyxV3ApiService presenter;

    /**
     * Address being edited, or null in create mode. updateAddress reads its id, so it must be
     * non-null whenever editMode is 1.
     */
    private AddressListEntity address;

    /**
     * Area ids sent with every save. They stay 0 until they are filled, either from the edited
     * address or by onAreaSelected.
     */
    private int provinceId, cityId, districtId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // already set if the base class's onCreate reaches initWeight.
        setContentView(R.layout.aty_address_new);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initWeight() throws NullPointerException {
        super.initWeight();

        presenter = new HhyxV3ApiService();
        address = (AddressListEntity) getIntent().getSerializableExtra("data");
        String data2 = getIntent().getStringExtra("data2");
        // Any value other than "prize", including a missing extra, selects the default drawables
        // for the save button and checkbox; "prize" switches both to the orange ones.
        if (data2 == null || !"prize".equals(data2)) {
            tvAddressNewSave.setBackgroundResource(R.drawable.icon_shopping_button);
            cbAddressNewDefault.setButtonDrawable(R.drawable.icon_yes);
        } else {
            tvAddressNewSave.setBackgroundResource(R.drawable.icon_shopping_button_orange);
            cbAddressNewDefault.setButtonDrawable(R.drawable.icon_yes_orange);
        }
        if (address != null) {
            setTitle("编辑收货人地址");
            this.editMode = 1;
            if (address.getHname() != null) {
                etAddressNewName.setText(address.getHname());
            }
            if (address.getHtel() != null) {
                etAddressNewTel.setText(address.getHtel());
            }
            // Area ids are copied only when all three names are present, so a partly filled
            // address keeps the ids at 0 until an area is picked.
            if (address.getShengname() != null && address.getShiname() != null && address.getQuname() != null) {
                provinceId=address.getShengid();
                cityId=address.getShiid();
                districtId=address.getQuid();
                tvAddressNewArea.setText(address.getShengname() + address.getShiname() + address.getQuname());
            }
            if (address.getSaddr() != null) {
                etAddressNewAddress.setText(address.getSaddr());
            }
            // Only moren == 1 counts as the default address; any other value leaves the box
            // unchecked.
            if (address.getMoren() == 1) {
                cbAddressNewDefault.setChecked(true);
            } else {
                cbAddressNewDefault.setChecked(false);
            }
        } else {
            setTitle("新增收货人地址");
            cbAddressNewDefault.setChecked(false);
            this.editMode = 0;
        }

    }

    @OnClick({R.id.tv_address_new_area, R.id.iv_address_new_area, R.id.tv_address_new_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // There is no break here, so a tap on the area text falls through to the arrow's case
            // and both open the same popup.
            case R.id.tv_address_new_area:

            case R.id.iv_address_new_area:
                // A new popup is built on each tap and reuses the shared presenter. Its selection
                // comes back through onAreaSelected.
                ShopAreaPopupWindow popupWindow = new ShopAreaPopupWindow(this, presenter);
                popupWindow.setOnAreaSelectedListener(this);
                popupWindow.showAtLocation(ivAddressNewArea, Gravity.BOTTOM, 0, 0);
                break;

            case R.id.tv_address_new_save:
                // The checks run in order and stop at the first failure with a toast, and nothing
                // is sent unless all of them pass. Name, phone and detail text are trimmed, but
                // the area label is not.
                if (etAddressNewName.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(this, "请填写收货人");
                } else if (etAddressNewTel.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(this, "请填写收货人手机");
                } else if (etAddressNewTel.getText().toString().trim().length() < 7) {
                    ToastUtil.showToast(this, "手机号输入有误");
                } else if (tvAddressNewArea.getText().toString().isEmpty()) {
                    ToastUtil.showToast(this, "请选择所在地区");
                } else if (etAddressNewAddress.getText().toString().trim().isEmpty()) {
                    ToastUtil.showToast(this, "请填写详细地址");
                } else {
                    // editMode picks the request: 0 posts a new address, and 1 updates the one
                    // loaded in initWeight.
                    if (editMode == 0) {
                        addAddress();
                    } else {
                        updateAddress();
                    }
                }
                break;
        }
    }

    @Override
    public void onAreaSelected(int provinceCode, String province, int cityCode, String city, int townCode, String town) {
        // The label is just the three names joined without separators. Only the ids are sent to
        // the server.
        tvAddressNewArea.setText(province + city + town);
        provinceId = provinceCode;
        cityId = cityCode;
        districtId = townCode;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored.
        if (data == null) {
            return;
        }
        //处理返回的data,获取选择的联系人信息
        if (requestCode == 23) {
            // Only request code 23 is handled. The second slot of the contact lookup, the phone
            // number, replaces the phone field.
            String[] contacts = getContactInfo(data.getData());
            etAddressNewTel.setText(contacts[1]);
        }
    }

    /**
     * Returns [display name, phone number] for a picked contact URI, or null when the first query
     * gives no cursor. The name and an id come from the first row of the picked URI. A second
     * query on the phone table then filters CONTACT_ID by that id and takes NUMBER from its first
     * match; with no match the number slot stays null.
     */
    private String[] getContactInfo(Uri uri) {
        String[] contacts = new String[2];
        //获取内容解析者对象
        ContentResolver resolver = getContentResolver();
        //游标
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            //获取联系人姓名
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            contacts[0] = name;
            //获取联系人ID
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            //根据联系人的ID获取此人的电话号码,类似的查询条件
            Cursor phones = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{contactId}, null);
            if (phones != null) {
                //移动到第一行
                if (phones.moveToFirst()) {
                    String phoneNum = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    contacts[1] = phoneNum;
                }
            }
            phones.close();//使用完后一定要将cursor关闭,不然会造成内存泄漏等问题
            cursor.close();
            return contacts;
        } else {
            return null;
        }
    }


    /**
     * 添加地址
     */
    private void addAddress() {
        // Body for a new address. The user id gets the "yhdq_" prefix, and moren is 1 or 0 from
        // the checkbox. The same JSON string is passed both to Global.getShopHeaders and as the
        // request body.
        Map<String, Object> params = new HashMap<>();
        params.put("HuserID", "yhdq_" + UserSessionManager.getUid());
        params.put("hname", etAddressNewName.getText().toString().trim());
        params.put("htel", etAddressNewTel.getText().toString().trim());
        params.put("shengid", provinceId);
        params.put("shiid", cityId);
        params.put("quid", districtId);
        params.put("haddr", etAddressNewAddress.getText().toString().trim());
        if (cbAddressNewDefault.isChecked()) {
            params.put("moren", 1);
        } else {
            params.put("moren", 0);
        }
        String json = new Gson().toJson(params);
        // Only status 1 closes the screen with RESULT_OK. Any other status, and any error, leaves
        // it open with the form as filled in.
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().addUsualAddress(Global.getShopHeaders(json), json));

    }

    /**
     * 更新地址
     */
    private void updateAddress() {
        Map<String, Object> params = new HashMap<>();
        params.put("HuserID", "yhdq_" + UserSessionManager.getUid());
        // Same body as addAddress, plus the id of the address being edited, which names the record
        // to update.
        params.put("id", address.getId());
        params.put("hname", etAddressNewName.getText().toString().trim());
        params.put("htel", etAddressNewTel.getText().toString().trim());
        params.put("shengid", provinceId);
        params.put("shiid", cityId);
        params.put("quid", districtId);
        params.put("haddr", etAddressNewAddress.getText().toString().trim());
        if (cbAddressNewDefault.isChecked()) {
            params.put("moren", 1);
        } else {
            params.put("moren", 0);
        }
        String json = new Gson().toJson(params);
        presenter.subscribeAndTrack(new DisposableObserver<ResultEntity>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ResultEntity entity) {
                if (entity.getStatus() == 1) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onComplete() {
            }
        }, presenter.getService().updateUsualAddress(Global.getShopHeaders(json), json));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is only assigned in initWeight, so it is checked before cancelAll is called.
        if (presenter != null) {
            presenter.cancelAll();
        }
    }
}
