/*
 * Lists the sheets of a book as expandable rows, each holding a nested RecyclerView of its
 * sections fed by a BookAudioAdapter. Tapping a sheet header flips the sheet's expand flag,
 * updates the arrow and nested list in place, and reports the sheet position. A pause tap inside
 * the nested list is passed on as onClickSection, with the sheet position added. Both events go to
 * the single listener set through onChildClickListener.
 */
package com.telnetec.tool.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.telnetec.tool.R;
import com.telnetec.tool.network.response.BookDetailResponse;
import com.telnetec.tool.utils.ObjectUtils;

import java.util.List;

public class BookExpandAdapter extends BaseQuickAdapter<BookDetailResponse.BookBean.SheetInfoListBean, BaseViewHolder> {
    private OnChildClickListener clickListener;
    private String bookId;
    private String trainId;
    /**
     * When true, the win badge is hidden on every sheet, overriding each sheet's own pass flag.
     */
    private boolean bookPass = false;

    public BookExpandAdapter(int layoutResId, List<BookDetailResponse.BookBean.SheetInfoListBean> data, String bookId,String trainId) {
        super(layoutResId, data);
        this.bookId =bookId;
        this.trainId = trainId;
    }

    /**
     * Only stores the flag; rows that are already bound change only when rebound.
     */
    public  void  updateBookPass(boolean pass){
        bookPass = pass;
    }



    private void onRefreshItemView(int positions, BaseViewHolder viewHolders, Object objects){
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, BookDetailResponse.BookBean.SheetInfoListBean item, List<?> payloads) {
        if (!ObjectUtils.isEmpty(payloads)) {
            onRefreshItemView(Integer.valueOf((int)payloads.get(0)), viewHolder, item);
        } else {
            convert(viewHolder, item);
        }
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, BookDetailResponse.BookBean.SheetInfoListBean item) {
        viewHolder.setText(R.id.tv_book_title, item.getSheetName() + "  (" + item.getSectionNumber() + ")");
        if (bookPass){
            viewHolder.setVisible(R.id.iv_game_win, false);
        }else{
            viewHolder.setVisible(R.id.iv_game_win, item.getSheetPass());
        }

        // A new nested adapter is built on each bind, so the section list shown always comes from
        // the sheet bound now, and its pause listener is set afresh below.
        BookAudioAdapter bookAudioAdapter = new BookAudioAdapter(R.layout.item_book_audio, item.getSectionInfoList(), bookId,trainId);
        RecyclerView rv = (RecyclerView) viewHolder.findView(R.id.rv_book);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(bookAudioAdapter);
        if (item.isExpand()) {
            viewHolder.setImageResource(R.id.iv_book_expand, R.drawable.icon_lesson_up);
            rv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.setImageResource(R.id.iv_book_expand, R.drawable.icon_lesson_down);
            rv.setVisibility(View.GONE);
        }
        // Captured once at bind time; both click handlers below report this value, so it is the
        // sheet's position when the row was bound.
        int sheetPos = getItemPosition(item);
        viewHolder.getView(R.id.cl_layout).setOnClickListener(v -> {
            // The model flag is changed and the views updated directly, without notifying the
            // adapter, so the row is not rebound.
            item.setExpand(!item.isExpand());
            if (item.isExpand()) {
                viewHolder.setImageResource(R.id.iv_book_expand, R.drawable.icon_lesson_up);
                rv.setVisibility(View.VISIBLE);
            } else {
                rv.setVisibility(View.GONE);
                viewHolder.setImageResource(R.id.iv_book_expand, R.drawable.icon_lesson_down);
            }
            if (clickListener != null) {
                clickListener.onClickSheet(sheetPos, item.isExpand());
            }
        });

        bookAudioAdapter.setOnChildClickListener(new BookAudioAdapter.OnChildClickListener() {
            @Override
            public void onPause(int position) {
                if (clickListener != null) {
                    clickListener.onClickSection(sheetPos, position);
                }
            }
        });
    }


    public void onChildClickListener(OnChildClickListener childClickListener) {
        clickListener = childClickListener;
    }


    public interface OnChildClickListener {
        void onClickSection(int sheetPosition, int position);

        void onClickSheet(int sheetPosition, boolean isExpand);
    }

}
