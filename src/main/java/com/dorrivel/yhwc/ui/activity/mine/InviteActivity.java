/*
 * Shows the user's invite QR code. init first checks for external-storage write permission, and
 * the QR fetch starts only once it is held. On success the shop service's name is shown, the logo
 * is drawn as a round avatar, and the same logo is loaded in the background and embedded in a QR
 * bitmap of the returned url. The bitmap, the hasCreateQrCode flag and the saved file path are
 * shared state. A long press saves the JPEG and adds it to the media library, while the share
 * button saves first when needed and then opens the share sheet on that file.
 */
package com.dorrivel.yhwc.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.dorrivel.yhwc.adapter.BottomAdapter;
import com.dorrivel.yhwc.base.BaseActivity;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.response.shop.QRCode;
import com.dorrivel.yhwc.data.service.ShopService;
import com.dorrivel.yhwc.ui.view.BottomPopupWindow;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.FileUtils;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.QRCodeUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 我的邀请码
 */

public class InviteActivity extends BaseActivity {

    private static final int PER_SD = 102;
    private ShopService shopService;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head_portrait)
    ImageView ivHeadPortrait;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    private BottomPopupWindow window;
    /**
     * Rendered QR image, set by createQrCode and written to disk by saveQrCode; null before
     * generation or when generation returns null.
     */
    private Bitmap bitmap;
    private Context context;
    /**
     * Becomes true only when createQrCode produced a non-null bitmap; clickShare refuses to share
     * until then.
     */
    private boolean hasCreateQrCode = false;
    /**
     * Absolute file path, set by saveQrCode; null before the first save, so the first share goes
     * through saveQrCode.
     */
    private String path;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_m_invite_qr;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        context = this;
        shopService = RetrofitUtil.get().create(ShopService.class);
        // getQrCode is reached only through askPermissions, so without the permission nothing is
        // fetched.
        askPermissions();
    }

    private void getQrCode() {
        shopService.getQRCode()
                .compose(new HttpResultLoadingTransformer<>())
                .as(RxLifecycleUtils.bindLifecycle(this))
                .subscribe(new BaseSubscriber<QRCode>(this) {
                    @Override
                    public void success(QRCode qrCode) {
                        tvName.setText(qrCode.name);
                        setHeadPortrait(qrCode);
                        // The QR code is built only after the logo step finishes, so the name and
                        // avatar can appear before the code does.
                        getLogoBitmap(qrCode);
                    }

                    @Override
                    public void error(RequestResultException throwable) {
                        ToastUtil.showShortToast(InviteActivity.this, "二维码加载失败");
                    }
                });
    }

    private void getLogoBitmap(final QRCode qrCode) {
        // Glide's blocking get() must not run on the main thread, hence subscribeOn io; results
        // come back on the main thread because createQrCode writes to ivCode.
        Observable.create(new Observable.OnSubscribe<Bitmap>() {
            @Override
            public void call(Subscriber<? super Bitmap> subscriber) {
                try {
                    // Waits for a 100x100 center-cropped bitmap of qrCode.logo as given, unlike
                    // setHeadPortrait which passes the same field through
                    // APIConstants.getImageUrl.
                    Bitmap logo = GlideApp.with(context)
                            .asBitmap()
                            .load(qrCode.logo)
                            .centerCrop()
                            .into(100, 100)
                            .get();
                    subscriber.onNext(logo);
                } catch (Exception e) {
                    // Any load failure emits null instead of an error, so createQrCode still runs,
                    // with a null logo.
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

    private void createQrCode(String url, Bitmap logo) {
        // Both sides are 350dp converted to pixels by DisplayUtil, so the bitmap is square.
        bitmap = QRCodeUtil.createQRImage(url, DisplayUtil.dip2px(context, 350.0F), DisplayUtil.dip2px
                (context, 350.0F), logo);
        // The flag tracks the result, so a failed generation keeps sharing blocked.
        hasCreateQrCode = bitmap != null;
        // Glide shows the in-memory bitmap; if it is null, the error placeholder is shown instead.
        GlideApp.with(context)
                .load(bitmap)
                .error(R.mipmap.default_img_zuixian)
                .into(ivCode);
    }

    /**
     * EasyPermissions calls this again after a grant under PER_SD; on denial getQrCode is never
     * reached.
     */
    @AfterPermissionGranted(PER_SD)
    private void askPermissions() {
        String perm = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (EasyPermissions.hasPermissions(context, perm)) {
            getQrCode();
        } else {
            EasyPermissions.requestPermissions(this, "要允许善活精选访问此设备的外置存储吗?",
                    PER_SD,
                    perm);
        }
    }

    /**
     * Uses the same logo field as the QR center, resolved through getImageUrl and cropped to a
     * circle.
     */
    private void setHeadPortrait(QRCode qrCode) {
        GlideApp.with(context)
                .load(APIConstants.getImageUrl(qrCode.logo))
                .error(R.mipmap.default_img_round)
                .transform(new GlideCircleTransform(context))
                .into(ivHeadPortrait);
    }

    @Override
    public void initEvent() {
        ivCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup is built on the first long press and reused for later ones.
                if (window == null) {
                    window = new BottomPopupWindow(InviteActivity.this);
                    window.setItemClickListener(new BottomAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position, String data) {
                            // The menu has a single entry, so any position means save to album;
                            // false selects the media-library branch instead of sharing.
                            saveQrCode(false);
                            window.dismiss();
                        }
                    });
                    List<String> list = new ArrayList<String>(Collections.singletonList("保存图片到相册"));
                    window.setList(list);
                }
                window.show();
                return false;
            }
        });
    }

    @OnClick(R.id.iv_share)
    public void clickShare(View view) {
        // There are three outcomes: not generated yet shows a wait toast; a file already at path
        // is shared directly; otherwise saveQrCode(true) writes the file and then shares it.
        if (hasCreateQrCode) {
            if (FileUtils.isFileExists(path))
                showShare();
            else {
                saveQrCode(true);
            }
        } else {
            ToastUtil.showShortToast(context, "二维码正在生成, 请稍等");
        }
    }

    private void saveQrCode(boolean share) {
        // Always the same file under the external storage root, so each save overwrites the
        // previous one.
        String sdDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        String dirName = "/51yhwc/shopCode/";
        String fileName = "shopQrCode.jpg";
        path = sdDir + dirName + fileName;
        FileUtils.createOrExistsFile(path);

        try {
            FileOutputStream fos = new FileOutputStream(path);

            try {
                // JPEG at quality 100; finally closes the stream even when compress throws.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            } finally {
                fos.close();
            }

            if (share) {
                showShare();
            } else {
                // Strips the first and last slash for the toast, so "/51yhwc/shopCode/" becomes
                // "51yhwc/shopCode".
                String tipDir = dirName.substring(1, dirName.length() - 1);
                ToastUtil.showShortToast(context, "二维码已保存在 "
                        + tipDir
                        + "文件夹");
                File file = new File(path);
                // Decodes the saved file and inserts a copy into MediaStore, using the file name
                // as its title.
                MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory
                        .decodeFile(file.getAbsolutePath()), file.getName(), null);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(file);
                intent.setData(uri);
                sendBroadcast(intent);//通知媒体库扫描该文件，使保存的图片出现在相册中
            }
        } catch (Exception e) {
            // Any failure in writing, sharing or inserting lands here and shows the failure toast.
            e.printStackTrace();
            ToastUtil.showShortToast(context, "二维码保存失败，请重试");
        }

    }

    // 快捷分享
    private void showShare() {
        // The image is read from path, so callers reach this only after saveQrCode set path or
        // after clickShare found the file; four platforms are hidden from the chooser.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        oks.addHiddenPlatform(SinaWeibo.NAME);
        oks.addHiddenPlatform(WechatFavorite.NAME);
        oks.addHiddenPlatform(QQ.NAME);
        oks.addHiddenPlatform(ShortMessage.NAME);
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // 分享的图片本地路径
        oks.setImagePath(path);
        // 启动分享GUI
        oks.show(context);
    }
}
