/*
 * Shows a form that adds a new shipping address or edits an existing one passed in as JSON. init
 * decodes the argument, fills the fields and builds the three-level region list, which is also put
 * into the hosting activity's intent under region_list. Tapping the area label opens a region
 * dialog; its submit rewrites the label from that list. Saving validates the form, then sends
 * either an update carrying the existing id or an add request built from the first three regions,
 * and pops the back stack on success.
 */
package com.dorrivel.yhwc.ui.fragment.address;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.user.AddressParams;
import com.dorrivel.yhwc.data.model.response.system.SelectRegion;
import com.dorrivel.yhwc.data.model.response.user.Address;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.fragment.system.RegionDialogFragment;
import com.dorrivel.yhwc.util.FragmentUtils;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

import java.util.ArrayList;

public class AddressEditFragment extends BaseFragment {
    @BindView(R.id.ae_name)
    EditText name;
    @BindView(R.id.ae_phone)
    EditText phone;
    @BindView(R.id.area)
    TextView area;
    @BindView(R.id.ae_address)
    EditText address;
    /**
     * Holds province, city and district in that order; updateData reads indexes 0 to 2, so saving
     * needs at least three entries.
     */
    private ArrayList<SelectRegion> regions = new ArrayList<>();
    /**
     * The address being edited; null means a new address is being added, which makes saving call
     * addAddress instead of updateAddress.
     */
    private Address data;
    private RegionDialogFragment regionDialog;
    private UserService userService;
    private boolean hasDistrict = true;

    /**
     * Stores the address JSON under the json_data key that init reads back.
     */
    public static AddressEditFragment newInstance(String jsonData) {
        Bundle bundle = new Bundle();
        bundle.putString("json_data", jsonData);
        AddressEditFragment fragment = new AddressEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        String jsonData = getArguments().getString("json_data");
        userService = RetrofitUtil.create(UserService.class);
        // A null argument or the literal text "{}" leaves data null, so the form starts empty and
        // saving adds a new address.
        if (jsonData != null && !jsonData.equals("{}"))
            data = GsonUtil.fromJson(jsonData, Address.class);
        if (data != null) {
            name.setText(data.consignee);
            phone.setText(data.mobile);
            area.setText(data.addressForName);
            address.setText(data.address);
            // The ids arrive as strings and must be numeric, because Integer.parseInt throws
            // NumberFormatException otherwise; the order province, city, district matches the
            // indexes used when saving.
            regions.add(new SelectRegion(Integer.parseInt(data.provinceId), data.provinceName));
            regions.add(new SelectRegion(Integer.parseInt(data.cityId), data.cityName));
            regions.add(new SelectRegion(Integer.parseInt(data.districtId), data.districtName));
        }
        // The same list object is put into the activity intent, and it is empty when adding a new
        // address.
        getActivity().getIntent().putParcelableArrayListExtra("region_list", regions);
    }

    @OnClick({R.id.area, R.id.address_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area:
                // The dialog and its two listeners are built on the first tap and reused on later
                // taps.
                if (regionDialog == null) {
                    regionDialog = RegionDialogFragment.newInstance();
                    regionDialog.setonSubmitListener(new RegionDialogFragment.onSubmitListener() {
                        @Override
                        public void onSubmit() {
                            // Submit is accepted only when a third, district entry exists with a
                            // real name; a null name or the text "null" counts as no selection, so
                            // the dialog stays open and a prompt is shown.
                            if (regions.size() >= 3 && regions.get(2).regionName != null && !"null".equals(regions.get(2).regionName)) {
                                initRegion();
                                regionDialog.dismiss();
                            } else {
                                ToastUtil.showShortToast(getActivity(), "请选择地区");
                            }
                        }
                    });
                    regionDialog.setOnBackPressListener(new RegionDialogFragment.onBackListener() {
                        @Override
                        public void onBack() {
                            regionDialog.dismiss();
                            // Backing out discards the whole selection and restores the "请选择"
                            // placeholder, which updateData then rejects.
                            regions.clear();
                            area.setText("请选择");
                        }
                    });
                }
                regionDialog.show(getFragmentManager(), "");
                break;
            case R.id.address_save:
                updateData();
                break;
            default:
                break;
        }
    }

    /**
     * Joins the region names with no separator; for example, names A, B and C give the label ABC.
     */
    private void initRegion() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < regions.size(); i++) {
            stringBuilder.append(regions.get(i).regionName);
        }
        area.setText(stringBuilder.toString());
    }

    /**
     * The checks run in order and only the first failure is reported, so an empty name together
     * with a bad phone shows only the name message. An empty street address and an unchosen area
     * produce the same message.
     */
    private void updateData() {
        String errorMessage = "";
        if (!ValidateUtil.isValid(name.getText().toString().trim())) {
            errorMessage = "请填写收货人";
        } else if (!ValidateUtil.verifyPhone(phone.getText().toString().trim())) {
            errorMessage = "请填写正确联系电话";
        } else if (!ValidateUtil.isValid(address.getText().toString().trim())) {
            errorMessage = "请填写地址";
        } else if ("请选择".equals(area.getText().toString().trim())) {
            errorMessage = "请填写地址";
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            return;
        }

        if (hasDistrict) {
            if (data != null) {
                // Editing keeps the existing id and sends the region ids as strings from list
                // entries 0, 1 and 2. The field text is sent untrimmed, although validation used
                // trimmed values.
                userService.updateAddress(GsonUtil.toJson(new AddressParams(data.id, name.getText().toString(), String.valueOf(regions.get(0).regionId), String.valueOf(regions.get(1).regionId), String.valueOf(regions.get(2).regionId), address.getText().toString(), phone.getText().toString(), "", "510000")))
                        .compose(new HttpResultTransformer<>())
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void success(String s) {
                                Toast.makeText(AddressEditFragment.this.getContext(), "地址修改成功", Toast.LENGTH_SHORT).show();
                                // On success the screen leaves by popping the back stack.
                                FragmentUtils.popBackStack(AddressEditFragment.this.getFragmentManager());
                            }

                            @Override
                            public void error(RequestResultException e) {
                                ToastUtil.showShortToast(AddressEditFragment.this.getContext(), e.getErrorMessage());
                            }
                        });
            } else {
                // Adding sends an empty id and otherwise builds the same fields as the update
                // request.
                userService.addAddress(GsonUtil.toJson(new AddressParams("", name.getText().toString(), String.valueOf(regions.get(0).regionId), String.valueOf(regions.get(1).regionId), String.valueOf(regions.get(2).regionId), address.getText().toString(), phone.getText().toString(), "", "510000")))
                        .compose(new HttpResultTransformer<>())
                        .as(RxLifecycleUtils.bindLifecycle(this))
                        .subscribe(new BaseSubscriber<String>(getContext()) {
                            @Override
                            public void success(String s) {
                                Toast.makeText(AddressEditFragment.this.getContext(), "成功添加新地址", Toast.LENGTH_SHORT).show();
                                FragmentUtils.popBackStack(AddressEditFragment.this.getFragmentManager());
                            }

                            @Override
                            public void error(RequestResultException e) {
                                ToastUtil.showShortToast(AddressEditFragment.this.getContext(), e.getErrorMessage());
                            }
                        });
            }
        } else {
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void initEvent() {

    }

    /**
     * Hides the soft keyboard for all three text fields on any touch, then returns false so the
     * touch still reaches the view's own handling.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View v, MotionEvent event) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(name.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(address.getWindowToken(), 0);
            return false;
        }
    };


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_address_edit;
    }

}
