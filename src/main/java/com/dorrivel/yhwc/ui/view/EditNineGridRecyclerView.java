/*
 * A RecyclerView for editing a set of picture paths, with a trailing "add" cell. imageList holds
 * the paths, followed by the sentinel "-1" while it is shown. The adapter draws "-1" with
 * defaultAddPictures and draws every other entry as a centre-cropped image loaded through
 * GlideApp. A tap on the sentinel calls OnAddImage, and a tap on a picture calls OnShowImage with
 * its position, which matches its index in getImageList because the sentinel sits last.
 * addImageList, setImageList and clearImageList change imageList and then refresh the adapter.
 */
package com.dorrivel.yhwc.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.jallatro.adapter.BaseCommonRvAdapter;
import com.jallatro.adapter.holder.RvConvertViewHolder;
import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.base.BaseRvAdapterItem;
import com.dorrivel.yhwc.util.DisplayUtil;
import com.dorrivel.yhwc.util.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class EditNineGridRecyclerView extends RecyclerView {
    private List<String> imageList = new ArrayList<>();
    private BaseCommonRvAdapter<String> adapter;
    /**
     * Field initialisers run before the constructor body, so initAttr can override these three
     * values before initView creates the adapter.
     */
    private Drawable defaultAddPictures = getResources().getDrawable(R.mipmap.add_pictures);
    private int showImageWidth = DisplayUtil.dip2px(getContext(), 100);
    private int showImageHeight = DisplayUtil.dip2px(getContext(), 100);
    private OnNineGridListener listener;

    /**
     * The code-only constructor skips initAttr, keeping the add_pictures icon and 100 dp cells.
     */
    public EditNineGridRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public EditNineGridRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
        initView(context);
    }

    public EditNineGridRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
        initView(context);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditNineGridRecyclerView);
        if (typedArray == null) {
            return;
        }
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.EditNineGridRecyclerView_nineAddPicture) {
                // An attribute that resolves to no drawable falls back to add_pictures.
                defaultAddPictures = typedArray.getDrawable(index) == null ? getResources().getDrawable(R.mipmap.add_pictures) : typedArray.getDrawable(index);

            } else if (index == R.styleable.EditNineGridRecyclerView_nineImageWidth) {
                showImageWidth = typedArray.getDimensionPixelSize(index, DisplayUtil.dip2px(context, 100));
            } else if (index == R.styleable.EditNineGridRecyclerView_nineImageHeight) {
                showImageHeight = typedArray.getDimensionPixelSize(index, DisplayUtil.dip2px(context, 100));
            }
        }
        typedArray.recycle();
    }

    private void initView(Context context) {
        adapter = new BaseCommonRvAdapter<String>(imageList) {
            @Override
            protected RvConvertViewHolder.AdapterItem<String> onCreateAdapterItem(int viewType) {
                return new BaseRvAdapterItem<String>() {

                    @Override
                    public void convert(final String item, final int position) {
                        // Every bind resizes the cell to showImageWidth by showImageHeight, so
                        // attribute values apply to each cell.
                        RecyclerView.LayoutParams layoutParams = (LayoutParams) holder.itemView.getLayoutParams();
                        layoutParams.width = showImageWidth;
                        layoutParams.height = showImageHeight;
                        holder.itemView.setLayoutParams(layoutParams);
                        if (item.equals("-1")) {
                            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.image_item);
                            GlideApp.with(getContext()).asDrawable()
                                    .load(defaultAddPictures)
                                    .into(imageView);
                        } else {
                            ImageView imageView = (ImageView) holder.itemView.findViewById(R.id.image_item);
                            GlideApp.with(getContext()).load(item)
                                    .placeholder(R.mipmap.default_img_small)
                                    .error(R.mipmap.default_img_small)
                                    .centerCrop()
                                    .into(imageView);
                        }
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (listener == null) {
                                    return;
                                }
                                if (item.equals("-1")) {
                                    listener.OnAddImage();
                                } else {
                                    listener.OnShowImage(position);
                                }
                            }
                        });

                    }

                    @Override
                    protected int getLayoutRes() {
                        return R.layout.simple_image_item;
                    }
                };
            }
        };
        setAdapter(adapter);
        adapter.getHelper().setLoadMoreEnable(false);
        // The lone "-1" entry makes a fresh grid show only the add cell.
        adapter.add("-1");
        adapter.notifyDataSetChanged();
    }

    public void addImageList(List<String> addImageList) {
        for (int i = 0; i < addImageList.size(); i++) {
            // Each path is inserted just before the last entry, which assumes the sentinel is
            // last: with ["a","-1"], adding ["b","c"] gives ["a","b","c","-1"].
            imageList.add(getImageListSize() - 1, addImageList.get(i));
        }

        // Only one entry is trimmed. With eight paths plus the sentinel, adding one path makes ten
        // entries, and the sentinel is dropped, leaving nine pictures and no add cell.
        if (imageList.size() > 9) {
            imageList.remove(imageList.size() - 1);
        }
        adapter.notifyDataSetChanged();
    }

    public void setImageList(List<String> setImageList) {
        imageList.clear();
        imageList.addAll(setImageList);
        // With nine or more paths, no add cell is appended.
        if (setImageList.size() < 9) {
            imageList.add("-1");
        }

        adapter.notifyDataSetChanged();
    }

    public List<String> getImageList() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < imageList.size(); i++) {
            if (!imageList.get(i).equals("-1")) {
                result.add(imageList.get(i));
            }
        }
        return result;
    }

    public void clearImageList() {
        imageList.clear();

        // After the clear the size is 0, so the sentinel is always added back.
        if (imageList.size() < 9) {
            imageList.add("-1");
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts the sentinel too, so while the add cell shows the size is one more than the number of
     * pictures.
     */
    public int getImageListSize() {
        return imageList.size();
    }

    public void setOnNineGridListener(OnNineGridListener listener) {
        this.listener = listener;
    }

    public interface OnNineGridListener {

        void OnAddImage();

        void OnShowImage(int position);
    }
}
