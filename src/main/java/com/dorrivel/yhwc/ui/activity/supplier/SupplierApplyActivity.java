/*
 * Collects one business-license photo and the user's agreement tick, uploads the photo, and opens
 * a result screen chosen by the returned status. Tapping the image asks for storage and camera
 * permission, then opens a one-image picker. onActivityResult stores the compressed file path in
 * mPath and shows the image. The agree icon's selected state is the only record of consent. next
 * checks both, posts the file as multipart form data, and on success opens one screen per status
 * code and finishes this one.
 */
package com.dorrivel.yhwc.ui.activity.supplier;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.data.model.SupplierSave;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.ui.activity.shop.WebActivity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/*************************
 @Description: 营业执照上传页
 *************************/
public class SupplierApplyActivity extends BaseActivity {
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.ivAgree)
    ImageView ivAgree;

    /**
     * An empty string means no photo has been chosen yet; next refuses to submit while it is
     * empty, and only a successful pick result replaces it.
     */
    private String mPath = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_supplier_apply;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setToolbarColor(ContextCompat.getColor(this, R.color.app_secondary));
        tvToolbarTitle.setText("入驻供货商");
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.ivImg, R.id.ivAgree, R.id.tvAgreement, R.id.btNext})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivImg:
                // Both permission groups are requested before the picker opens; when a rationale
                // is due, the code shows a toast and opens this app's settings page.
                PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.CAMERA")
                        .callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // The picker is limited to one image with compression on, and
                                // request code 188 ties its result to the matching case in
                                // onActivityResult.
                                PictureSelector.create(SupplierApplyActivity.this)
                                        .openGallery(PictureMimeType.ofImage())
                                        .maxSelectNum(1)
                                        .compress(true)
                                        .forResult(188);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showLong("请设置允许相关权限");
                            }
                        })
                        .rationale(new PermissionUtils.OnRationaleListener() {
                            @Override
                            public void rationale(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                                ToastUtils.showLong("请设置允许相关权限");
                                AppUtils.launchAppDetailsSettings();
                            }
                        })
                        .request();
                break;
            case R.id.ivAgree:
                // The toggled selected state serves as the agreement checkbox, and next reads it
                // back through isSelected.
                ivAgree.setSelected(!ivAgree.isSelected());
                break;
            case R.id.tvAgreement:
                // Opens WebActivity with a title and an agreement URL built on
                // APIConstants.WEB_ROOT, passed under the extra_title and extra_link keys.
                startActivity(new Intent(SupplierApplyActivity.this, WebActivity.class)
                        .putExtra("extra_title", "商家入驻协议")
                        .putExtra("extra_link", APIConstants.WEB_ROOT + "index.php/_CLIENT/Administration/supply_agreement")
                );
                break;
            case R.id.btNext:
                next();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves mPath unchanged, so any photo chosen earlier is kept.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    if (!list.isEmpty()) {
                        // Index 0 is the only possible selection under maxSelectNum(1), and the
                        // compressed path exists because compress(true) was set when the picker
                        // opened.
                        mPath = list.get(0).getCompressPath();
                        GlideApp.with(ivImg)
                                .load(mPath)
                                .centerCrop()
                                .into(ivImg);
                    }
                    break;
            }
        }
    }

    /**
     * The photo is checked before the agreement, so a user who has done neither sees only the
     * photo prompt first; each failed check shows a toast and returns without sending a request.
     */
    private void next() {
        if (TextUtils.isEmpty(mPath)) {
            ToastUtil.showLongToast(this, "请上传营业执照");
            return;
        }
        if (!ivAgree.isSelected()) {
            ToastUtil.showLongToast(this, "请同意供货商协议");
            return;
        }

        // One form part named bus_licence_img, with the file name image.jpg whatever the real file
        // is called, and the file at mPath as its body.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("bus_licence_img", "image.jpg", RequestBody.create(MultipartBody.FORM, new File(mPath)));

        // The upload goes through the Retrofit-created CorporationService, and replies reach the
        // success or error method of the BaseSubscriber built with this activity.
        RetrofitUtil.create(CorporationService.class)
                .supplierSave(builder.build())
                .compose(new HttpResultLoadingTransformer<>())
                .subscribe(new BaseSubscriber<SupplierSave>(this) {
                    // status is compared as a string, and a value outside 0 to 3 opens nothing but
                    // still finishes this screen. Example: status "2" opens SupplierFailActivity
                    // with failReason under EXTRA_REASON.
                    @Override
                    public void success(SupplierSave result) {
                        // 0.未申请 1.已同意 2.驳回 3.待审核
                        if ("0".equals(result.status)) {
                            SupplierApplyActivity.this.startActivity(new Intent(SupplierApplyActivity.this, SupplierApplyActivity.class));
                        } else if ("1".equals(result.status)) {
                            SupplierApplyActivity.this.startActivity(new Intent(SupplierApplyActivity.this, SupplierSuccessActivity.class));
                        } else if ("2".equals(result.status)) {
                            SupplierApplyActivity.this.startActivity(new Intent(SupplierApplyActivity.this, SupplierFailActivity.class)
                                    .putExtra(SupplierFailActivity.EXTRA_REASON, result.failReason));
                        } else if ("3".equals(result.status)) {
                            // The in-review screen also receives failReason under the failure
                            // screen's key.
                            SupplierApplyActivity.this.startActivity(new Intent(SupplierApplyActivity.this, SupplierDoingActivity.class)
                                    .putExtra(SupplierFailActivity.EXTRA_REASON, result.failReason));
                        }
                        // Runs after every branch, so this screen closes whenever the server
                        // answers successfully.
                        SupplierApplyActivity.this.finish();
                    }

                    @Override
                    public void error(RequestResultException e) {
                        // On error the screen stays open with mPath and the agreement state
                        // unchanged, so the user can press Next again.
                        ToastUtils.showLong(e.getErrorMessage());
                    }
                });
    }
}
