/*
 * Lets the user pay a branch by entering an amount, optionally drawing on one of the branch's
 * stored-value cards, and confirming with a payment password. init reads the branch id from the
 * host activity's intent and installs an amount watcher that trims bad input and enables the pay
 * button only for a non-zero amount. initData then fetches the seller header and the card list,
 * and selects the first card by default. The card choice is held in mCurrentCardId and
 * mCardPayBalance; selectCard and onActivityResult update them, and both the shortfall hint and
 * the payment request read them. Paying runs onViewClicked, checkPayPassword, openPayDialog and
 * facePay in that order, and each step moves on only when its check passes.
 */
package com.dorrivel.yhwc.ui.fragment.branch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.BaseSubscriber;
import com.dorrivel.yhwc.base.RequestResultException;
import com.dorrivel.yhwc.base.flowable.HttpListResponseTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultLoadingTransformer;
import com.dorrivel.yhwc.base.flowable.HttpResultTransformer;
import com.dorrivel.yhwc.base.lifecycle.RxLifecycleUtils;
import com.dorrivel.yhwc.data.exception.ResponseMessageException;
import com.dorrivel.yhwc.data.model.params.order.FaceCardPayParams;
import com.dorrivel.yhwc.data.model.response.branch.BranchId;
import com.dorrivel.yhwc.data.model.response.branch.FaceCardItemInfo;
import com.dorrivel.yhwc.data.model.response.branch.FacePaySuccessInfo;
import com.dorrivel.yhwc.data.model.response.branch.FaceSellerInfo;
import com.dorrivel.yhwc.data.model.response.user.Wealth;
import com.dorrivel.yhwc.data.service.BranchService;
import com.dorrivel.yhwc.data.service.UserService;
import com.dorrivel.yhwc.ui.activity.account.ForgotPwActivity;
import com.dorrivel.yhwc.ui.activity.mine.MyWealthActivity;
import com.dorrivel.yhwc.ui.activity.pay.FaceCardListActivity;
import com.dorrivel.yhwc.ui.activity.pay.PaySuccessActivity;
import com.dorrivel.yhwc.ui.fragment.order.NoPayPasswordFragment;
import com.dorrivel.yhwc.ui.fragment.pay.PayWordFragment;
import com.dorrivel.yhwc.ui.fragment.safe.MessageDialogFragment;
import com.dorrivel.yhwc.ui.view.NoticeDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.GlideApp;
import com.dorrivel.yhwc.util.GlideCircleTransform;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.ImageUtils;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.ToastUtil;
import com.dorrivel.yhwc.util.ValidateUtil;

import java.math.BigDecimal;
import java.util.List;

/**
 * 刷脸付款
 */
public class FacePayFragment extends BaseFragment {
	@BindView(R.id.face_pay_image)
	ImageView facePayImage;// 惠店图片
	@BindView(R.id.face_pay_seller_name)
	TextView facePaySellerName;// 商户名
	@BindView(R.id.xiaofeijine)
	TextView xiaofeijine;// 消费金额
	@BindView(R.id.face_pay_consumption_amount)
	EditText facePayConsumptionAmount;// 输入消费金额
	@BindView(R.id.mquan)
	TextView mquan;// M券

	@BindView(R.id.face_use_card_name)
	TextView faceUseCardName;// 使用面额
	@BindView(R.id.face_use_card_remaining_balance)
	TextView faceUseCardRemainingBalance;// 储值卡余额

	//底部操作栏
	@BindView(R.id.face_pay_btn)
	Button facePayBtn;

	@BindView(R.id.fece_use_card_item)
	LinearLayout feceUseCardItem; // 选择商家面额部分，所有的点击事件都在这上面

	@BindView(R.id.face_card_pay_hint)
	TextView faceCardPayHint; // 余额不足提示

	@BindString(R.string.error_balance)
	String errorBalance;
	@BindString(R.string.cancel_pay)
	String cancelPay;
	@BindString(R.string.input_again)
	String inputAgain;
	@BindString(R.string.recharge_m)
	String rechargeM;
	@BindString(R.string.error_pay_pw)
	String errorPayPw;
	@BindString(R.string.forget_pw)
	String forgetPw;
	@BindString(R.string.branch_card_balance)
	String branchCardBalance;

