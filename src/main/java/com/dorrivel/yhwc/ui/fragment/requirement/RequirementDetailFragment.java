/*
 * Shows one requirement's details and, depending on the launching intent's "activity_type", either
 * a quote form, the requirement's paged list of quotes, or a single quote. init reads the intent
 * extras and sets which areas are visible, then initData calls getDetail and, for types 1 and 2,
 * also loads the quote list or the single quote. getDetail fills the header and detail rows,
 * starts a countdown thread toward the effective date, and may swap the form for an existing
 * quote. The form's values come from input dialogs and an image that is picked, cropped and
 * uploaded into imgUrl before addOffer posts them. mDetail, set by getDetail, is read by the
 * putaway button and by every detail row.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.MyOfferDetailItem;
import com.dorrivel.yhwc.adapter.item.OfferItem;
import com.dorrivel.yhwc.adapter.item.RequirementDetailItem;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.CommonRcvLoadMoreAdapter;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreContainer;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreHandler;
import com.dorrivel.yhwc.base.BaseFragment;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.ImageCallBackBean;
import com.dorrivel.yhwc.bean.MyOfferDetail;
import com.dorrivel.yhwc.bean.OfferList;
import com.dorrivel.yhwc.bean.RequirementDetail;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.DemandService;
import com.dorrivel.yhwc.ui.activity.CutPhotoActivity;
import com.dorrivel.yhwc.ui.activity.RequirementReleaseActivity;
import com.dorrivel.yhwc.ui.activity.SelectPhotoActivity;
import com.dorrivel.yhwc.ui.view.NoticeDialog;
import com.dorrivel.yhwc.util.APIConstants;
import com.dorrivel.yhwc.util.StringUtils;
import com.dorrivel.yhwc.util.TimeUtils;
import com.dorrivel.yhwc.util.ViewSetColorUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RequirementDetailFragment extends BaseFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.contact_name)
    TextView contactName;
    @BindView(R.id.effect_date)
    TextView effectDate;
    @BindView(R.id.detail_list)
    RecyclerView detailList;
    @BindView(R.id.corporation_name)
    TextView corporationName;
    @BindView(R.id.offer_area)
    LinearLayout offerArea;
    @BindView(R.id.unit_text)
    TextView unitText;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.add_img)
    TextView addImg;
    @BindView(R.id.freight)
    CheckBox freight;
    @BindView(R.id.tax)
    CheckBox tax;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.putaway)
    Button putaway;
    @BindView(R.id.desc_title)
    TextView descTitle;
    @BindString(R.string.format_unit)
    String formatUnit;
    @BindString(R.string.desc_hint)
    String descHint;
    @BindString(R.string.days_hint)
    String dayHint;
    @BindString(R.string.offer_hint)
    String offerHint;
    @BindString(R.string.offer_success)
    String offerSuccess;
    @BindString(R.string.go_to_release_requirement)
    String goToRelease;
    @BindString(R.string.go_on_offer)
    String goOnOffer;
    @BindArray(R.array.require_detail_list)
    TypedArray detailTitles;
    @BindView(R.id.offer_list)
    RecyclerView offerList;
    private DemandService demandService;
    /**
     * Read from the host activity's intent in init; 0 when the extra is absent.
     */
    private int requirementId;
    /**
     * Page size for getOfferList; also the count a page must reach for loadMoreFinish to report
     * that more may follow.
     */
    private int perPage = 10;
    /**
     * Starts at 1 and is raised by the load-more handler before each further request; the value 1
     * is what makes getOfferList build a new adapter instead of appending.
     */
    private int currPage = 1;
    /**
     * Starts from the intent, but getDetail overwrites it with the detail's quote id when that id
     * is nonzero.
     */
    private int offerId;
    /**
     * 0 shows the quote form, 1 adds the putaway button and the quote list, 2 shows one quote;
     * init and initData both switch on it.
     */
    private int type;
    private CommonRcvLoadMoreAdapter<OfferList.ListDateBean> offerSAdapter;
    /**
     * Null until the first successful getDetail, so every reader must tolerate null before then.
     */
    private RequirementDetail mDetail;
    private NoticeDialog noticeDialog;
    /**
     * Empty until an upload succeeds; addOffer sends whatever it holds, so a quote without an
     * image carries the empty string.
     */
    private String imgUrl = "";
    /**
     * At most one countdown runs; getDetail and onDestroyView interrupt the previous one.
     */
    private Thread countdownThread;

    /**
     * The arguments bundle stays empty; every input is read from the host activity's intent in
     * init instead.
     */
    public static RequirementDetailFragment newInstance() {
        Bundle args = new Bundle();
        RequirementDetailFragment fragment = new RequirementDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_requriement_detail;
    }

    @Override
    protected void init() {
        requirementId = mActivity.getIntent().getIntExtra("requirement_id", 0);
        offerId = mActivity.getIntent().getIntExtra("offer_id", 0);
        type = mActivity.getIntent().getIntExtra("activity_type", 0);
        // Values other than 0, 1 and 2 leave the layout's own visibility untouched.
        switch (type) {
            case 0:
                offerArea.setVisibility(View.VISIBLE);
                offerList.setVisibility(View.GONE);
                break;
            case 1:
                putaway.setVisibility(View.VISIBLE);
                offerArea.setVisibility(View.GONE);
                offerList.setVisibility(View.VISIBLE);
                break;
            case 2:
                offerArea.setVisibility(View.GONE);
                offerList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        demandService = new DemandService();
        // Vertical scrolling is disabled on the detail list itself, so its rows move only with
        // what contains it.
        detailList.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        setLazyLoad(false);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        super.initData();
        // getDetail runs for every type; type 0 loads nothing else up front, yet getDetail can
        // still switch it to the quote view when the detail already holds a quote.
        getDetail();
        switch (type) {
            case 1:
                getOfferList();
                break;
            case 2:
                getOffer();
                break;
        }
    }

    @OnClick({R.id.submit
            , R.id.freight
            , R.id.tax
            , R.id.add_img
            , R.id.unit
            , R.id.day
            , R.id.desc
            , R.id.putaway})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                addOffer();
                break;
            case R.id.freight:
                // The selected state is toggled by hand, and addOffer reads isSelected rather than
                // the checked state.
                freight.setSelected(!freight.isSelected());
                break;
            case R.id.tax:
                tax.setSelected(!tax.isSelected());
                break;
            case R.id.add_img:
                Intent intent = new Intent(getContext(), SelectPhotoActivity.class);
                intent.putExtra("max_select", 1);
                intent.putExtra("edit_state", true);
                // The SELECT_PHOTO result returns to onActivityResult, which passes the single
                // selected path on to cropping.
                startActivityForResult(intent, SelectPhotoActivity.SELECT_PHOTO);
                break;
            case R.id.putaway:
                // Guards clicks made before the first detail response arrives.
                if (mDetail == null) {
                    break;
                }
                // ispublish chooses the action: 2 toggles the on-shelf state, 3 opens the release
                // screen for editing, and any other value does nothing, matching getDetail hiding
                // the button for those states.
                switch (mDetail.status.ispublish) {
                    case 2:
                        requirementPutAway();
                        break;
                    case 3:
                        requirementEdit();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.unit:
                // Decimal input for the price; the submitted text replaces the placeholder, and
                // addOffer treats the untouched placeholder "请填写" as not filled in.
                final RequirementStandardFragment dialog = RequirementStandardFragment.newInstance(offerHint, InputType.TYPE_NUMBER_FLAG_DECIMAL);
                dialog.setOnSubmitListener(new RequirementStandardFragment.OnSubmitListener() {
                    @Override
                    public void onSubmit(String standard) {
                        unit.setText(standard);
                        dialog.dismiss();
                    }
                });
                dialog.show(getFragmentManager(), "");
                break;
            case R.id.day:
                // Whole-number input for the days value, which addOffer also requires.
                final RequirementStandardFragment dialog1 = RequirementStandardFragment.newInstance(dayHint, InputType.TYPE_CLASS_NUMBER);
                dialog1.setOnSubmitListener(new RequirementStandardFragment.OnSubmitListener() {
                    @Override
                    public void onSubmit(String standard) {
                        day.setText(standard);
                        dialog1.dismiss();
                    }
                });
                dialog1.show(getFragmentManager(), "");
                break;
            case R.id.desc:
                // Free text for the optional remark.
                final RequirementStandardFragment dialog2 = RequirementStandardFragment.newInstance(descHint, InputType.TYPE_CLASS_TEXT);
                dialog2.setOnSubmitListener(new RequirementStandardFragment.OnSubmitListener() {
                    @Override
                    public void onSubmit(String standard) {
                        desc.setText(standard);
                        dialog2.dismiss();
                    }
                });
                dialog2.show(getFragmentManager(), "");
                break;
        }
    }

    /**
     * Requests the requirement by id and, on a "success" message, refreshes every header view;
     * other messages and network errors change nothing, so the screen keeps its previous contents.
     */
    private void getDetail() {
        demandService.getRequirementById(String.valueOf(requirementId), new JsonCallBack<RequirementDetail>() {

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, final RequirementDetail response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    mDetail = response;
                    // Loads the image path through APIConstants.getImageUrl, falling back to the
                    // default image when loading fails.
                    Glide.with(getContext()).load(APIConstants.getImageUrl(response.imgPath)).error(R.mipmap.default_img_small).into(img);
                    status.setBackgroundResource(ViewSetColorUtil.getBackgroundResByRequirementStatus(response.status.ispublish, response.status.isPutaway));
                    status.setTextColor(ViewSetColorUtil.getTextColorByRequirementStatus(getContext(), response.status.ispublish, response.status.isPutaway));
                    status.setText(response.status.name);
                    title.setText(response.title);
                    contactName.setText(response.contactuser);
                    corporationName.setText(response.corporation);
                    unitText.setText(String.format(formatUnit, response.unit));
                    // Called after mDetail is assigned because each detail row is built from
                    // mDetail.
                    initDetail();
                    // getDetail is rerun after a quote is added and after a putaway change, so the
                    // old thread must stop or two loops would write the same view.
                    if (countdownThread != null) {
                        countdownThread.interrupt();
                    }
                    if (!StringUtils.isEmpty(response.effectdate)) {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The date is parsed as yyyy-MM-dd with the default time zone, so the
                        // deadline is the start of that day.
                        final long effectMillis = TimeUtils.string2Milliseconds(response.effectdate, dateFormat);
                        // A past date gets the zero text directly and starts no thread.
                        if (effectMillis < TimeUtils.getCurTimeMills()) {
                            effectDate.setText("剩余时间 0天0时0分0秒");
                        } else {
                            // Refresh the remaining-time countdown once per second
                            countdownThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    while (true) {
                                        // Clamped so the countdown never shows a negative time;
                                        // with the deadline at 10:00:00.000 and now at
                                        // 09:59:58.500, diff is 1500 ms.
                                        final long diff = Math.max(0, effectMillis - TimeUtils.getCurTimeMills());
                                        // The TextView is updated through post so the change runs
                                        // on the UI thread, not on this worker.
                                        effectDate.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                effectDate.setText(TimeUtils.getStringCountDown(diff));
                                            }
                                        });
                                        // The loop ends after posting the zero value once; before
                                        // that, an interrupt during sleep ends it.
                                        if (diff == 0) {
                                            return;
                                        }
                                        try {
                                            Thread.sleep(1000);
                                        } catch (InterruptedException e) {
                                            return;
                                        }
                                    }
                                }
                            });
                            countdownThread.start();
                        }
                    }
                    // For ispublish 2 the label follows isPutaway, 0 giving the put-on-shelf text
                    // and any other value the take-off text; 3 gives the re-edit text; other
                    // states hide the button.
                    switch (response.status.ispublish) {
                        case 2:
                            putaway.setText(response.status.isPutaway == 0 ? "上架" : "下架");
                            break;
                        case 3:
                            putaway.setText("重新编辑");
                            break;
                        default:
                            putaway.setVisibility(View.GONE);
                            break;
                    }
                    // For types 0 and 1, a nonzero quote id means a quote already exists: the form
                    // is hidden and getOffer replaces whatever adapter offerList holds with that
                    // quote.
                    if (type != 2) {
                        if (response.quote != 0) {
                            offerList.setVisibility(View.VISIBLE);
                            offerArea.setVisibility(View.GONE);
                            offerId = response.quote;
                            getOffer();
                        } else {
                            offerList.setVisibility(View.GONE);
                            offerArea.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Loads one page of quotes; page 1 creates the adapter and load-more handler, later pages
     * append to the existing data, and error responses are dropped.
     */
    private void getOfferList() {
        demandService.getOfferList(requirementId, perPage, currPage, new JsonCallBack<OfferList>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, final OfferList response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    if (currPage == 1) {
                        offerSAdapter = new CommonRcvLoadMoreAdapter<OfferList.ListDateBean>(response.listDate, offerList) {
                            @NonNull
                            @Override
                            public AdapterItem createItem(Object object) {
                                // Every row gets the unit from page 1's response, since this
                                // adapter is built only once.
                                return new OfferItem(response.unit);
                            }
                        };
                        offerSAdapter.setLoadMoreHandler(new LoadMoreHandler() {
                            @Override
                            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                                // The page number is raised before the request, so each load-more
                                // call asks for the next page.
                                currPage++;
                                getOfferList();
                            }
                        });
                        offerList.setAdapter(offerSAdapter);
                        offerSAdapter.setShowLoadingForFirstPage(true);
                    } else {
                        // New rows are reported from one before the current item count; with a
                        // count of 11 they start at position 10.
                        int temp = offerSAdapter.getItemCount() - 1;
                        offerSAdapter.getData().addAll(response.listDate);
                        offerSAdapter.notifyItemRangeInserted(temp, response.listDate.size());
                        // Reports whether the page was empty and whether it was full; with perPage
                        // 10, 7 rows give (false, false), 10 rows give (false, true) and 0 rows
                        // give (true, false).
                        offerSAdapter.loadMoreFinish(response.listDate.size() == 0,
                                response.listDate.size() == perPage);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Loads the quote named by offerId and shows it as a one-row list, putting a fresh adapter on
     * offerList each time.
     */
    private void getOffer() {
        demandService.getOffer(offerId, new JsonCallBack<MyOfferDetail>() {

            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, MyOfferDetail response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    List<MyOfferDetail> myOfferDetails = new ArrayList<>();
                    myOfferDetails.add(response);
                    offerList.setAdapter(new CommonRcvAdapter<MyOfferDetail>(myOfferDetails) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object object) {
                            return new MyOfferDetailItem();
                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    private void addOffer() {
        // Price and days are required; a view still showing the placeholder counts as empty and
        // the request is not sent.
        if (!unit.getText().toString().equals("请填写") && !day.getText().toString().equals("请填写")) {
            String remark = "";
            if (!desc.getText().toString().equals("请填写")) {
                remark = desc.getText().toString();
            }
            // 0: none, 1: freight only, 2: tax only, 3: tax and freight
            int taxFreight = 0;
            // Both boxes give 3, tax alone 2, freight alone 1, neither 0.
            if (tax.isSelected() && freight.isSelected()) {
                taxFreight = 3;
            } else if (tax.isSelected()) {
                taxFreight = 2;
            } else if (freight.isSelected()) {
                taxFreight = 1;
            }
            // Sends the price and days as the shown text, the optional remark, imgUrl and the
            // tax/freight code.
            demandService.addOffer(requirementId, unit.getText().toString(), day.getText().toString(), remark, imgUrl, taxFreight, new JsonCallBack<String>() {
                @Override
                public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                    if (responseMessage.getMessageType().equals("success")) {
                        // Reloads the detail so that, when it now carries a quote id, the form is
                        // replaced by that quote.
                        getDetail();
                        noticeDialog = NoticeDialog.newInstance(offerSuccess, goToRelease, goOnOffer);
                        // The dialog cannot be dismissed without a choice: the left button opens
                        // the release screen and closes this activity, the right button only
                        // closes it.
                        noticeDialog.setCancelable(false);
                        noticeDialog.setOnLeftListener(new NoticeDialog.OnLeftListener() {
                            @Override
                            public void onLeft() {
                                Intent intent = new Intent(getContext(), RequirementReleaseActivity.class);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        });
                        noticeDialog.setOnRightListener(new NoticeDialog.OnRightListener() {
                            @Override
                            public void onRight() {
                                getActivity().finish();
                            }
                        });
                        noticeDialog.show(getFragmentManager(), "");
                    } else {
                        Toast.makeText(getContext(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(getContext(), "报价提交失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getContext(), "请填写必填项", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the opposite of the loaded on-shelf state, 1 becoming 0 and anything else becoming 1,
     * then reloads the detail on success so the label and status follow.
     */
    private void requirementPutAway() {
        int putStatus = 1;
        if (mDetail.status.isPutaway == 1) {
            putStatus = 0;
        }
        demandService.reqiurementPutaway(requirementId, putStatus, new JsonCallBack<String>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, String response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    getDetail();
                } else {
                    Toast.makeText(getContext(), responseMessage.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Opens the release screen with this requirement's id; no result is awaited, so this screen is
     * not refreshed on return.
     */
    private void requirementEdit() {
        Intent intent = new Intent(getActivity(), RequirementReleaseActivity.class);
        intent.putExtra("requirement_id", requirementId);
        startActivity(intent);
    }

    /**
     * Builds one row per entry of require_detail_list, storing each entry's resource id (0 when it
     * is not a resource) and handing every row the same mDetail.
     */
    private void initDetail() {
        final List<Integer> integers = new ArrayList<>();
        for (int i = 0; i < detailTitles.length(); i++) {
            integers.add(detailTitles.getResourceId(i, 0));
        }
        detailList.setAdapter(new CommonRcvAdapter<Integer>(integers) {
            @NonNull
            @Override
            public AdapterItem createItem(Object object) {
                return new RequirementDetailItem(mDetail);
            }
        });
    }

    /**
     * Interrupting before super stops the countdown from posting into a view that is being torn
     * down; the interrupt ends its sleep and the loop returns.
     */
    @Override
    public void onDestroyView() {
        if (countdownThread != null) {
            countdownThread.interrupt();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled pick or crop leaves imgUrl and the preview as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case SelectPhotoActivity.SELECT_PHOTO:
                    // Takes the first path only, matching the max_select of 1 passed to the
                    // picker.
                    String imgFilePath = data.getStringArrayListExtra("select_img_list").get(0);
                    Intent intent = new Intent(getContext(), CutPhotoActivity.class);
                    intent.putExtra("img_path", imgFilePath);
                    // Requests a square crop of the chosen photo.
                    intent.putExtra("cut_type", "square");
                    // The cropped image comes back under request CUT_PHOTO.
                    startActivityForResult(intent, CutPhotoActivity.CUT_PHOTO);
                    break;
                case CutPhotoActivity.CUT_PHOTO:
                    String imgFilePath1 = data.getStringExtra("img_path");
                    File imgFile = new File(imgFilePath1);
                    // Uploads the cropped file; on success the server path is kept in imgUrl for
                    // addOffer and shown as the preview, while a failure leaves the earlier imgUrl
                    // in place.
                    demandService.uploadImg(imgFile, new JsonCallBack<ImageCallBackBean>() {
                        @Override
                        public void onSuccess(String json, ResponseMessage responseMessage, ImageCallBackBean response, int id) {
                            if (responseMessage.getMessageType().equals("success")) {
                                imgUrl = response.imgPath;
                                Glide.with(getContext()).load(APIConstants.getImageUrl(imgUrl)).into(img);
                                img.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
                    break;
            }
        }
    }
}
