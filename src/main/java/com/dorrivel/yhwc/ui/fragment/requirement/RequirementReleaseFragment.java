/*
 * Runs the form for creating or editing a requirement (title, count, price, unit, two dates,
 * region, address, tags, image and tax/freight flags), and submits it through DemandService. init
 * reads the requirement id, region list and tag data from the host activity's intent; a non-zero
 * id makes initData load the existing record and fill the form, and submit then updates instead of
 * adds. Text fields are filled through RequirementStandardFragment dialogs, dates through one
 * shared TimePickerDialog builder whose result comes back in onDateSet, and the image through a
 * select, crop and upload chain driven by onActivityResult. The tagBean and regions objects are
 * shared with the intent and with other screens, and checkParams must pass before either submit
 * path sends anything.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ImageCallBackBean;
import com.dorrivel.yhwc.bean.RequirementDetail;
import com.dorrivel.yhwc.bean.RequirementRegion;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.bean.TagBean;
import com.dorrivel.yhwc.dataService.DemandService;
import com.dorrivel.yhwc.ui.activity.CutPhotoActivity;
import com.dorrivel.yhwc.ui.activity.SelectPhotoActivity;
import com.dorrivel.yhwc.ui.view.TagViewUtil;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TimeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RequirementReleaseFragment extends BaseFragment implements OnDateSetListener {

    @BindView(R.id.address)
    TextView                      address;
    @BindView(R.id.area)
    TextView                      area;
    @BindView(R.id.count)
    TextView                      count;
    @BindView(R.id.revice_date)
    TextView                            reviceDate;
    @BindView(R.id.img)
    ImageView                           img;
    @BindView(R.id.price_input)
    EditText                            priceInput;
    @BindView(R.id.unit_input)
    EditText                            unitInput;
    @BindView(R.id.tag_area)
    LinearLayout                        tagArea;
    @BindView(R.id.offer_date)
    TextView                            offerDate;
    @BindView(R.id.tax)
    CheckBox                            tax;
    @BindView(R.id.freight)
    CheckBox                            freight;
    @BindView(R.id.title_desc)
    TextView                            titleDesc;
    @BindString(R.string.title_hint)
    String                              titleHint;
    @BindString(R.string.address_hint)
    String                              addressHint;
    @BindString(R.string.count_hint)
    String                              countHint;

    private RequirementRegionDialogFragment regionDialog;
    private            TimePickerDialog  dialog;
    /**
     * Labels shown in tagArea; rebuilt from scratch on every initTag call from dictionaryName,
     * brandName, standard and the category names, in that order.
     */
    private            List<String>      tags        = new ArrayList<>();
    /**
     * Tag data read from the activity intent; it is mutated by getReuqirement, passed to
     * TagViewUtil, and sent as a whole with each submit.
     */
    private            TagBean           tagBean;
    private            DemandService     demandService;
    /**
     * Server path of the uploaded image; it stays empty until a crop upload succeeds, and is sent
     * as-is on submit.
     */
    private            String            imgUrl      = "";
    private            int               timeId; // id of the date view being edited
    /**
     * Zero means the date has never been set by the picker or by a loaded record; checkParams
     * rejects the form while either date is zero.
     */
    private            long              offerMillis= 0;
    private            long              reviceMillis= 0;
    private            int               requirementId;
    /**
     * Indexed positionally on submit as province, city and district, so it must hold at least
     * three entries by then.
     */
    private            ArrayList<RequirementRegion> regions;
    /**
     * Built once in initTimePicker and reused; each date click builds a fresh dialog from it with
     * a different title.
     */
    private TimePickerDialog.Builder mDialogBuilder;

    public static RequirementReleaseFragment newInstance() {
        Bundle args = new Bundle();

        RequirementReleaseFragment fragment = new RequirementReleaseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_requirement_release;
    }

    @Override
    protected void init() {

        // An id of 0 (the default when the extra is absent) means a new requirement; any other
        // value switches the screen into edit mode.
        requirementId=getActivity().getIntent().getIntExtra("requirement_id",0);
        regions = getActivity().getIntent().getParcelableArrayListExtra("region_list");
        tagBean = getActivity().getIntent().getParcelableExtra("tag_data");
        demandService = new DemandService();

        initTimePicker();


        setLazyLoad(false);


    }

    @Override
    public void initEvent() {


        // initTag needs tagArea to be laid out first, so it runs from the first global layout pass
        // rather than directly here.
        tagArea.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initTag();
                // The listener is removed only on API 16 and above; on older devices it stays
                // registered and initTag runs again on every layout pass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    tagArea.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Only edit mode loads data; a new requirement starts from the values already in the
        // intent.
        if(requirementId!=0){
            getReuqirement();
        }

    }


    @OnClick({R.id.address, R.id.tax, R.id.submit, R.id.area, R.id
            .add_img, R.id.count, R.id.freight, R.id.title_desc, R.id.offer_date, R.id.revice_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.area:
                // The region dialog is created once and reused, so its submit listener is attached
                // only the first time.
                if (regionDialog == null) {
                    regionDialog = RequirementRegionDialogFragment.newInstance();
                    regionDialog.setonSubmitListener(new RequirementRegionDialogFragment
                            .onSubmitListener() {
                        @Override
                        public void onSubmit() {
                            // After the region dialog submits, the area text is rebuilt from the
                            // shared regions list.
                            initRegion();
                            regionDialog.dismiss();

                        }
                    });
                }
                regionDialog.show(getFragmentManager(), "");
                break;
            case R.id.title_desc:
                // A new single-line text dialog is created on each click; its submit writes the
                // text into the view and the caller dismisses it.
                final RequirementStandardFragment standardDialog = RequirementStandardFragment
                        .newInstance(titleHint,InputType.TYPE_CLASS_TEXT);
                standardDialog.setOnSubmitListener(new RequirementStandardFragment
                        .OnSubmitListener() {
                    @Override
                    public void onSubmit(String standard) {
                        titleDesc.setText(standard);
                        standardDialog.dismiss();

                    }
                });
                standardDialog.show(getFragmentManager(), "");
                break;
            case R.id.address:
                final RequirementStandardFragment standardDialog1 = RequirementStandardFragment
                        .newInstance(addressHint,InputType.TYPE_CLASS_TEXT);
                standardDialog1.setOnSubmitListener(new RequirementStandardFragment
                        .OnSubmitListener() {
                    @Override
                    public void onSubmit(String standard) {
                        address.setText(standard);
                        standardDialog1.dismiss();

                    }
                });
                standardDialog1.show(getFragmentManager(), "");
                break;
            // Same dialog as for the title, but with a numeric input type, so the count view only
            // receives digits from the keyboard.
            case R.id.count:
                final RequirementStandardFragment standardDialog2 = RequirementStandardFragment
                        .newInstance(countHint,InputType.TYPE_CLASS_NUMBER);
                standardDialog2.setOnSubmitListener(new RequirementStandardFragment
                        .OnSubmitListener() {
                    @Override
                    public void onSubmit(String standard) {
                        count.setText(standard);
                        standardDialog2.dismiss();

                    }
                });
                standardDialog2.show(getFragmentManager(), "");
                break;
            case R.id.submit:
                // The same form posts either a new requirement or an update, depending on whether
                // an id came in the intent.
                if (requirementId == 0) {
                    addRequirement();
                } else {
                    updateRequirement();
                }

                break;
            // SELECT_PHOTO starts a chain: select a photo, crop it (CUT_PHOTO), then upload it. See
            // onActivityResult.
            case R.id.add_img:
                Intent intent = new Intent(getContext(), SelectPhotoActivity.class);
                intent.putExtra("max_select", 1);
                intent.putExtra("edit_state", true);
                startActivityForResult(intent, SelectPhotoActivity.SELECT_PHOTO);
                break;
            case R.id.tax:
                // The selected state, not the checked state, is what addRequirement and
                // updateRequirement read when encoding taxFreight.
                tax.setSelected(tax.isSelected() ? false : true);
                break;
            case R.id.freight:
                freight.setSelected(freight.isSelected() ? false : true);
                break;
            case R.id.offer_date:
                timeId = view.getId();
                // timeId records which date view opened the picker, so that onDateSet knows which
                // field to fill.
                dialog = mDialogBuilder
                        .setTitleStringId("报价截止时间")
                        .build();
                dialog.show(getFragmentManager(), "");
                break;
            case R.id.revice_date:
                timeId = view.getId();
                dialog = mDialogBuilder
                        .setTitleStringId("期望收货日期")
                        .build();
                dialog.show(getFragmentManager(), "");
                break;
        }
    }

    private void getReuqirement() {
        // Loads the saved requirement and copies its fields into tagBean, regions and the form
        // views, then rebuilds the tags and the area text.
        demandService.getRequirementById(String.valueOf(requirementId), new JsonCallBack<RequirementDetail>() {
            @Override
            public void onSuccess(String json,
                    ResponseMessage responseMessage,
                    RequirementDetail response, int id) {
                if(responseMessage.getMessageType().equals("success")){

                    // The brand id arrives as a string and is parsed to an int; a non-numeric id
                    // would throw inside the callback.
                    if(!StringUtils.isEmpty(response.brand.name)){
                        tagBean.brandName=response.brand.name;
                        tagBean.brandId=Integer.parseInt(response.brand.id);
                    }

                    tagBean.standard=response.standard;

                    // Categories are appended to whatever tagBean already holds from the intent,
                    // not put in its place.
                    for(RequirementDetail.CateBean cateBean:response.cate){
                        tagBean.category.add(new TagBean.CategoryTag(cateBean.name,Integer.parseInt(cateBean.id)));
                    }

                    // Province, city and district are appended in that order, which is the order
                    // submit reads them back by index 0, 1 and 2.
                    regions.add(new RequirementRegion(Integer.parseInt(response.province.regionId),response.province.regionName));
                    regions.add(new RequirementRegion(Integer.parseInt(response.city.regionId),response.city.regionName));
                    regions.add(new RequirementRegion(Integer.parseInt(response.district.regionId),response.district.regionName));
                    // Writes the filled list back into the activity intent, so code that reads
                    // "region_list" from the intent later sees the loaded regions.
                    getActivity().getIntent().putParcelableArrayListExtra("region_list",regions);
                    titleDesc.setText(response.title);
                    count.setText(response.pCount);
                    priceInput.setText(response.mPrice);
                    unitInput.setText(response.unit);
                    offerDate.setText(response.effectdate);
                    reviceDate.setText(response.receiptdate);
                    // Sets the millisecond fields as well as the text, so a loaded record passes
                    // the zero checks in checkParams without the picker being used.
                    offerMillis=TimeUtils.string2Milliseconds(response.effectdate);
                    reviceMillis=TimeUtils.string2Milliseconds(response.receiptdate);
                    address.setText(response.shippingaddress);
                    if(!StringUtils.isEmpty(response.imgPath)){
                        img.setVisibility(View.VISIBLE);
                        Glide.with(getContext())
                                .load(APIConstants.getImageUrl(response.imgPath))
                                .into(img);

                    }
                    initTag();
                    initRegion();
                    // Decodes the same scheme that submit encodes: 1 selects freight, 2 selects
                    // tax, 3 selects both, and any other value leaves both unselected.
                    switch(Integer.parseInt(response.taxFreight)){
                        case 1:
                            freight.setSelected(true);
                            break;

                        case 2:
                            tax.setSelected(true);
                            break;

                        case 3:
                            tax.setSelected(true);
                            freight.setSelected(true);
                            break;

                        default:
                            break;
                    }

                }
            }

            // Load failures are ignored, so the form stays with the values from the intent.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });

    }

    /**
     * Only the builder is kept here; the dialog itself is built on each date click. Picked
     * dates come back to onDateSet through setCallBack(this).
     */
    private void initTimePicker() {
        // The minimum date is fixed to the time this runs, so the picker cannot go back before the
        // moment the fragment was initialised.
        mDialogBuilder = new TimePickerDialog.Builder()
                .setCallBack(this)
            .setCyclic(false)
            .setMinMillseconds(System.currentTimeMillis())
            .setType(Type.YEAR_MONTH_DAY)
            .setThemeColor(mActivity.getResources().getColor(R.color.colorPrimary))
            .setWheelItemTextNormalColor(mActivity.getResources().getColor(R.color.viewfinder_mask))
            .setWheelItemTextSelectorColor(mActivity.getResources()
                .getColor(R.color.old_colorPrimaryDark))
            .setWheelItemTextSize(14);


    }

    private void initRegion() {
        // Joins the names with no separator, for example province "A", city "B", district "C"
        // gives "ABC"; an empty list gives an empty area text.
        String areaString = "";
        for(int i=0;i<regions.size();i++){
            areaString+=regions.get(i).regionName;
        }
        area.setText(areaString);
    }


    private void initTag() {

        // Both the list and the views are cleared first, because this runs from layout, after
        // loading and after new tag data arrives.
        tags.clear();
        tagArea.removeAllViews();

        if (!StringUtils.isEmpty(tagBean.dictionaryName)) {
            tags.add(tagBean.dictionaryName);
        }
        if(!StringUtils.isEmpty(tagBean.brandName)){
            tags.add(tagBean.brandName);
        }
        if(!StringUtils.isEmpty(tagBean.standard)){
            tags.add(tagBean.standard);
        }
        // At the first category with cateId 0, that entry is removed from tagBean and the loop
        // stops, so no later category is added to the tags on this pass.
        for(int i=0;i<tagBean.category.size();i++){
            if(tagBean.category.get(i).cateId==0){
                tagBean.category.remove(i);
                break;
            }
            tags.add(tagBean.category.get(i).cateName);
        }
        // Hands the bean, the container and the label list to TagViewUtil, which builds the tag
        // views inside tagArea.
        TagViewUtil.initTagView(mActivity,getContext(), tagBean, tagArea, tags, true);


    }

    public void getNewTagData() {
        // Rereads tag_data from the activity intent, so tag changes written back into that intent
        // show up here.
        tagBean = getActivity().getIntent().getParcelableExtra("tag_data");
        initTag();
    }

    private void addRequirement() {
        if (checkParams()) {
            // Encodes the two flags as one number, for example tax only gives 2, freight only
            // gives 1, both give 3 and neither gives 0.
            int taxFreight=0;
            if(tax.isSelected()&&freight.isSelected()){
                taxFreight=3;
            }else if(tax.isSelected()){
                taxFreight=2;
            }else if(freight.isSelected()){
                taxFreight=1;
            }

            demandService
                .addRequirement(titleDesc.getText().toString(), tagBean, count.getText().toString(), priceInput.getText()
                .toString(), unitInput.getText().toString(),
                offerDate.getText().toString(), reviceDate.getText().toString()
                , regions.get(0).regionId, regions.get(1).regionId
                , regions.get(2).regionId, address.getText().toString(), imgUrl
                ,taxFreight,new JsonCallBack<String>() {
                    @Override
                    public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                        // The screen closes only on a "success" message type. Failures leave the
                        // form open with no message; errors show a message.
                        if(responseMessage.getMessageType().equals("success")){
                            Toast.makeText(getContext(),"提交成功",Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(),"提交失败",Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }


    /**
     * Same body as addRequirement, except that it also sends requirementId to the update call.
     */
    private void updateRequirement() {
        if (checkParams()) {
            int taxFreight=0;
            if(tax.isSelected()&&freight.isSelected()){
                taxFreight=3;
            }else if(tax.isSelected()){
                taxFreight=2;
            }else if(freight.isSelected()){
                taxFreight=1;
            }
            demandService
                .updateRequirement(requirementId,titleDesc.getText().toString(), tagBean, count.getText().toString(), priceInput.getText()
                .toString(), unitInput.getText().toString(),
                offerDate.getText().toString(), reviceDate.getText().toString()
                , regions.get(0).regionId, regions.get(1).regionId
                , regions.get(2).regionId, address.getText().toString(), imgUrl
                ,taxFreight,new JsonCallBack<String>() {
                    @Override
                    public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                        if(responseMessage.getMessageType().equals("success")){
                            Toast.makeText(getContext(),"提交成功",Toast.LENGTH_SHORT).show();
                            getActivity().finish();
                        }

                    }
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(),"提交失败",Toast.LENGTH_SHORT).show();
                    }
                });
        }
    }

    /**
     * Returns false and shows one toast at a time: first for any missing field, otherwise for an
     * offer date that is before the current time.
     */
    private boolean checkParams() {
        boolean isValid=true;
        // Title, count and address count as missing while they still show their fixed prompt
        // strings; the price and unit inputs count as missing when empty.
        if(titleDesc.getText().toString().equals("请填写")||
                count.getText().toString().equals("请填写")||
                StringUtils.isEmpty(priceInput.getText().toString())||
                StringUtils.isEmpty(unitInput.getText().toString())||
                offerMillis==0||
                reviceMillis==0||
                address.getText().toString().equals("请填写详细地址")||
                regions.size()<3||
                tagBean.category.size()==0){
            isValid=false;
            Toast.makeText(getContext(),"请填写必填项",Toast.LENGTH_SHORT).show();

        }else if(offerMillis<TimeUtils.getCurTimeMills()){
            isValid=false;
            Toast.makeText(getContext(),"截止日期必须大于当前日期",Toast.LENGTH_SHORT).show();

        }
        return isValid;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled steps do nothing, so backing out of either the select or the crop screen ends
        // the image chain.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SelectPhotoActivity.SELECT_PHOTO:
                    // Only the first selected path is used, which matches the max_select of 1 sent
                    // when the selector was opened.
                    ArrayList<String> list = data.getStringArrayListExtra("select_img_list");
                    String imgFilePath = list.get(0);
                    Intent intent = new Intent(getContext(), CutPhotoActivity.class);
                    intent.putExtra("img_path", imgFilePath);
                    // The picked image goes straight to cropping; the cropped file path comes back
                    // under the same "img_path" key.
                    intent.putExtra("cut_type", "square");
                    startActivityForResult(intent, CutPhotoActivity.CUT_PHOTO);
                    break;
                case CutPhotoActivity.CUT_PHOTO:
                    String filePath=data.getStringExtra("img_path");
                    File file=new File(filePath);
                    // Upload failures are silent, and on success the returned server path becomes
                    // imgUrl and is shown in the image view.
                    demandService.uploadImg(file,new JsonCallBack<ImageCallBackBean>() {
                        @Override
                        public void onSuccess(String json, ResponseMessage responseMessage, ImageCallBackBean response, int id) {
                            if(responseMessage.getMessageType().equals("success")){

                                imgUrl=response.imgPath;
                                Glide.with(getContext())
                                        .load(APIConstants.getImageUrl(imgUrl))
                                        .into(img);
                                img.setVisibility(View.VISIBLE);
                            }

                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });

                    break;
            }
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Stores the raw picker millis for validation, and shows the date as year-month-day text,
        // which is also the text sent on submit.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Any timeId other than the offer date's id fills the receipt date, so timeId must be set
        // before the picker is shown.
        if (timeId == R.id.offer_date) {
            offerMillis = millseconds;
            offerDate.setText(TimeUtils.milliseconds2String(offerMillis, sdf));
        } else {
            reviceMillis = millseconds;
            reviceDate.setText(TimeUtils.milliseconds2String(reviceMillis, sdf));

        }
    }
}
