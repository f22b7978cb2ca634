/*
 * Shows a full-width dialog with a custom window animation that lists one kind of choice and
 * reports the tapped row through OnSelectListener. The title passed to newInstance decides the
 * list: the dictionary title loads paged dictionary entries, and the brand title loads brands for
 * the given id. Any other title loads categories, top-level when the id is 0 and children of that
 * id otherwise. Each loader calls DemandService, builds an adapter in the success callback,
 * installs it on the one shared RecyclerView and hooks row clicks as children attach. Only the
 * dictionary list requests further pages.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.adapter.base.AdapterItem;
import com.dorrivel.yhwc.adapter.base.CommonRcvAdapter;
import com.dorrivel.yhwc.adapter.item.BrandItem;
import com.dorrivel.yhwc.adapter.item.CategoryChooseItem;
import com.dorrivel.yhwc.adapter.item.DictionaryItem;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.CommonRcvLoadMoreAdapter;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreContainer;
import com.dorrivel.yhwc.adapter.loadmore.recyclerview.LoadMoreHandler;
import com.dorrivel.yhwc.base.JsonCallBack;
import com.dorrivel.yhwc.bean.BrandBean;
import com.dorrivel.yhwc.bean.CategoryIdBean;
import com.dorrivel.yhwc.bean.DictionaryBean;
import com.dorrivel.yhwc.bean.ResponseMessage;
import com.dorrivel.yhwc.dataService.DemandService;
import com.dorrivel.yhwc.util.GsonUtil;

import java.util.List;

import okhttp3.Call;

/**
 * One instance shows one list for its whole life, so the adapter fields for the list kinds not
 * picked in initGrid stay null.
 */
public class RequirementChooseFragment extends DialogFragment {