	/**
	 * Filled in init from the "branch_id" intent extra and sent with the seller, card-list and
	 * payment requests.
	 */
	private String mBranchId = "";
	private UserService mUserService;
	private PayWordFragment payWordFragment;
	private NoPayPasswordFragment noPayPasswordFragment;
	private BranchService mBranchService;
	/**
	 * Null until the card list request succeeds; the card picker opens only once it is set, and
	 * selectCard indexes into it.
	 */
	private List<FaceCardItemInfo> thisFaceCardList;
	/**
	 * An empty string means no card is selected, and setFaceCardPayHint then skips the shortfall
	 * check.
	 */
	private String mCurrentCardId = ""; // 当前面额id
	/**
	 * Remaining amount of the selected card, as the server's string; it is parsed as a double for
	 * the hint and sent unchanged in the payment request.
	 */
	private String mCardPayBalance = ""; // 当前卡面额

	/**
	 * The arguments bundle stays empty; the branch id comes from the host activity's intent
	 * instead.
	 */
	public static FacePayFragment newInstance() {
		FacePayFragment fragment = new FacePayFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getLayoutRes() {
		return R.layout.fragment_face_pay;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// A missing extra gives null here, and that null is what the requests then carry as the
		// branch id.
		mBranchId = getActivity().getIntent().getStringExtra("branch_id");
		mBranchService = RetrofitUtil.create(BranchService.class);
		mUserService = RetrofitUtil.create(UserService.class);

		// The pay button starts inert and dimmed; the amount watcher turns it on once the amount
		// parses to non-zero.
		facePayBtn.setClickable(false);
		facePayBtn.setAlpha(0.5f);

		// 切换软键盘显示
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

		facePayConsumptionAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// An empty field is left alone here; afterTextChanged then hides the hint and
				// disables the button.
				if (facePayConsumptionAmount.getText().toString().equals("")) {

				} else {
					String input = facePayConsumptionAmount.getText().toString().trim();
					// A lone dot cannot be parsed by BigDecimal, so the field is cleared; that
					// setText fires the watcher again with empty text.
					if (input.equals(".")) {
						facePayConsumptionAmount.setText("");
						return;
					}
					String temp = s.toString();
					int posDot = temp.indexOf(".");
					// 小数后面多于2位数字
					if (posDot != -1 && (temp.length() - posDot - 1) > 2) {
						facePayConsumptionAmount.getText().delete(s.length() - 1, s.length());
						return;
					}
					// 最大支付金额
					boolean isSuitable = true;
					BigDecimal origin = new BigDecimal(input);
					// Example: "1000000.05" exceeds 1000000.00, so its last character is removed,
					// giving "1000000.0"; typing "10000000" is cut back to "1000000", which equals
					// the limit and stays.
					if (origin.compareTo(new BigDecimal("1000000.00")) > 0 && s.length() > 1) {
						facePayConsumptionAmount.getText().delete(s.length() - 1, s.length());
						return;
					} else {
						// Any amount that is numerically zero, such as "0" or "0.00", keeps the
						// button disabled.
						isSuitable = origin.compareTo(BigDecimal.ZERO) != 0;
						facePayBtn.setClickable(isSuitable);
						facePayBtn.setAlpha(isSuitable ? 1.0f : 0.5f);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs after every edit, including the deletions made above, so the hint and the
				// button follow the final text.
				setFaceCardPayHint();
			}
		});
	}

