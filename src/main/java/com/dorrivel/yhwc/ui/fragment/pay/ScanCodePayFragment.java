/*
 * Shows a merchant's name and logo and lets the user type an amount to pay that merchant face to
 * face. init reads product_id and corporation_id from the host activity's intent and at once calls
 * getFaceInfo, which loads the logo and name and sets the activity title. The watcher added in
 * initEvent keeps the amount to two decimals and enables submit only for a value above zero. A tap
 * on submit runs sweepCheck, which posts the two ids with the typed amount and, on success, opens
 * SettlementCenterActivity with them plus the returned pay account.
 */
package com.dorrivel.yhwc.ui.fragment.pay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.model.params.order.CheckSweepParams;
import com.dorrivel.yhwc.data.model.response.branch.BranchId;
import com.dorrivel.yhwc.data.model.response.branch.FaceSellerInfo;
import com.dorrivel.yhwc.data.model.response.order.SweepCheck;
import com.dorrivel.yhwc.data.service.BranchService;
import com.dorrivel.yhwc.data.service.OrderService;
import com.dorrivel.yhwc.ui.activity.order.SettlementCenterActivity;
import com.dorrivel.yhwc.ui.activity.scan.ScanCodePayActivity;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.ImageUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import java.math.BigDecimal;

/**
 * Description: 面对面付款
 */

public class ScanCodePayFragment extends BaseFragment {

    @BindView(R.id.face_pay_image)
    ImageView facePayImage;
    @BindView(R.id.face_pay_seller_name)
    TextView facePaySellerName;
    @BindView(R.id.price_input)
    EditText priceInput;
    @BindView(R.id.submit)
    Button submit;
    /**
     * Both ids come from the host activity's intent in init and are sent with both requests, so
     * they must be read before getFaceInfo or sweepCheck runs.
     */
    private String productId;
    private String corporationId;

    public static ScanCodePayFragment newInstance() {
        Bundle args = new Bundle();
        ScanCodePayFragment fragment = new ScanCodePayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // Taken from the activity's intent, not from this fragment's arguments, which newInstance
        // leaves empty.
        productId = getActivity().getIntent().getStringExtra("product_id");
        corporationId = getActivity().getIntent().getStringExtra("corporation_id");
        getFaceInfo();
    }

    @Override
    public void initEvent() {
        priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String content = priceInput.getText().toString();

                // A lone "." would make new BigDecimal throw below, so it is cleared; setText
                // fires this watcher again with empty text, and that pass disables submit through
                // the final else branch.
                if (content.equals(".")) {
                    priceInput.setText("");
                    return;
                }

                // 最多保留两位小数
                String cs = s.toString();
                int pointIndex = cs.indexOf(".");
                if (pointIndex != -1) {
                    // Counts the digits after the point: for "12.345" pointIndex is 2, so
                    // effectiveDecimal is 6 - 2 - 1 = 3 and the last character is deleted, leaving
                    // "12.34". The deletion fires this callback again, and that pass updates
                    // submit, so returning here skips no check.
                    int effectiveDecimal = cs.length() - pointIndex - 1;
                    if (effectiveDecimal > 2) {
                        priceInput.getText().delete(s.length() - 1, s.length());
                        return;
                    }
                }

                if (!content.equals("")) {
                    boolean isZero;
                    // Zero and negative amounts keep submit disabled: "0" and "0.00" compare as
                    // not above zero, while "0.01" enables it.
                    isZero = new BigDecimal(content).compareTo(BigDecimal.ZERO) <= 0;
                    if (priceInput.length() <= 0 || isZero) {
                        submit.setClickable(false);
                        submit.setAlpha(0.5f);
                    } else {
                        submit.setClickable(true);
                        submit.setAlpha(1.0f);
                    }
                } else {
                    submit.setClickable(false);
                    submit.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        sweepCheck();
    }

    private void sweepCheck() {
        // The amount goes out as the raw field text, which the watcher has already limited to two
        // decimals.
        CheckSweepParams params = new CheckSweepParams(productId, corporationId, priceInput.getText().toString());
        RetrofitUtil.create(OrderService.class).checkSweep(GsonUtil.toJson(params))
                .compose(new HttpResultLoadingTransformer<SweepCheck>())
                .as(RxLifecycleUtils.<SweepCheck>bindLifecycle(this))
                .subscribe(new BaseSubscriber<SweepCheck>(getContext()) {
                    @Override
                    public void success(SweepCheck data) {
                        Intent intent = new Intent(getContext(), SettlementCenterActivity.class);
                        intent.putExtra("extra_product_id;", productId);
                        intent.putExtra("extra_corporation_id;", corporationId);
                        // The price is read from the field again when the response arrives, so the
                        // settlement screen gets the text shown at that moment.
                        intent.putExtra("extra_total_price;", priceInput.getText().toString());
                        intent.putExtra("extra_pay_account;", data.payAccount);
                        startActivity(intent);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showShortToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    private void getFaceInfo() {
        BranchId branchId = new BranchId(productId, corporationId);
        RetrofitUtil.create(BranchService.class).getFaceSellerInfo(GsonUtil.toJson(branchId))
                .compose(new HttpResultLoadingTransformer<FaceSellerInfo>())
                .as(RxLifecycleUtils.<FaceSellerInfo>bindLifecycle(this))
                .subscribe(new BaseSubscriber<FaceSellerInfo>(getContext()) {
                    @Override
                    public void success(FaceSellerInfo data) {
                        // The bundled no_logo image is cropped to a circle and used both while the
                        // logo loads and if loading fails, so the fallback has the same round
                        // shape as the transformed logo.
                        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.no_logo);
                        Drawable defaultDrawable = toCircleBitmap(bitmap);
                        GlideApp.with(getContext()).load(data.corpInfo.imgUrl)
                                .error(defaultDrawable)
                                .placeholder(defaultDrawable)
                                .transform(new GlideCircleTransform(getContext()))
                                .into(facePayImage);
                        facePaySellerName.setText(data.corpInfo.corporationName);
                        ((ScanCodePayActivity) getActivity()).setTitle(data.corpInfo.corporationName);
                    }

                    @Override
                    public void error(RequestResultException e) {
                        ToastUtil.showLongToast(getContext(), e.getErrorMessage());
                    }
                });
    }

    /**
     * Crops the centre square of the bitmap and paints it as a circle of the same width; a null
     * bitmap gives a null Drawable.
     */
    private Drawable toCircleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        // 取中间的正方形区域
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        // For a 200x120 bitmap, size is 120 and the square starts at x = (200 - 120) / 2 = 40, y =
        // (120 - 120) / 2 = 0.
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2,
                (bitmap.getHeight() - size) / 2, size, size);

        // A new ARGB_8888 bitmap starts fully transparent, so the corners outside the circle drawn
        // below stay see-through.
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        // For size 120 the circle is centred at (60, 60) with radius 60 and touches all four edges
        // of the square.
        float roundPx = size / 2.0f;
        canvas.drawCircle(roundPx, roundPx, roundPx, paint);
        return ImageUtils.bitmap2Drawable(getResources(), output);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_scan_code_pay;
    }
}
