// Stand-in for EaseUI's EaseChatExtendMenu: the row of extra input actions (pictures, video, ...)
// under the chat input, one button per registered item.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * Items sit in one horizontal row of plain buttons here, unlike EaseUI, which lays them out in a
 * grid.
 */
public class EaseChatExtendMenu extends LinearLayout {
    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        this(context, null);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void registerMenuItem(String name, int drawableRes, final int itemId,
                                 final EaseChatExtendMenuItemClickListener listener) {
        Button button = new Button(getContext());
        button.setText(name);
        if (drawableRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        }
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        addView(button);
    }
}
