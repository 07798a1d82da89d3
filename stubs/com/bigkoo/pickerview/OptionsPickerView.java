// Stand-in for the picker library (not served by any registry): see the class comment and README.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for the picker library's OptionsPickerView, which no registry serves: a dialog with two
 * linked wheels (the second shows the list that belongs to the first's item) whose confirm hands
 * the picked indexes to the listener. Items show their toString(). Only the members the app calls.
 */
public class OptionsPickerView<T> {
    private final Builder builder;
    private final Dialog dialog;
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private List<List<T>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(builder.titleBgColor);
        Button cancel = button(context, android.R.string.cancel, builder.cancelColor);
        cancel.setOnClickListener(v -> dialog.dismiss());
        TextView title = new TextView(context);
        title.setText(builder.titleText);
        title.setTextColor(builder.titleColor);
        title.setGravity(Gravity.CENTER);
        Button submit = button(context, android.R.string.ok, builder.submitColor);
        submit.setOnClickListener(v -> {
            // The third index is always 0 in this stub, which builds only two wheels, where the
            // library reports the third wheel's position when one is set.
            builder.listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
            dialog.dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(submit);
        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheel1 = wheel(context, wheels, builder.label1);
        wheel2 = wheel(context, wheels, builder.label2);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> showOptions2(newVal));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);
        root.addView(bar);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(wheels);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundId));
    }

    private Button button(Context context, int text, int color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(builder.subCalSize);
        return button;
    }

    private NumberPicker wheel(Context context, LinearLayout wheels, String label) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTextSize(builder.contentTextSize * context.getResources().getDisplayMetrics().scaledDensity);
        picker.setTextColor(builder.textColorCenter);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setGravity(builder.centerLabel ? Gravity.CENTER_VERTICAL : Gravity.TOP);
        wheels.addView(picker);
        wheels.addView(labelView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return picker;
    }

    private static void setItems(NumberPicker picker, List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(texts.length - 1);
        picker.setDisplayedValues(texts);
    }

    private void showOptions2(int option1) {
        setItems(wheel2, options2Items.get(option1));
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        setItems(wheel1, options1Items);
        wheel1.setValue(builder.option1);
        showOptions2(wheel1.getValue());
        wheel2.setValue(builder.option2);
    }

    public void show() {
        dialog.show();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private String label1 = "";
        private String label2 = "";
        private int bgColor = 0xFFFFFFFF;
        private int titleBgColor = 0xFFF5F5F5;
        private int titleColor = 0xFF000000;
        private int cancelColor = 0xFF0000FF;
        private int submitColor = 0xFF0000FF;
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int backgroundId = 0x66000000;
        private int contentTextSize = 18;
        private int subCalSize = 17;
        private int option1;
        private int option2;
        private boolean centerLabel = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setDividerColor(int dividerColor) {
            this.dividerColor = dividerColor;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2) {
            this.option1 = option1;
            this.option2 = option2;
            return this;
        }

        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setTextColorCenter(int textColorCenter) {
            this.textColorCenter = textColorCenter;
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        /**
         * label3 is dropped because this stub has no third wheel, whereas the library shows it
         * beside the third wheel when three lists are set.
         */
        public Builder setLabels(String label1, String label2, String label3) {
            this.label1 = label1;
            this.label2 = label2;
            return this;
        }

        public Builder setBackgroundId(int backgroundId) {
            this.backgroundId = backgroundId;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
