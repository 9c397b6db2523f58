/*
 * Lists the user's shipping addresses and lets them add, edit or delete one; opened with "type" 1,
 * a tapped address is returned to the caller. Request 17 loads the list. An inline panel filled by
 * showEdit() is saved through save() as request 18, which carries an "id" only when editing.
 * Delete asks for confirmation and then sends request 19. After a successful 18 or 19 the panel
 * hides and 17 reloads the list. The region picker reads a province-city-district tree cached by
 * NetNormalUtils, and loading of that tree starts at startup if it is not yet cached.
 */
package com.seltano.androidapp.my;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seltano.androidapp.R;
import com.seltano.androidapp.base.basemvp.BaseActivity;
import com.seltano.androidapp.base.net.NetNormalUtils;
import com.seltano.androidapp.base.net.NetPresenter;
import com.seltano.androidapp.base.utils.CommonUtils;
import com.seltano.androidapp.home.bean.MainBean;
import com.seltano.androidapp.my.adapter.AddressSelectAdapter;
import com.seltano.androidapp.my.bean.AddressBean;
import com.seltano.androidapp.my.bean.CityBean;
import com.seltano.androidapp.my.model.MyModel;
import com.seltano.androidapp.view.DialogUtils;
import com.zjjy.comment.utils.AppUtils;
import com.zjjy.comment.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货地址：列表（17）、新增/编辑（18）、删除（19）。"type"为1时点选一条地址，以"data"返回给调用页
 */
public class MyAddressActivity extends BaseActivity<NetPresenter, MyModel> {
    private BaseQuickAdapter<AddressBean.DataDTO, BaseViewHolder> adapter;
    private View editLl;
    private EditText nameEt, phoneEt, detailEt;
    private TextView regionTv;
    /**
     * 1 means pick mode, where a row tap returns that address; any other value, including the
     * default 0, only manages addresses.
     */
    private int mType;
    //正在编辑的地址ID，新增时为空
    private String editId;
    /**
     * These are set only by showEdit() from the item being edited or by the region picker. save()
     * treats an empty town as "no region chosen".
     */
    private String province, city, town;

    @Override
    protected NetPresenter initPresenter() {
        return new NetPresenter();
    }

