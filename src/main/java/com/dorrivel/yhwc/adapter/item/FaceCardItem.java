/*
 * Shows one stored-value card in a selection list and returns the user's choice to the screen that
 * opened the list. The constructor takes the id of the card already in use. convert marks that
 * card as selected, changes its button text, and fills in the name, deductible amount, time
 * remaining and expiry date from the card's end date. Tapping a card sets a result on the current
 * activity and finishes it.
 */
package com.dorrivel.yhwc.adapter.item;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.data.model.response.branch.FaceCardItemInfo;
import com.dorrivel.yhwc.util.ActivityManager;
import com.dorrivel.yhwc.util.TimeUtils;

import java.text.SimpleDateFormat;

public class FaceCardItem extends BaseRvAdapterItem<FaceCardItemInfo> {

    @BindView(R.id.stored_cards_name)
    TextView storedCardsName;//卡片名字

    @BindView(R.id.stored_cards_balance_m)
    TextView storedCardsBalanceM;//卡片可抵扣金额

    @BindView(R.id.stored_cards_countdown)
    TextView storedCardsCountdown;//剩余时间

    @BindView(R.id.stored_cards_validity)
    TextView storedCardsValidity;//到期日期

    @BindView(R.id.stored_cards)
    LinearLayout storedCards;

    @BindView(R.id.card_item_hander)
    LinearLayout cardItemHander;

    @BindView(R.id.card_click_use)
    TextView cardClickUse;

    @BindString(R.string.card_is_valid)
    String cardIsValid;

    @BindString(R.string.card_time_remaining)
    String cardTimeRemaining;

    /**
     * Id of the card currently in use; each card's id is compared with it to decide the selected
     * state and what a tap returns.
     */
    private String mCurrentCardId;
    public FaceCardItem(String currentCardId) {
        super();
        mCurrentCardId = currentCardId;
    }

    @Override
    public void convert(final FaceCardItemInfo faceCardItemInfo, final int position) {

        // Both branches set the selected state and the label, so a recycled row never keeps the
        // previous card's state.
        if (mCurrentCardId.equals(faceCardItemInfo.id)){
            cardItemHander.setSelected(true);
            cardClickUse.setText("点击取消使用");
        }else {
            cardClickUse.setText("点击使用");
            cardItemHander.setSelected(false);
        }
        storedCardsName.setText(faceCardItemInfo.cardName);
        storedCardsBalanceM.setText(faceCardItemInfo.remainingCardAmount);
        // A midnight time is appended to the end date, so the countdown and the expiry date are
        // built from the same date-time string.
        String s = faceCardItemInfo.endTime + " 00:00:00";
        String interval = TimeUtils.getIntervalByNowByString(s);
        // cardTimeRemaining is a format string from resources; the interval text fills its
        // placeholder.
        storedCardsCountdown.setText(String.format(cardTimeRemaining, interval));
        // The expiry date is formatted as year, month and day, each followed by its Chinese unit
        // character.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        String format = simpleDateFormat.format(TimeUtils.string2Date(s));
        storedCardsValidity.setText(String.format(cardIsValid,format));
        storedCards.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result goes to whichever activity ActivityManager reports as current, and is
                // written into that activity's own intent.
                Activity activity = ActivityManager.getInstance().currentActivity();
                // Tapping the card already in use sends -101 in place of a position. Any other
                // card sends its adapter position as it was at bind time.
                if (mCurrentCardId.equals(faceCardItemInfo.id)) {
                    activity.getIntent().putExtra("face_card_position", -101);
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                } else {
                    activity.getIntent().putExtra("face_card_position", position);
                    activity.setResult(Activity.RESULT_OK, activity.getIntent());
                }
                activity.finish();

            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.rv_stored_cards_list_item;
    }

}
