/*
 * Collects photos of the front and back of an ID card plus agreement consent, uploads them as a
 * multipart form, and routes to the status screen. Tapping either image sets which slot the next
 * pick fills, requests permissions, and opens a gallery limited to one compressed image.
 * onActivityResult stores the picked path in that slot and previews it. Next checks both paths and
 * the consent before uploading. A response status of "2" opens the status screen as passed and
 * closes the open-shop screens. Any other status opens it as "3" and leaves this screen open.
 */
package com.dorrivel.yhwc.ui.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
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
import com.dorrivel.yhwc.data.model.response.corporation.IdcardVerification;
import com.dorrivel.yhwc.data.service.CorporationService;
import com.dorrivel.yhwc.ui.activity.guide.H5Activity;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.io.File;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 开店认证
 */
public class ShopOpenVerifyActivity extends BaseActivity {

  @BindView(R.id.ivFront)
  ImageView ivFront;
  @BindView(R.id.ivBlack)
  ImageView ivBlack;
  @BindView(R.id.ivAgree)
  ImageView ivAgree;
  @BindView(R.id.btNext)
  Button    btNext;

  /**
   * Shared between onClick and onActivityResult: the image tapped last decides where the result
   * goes. Tapping ivBlack sets it false, so the picked file fills pathBack.
   */
  private boolean isSelectFront = true;
  /**
   * An empty string means no photo has been chosen yet; the Next button checks for exactly that.
   */
  private String  pathFront     = "";
  private String  pathBack      = "";

  @Override
  public int getLayoutRes () {
    return R.layout.activity_shop_open_verify;
  }

  @Override
  public void init (Bundle savedInstanceState) {
    // Consent starts unchecked; the selected state of ivAgree is the only record of it.
    ivAgree.setSelected(false);
  }

  @Override
  public void initEvent () {

  }

  @OnClick({R.id.ivFront, R.id.ivBlack, R.id.ivAgree, R.id.tvAgreement, R.id.btNext})
  public void onClick (View view) {
    switch (view.getId()) {
      case R.id.ivFront:
        // Set before the asynchronous permission and gallery steps, because the picked image comes
        // back later in onActivityResult.
        isSelectFront = true;
        // 调用相机和访问内存权限
        PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.CAMERA")
            .callback(new PermissionUtils.SimpleCallback() {
              // Once the permissions are granted, the gallery opens for images only, with at most
              // one selection and compression on. It uses request code 188, which onActivityResult
              // matches.
              @Override
              public void onGranted () {
                //相册最多显示1张
                PictureSelector.create(ShopOpenVerifyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .compress(true)
                    .forResult(188);
              }

              @Override
              public void onDenied () {
                ToastUtils.showLong("请设置允许相关权限");
              }
            }).rationale(new PermissionUtils.OnRationaleListener() {
          @Override
          public void rationale (final ShouldRequest shouldRequest) {
            ToastUtils.showLong("请设置允许相关权限");
            AppUtils.launchAppDetailsSettings();
          }
        })
            .request();
        break;
      case R.id.ivBlack:
        // Same flow as the front image, but the result will be stored in pathBack.
        isSelectFront = false;
        // 调用相机和访问内存权限
        PermissionUtils.permission("android.permission-group.STORAGE", "android.permission-group.CAMERA")
            .callback(new PermissionUtils.SimpleCallback() {
              @Override
              public void onGranted () {
                //相册最多显示1张
                PictureSelector.create(ShopOpenVerifyActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .compress(true)
                    .forResult(188);
              }

              @Override
              public void onDenied () {
                ToastUtils.showLong("请设置允许相关权限");
              }
            }).rationale(new PermissionUtils.OnRationaleListener() {
          @Override
          public void rationale (final ShouldRequest shouldRequest) {
            ToastUtils.showLong("请设置允许相关权限");
            AppUtils.launchAppDetailsSettings();
          }
        })
            .request();
        break;
      case R.id.ivAgree:
        // Toggles the checked state that the Next button reads.
        ivAgree.setSelected(!ivAgree.isSelected());
        break;
      case R.id.tvAgreement:
        //商家入驻协议
        startActivity(new Intent(this, H5Activity.class).putExtra(H5Activity.TITLE, "商家入驻协议").putExtra(H5Activity.WEB_URL, APIConstants.WEB_ROOT + "index.php/_CLIENT/Administration/agreement"));
        break;
      case R.id.btNext:
        //下一步
        if (TextUtils.isEmpty(pathFront)) {
          ToastUtil.showLongToast(this, "请上传身份证头像面");
          return;
        }
        if (TextUtils.isEmpty(pathBack)) {
          ToastUtil.showLongToast(this, "请上传身份证国徽面");
          return;
        }
        if (!ivAgree.isSelected()) {
          ToastUtil.showLongToast(this, "请同意商家入驻协议");
          return;
        }
        idcardVerification();
        break;
    }
  }

  @Override
  protected void onActivityResult (int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick is ignored, so any path chosen earlier stays in place.
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        // Must match the code passed to forResult in both image handlers.
        case 188:
          // 返回图片选择集合
          List<LocalMedia> selectMediaList = PictureSelector.obtainMultipleResult(data);
          // An empty list leaves both paths unchanged; only the first item is read, since
          // selection is capped at one.
          if (!selectMediaList.isEmpty()) {
            if (isSelectFront) {
              // The compressed file's path is used because the picker was opened with compression
              // on.
              pathFront = selectMediaList.get(0).getCompressPath();
              GlideApp.with(ivFront).load(pathFront).into(ivFront);
            } else {
              pathBack = selectMediaList.get(0).getCompressPath();
              GlideApp.with(ivBlack).load(pathBack).into(ivBlack);
            }
          }
          break;
      }
    }
  }

