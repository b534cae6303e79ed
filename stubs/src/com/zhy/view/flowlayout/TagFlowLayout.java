// Stand-in for FlowLayout (com.zhy.view.flowlayout), not served: tags laid out in wrapping lines.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose tags come from a TagAdapter; a click on a tag goes to the listener with the
 * tag's position in the adapter's list.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        fill();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    void fill() {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = viewAt(adapter, i);
            int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    private <T> View viewAt(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
