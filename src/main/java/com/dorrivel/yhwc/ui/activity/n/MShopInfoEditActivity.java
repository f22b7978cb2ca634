/*
 * Lets the user rename a shop. The current name arrives in the "name" intent extra and fills the
 * field. Pressing the keyboard's send action runs setName, which checks the trimmed input, sends
 * the update through MutualService off the main thread and reports the outcome in a toast.
 */
package com.dorrivel.yhwc.ui.activity.n;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.n.BaseActivity;
import com.dorrivel.yhwc.base.n.HttpSimpleResponseFlatMapFun1;
import com.dorrivel.yhwc.bean.model.params.mutual.UpdateNameParams;
import com.dorrivel.yhwc.dataService.n.MutualService;
import com.dorrivel.yhwc.util.GsonUtil;
import com.dorrivel.yhwc.util.RetrofitUtil;
import com.dorrivel.yhwc.util.ToastUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MShopInfoEditActivity extends BaseActivity {

  private MutualService mutualService;

  @BindView(R.id.et_shop_name)
  EditText etShopName;

  /**
   * Name the screen was opened with; setName compares the trimmed input against it so that an
   * unchanged name sends no request.
   */
  private String mShopName;

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_m_shop_info;
  }

  @Override
  protected void init() {
    mutualService = RetrofitUtil.get().create(MutualService.class);
    mShopName = getIntent().getStringExtra("name");
    etShopName.setText(mShopName);
  }

  @Override
  protected void initEvent() {
    etShopName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the send action triggers a save; returning false leaves the event unconsumed, so
        // the default editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          setName();
        }
        return false;
      }
    });
  }

  public void setName() {
    String name = etShopName.getText().toString().trim();
    // Whitespace-only input trims to empty and is rejected here, e.g. "  " shows the empty-name
    // toast (店铺名不能为空, shop name cannot be empty).
    if (TextUtils.isEmpty(name)) {
      ToastUtil.showShortToast(this, "店铺名不能为空");
    } else if (mShopName.equals(name)) {
      ToastUtil.showShortToast(this, "请先修改店铺名");
    } else {
      // The body is the new name wrapped in UpdateNameParams and serialised to JSON; the request
      // runs on the io scheduler and the toasts are delivered on the main thread.
      mutualService.updateShopName(GsonUtil.toJson(new UpdateNameParams(name)))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(new HttpSimpleResponseFlatMapFun1())
          .subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
              ToastUtil.showShortToast(MShopInfoEditActivity.this, e.toString());
            }

            @Override
            public void onNext(Object s) {
              ToastUtil.showShortToast(MShopInfoEditActivity.this, "店铺名修改成功");
            }
          });
    }
  }
}
