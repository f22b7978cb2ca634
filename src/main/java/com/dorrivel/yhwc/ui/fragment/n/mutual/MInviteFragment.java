/*
 * Shows the shop's invite QR code and lets it be shared as an image. The fragment first needs
 * permission to write external storage, and only then fetches the shop name, logo and link. The
 * logo is loaded on a background thread and drawn into a QR image of the link, which is written to
 * a fixed file and shown on screen. path and hasCreateQrCode are set by that step: the long-press
 * message and the share button both check them, so sharing is offered only after the file exists
 * and generation succeeded.
 */
package com.dorrivel.yhwc.ui.fragment.n.mutual;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseFragment;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.response.mutual.QRCode;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.FileUtils;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.QRCodeUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MInviteFragment extends BaseFragment {

    private static final int PER_SD = 102;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private MutualService mutualService;
    private String path;//二维码在本地的地址
    /**
     * Result of QRCodeUtil.createQRImage; share stays blocked until it is true.
     */
    private boolean hasCreateQrCode = false;
    /**
     * Kept so onDestroyView can cancel the QR info request.
     */
    private Subscription qrCodeSubscription;

    public static MInviteFragment newInstance() {
        Bundle bundle = new Bundle();
        MInviteFragment fragment = new MInviteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void init() {
        mutualService = RetrofitUtil.get().create(MutualService.class);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.finish();
            }
        });

        // Every later step depends on this: getQrCode is called only once the permission is held.
        askPermissions();//申请SD卡读写权限
    }

    private void getQrCode() {
        qrCodeSubscription = mutualService.getQRCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                .subscribe(new Subscriber<QRCode>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showShortToast(mActivity, "二维码加载失败");
                    }

                    @Override
                    public void onNext(QRCode qrCode) {
                        tvName.setText(qrCode.name);//展示店铺名
                        setHeadPortrait(qrCode);//设置店铺图像
                        getLogoBitmap(qrCode);
                    }
                });
    }

    private void getLogoBitmap(final QRCode qrCode) {
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // get() blocks until the bitmap is ready, which is why this runs on the io
                    // scheduler; the logo is center-cropped to 100 by 100 pixels.
                    Bitmap bitmap = Glide.with(mActivity)
                            .load(qrCode.logo)
                            .asBitmap()
                            .centerCrop()
                            .into(100, 100)
                            .get();

                    subscriber.onNext(bitmap);
                } catch (Exception e) {
                    // A failed logo load still emits, passing null as the logo, so the QR image is
                    // created anyway.
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // The page may have been left while the logo loaded.
                        if (getView() != null) {
                            createQrCode(qrCode.url, bitmap);
                        }
                    }
                });
    }

    private void createQrCode(String url, Bitmap logoBitmap) {
        // The same file under external storage is reused, so each run overwrites the previous
        // image.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/51yhwc/shopCode/shopQrCode.jpg";
        FileUtils.createOrExistsFile(path);
        // The image is 200 dp on each side, converted to pixels for this screen.
        hasCreateQrCode = QRCodeUtil.createQRImage(url, DisplayUtil.dip2px(mActivity, 200), DisplayUtil.dip2px(mActivity, 200), logoBitmap, path);
        // The saved file is loaded back into the view, with a placeholder if it cannot be read.
        Glide.with(mActivity).load(path)
                .error(R.mipmap.default_img_zuixian)
                .into(ivCode);
    }

    /**
     * 申请权限
     */
    @AfterPermissionGranted(PER_SD)
    private void askPermissions() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // When the permission is missing, the request is made, and the annotated method runs again
        // after a grant, which then reaches getQrCode.
        if (EasyPermissions.hasPermissions(mActivity, perms))
            getQrCode();
        else
            EasyPermissions.requestPermissions(this, "要允许易货网访问此设备的外置存储吗?",
                    PER_SD, perms);
    }

    private void setHeadPortrait(QRCode qrCode) {
        // The same logo is shown as a circle, with a round placeholder on error.
        Glide.with(mActivity).load(qrCode.logo)
                .error(R.mipmap.default_img_round)
                .transform(new GlideCircleTransform(mActivity))
                .into(ivHeadPortrait);
    }

    @Override
    protected void initEvent() {

        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(path)) {
                    // Drops the leading and trailing slash, so the message names
                    // "51yhwc/shopCode".
                    String substring = "/51yhwc/shopCode/".substring(1, "/51yhwc/shopCode/".length() - 1);
                    ToastUtil.showShortToast(mActivity, "二维码已保存在 " + substring + "文件夹");
                } else {
                    ToastUtil.showShortToast(mActivity, "二维码未生成");
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @OnClick(R.id.iv_share)
    public void clickShare(View view) {
        // Both checks are needed: the file is created before the image is drawn into it, so its
        // existence alone does not mean generation succeeded.
        if (FileUtils.isFileExists(path) && hasCreateQrCode) {
            showShare();
        } else {
            ToastUtil.showShortToast(mActivity, "二维码正在生成, 请稍等");
        }
    }

    private void showShare() {
        // Initialized on every share before the panel is built.
        ShareSDK.initSDK(mActivity);
        OnekeyShare oks = new OnekeyShare();
        // Five platforms are hidden from the share panel.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
// 在自动授权时可以禁用SSO方式
        oks.disableSSOWhenAuthorize();
        // Shares the saved QR file itself, which clickShare has already checked.
        oks.setImagePath(path);
// 启动分享GUI
        oks.show(mActivity);

    }

    @Override
    public void onDestroyView() {
        // Cancels the QR info request before the views go away, so its callbacks never touch
        // released views.
        if (qrCodeSubscription != null && !qrCodeSubscription.isUnsubscribed()) {
            qrCodeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_m_invite_qr;
    }
}
