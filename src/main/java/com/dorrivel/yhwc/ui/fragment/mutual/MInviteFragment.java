/*
 * Shows the shop's invite QR code with the shop name and avatar, and shares the QR code image.
 * Storage permission is checked first; the QR request runs only once it is granted, either at once
 * or through the annotated retry after the grant. The server reply fills the name and avatar, then
 * the logo is loaded on an IO thread. Back on the main thread, the QR image is written to a file
 * on external storage and shown. Sharing and the long-press message both depend on the file path
 * and the success flag that this step sets.
 */
package com.dorrivel.yhwc.ui.fragment.mutual;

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
import cn.sharesdk.wechat.favorite.WechatFavorite;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.shop.QRCode;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.FileUtils;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.QRCodeUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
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
    private ShopService shopService;
    /**
     * Path of the saved QR image; it stays null until createQrCode runs, which the long-press and
     * share handlers check.
     */
    private String path;
    /**
     * Result of writing the QR image; share requires this to be true as well as the file existing.
     */
    private boolean hasCreateQrCode = false;


    public static MInviteFragment newInstance() {
        Bundle bundle = new Bundle();
        MInviteFragment fragment = new MInviteFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        shopService = RetrofitUtil.get().create(ShopService.class);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Starts the load chain; without the storage permission nothing is requested until the
        // user grants it.
        askPermissions();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_m_invite_qr;
    }

    @Override
    public void initEvent() {
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (!TextUtils.isEmpty(path)) {
                    // Strips the first and last slash from the folder segment, giving
                    // "51yhwc/shopCode" for the toast text.
                    String folderName = "/51yhwc/shopCode/".substring(1, "/51yhwc/shopCode/".length() - 1);
                    ToastUtil.showShortToast(getContext(), "二维码已保存在 " + folderName + "文件夹");
                } else {
                    ToastUtil.showShortToast(getContext(), "二维码未生成");
                }
                // Returning false leaves the long-press unconsumed, so other handling for it still
                // runs.
                return false;
            }
        });

    }

    private void getQrCode() {
        shopService.getQRCode().compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<QRCode>(getContext()) {
                    @Override
                    public void success(final QRCode qrCode) {
                        // The name and avatar are set at once, while the QR image waits for the
                        // logo load.
                        tvName.setText(qrCode.name);
                        setHeadPortrait(qrCode);
                        getLogoBitmap(qrCode);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), "二维码加载失败");
                    }
                });
    }

    private void getLogoBitmap(final QRCode qrCode) {
        // The Glide request's get() blocks until the bitmap is ready, so it runs on the IO
        // scheduler; a 100x100 center-cropped logo is produced.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    subscriber.onNext(GlideApp.with(getContext()).asBitmap().load(qrCode.logo).centerCrop().into(100, 100).get());
                } catch (Exception e) {
                    // Any load failure emits a null logo, so createQrCode still runs and receives
                    // null as the logo.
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

    private void createQrCode(String url, Bitmap logo) {
        // The image is written to a fixed file name, so each run overwrites the previous code.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/51yhwc/shopCode/" + "shopQrCode.jpg";
        FileUtils.createOrExistsFile(path);
        // The QR code is 200dp square, converted to pixels for this device, and the url and logo
        // are passed to QRCodeUtil along with the file path.
        hasCreateQrCode = QRCodeUtil.createQRImage(url,
                DisplayUtil.dip2px(getContext(), 200),
                DisplayUtil.dip2px(getContext(), 200),
                logo, path);
        // Loads the image from the file just written; if it cannot be loaded, the default
        // placeholder is shown.
        GlideApp.with(getContext()).load(path).error(R.mipmap.default_img_zuixian).into(ivCode);
    }

    @AfterPermissionGranted(PER_SD)
    private void askPermissions() {
        if (EasyPermissions.hasPermissions(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getQrCode();
        } else {
            EasyPermissions.requestPermissions(this, "要允许善活精选访问此设备的外置存储吗?",
                    PER_SD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

    }

    private void setHeadPortrait(QRCode qrCode) {
        // The avatar uses the same logo url as the QR code, cropped to a circle, with a round
        // placeholder on error.
        GlideApp.with(getContext()).load(qrCode.logo)
                .error(R.mipmap.default_img_round)
                .transform(new GlideCircleTransform(getContext())).into(ivHeadPortrait);
    }


    @OnClick({R.id.iv_share})
    public void clickShare(View view) {
        // Both checks are needed: the path alone only shows the file exists, and the flag shows
        // the QR write succeeded.
        if (FileUtils.isFileExists(path) && hasCreateQrCode) {
            showShare();
        } else {
            ToastUtil.showShortToast(getContext(), "二维码正在生成, 请稍等");
        }
    }

    private void showShare() {
        ShareSDK.initSDK(getContext());
        OnekeyShare oks = new OnekeyShare();
        // These four platforms are removed from the share panel.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

        oks.disableSSOWhenAuthorize();

        // Shares the saved QR image file rather than a link.
        oks.setImagePath(path);//sdcard

        // 启动分享GUI
        oks.show(getContext());
    }

}