    /**
     * The views and strings bound here are filled by ButterKnife.bind in onCreateView, so they are
     * null before that call.
     */
    @BindView(R.id.pop_cancel)
    ImageView popCancel;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.choose_list)
    RecyclerView chooseList;

    /**
     * Besides being shown as the heading, this selects the list by exact match against the two
     * bound strings in initGrid.
     */
    private String titleTxt;
    /**
     * This is the brand id for the brand list, or the parent category id for categories, where 0
     * means top level. The dictionary request does not read it.
     */
    private int id;
    private DemandService demandService;

    /**
     * Only the dictionary adapter supports load-more; brands and categories arrive as one complete
     * list.
     */
    private CommonRcvLoadMoreAdapter<DictionaryBean.ListDateBean> dictionaryAdapter;
    private CommonRcvAdapter<BrandBean> brandAdapter;
    private CommonRcvAdapter<CategoryIdBean> categoryAdapter;

    public static final String DIALOG_TITLE = "dialog_title";
    public static final String DIALOG_ID = "dialog_id";

    private OnSelectListener listener;

    @BindString(R.string.select_dictionary)
    String dictionaryString;
    @BindString(R.string.select_brand)
    String brandString;

    /**
     * Dictionary paging uses 40 rows per request with pages numbered from 1. currPage is raised
     * before each load-more request and lowered again when that request fails.
     */
    private int perPage = 40;
    private int currPage = 1;

    public interface OnSelectListener{
        /**
         * isParent is always false for dictionary and brand rows; for categories it carries the
         * row's child flag.
         */
        void onSelect(String name, int id,boolean isParent);
    }

    /**
     * Title and id go into the arguments bundle, which the framework restores with the fragment,
     * rather than into fields.
     */
    public static RequirementChooseFragment newInstance(String title,int id) {
        Bundle args = new Bundle();
        args.putString(DIALOG_TITLE,title);
        args.putInt(DIALOG_ID,id);
        RequirementChooseFragment fragment = new RequirementChooseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_grid_choose,container,false);
        ButterKnife.bind(this, view);

        // These window calls run before the dialog is shown, because requestWindowFeature only
        // takes effect before the dialog's content is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);

        // The fragment must be created through newInstance, since the bundle read here is expected
        // to hold both keys.
        Bundle bundle = getArguments();
        titleTxt = bundle.getString(DIALOG_TITLE);
        id = bundle.getInt(DIALOG_ID);

        title.setText(titleTxt);

        // initGrid reads titleTxt and id, so it has to come after both are assigned.
        initGrid();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        //对话框宽度铺满屏幕
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Only the width is changed; the height keeps whatever the window attributes already hold.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(params);
    }

    @OnClick(R.id.pop_cancel)
    public void onClick() {
        dismiss();
    }

    /**
     * Picks one loader from titleTxt. For example, a title equal to brandString loads brands for
     * id, while a title matching neither string goes to categories.
     */
    private void initGrid(){
        demandService = new DemandService();
        if(titleTxt.equals(dictionaryString)){
            //初始化字典
            initDictionary();
        }else if(titleTxt.equals(brandString)){
            //初始化品牌
            initBrand();
        }else{
            //初始化分类：id 为 0 时取顶级分类，否则取下一级
            if(id == 0){
                initCategory();
            }else{
                initNextCategory();
            }
        }
    }

    /**
     * This requests page currPage and also serves as the load-more callback. The same method
     * therefore builds the list on page 1 and appends on later pages.
     */
    private void initDictionary(){
        demandService.getDictionary(perPage, currPage, new JsonCallBack<DictionaryBean>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, DictionaryBean response, int id) {
                // Page 1 creates the adapter, load-more handler and click hook once; later pages
                // reuse them, so the attach listener is not added twice.
                if (currPage == 1) {
                    dictionaryAdapter = new CommonRcvLoadMoreAdapter<DictionaryBean.ListDateBean>(response.listDate,chooseList) {
                        @Override
                        @NonNull
                        public AdapterItem createItem(Object type) {
                            return new DictionaryItem();
                        }
                    };
                    dictionaryAdapter.setLoadMoreHandler(new LoadMoreHandler() {
                        @Override
                        public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                            // The page is advanced before requesting; onError undoes this if the
                            // request fails, so the same page is asked for again.
                            currPage++;
                            initDictionary();
                        }
                    });
                    chooseList.setAdapter(dictionaryAdapter);
                    // The adapter is attached to the RecyclerView before this flag is set.
                    dictionaryAdapter.setShowLoadingForFirstPage(true);

                    chooseList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                            // The load-more footer keeps its own click listener, which loads the
                            // next page.
                            if (chooseList.getChildAdapterPosition(view) >= dictionaryAdapter.getData().size()) {
                                return;
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int position = chooseList.getChildAdapterPosition(view);
                                    // The position is -1 (RecyclerView.NO_POSITION) while the row
                                    // is being removed or rebound, and can point past the data at
                                    // the footer; both cases are ignored.
                                    if (position < 0 || position >= dictionaryAdapter.getData().size()) {
                                        return;
                                    }
                                    //回调选中的字典项
                                    DictionaryBean.ListDateBean bean = dictionaryAdapter.getData().get(position);
                                    // The listener must already be set, as it is called without a
                                    // null check.
                                    listener.onSelect(bean.name,bean.id,false);
                                }
                            });
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {

                        }
                    });
                } else {
                    // The start position is captured before addAll so the new rows are reported
                    // from the old end. If the count includes one footer row, 40 rows plus the
                    // footer gives 41, and insertion starts at 40.
                    int temp = dictionaryAdapter.getItemCount() - 1;
                    dictionaryAdapter.getData().addAll(response.listDate);
                    dictionaryAdapter.notifyItemRangeInserted(temp, response.listDate.size());
                    // A full page keeps load-more open. For example, 40 rows passes (false, true),
                    // 12 rows passes (false, false), and 0 rows passes (true, false).
                    dictionaryAdapter.loadMoreFinish(response.listDate.size() == 0, response.listDate.size() == perPage);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Only a failed later page is handled: the page number is stepped back and
                // load-more is finished as still having more. A failed first page leaves the list
                // without an adapter.
                if (currPage > 1 && dictionaryAdapter != null) {
                    currPage--;
                    dictionaryAdapter.loadMoreFinish(false, true);
                }
            }
        });
    }

    private void initBrand(){
        // Inside the callbacks, id is the callback's own parameter and hides the field; the field
        // is read only in this request call.
        demandService.getBrand(id, new JsonCallBack<List<BrandBean>>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, List<BrandBean> response, int id) {
                // Rows are shown only when the message type is exactly "success"; otherwise no
                // adapter is set and nothing can be selected.
                if (responseMessage.getMessageType().equals("success")) {
                    // The response is round-tripped through JSON so the list is rebuilt with the
                    // explicit TypeToken element type before it reaches the adapter.
                    String replyResult = GsonUtil.toJson(response);
                    List<BrandBean> result = GsonUtil.fromJson(replyResult,
                            new TypeToken<List<BrandBean>>() {
                            });

                    brandAdapter = new CommonRcvAdapter<BrandBean>(result) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object o) {
                            return new BrandItem();
                        }
                    };
                    chooseList.setAdapter(brandAdapter);
                    // Every attached row, whether new or recycled, gets a fresh click listener.
                    // Clicks therefore read the row's adapter position at tap time rather than the
                    // position it had when first shown.
                    chooseList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int position = chooseList.getChildAdapterPosition(view);
                                    //回调选中的品牌
                                    BrandBean bean = brandAdapter.getData().get(position);
                                    listener.onSelect(bean.brandName,bean.brandId,false);
                                }
                            });
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {

                        }
                    });
                }
            }

            // On failure the dialog keeps its title and shows no rows.
            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * This follows the same flow as initBrand, but requests top-level categories with no id.
     */
    private void initCategory(){
        demandService.getTopCategory(new JsonCallBack<List<CategoryIdBean>>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, List<CategoryIdBean> response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    String replyResult = GsonUtil.toJson(response);
                    List<CategoryIdBean> result = GsonUtil.fromJson(replyResult,
                            new TypeToken<List<CategoryIdBean>>() {
                            });

                    categoryAdapter = new CommonRcvAdapter<CategoryIdBean>(result) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object o) {
                            return new CategoryChooseItem();
                        }
                    };
                    chooseList.setAdapter(categoryAdapter);

                    chooseList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int position = chooseList.getChildAdapterPosition(view);
                                    //回调选中的分类
                                    CategoryIdBean bean = categoryAdapter.getData().get(position);
                                    // The row's child flag is passed as isParent, so the receiver
                                    // gets the category id together with that flag.
                                    listener.onSelect(bean.name,bean.cateid,bean.child);
                                }
                            });
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {

                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Loads the categories under the parent with this id; the success check, click handling and
     * empty error handling match initCategory.
     */
    private void initNextCategory(){
        demandService.getNextLevelCategory(id, new JsonCallBack<List<CategoryIdBean>>() {
            @Override
            public void onSuccess(String json, ResponseMessage responseMessage, List<CategoryIdBean> response, int id) {
                if (responseMessage.getMessageType().equals("success")) {
                    String replyResult = GsonUtil.toJson(response);
                    List<CategoryIdBean> result = GsonUtil.fromJson(replyResult,
                            new TypeToken<List<CategoryIdBean>>() {
                            });

                    categoryAdapter = new CommonRcvAdapter<CategoryIdBean>(result) {
                        @NonNull
                        @Override
                        public AdapterItem createItem(Object o) {
                            return new CategoryChooseItem();
                        }
                    };
                    chooseList.setAdapter(categoryAdapter);
                    chooseList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
                        @Override
                        public void onChildViewAttachedToWindow(View view) {
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    int position = chooseList.getChildAdapterPosition(view);
                                    //回调选中的分类
                                    CategoryIdBean bean = categoryAdapter.getData().get(position);
                                    listener.onSelect(bean.name,bean.cateid,bean.child);
                                }
                            });
                        }

                        @Override
                        public void onChildViewDetachedFromWindow(View view) {

                        }
                    });
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * The listener is held only in this field, not in the arguments, so a recreated fragment has
     * none until this is called again. It must be set before any row is tapped.
     */
    public void setOnSelectListener(OnSelectListener listener){
        this.listener = listener;
    }
}
