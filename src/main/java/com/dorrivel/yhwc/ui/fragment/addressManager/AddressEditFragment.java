/*
 * Lets the user enter or change a delivery address and save it to the server. init decodes an
 * optional JSON address from the arguments, fills the fields and seeds the regions list with its
 * province, city and district. It then places that list on the host activity's intent under
 * REGION_LIST. Tapping the area field opens a region dialog whose submit and back callbacks read
 * and reset that same list. Tapping save validates the inputs and calls UserService to update the
 * decoded address or add a new one, then pops the back stack on success.
 */
package com.dorrivel.yhwc.ui.fragment.addressManager;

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
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.AddressList.ListDateBean;
import com.dorrivel.yhwc.bean.RequirementRegion;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.UserService;
import com.dorrivel.yhwc.ui.fragment.requirement.RequirementRegionDialogFragment;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 地址添加/编辑
 */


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
     * Address being edited; it stays null when creating a new one, which makes save call
     * addAddress instead of updateAddress.
     */
    private ListDateBean data;
    private RequirementRegionDialogFragment regionDialog;
    private int areaGrade = 1;
    private boolean hasDistrict = true;
    /**
     * Province, city and district choices, in that order; updateData reads indexes 0 to 2 as
     * regionIds, so three entries are expected when saving.
     */
    private ArrayList<RequirementRegion> regions = new ArrayList<>();
    private UserService userService;
    public static final String JSON_DATA = "json_data";
    public final static String REGION_LIST = "region_list";
    private String p_id = "0";
    private String c_id = "0";
    private String d_id = "0";

    public static AddressEditFragment newInstance(String jsonData) {
        Bundle bundle = new Bundle();
        bundle.putString(JSON_DATA, jsonData);
        AddressEditFragment fragment = new AddressEditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_address_edit;
    }

    @Override
    protected void init() {
        String jsonData = getArguments().getString(JSON_DATA);
        userService =new UserService();
        // An empty JSON object counts the same as no argument, so data stays null and the screen
        // works in add mode.
        if (jsonData != null && !jsonData.equals("{}")) {
            data = GsonUtil.fromJson(jsonData, ListDateBean.class);
        }

        if (data != null) {
            name.setText(data.consignee);
            phone.setText(data.mobile);
            area.setText(data.addressForName);
            address.setText(data.address);
            // Integer.parseInt throws NumberFormatException if any stored id is not a plain
            // integer string.
            regions.add(new RequirementRegion(Integer.parseInt(data.provinceId), data.provinceName));
            regions.add(new RequirementRegion(Integer.parseInt(data.cityId), data.cityName));
            regions.add(new RequirementRegion(Integer.parseInt(data.districtId), data.districtName));
        }

        // Publishes the regions list on the host activity's intent under REGION_LIST, where other
        // code of the activity can read it with the same key.
        getActivity().getIntent().putParcelableArrayListExtra(REGION_LIST, regions);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.area, R.id.address_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area:
                // The dialog and its listeners are built on the first tap and reused on later
                // taps.
                if (regionDialog == null) {
                    regionDialog = RequirementRegionDialogFragment.newInstance();
                    regionDialog.setonSubmitListener(new RequirementRegionDialogFragment.onSubmitListener() {
                        @Override
                        public void onSubmit() {
                            // Accepts the selection only when at least three regions are present
                            // and the third has a real name; both a null name and the literal text
                            // "null" are rejected.
                            if (regions.size() >= 3 && regions.get(2).regionName != null && !"null".equals(regions.get(2).regionName)) {
                                initRegion();
                                regionDialog.dismiss();
                            } else {
                                ToastUtil.showShortToast(getActivity(), "请选择地区");
                            }

                        }
                    });
                    regionDialog.setOnBackPressListener(new RequirementRegionDialogFragment.onBackListener() {
                        @Override
                        public void onBack() {
                            regionDialog.dismiss();
                            // Backing out discards the choice: the list is emptied and the area
                            // label returns to its prompt text, which updateData then treats as a
                            // missing area.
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
        }
    }

    /**
     * Joins the region names with no separator; for example, names "A", "B", "C" give the label
     * "ABC".
     */
    private void initRegion() {
        String areaString = "";
        for (int i = 0; i < regions.size(); ++i) {
            areaString += regions.get(i).regionName;
        }
        area.setText(areaString);
    }
    /**
     * Hides the keyboard for each of the three edit fields; returning false lets the touch
     * continue to the view's normal handling.
     */
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(name.getWindowToken(), 0); //强制隐藏键盘
            imm.hideSoftInputFromWindow(phone.getWindowToken(), 0); //强制隐藏键盘
            imm.hideSoftInputFromWindow(address.getWindowToken(), 0);
            return false;
        }
    };

    /**
     * Checks run in order, and only the first failure is shown: consignee, phone format, street
     * address, then whether an area was chosen. With no failure, whether data is set picks between
     * updateAddress and addAddress, and both receive the three regionIds as strings.
     */
    private void updateData(){
        String hints="";
        if (!ValidateUtil.isValid(name.getText().toString().trim())) {
            hints = "请填写收货人";
        } else if (!ValidateUtil.verifyPhone(phone.getText().toString().trim())) {
            hints = "请填写正确联系电话";
        } else if (!ValidateUtil.isValid(address.getText().toString().trim())) {
            hints = "请填写地址";
        } else if ("请选择".equals(area.getText().toString().trim())){
            hints = "请填写地址";
        }
        if (!TextUtils.isEmpty(hints)){
            Toast.makeText(getContext(),hints, Toast.LENGTH_SHORT).show();
        } else if (hasDistrict) {
            String userId = APIConstants.LOGIN_INFO.userId;
            if (data!=null){
                userService.updateAddress(data.id,userId, name.getText().toString(),
                        String.valueOf(regions.get(0).regionId),String.valueOf(regions.get(1).regionId),
                        String.valueOf(regions.get(2).regionId),address.getText().toString(),phone.getText().toString(),
                        "", "510000", new JsonCallBack<String>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(mContext, "地址修改失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(String s, ResponseMessage responseMessage, String t, int id) {
                        // An error reply with error type "5" shows nothing, and any other error
                        // type shows the server's message; a non-error reply confirms and returns
                        // to the previous screen.
                        if (responseMessage.getMessageType().equals("error")) {
                            if (!responseMessage.getErrorType().equals("5"))
                                Toast.makeText(getContext(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "地址修改成功", Toast.LENGTH_SHORT).show();
                            ((BaseActivity)getActivity()).popFragmentBackStack();
                        }
                    }
                });
            }else {
                // Without an existing address id the server is asked to create a new entry; reply
                // handling matches the update path.
                userService.addAddress(userId,name.getText().toString(),
                        String.valueOf(regions.get(0).regionId),String.valueOf(regions.get(1).regionId),
                        String.valueOf(regions.get(2).regionId),address.getText().toString(),phone.getText().toString(),
                        "", "510000",new JsonCallBack<String>() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(mContext, "添加地址失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onSuccess(String s, ResponseMessage responseMessage, String t, int id) {
                                if (responseMessage.getMessageType().equals("error")) {
                                    if (!responseMessage.getErrorType().equals("5"))
                                        Toast.makeText(getContext(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(mContext, "成功添加新地址", Toast.LENGTH_SHORT).show();
                                    ((BaseActivity)getActivity()).popFragmentBackStack();
                                }
                            }
                        });
            }

        } else {
            Toast.makeText(getContext(),hints, Toast.LENGTH_SHORT).show();
        }
    }
}
