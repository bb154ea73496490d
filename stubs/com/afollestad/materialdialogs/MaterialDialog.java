// Stand-in for material-dialogs 0.9.x (com.afollestad.materialdialogs): the served 0.9.6.0 needs the old
// support libraries, so the same builder makes its dialogs over android.app.AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;

public class MaterialDialog extends AlertDialog {

    protected final Builder builder;
    EditText input;

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) {
            setTitle(colored(builder.title, builder.titleColor));
        }
        if (builder.content != null) {
            setMessage(colored(builder.content, builder.contentColor));
        }
        if (builder.backgroundColor != 0) {
            getWindow().setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        }
        if (builder.items != null) {
            CharSequence[] items = new CharSequence[builder.items.size()];
            for (int i = 0; i < items.length; i++) {
                items[i] = colored(builder.items.get(i), builder.itemColor);
            }
            boolean single = builder.listCallbackSingleChoice != null;
            ListView list = new ListView(builder.context);
            list.setAdapter(new ArrayAdapter<>(builder.context, single
                    ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, items));
            if (single) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                list.setItemChecked(builder.selectedIndex, true);
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (builder.autoDismiss) {
                        dismiss();
                    }
                    if (builder.listCallback != null) {
                        builder.listCallback.onSelection(MaterialDialog.this, view, position, builder.items.get(position));
                    } else if (builder.listCallbackSingleChoice != null) {
                        builder.selectedIndex = position;
                        builder.listCallbackSingleChoice.onSelection(MaterialDialog.this, view, position, builder.items.get(position));
                    }
                }
            });
            setView(list);
        } else if (builder.inputCallback != null) {
            input = new EditText(builder.context);
            input.setHint(builder.inputHint);
            input.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                input.setInputType(builder.inputType);
            }
            setView(input);
        } else if (builder.customView != null) {
            setView(builder.customView);
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (OnClickListener) null);
        }
    }

    private static CharSequence colored(CharSequence text, int color) {
        if (color == 0) {
            return text;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(color), 0, s.length(), 0);
        return s;
    }

    @Override
    public void show() {
        super.show();
        listen(getButton(BUTTON_POSITIVE), DialogAction.POSITIVE);
        listen(getButton(BUTTON_NEGATIVE), DialogAction.NEGATIVE);
    }

    private void listen(View button, final DialogAction action) {
        if (button == null) {
            return;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (action == DialogAction.POSITIVE) {
                    // Here an empty field only makes this click do nothing. material-dialogs
                    // disables the positive button while the input is empty and empty input is not
                    // allowed.
                    if (input != null && !builder.inputAllowEmpty && input.length() == 0) {
                        return;
                    }
                    if (builder.onPositiveCallback != null) {
                        builder.onPositiveCallback.onClick(MaterialDialog.this, action);
                    }
                    if (input != null) {
                        builder.inputCallback.onInput(MaterialDialog.this, input.getText());
                    }
                } else if (builder.onNegativeCallback != null) {
                    builder.onNegativeCallback.onClick(MaterialDialog.this, action);
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            }
        });
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected int titleColor;
        protected CharSequence content;
        protected int contentColor;
        protected ArrayList<CharSequence> items;
        protected int itemColor;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected View customView;
        protected SingleButtonCallback onPositiveCallback;
        protected SingleButtonCallback onNegativeCallback;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice listCallbackSingleChoice;
        protected int selectedIndex = -1;
        protected boolean autoDismiss = true;
        protected int backgroundColor;
        protected CharSequence inputHint;
        protected CharSequence inputPrefill;
        protected boolean inputAllowEmpty;
        protected InputCallback inputCallback;
        protected int inputType = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public final Context getContext() {
            return context;
        }

        public Builder title(int titleRes) {
            title = context.getText(titleRes);
            return this;
        }

        public Builder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            if (customView != null) {
                throw new IllegalStateException("You cannot set content() when you're using a custom view.");
            }
            this.content = content;
            return this;
        }

        public Builder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = new ArrayList<>(Arrays.asList(items));
            return this;
        }

        public Builder itemsColor(int color) {
            itemColor = color;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            listCallbackSingleChoice = null;
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            listCallback = null;
            listCallbackSingleChoice = callback;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(CharSequence message) {
            positiveText = message;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(CharSequence message) {
            negativeText = message;
            return this;
        }

        /**
         * This stub accepts the custom view even if content, items or an input were set first;
         * material-dialogs throws in that case. Only content() checks the order here.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            if (wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(view);
                view = scroll;
            }
            customView = view;
            return this;
        }

        public Builder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositiveCallback = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegativeCallback = callback;
            return this;
        }

        public Builder autoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputAllowEmpty = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