	/**
	 * Recomputes the pay button and the shortfall hint from the current amount and the selected
	 * card. Example: an amount of 50 with a card balance of 30.5 shows the hint with 19.50 to pay
	 * in M券; with a balance of 60 the hint is hidden.
	 */
	@SuppressLint("DefaultLocale")
	private void setFaceCardPayHint() {
		String amount = facePayConsumptionAmount.getText().toString().trim();
		if (StringUtils.isEmpty(amount)) {//消费金额为空
			facePayBtn.setClickable(false);
			facePayBtn.setAlpha(0.5f);
			faceCardPayHint.setVisibility(View.GONE);
		} else {
			boolean isSuitable = new BigDecimal(amount).compareTo(BigDecimal.ZERO) != 0;
			facePayBtn.setClickable(isSuitable);
			facePayBtn.setAlpha(isSuitable ? 1.0f : 0.5f);
			if (!StringUtils.isEmpty(mCurrentCardId)) {
				double amountNumber = Double.parseDouble(amount); // 消费金额
				double cardBalanceNumber = Double.parseDouble(mCardPayBalance); // 储值卡金额
				if (cardBalanceNumber < amountNumber) {//储值卡余额不足
					double needPay = amountNumber - cardBalanceNumber;
					faceCardPayHint.setVisibility(View.VISIBLE);
					faceCardPayHint.setText(Html.fromHtml(
							"储值卡余额不足，需额外支付<font color='#FF0000'>" + String.format("%.2f", needPay) + "M</font>券"));
				} else {//储值卡余额充足
					faceCardPayHint.setVisibility(View.GONE);
				}
			} else {//没有选择储值卡
				faceCardPayHint.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initEvent() {

	}

	@Override
	public void initData() {
		// Both requests read mBranchId. The message dialog for error types 4, 7 and 9 calls this
		// again, which reloads the card list and resets the selection to the first card.
		getFaceInfo();
		getFaceCardListData();
	}


	/**
	 * 获取刷脸付款详情信息
	 */
	private void getFaceInfo() {
		mBranchService.getFaceSellerInfo(GsonUtil.toJson(new BranchId(mBranchId)))
				.compose(new HttpResultTransformer<>())
				.as(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<FaceSellerInfo>(getContext()) {
					@Override
					public void success(FaceSellerInfo data) {
						// The no_logo resource is cut to a circle so that the placeholder matches
						// the circle-transformed logo.
						Drawable defaultDrawable = toCircleBitmap(
								BitmapFactory.decodeResource(getResources(), R.mipmap.no_logo));
						GlideApp.with(getContext())
								.load(APIConstants.getImageUrl(data.corpInfo.imgUrl))
								.error(defaultDrawable)
								.placeholder(defaultDrawable)
								.transform(new GlideCircleTransform(getContext()))
								.into(facePayImage);
						facePaySellerName.setText(data.corpInfo.corporationName);
					}

					@Override
					public void error(RequestResultException error) {
						ToastUtil.showLongToast(getContext(), error.getErrorMessage());
					}
				});
	}

	/**
	 * Crops the centre square and paints it as a circle. Example: a 200x100 bitmap gives size 100,
	 * left 50 and top 0, and a circle of radius 50 centred at (50, 50) on a transparent 100x100
	 * output.
	 */
	private Drawable toCircleBitmap(Bitmap bitmap) {
		if (bitmap == null) return null;
		final int width = bitmap.getWidth(), height = bitmap.getHeight();
		final int size = Math.min(width, height);
		final int left = (width - size) / 2, top = (height - size) / 2;
		final Bitmap squareBitmap = Bitmap.createBitmap(bitmap, left, top, size, size);
		final Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		final BitmapShader shader = new BitmapShader(squareBitmap,
				BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
		final Paint paint = new Paint();

		paint.setShader(shader);
		paint.setAntiAlias(true);
		final Canvas canvas = new Canvas(output);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		return ImageUtils.bitmap2Drawable(getResources(), output);
	}

	/**
	 * 获取惠店储值卡数据
	 */
	private void getFaceCardListData() {
		mBranchService.getFaceCardList(GsonUtil.toJson(new BranchId(mBranchId)))
				.compose(new HttpListResponseTransformer<>())
				.as(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<List<FaceCardItemInfo>>(getContext()) {
					@Override
					public void success(List<FaceCardItemInfo> data) {
						// Stored as returned; with no cards the row is hidden and selectCard is
						// not called.
						thisFaceCardList = data;
						if (data != null && data.size() > 0) {// 有储值卡，默认选择第1个
							feceUseCardItem.setVisibility(View.VISIBLE);
							selectCard(0);
						} else {//没有储值卡
							feceUseCardItem.setVisibility(View.GONE);
							faceCardPayHint.setVisibility(View.GONE);
						}
					}

					@Override
					public void error(RequestResultException error) {
						ToastUtil.showLongToast(getContext(), error.getErrorMessage());
					}
				});
	}

	/**
	 * The position must be a valid index into thisFaceCardList; branchCardBalance is a format
	 * string that takes the remaining amount.
	 */
	private void selectCard(int position) {
		mCurrentCardId = thisFaceCardList.get(position).id;
		//储值卡当前余额
		String cardPayReminder = thisFaceCardList.get(position).remainingCardAmount;
		mCardPayBalance = cardPayReminder;
		faceUseCardName.setText(thisFaceCardList.get(position).cardName);
		faceUseCardRemainingBalance.setText(String.format(branchCardBalance, cardPayReminder));
		setFaceCardPayHint();
	}

	@OnClick({R.id.face_pay_btn, R.id.fece_use_card_item})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.face_pay_btn://立即支付
				String mPayStr = facePayConsumptionAmount.getText().toString().trim();
				// The button only tracks whether the amount is non-zero; ValidateUtil decides here
				// what counts as a valid number before any request is made.
				if (!ValidateUtil.isNumber(mPayStr)) {//支付金额不合法
					ToastUtil.showShortToast(getContext(), R.string.check_amount_is_legal);
					return;
				}
				checkPayPassword();
				break;
			case R.id.fece_use_card_item://选择使用面额
				if (thisFaceCardList != null) {
					Intent intent = new Intent(getContext(), FaceCardListActivity.class);
					intent.putExtra("value_card_id", mCurrentCardId);
					intent.putExtra("branch_card_list", GsonUtil.toJson(thisFaceCardList));
					// Request code 101 is matched in onActivityResult; the picker gets the current
					// card id and the whole list as JSON.
					startActivityForResult(intent, 101);
				}
				break;
		}
	}

	/**
	 * "立即支付"之前判断:是否设置支付密码
	 * 已设:正常弹出支付密码输入框
	 * 未设:去设置支付密码
	 */
	private void checkPayPassword() {

		// Whether a password exists is asked from the server on every tap, and the answer is not
		// kept.
		mUserService.getUserCreditInfo()
				.compose(new HttpResultLoadingTransformer<>())
				.as(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<Wealth>(getContext()) {
					@Override
					public void success(Wealth data) {
						if (data.payPdExist) {   //已设置支付密码
							openPayDialog();
						} else {
							if (noPayPasswordFragment == null) {
								noPayPasswordFragment = NoPayPasswordFragment.newInstance();
							}
							noPayPasswordFragment.show(getActivity().getSupportFragmentManager(), "设置支付密码");
						}
					}

					@Override
					public void error(RequestResultException error) {
						ToastUtil.showShortToast(getContext(), error.getErrorMessage());
					}
				});
	}

	/**
	 * 开启支付弹框
	 */
	private void openPayDialog() {
		// The dialog instance is reused across attempts, and the submit listener is set again on
		// each open, each time routing the password to facePay.
		if (payWordFragment == null) {
			payWordFragment = new PayWordFragment();
		}
		payWordFragment.show(getFragmentManager(), "输入支付密码");
		payWordFragment.setOnSubmitListener(new PayWordFragment.OnSubmitListener() {
			@Override
			public void onSubmit(String pwd) {
				facePay(pwd);
			}
		});
	}

	/**
	 * 刷脸付款
	 *
	 * @param payWord 支付密码
	 */
	private void facePay(String payWord) {
		// Sends the branch id, the selected card id and balance (empty strings when no card is
		// selected), the password and the trimmed amount as one JSON body.
		mBranchService.faceCardPay(GsonUtil.toJson(new FaceCardPayParams(mBranchId, mCurrentCardId, String.valueOf(mCardPayBalance), payWord, facePayConsumptionAmount.getText().toString().trim())))
				.compose(new HttpResultLoadingTransformer<>())
				.as(RxLifecycleUtils.bindLifecycle(this))
				.subscribe(new BaseSubscriber<FacePaySuccessInfo>(getContext()) {
					@Override
					public void success(FacePaySuccessInfo data) {
						// 清理
						facePayConsumptionAmount.setText("");
						Intent intent = new Intent(getContext(), PaySuccessActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("order_num", data.orderSn);
						bundle.putString("total_free", data.price);
						bundle.putInt("payment_success", 1);
						intent.putExtras(bundle);
						startActivity(intent);
					}

					@Override
					public void error(RequestResultException error) {
						// Dialogs are shown only for ResponseMessageException errors. Type "5"
						// produces no UI here; unlisted types and other failures show a toast.
						if (error.getThrowable() instanceof ResponseMessageException) {
							if (!error.getErrorType().equals("5")) {
								switch (error.getErrorType()) {//2:储值卡余额不足。3:支付密码错误,可重试或找回
									case "2":
										// Insufficient balance: the right button opens
										// MyWealthActivity, and the left listener does nothing.
										final NoticeDialog noticeDialog = NoticeDialog.newInstance(errorBalance, cancelPay, rechargeM);
										noticeDialog.setOnLeftListener(new NoticeDialog.OnLeftListener() {
											@Override
											public void onLeft() {

											}
										});
										noticeDialog.setOnRightListener(new NoticeDialog.OnRightListener() {
											@Override
											public void onRight() {
												Intent intent = new Intent();
												intent.setClass(getContext(), MyWealthActivity.class);
												startActivity(intent);
											}
										});
										noticeDialog.show(getFragmentManager(), "");
										break;
									case "3"://3:支付密码错误,可重试或找回
										// Wrong password: the left button opens ForgotPwActivity
										// in pay-password mode, and the right one reopens the
										// password dialog for another try.
										final NoticeDialog pawWordDialog = NoticeDialog.newInstance(errorPayPw, forgetPw, inputAgain);
										pawWordDialog.setOnLeftListener(new NoticeDialog.OnLeftListener() {
											@Override
											public void onLeft() {
												Intent intent = new Intent(getContext(), ForgotPwActivity.class);
												intent.putExtra("type", "type_pay");//前往忘记支付密码界面
												startActivity(intent);
											}
										});
										pawWordDialog.setOnRightListener(new NoticeDialog.OnRightListener() {
											@Override
											public void onRight() {
												openPayDialog();
											}
										});
										pawWordDialog.show(getFragmentManager(), "");
										break;
									case "7"://显示服务端返回的错误信息
									case "4":
									case "9":
										// The dialog is built once and reused, and only its
										// message changes per error; confirming dismisses it and
										// reloads the screen data through initData.
										if (mMessageDialog == null) {
											mMessageDialog = MessageDialogFragment.newInstance();
											mMessageDialog.setSingle(true);
											mMessageDialog.setShowTitle(false)
													.setPositiveText("确定")
													.setOnPositiveClickListener(new MessageDialogFragment.OnPositiveClickListener() {
														@Override
														public void onPositiveClick(MessageDialogFragment fragment, View view) {
															mMessageDialog.dismiss();
															initData();
														}
													});
										}
										mMessageDialog.setMessage(error.getErrorMessage());
										mMessageDialog.show(getActivity().getSupportFragmentManager(), "");
										break;
									default:
										ToastUtil.showShortToast(getContext(), error.getErrorMessage());
										break;
								}
							}
						} else {
							ToastUtil.showShortToast(getContext(), error.getErrorMessage());
						}
					}
				});
	}

	/**
	 * Created the first time facePay's error handling needs it and reused for later errors.
	 */
	private MessageDialogFragment mMessageDialog;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the card picker's result (request 101) is handled; a cancelled picker leaves the
		// selection as it was.
		if (resultCode == Activity.RESULT_OK && requestCode == 101) {
			// -101 is the fallback when the picker returns no position. It is treated as "no
			// card", and the selection is cleared so the hint and the payment ignore cards.
			int currentCardIndex = data.getIntExtra("face_card_position", -101);
			if (currentCardIndex != -101) {
				selectCard(currentCardIndex);
			} else {
				mCardPayBalance = "";
				mCurrentCardId = "";
				faceUseCardName.setText("");
				faceUseCardRemainingBalance.setText("");
				faceCardPayHint.setVisibility(View.GONE);
			}
		}
	}
}