    @Override
    protected MyModel initModel() {
        return new MyModel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", 0);
        StatusBarUtils.setPaddingSmart(this, (ConstraintLayout) findViewById(R.id.title_view));
        ((TextView) findViewById(R.id.tt_title_tv)).setText(mType == 1 ? "选择收货地址" : "收货地址");
        findViewById(R.id.tt_back_iv).setOnClickListener(v -> finish());
        editLl = findViewById(R.id.edit_ll);
        nameEt = findViewById(R.id.name_et);
        phoneEt = findViewById(R.id.phone_et);
        detailEt = findViewById(R.id.detail_et);
        regionTv = findViewById(R.id.region_tv);
        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressBean.DataDTO, BaseViewHolder>(R.layout.item_my_address) {
            @Override
            protected void convert(BaseViewHolder helper, AddressBean.DataDTO item) {
                helper.setText(R.id.name_tv, item.getName() + "   " + item.getPhone());
                helper.setText(R.id.address_tv, item.getProvince() + item.getCity() + item.getTown() + item.getAddressDetail());
            }
        };
        // Only these two ids reach the child click listener; taps elsewhere on a row go to the
        // item click listener.
        adapter.addChildClickViewIds(R.id.edit_tv, R.id.del_tv);
        rv.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Loading of the region tree starts early so the picker usually has data by the time the
        // user opens it.
        if (NetNormalUtils.getCityList() == null) {
            NetNormalUtils.getAddress();
        }
        // 17 loads the address list shown by the adapter.
        mPresenter.getData(17);
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener((a, view, position) -> {
            // Outside pick mode a row tap does nothing, and editing goes through the row's edit
            // button.
            if (mType == 1) {
                Intent intent = new Intent();
                // The DataDTO travels as an intent extra, so it must be Serializable or Parcelable
                // for this putExtra call.
                intent.putExtra("data", adapter.getData().get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        adapter.setOnItemChildClickListener((a, view, position) -> {
            AddressBean.DataDTO item = adapter.getData().get(position);
            if (view.getId() == R.id.edit_tv) {
                showEdit(item);
            } else {
                DialogUtils.showConfirmDialog(this, R.layout.dialog_confirm, "确定删除该地址吗？", new DialogUtils.ConfirmClick() {
                    @Override
                    public void okClick() {
                        mPresenter.getData(19, item.getId());
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }
        });
        findViewById(R.id.add_tv).setOnClickListener(v -> showEdit(null));
        findViewById(R.id.cancel_tv).setOnClickListener(v -> editLl.setVisibility(View.GONE));
        regionTv.setOnClickListener(v -> selectRegion());
        findViewById(R.id.save_tv).setOnClickListener(v -> save());
    }

    private void showEdit(AddressBean.DataDTO item) {
        // A null item clears every field for a new address. A real item preloads its values, and
        // editId then makes save() send an "id".
        editId = item == null ? null : item.getId();
        province = item == null ? null : item.getProvince();
        city = item == null ? null : item.getCity();
        town = item == null ? null : item.getTown();
        nameEt.setText(item == null ? "" : item.getName());
        phoneEt.setText(item == null ? "" : item.getPhone());
        detailEt.setText(item == null ? "" : item.getAddressDetail());
        regionTv.setText(item == null ? "" : province + city + town);
        editLl.setVisibility(View.VISIBLE);
    }

    /**
     * 依次选省、市、区
     */
    private void selectRegion() {
        // If the tree is still missing, the picker starts another load, asks the user to retry,
        // and opens nothing.
        List<CityBean> cityList = NetNormalUtils.getCityList();
        if (cityList == null) {
            NetNormalUtils.getAddress();
            showLongToast("地区加载中，请稍后再试");
            return;
        }
        RecyclerView rv = new RecyclerView(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        AddressSelectAdapter selectAdapter = new AddressSelectAdapter(this);
        rv.setAdapter(selectAdapter);
        AlertDialog dialog = new AlertDialog.Builder(this).setTitle("选择地区").setView(rv).create();
        List<String> provinces = new ArrayList<>();
        for (CityBean bean : cityList) {
            provinces.add(bean.getName());
        }
        selectAdapter.setNewInstance(provinces);
        // Single-element arrays hold the picker state that the click lambda changes, since a
        // lambda can capture only effectively final locals.
        int[] level = {0};
        CityBean[] p = new CityBean[1];
        CityBean.CityDTO[] c = new CityBean.CityDTO[1];
        selectAdapter.setOnItemClickListener((a, view, position) -> {
            // Level 0 picks a province and lists its cities, 1 picks a city and lists its
            // districts, and 2 picks a district, writes all three fields and closes the dialog.
            // For example, taps at positions 2, 0 and 5 choose the third province, its first city
            // and that city's sixth district.
            if (level[0] == 0) {
                p[0] = cityList.get(position);
                List<String> cities = new ArrayList<>();
                for (CityBean.CityDTO dto : p[0].getCity()) {
                    cities.add(dto.getName());
                }
                selectAdapter.setNewInstance(cities);
            } else if (level[0] == 1) {
                c[0] = p[0].getCity().get(position);
                selectAdapter.setNewInstance(new ArrayList<>(c[0].getArea()));
            } else {
                province = p[0].getName();
                city = c[0].getName();
                town = c[0].getArea().get(position);
                regionTv.setText(province + city + town);
                dialog.dismiss();
            }
            // The level rises after every tap, including the last, but the dialog is already
            // dismissed by then, so no fourth tap can arrive.
            level[0]++;
        });
        dialog.show();
    }

    private void save() {
        String name = nameEt.getText().toString().trim();
        String phone = phoneEt.getText().toString().trim();
        String detail = detailEt.getText().toString().trim();
        // The checks run in this order, and only the first failing one shows a toast; the region
        // counts as chosen once town is non-empty.
        if (TextUtils.isEmpty(name)) {
            showLongToast("请输入收货人");
        } else if (!AppUtils.getInstance().isPhone(phone)) {
            showLongToast("请输入正确手机号");
        } else if (TextUtils.isEmpty(town)) {
            showLongToast("请选择所在地区");
        } else if (TextUtils.isEmpty(detail)) {
            showLongToast("请输入详细地址");
        } else {
            Map<String, Object> map = new HashMap<>();
            // A new address is sent without an "id" key at all; an edit includes the id of the
            // address being edited.
            if (!TextUtils.isEmpty(editId)) {
                map.put("id", editId);
            }
            map.put("name", name);
            map.put("phone", phone);
            map.put("province", province);
            map.put("city", city);
            map.put("town", town);
            map.put("addressDetail", detail);
            mPresenter.getData(18, map);
        }
    }

    @Override
    public void onResponse(int whichApi, Object[] t) {
        if (whichApi == 17) {
            AddressBean bean = (AddressBean) t[0];
            if (bean.getCode().equals("200")) {
                adapter.setNewInstance(bean.getData());
                // The adapter shows this empty view only when the returned list has no items.
                adapter.setEmptyView(CommonUtils.getInstance().getEmptyView(this, R.drawable.empty, "暂无收货地址~"));
            }
        } else if (whichApi == 18 || whichApi == 19) {
            MainBean bean = (MainBean) t[0];
            if (bean.getCode().equals("200")) {
                // Both save and delete success close the panel and reload the list, so the screen
                // reflects the change.
                editLl.setVisibility(View.GONE);
                mPresenter.getData(17);
            } else {
                showLongToast(bean.getMsg());
            }
        }
    }

    @Override
    public void onError(int whichApi, String errorMsg) {
        showLongToast(errorMsg);
    }
}
