/*
 * Controls a banner inside a given root view that announces a count of new updates. setCount hides
 * the banner for zero and otherwise shows it with the template's {number} token replaced by the
 * count. Tapping the banner hides it through setCount(0) before notifying the optional listener.
 */
package com.fenranex.asiandating.libs;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenranex.asiandating.R;

public class NewUpdates {
    private RelativeLayout container;
    private TextView textView;
    private String messageTemplate;
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onClick();
    }

    public NewUpdates(View rootView, String messageTemplate) {
        // The root view must contain both ids, since the container is used immediately below to
        // register the click handler.
        this.container = rootView.findViewById(R.id.new_updates_relative_layout);
        this.textView = rootView.findViewById(R.id.new_updates_text_view);
        this.messageTemplate = messageTemplate;
        this.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setCount(0);
                if (onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        });
    }

    public void setCount(int count) {
        // Only exactly zero hides the banner, so a negative count such as -2 is still shown as
        // text.
        if (count == 0) {
            container.setVisibility(View.GONE);
        } else {
            textView.setText(messageTemplate.replace("{number}", String.valueOf(count)));
            container.setVisibility(View.VISIBLE);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
