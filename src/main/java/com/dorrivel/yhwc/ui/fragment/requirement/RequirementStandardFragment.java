/*
 * Shows a full-width bottom dialog with one text field, where the hint and the input type come
 * from the arguments set by newInstance. The keyboard is requested when the view is created and
 * hidden on dismiss. Submit passes non-empty text to the registered listener, which is then
 * responsible for dismissing the dialog.
 */
package com.dorrivel.yhwc.ui.fragment.requirement;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrivel.yhwc.R;
import com.dorrivel.yhwc.util.StringUtils;

public class RequirementStandardFragment extends DialogFragment {

    public static final String HINT = "hint";
    public static final String INPUT_TYPE = "input_type";
    @BindView(R.id.strand)
    EditText  strand;
    @BindView(R.id.pop_cancel)
    ImageView popCancel;
    @BindView(R.id.submit)
    Button    submit;
    private OnSubmitListener listener;

    public RequirementStandardFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the hint and the InputType flags in the arguments, so onCreateView can apply them to
     * the field, and they survive the fragment being recreated.
     */
    public static RequirementStandardFragment newInstance(String hint,int type) {

        Bundle bundle = new Bundle();
        bundle.putString(HINT, hint);
        bundle.putInt(INPUT_TYPE,type);
        RequirementStandardFragment fragment = new RequirementStandardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_for_standard, container, false);
        ButterKnife.bind(this, view);

        // A transparent window background and no title leave the layout itself as the visible
        // dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        getDialog().getWindow().setWindowAnimations(R.style.DialogFragmentBottomUpAnimation);
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Asks for the keyboard as soon as the dialog is created.
        strand.requestFocus();
        inputMethodManager.showSoftInput(strand, InputMethodManager.SHOW_IMPLICIT);
        // The input type from the arguments decides whether the keyboard shows text or numbers,
        // for example TYPE_CLASS_NUMBER for the count field.
        strand.setInputType(getArguments().getInt(INPUT_TYPE));
        strand.setHint(getArguments().getString(HINT));
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog to the screen width in pixels; this is done in onStart because the
        // dialog window's attributes are applied at that point.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = dm.widthPixels;
        getDialog().getWindow().setAttributes(params);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        InputMethodManager inputMethodManager = (InputMethodManager) strand.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden before super.onDismiss, while the field still has its window
        // token.
        inputMethodManager.hideSoftInputFromWindow(strand.getWindowToken(), 0);
        super.onDismiss(dialog);
    }

    @OnClick({R.id.submit, R.id.pop_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Empty input only shows a toast and leaves the dialog open; the listener is not
                // called.
                if(StringUtils.isEmpty(strand.getText().toString())){
                    Toast.makeText(getContext(),"请输入内容",Toast.LENGTH_SHORT).show();

                }else{
                    // setOnSubmitListener must have been called before this point, because the
                    // listener is used here without a null check.
                    listener.onSubmit(strand.getText().toString());
                }

                break;
            case R.id.pop_cancel:
                dismiss();
                break;
        }
    }

    public void setOnSubmitListener(OnSubmitListener listener) {
        this.listener = listener;
    }

    public interface OnSubmitListener {
        public void onSubmit(String standard);
    }
}