  private void idcardVerification () {
    // Each body wraps the file on disk with the form media type; the file is read only when the
    // request is sent.
    RequestBody frontImageBody = RequestBody.create(MultipartBody.FORM, new File(pathFront));
    RequestBody backImageBody = RequestBody.create(MultipartBody.FORM, new File(pathBack));

    MultipartBody.Builder builder = new MultipartBody.Builder()
        .setType(MultipartBody.FORM);
    //添加其他信息
    builder.addFormDataPart("idcard_face", "imageFront.jpg", frontImageBody);
    builder.addFormDataPart("idcard_back", "iimageBack.jpg", backImageBody);

    RetrofitUtil.create(CorporationService.class).idcardVerification(builder.build())
        .compose(new HttpResultLoadingTransformer<IdcardVerification>())
        .subscribe(new BaseSubscriber<IdcardVerification>(this) {
          @Override
          public void success (IdcardVerification idcardVerification) {
            // A null response body causes no navigation and shows no message.
            if (idcardVerification != null) {
              // On a pass, the status screen opens with "2", and the manager, open and verify
              // screens are closed so back does not return to the form.
              if ("2".equals(idcardVerification.approvalStatus)) {
                Intent intent = new Intent(ShopOpenVerifyActivity.this, ShopOpenStatusActivity.class);
                intent.putExtra(ShopOpenStatusActivity.EXTRA_SHOP_STATUS, "2");
                startActivity(intent);
                ActivityUtils.finishActivity(ShopManagerActivity.class);
                ActivityUtils.finishActivity(ShopOpenActivity.class);
                finish();
              } else {
                //实名认证失败还是进入验证失败页面  3未通过 4提交审核成功
                Intent intent = new Intent(ShopOpenVerifyActivity.this, ShopOpenStatusActivity.class);
                // Every status other than "2", including "4", is shown as "3"; this screen stays
                // open, so the user can come back and upload again.
                intent.putExtra(ShopOpenStatusActivity.EXTRA_SHOP_STATUS, "3");
                startActivity(intent);
              }
            }
          }

          @Override
          public void error (RequestResultException e) {
            // On a failed request the user sees only the server's error message; both chosen paths
            // are kept.
            ToastUtil.showLongToast(ShopOpenVerifyActivity.this, e.getErrorMessage());
          }
        });
  }

}
