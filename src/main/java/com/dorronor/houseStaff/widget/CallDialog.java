/*
 * Builds a title-less dialog from the dialog_call layout, with chainable setters for its title,
 * message and two button labels. Every button click goes through setButton, which runs the
 * caller's listener first and then dismisses, so a listener still sees the dialog open. The
 * constructor wires both buttons with no listener, so even an untouched button closes the dialog.
 * The single-button form only hides the negative button.
 */
package com.dorronor.houseStaff.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dorronor.houseStaff.R;

/**
 * A confirm dialog with a title, a message and one or two buttons. A button closes the dialog after
 * its listener, if it has one, has run.
 */
public class CallDialog extends Dialog {
    private final TextView title;
    private final TextView message;
    private final TextView negative;
    private final TextView positive;

    public CallDialog(Context context) {
        this(context, false);
    }

    public CallDialog(Context context, boolean singleButton) {
        super(context);
        // Must come before setContentView, because a window refuses feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_call);
        title = findViewById(R.id.dialog_title);
        message = findViewById(R.id.dialog_message);
        negative = findViewById(R.id.dialog_negative);
        positive = findViewById(R.id.dialog_positive);
        negative.setVisibility(singleButton ? View.GONE : View.VISIBLE);
        setButton(negative, null, null);
        setButton(positive, null, null);
    }

    public CallDialog setTipTitle(String text) {
        title.setText(text);
        // An empty or null title hides the view, so no blank title row is left. For example,
        // setTipTitle("") sets GONE.
        title.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    public CallDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public CallDialog setNegativeButton(String text, View.OnClickListener l) {
        return setButton(negative, text, l);
    }

    public CallDialog setPositiveButton(String text, View.OnClickListener l) {
        return setButton(positive, text, l);
    }

    private CallDialog setButton(TextView button, String text, final View.OnClickListener l) {
        // A null text keeps the label from the layout. This is how the constructor wires both
        // buttons without changing their wording.
        if (text != null) {
            button.setText(text);
        }
        // This replaces any earlier listener, so calling setPositiveButton twice keeps only the
        // last one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (l != null) {
                    l.onClick(v);
                }
                // Reached only if the caller's listener returns normally.
                dismiss();
            }
        });
        return this;
    }
}
