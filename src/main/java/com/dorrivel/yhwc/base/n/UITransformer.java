/*
 * Used with compose, subscribes on the IO scheduler, delivers on the Android main thread and shows
 * a progress dialog while the request runs. The dialog lives in a field, so streams sharing one
 * transformer instance share one dialog slot.
 */
package com.dorrivel.yhwc.base.n;

import android.content.Context;

import com.dorrivel.yhwc.ui.view.CustomDialog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class UITransformer<T> implements Observable.Transformer<T, T> {

    private CustomDialog dialog;
    private Context mContext;

    public UITransformer(Context context) {
        this.mContext = context;
    }

    @Override
    public Observable<T> call(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialog = new CustomDialog(mContext);
                        dialog.show();
                    }
                })
                // dismiss the dialog on completion, on error and on unsubscribe
                .doOnTerminate(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                })
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }
}
