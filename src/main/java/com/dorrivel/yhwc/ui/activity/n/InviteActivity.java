/*
 * Shows an invite QR code: once external-storage write permission is held, it fetches the user's
 * name, logo and link from the server, shows the name and a circular avatar, and loads the logo on
 * a background thread. It then writes a QR image with the logo embedded to a fixed file on
 * external storage and displays it from that file. The file path and the success flag from
 * generation gate both the long-press message and the share button. Only the server request is
 * kept for cancelling in onDestroy; the logo step instead checks isDestroyed before generating.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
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
import com.dorrivel.yhwc.base.n.BaseActivity;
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

public class InviteActivity extends BaseActivity {

    private static final int PER_SD = 102;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private Context context;
    private MutualService mutualService;
    /**
     * Holds the result of QRCodeUtil.createQRImage; sharing needs it to be true and the file to
     * exist.
     */
    private boolean hasCreateQrCode = false;
    /**
     * Null until createQrCode runs, which is what the long-press handler tests.
     */
    private String path;
    /**
     * Only the server request is stored here, so onDestroy can cancel it before onNext touches
     * views.
     */
    private Subscription qrCodeSubscription;

    @Override
    protected void init() {
        context = this;
        mutualService = RetrofitUtil.get().create(MutualService.class);
        // The fetch only starts once write permission is held, because the QR image is written to
        // external storage.
        askPermissions();
    }


    private void getQrCode() {
        // flatMap runs after observeOn, so the HttpSimpleResponseFlatMapFun1 step also runs on the
        // main thread before onNext receives the QRCode.
        qrCodeSubscription = mutualService
                .getQRCode()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new HttpSimpleResponseFlatMapFun1<>())
                .subscribe(new Subscriber<QRCode>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, from the request or the flatMap step, ends here with a
                        // toast and nothing retries.
                        ToastUtil.showShortToast(InviteActivity.this, "二维码加载失败");
                    }

                    @Override
                    public void onNext(final QRCode qrCode) {
                        //数据绑定
                        tvName.setText(qrCode.name);
                        // The avatar and the embedded logo both come from qrCode.logo; the avatar
                        // is drawn circular, while the logo goes into the QR image.
                        setHeadPortrait(qrCode);
                        // QR generation waits for this logo load and starts from its callback.
                        getLogoBitmap(qrCode);
                    }
                });
    }

    //耗时线程操作
    private void getLogoBitmap(final QRCode qrCode) {
        // Glide's blocking get() must not run on the main thread, which is why this runs on the io
        // scheduler.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                Bitmap bitmap;
                try {
                    // Requests the logo center-cropped to a 100 by 100 pixel bitmap.
                    bitmap = Glide.with(context)
                            .load(qrCode.logo)
                            .asBitmap()
                            .centerCrop()
                            .into(100, 100)
                            .get();
                    subscriber.onNext(bitmap);
                } catch (Exception e) {
                    // On any load failure null is emitted, so createQrCode still runs with a null
                    // logo. onCompleted is never called, and only one value is emitted.
                    subscriber.onNext(null);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // The page may have been left while the logo loaded.
                        if (!isDestroyed()) {
                            createQrCode(qrCode.url, bitmap);
                        }
                    }
                });
    }

    //生成二维码, 并显示
    private void createQrCode(String codeContent, Bitmap logoBitmap) {
        // The path is fixed, so each generation overwrites the same file.
        path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/51yhwc/shopCode/shopQrCode.jpg";
        FileUtils.createOrExistsFile(path);
        // Width and height are both 350dp, converted to pixels for this screen. The return value
        // records whether the image was written.
        hasCreateQrCode = QRCodeUtil.createQRImage(codeContent,
                DisplayUtil.dip2px(context, 350.0F),
                DisplayUtil.dip2px(context, 350.0F),
                logoBitmap,
                path);
        // The code is shown from the saved file; if the file can't be loaded, Glide shows the
        // default image.
        Glide.with(context)
                .load(path)
                .error(R.mipmap.default_img_zuixian)
                .into(ivCode);
    }

    @AfterPermissionGranted(PER_SD)
    private void askPermissions() {
        // If permission is already held, the fetch starts now. Otherwise the request is shown, and
        // a later grant re-runs this method through the annotation, which then takes this branch.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            getQrCode();
        } else {
            EasyPermissions.requestPermissions(this, "要允许易货网访问此设备的外置存储吗?"
                    , PER_SD, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    //加载头像
    private void setHeadPortrait(QRCode qrCode) {
        Glide.with(context)
                .load(qrCode.logo)
                .error(R.mipmap.default_img_round)
                .transform(new GlideCircleTransform(context))
                .into(ivHeadPortrait);
    }

    @Override
    protected void initEvent() {
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // path is set as soon as createQrCode runs, even if generation returned false.
                if (!TextUtils.isEmpty(path)) {
                    String folderPath = "/51yhwc/shopCode/";
                    // Drops the first and last character, so "/51yhwc/shopCode/" becomes
                    // "51yhwc/shopCode" in the message.
                    String substring = folderPath.substring(1, folderPath.length() - 1);
                    ToastUtil.showShortToast(context, "二维码已保存在 " + substring + "文件夹");
                } else {
                    ToastUtil.showShortToast(context, "二维码未生成");
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_m_invite_qr;
    }

    @Override
    protected void onDestroy() {
        // Cancels a QR request still in flight. The logo load is not cancelled and relies on its
        // isDestroyed check.
        if (qrCodeSubscription != null && !qrCodeSubscription.isUnsubscribed()) {
            qrCodeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_action_bar_right)
    public void clickShare(View view) {
        // Both checks must pass: the file can exist from an earlier generation even when this one
        // failed.
        if (FileUtils.isFileExists(path) && hasCreateQrCode) {
            showShare();
        } else {
            ToastUtil.showShortToast(context, "二维码正在生成, 请稍等");
        }
    }

    private void showShare() {
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();

        // These platforms are hidden from the menu; the rest stay selectable.
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(QZone.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);

        oks.disableSSOWhenAuthorize();

        // Only an image path is set, so the content shared is the generated QR image file.
        oks.setImagePath(path);

        oks.show(context);
    }
}
