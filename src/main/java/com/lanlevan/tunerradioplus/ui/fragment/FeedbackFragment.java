/*
 * Reads the feedback box when the send button is tapped and rejects empty text with a toast.
 * Otherwise it shows a progress dialog while DataSource.onFeedback posts the text, and the
 * callback closes that dialog in every outcome. Only a successful HTTP response thanks the user
 * and finishes the host activity. An error status or a network failure leaves the screen open with
 * a failure toast, so the same text can be sent again.
 */
package com.lanlevan.tunerradioplus.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanlevan.tunerradioplus.R;
import com.lanlevan.tunerradioplus.base.BaseFragment;
import com.lanlevan.tunerradioplus.data.DataSource;
import com.lanlevan.tunerradioplus.data.event.ICallback;
import com.lanlevan.tunerradioplus.ui.dialogs.ProgressDialogs;
import com.lanlevan.tunerradioplus.util.ToastUtil;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * A box whose text is sent to the server.
 */
public class FeedbackFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_send).setOnClickListener(v -> {
            // The text is read at tap time, not when the view is created, so it holds what the
            // user last typed.
            String content = ((EditText) view.findViewById(R.id.et_feedback)).getText().toString();
            // TextUtils.isEmpty covers both null and "", but text made only of spaces still passes
            // and is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(getActivity(), getString(R.string.feedback_empty));
                return;
            }
            final ProgressDialogs dialog = new ProgressDialogs(getActivity());
            dialog.setText(getString(R.string.sending));
            dialog.show();
            DataSource.onFeedback(content, new ICallback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    super.onResponse(call, response);
                    dialog.dismiss();
                    // isSuccessful is true only for status codes 200 to 299, so a 500, for
                    // example, takes the failure branch.
                    if (response.isSuccessful()) {
                        ToastUtil.showToast(getActivity(), getString(R.string.feedback_thanks));
                        getActivity().finish();
                    } else {
                        ToastUtil.showToast(getActivity(), getString(R.string.feedback_failed));
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    super.onFailure(call, t);
                    dialog.dismiss();
                    ToastUtil.showToast(getActivity(), getString(R.string.feedback_failed));
                }
            });
        });
    }
}
