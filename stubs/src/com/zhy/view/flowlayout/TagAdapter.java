// Stand-in for FlowLayout (com.zhy.view.flowlayout), not served: tags laid out in wrapping lines.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

/**
 * Makes one view per item of a list that the caller keeps; after the list changes,
 * notifyDataChanged rebuilds the tags.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (layout != null) {
            layout.fill();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
