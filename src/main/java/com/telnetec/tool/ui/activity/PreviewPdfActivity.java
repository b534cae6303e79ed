/*
 * Shows a PDF with a scroll handle and page counter in the title, and offers a share button.
 * initParam must run before initData, because display and sharing read the fileName and
 * absoluteFilePath extras and the fallback directory it sets. A non-null absoluteFilePath selects
 * the file directly; otherwise the file is fileName inside that directory. Page-change callbacks
 * keep the current page in pageNumber, which becomes the default page whenever the document is
 * loaded.
 */
package com.telnetec.tool.ui.activity;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.telnetec.tool.R;
import com.telnetec.tool.base.BaseActivity;
import com.telnetec.tool.databinding.ActivityPreviewPdfBinding;
import com.telnetec.tool.ui.viewmodel.EmptyViewModel;
import com.telnetec.tool.utils.MediaSaver;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.util.List;

public class PreviewPdfActivity extends BaseActivity<ActivityPreviewPdfBinding, EmptyViewModel>
        implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * When non-null it overrides dirFile plus fileName for both display and sharing.
     */
    private String absoluteFilePath;
    private File dirFile;
    private String fileName;
    private String pdfFileName;
    private int pageNumber = 0;

    @Override
    public void initParam() {
        super.initParam();
        dirFile = MediaSaver.getDestinationDirectory(this, "meitu");
        fileName = getIntent().getStringExtra("fileName");
        absoluteFilePath = getIntent().getStringExtra("absoluteFilePath");
    }

    @Override
    public void initData() {
        super.initData();
        initTitleBar();
        initPreviewPdf();
    }

    private void initTitleBar() {
        initCenterTitle("预览详情");
        ivLeft.setOnClickListener(view -> finish());
        initRightShareBtn(() -> {
            // The share runs later through the base class's postAtTime with a delay of 200.
            postAtTime(() -> {
                if (absoluteFilePath != null) {
                    // Pairs the parent directory of the displayed file with the fileName extra, so
                    // the shared path is that directory plus fileName.
                    shareFile( new File(absoluteFilePath).getParentFile(), fileName);
                } else {
                    shareFile(dirFile, fileName);
                }
            }, 200);
        });
    }

    private void initPreviewPdf() {
        if (absoluteFilePath != null) {
            displayFromFile(new File(absoluteFilePath));
        } else {
            // A null fileName makes the File(File, String) constructor throw NullPointerException.
            displayFromFile(new File(dirFile, fileName));
        }
    }

    private void displayFromFile(File file) {
        // Kept so onPageChanged can put the file's name in the title.
        pdfFileName = file.getName();
        // defaultPage is 0 on first load, or the last page reported by onPageChanged.
        binding.pdfView.fromFile(file)
                .defaultPage(pageNumber)
                .onPageChange(this)
                .enableSwipe(true)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .pageFitPolicy(FitPolicy.BOTH)
                .load();
    }

    /**
     * 从URI中获取文件名
     *
     * @param uri uri
     * @return 文件名
     */
    public String getFileName(Uri uri) {
        String result = null;
        // The URI must have a scheme, since a null scheme fails here before the fallback.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        // Also covers non-content URIs and queries that returned no row.
        if (result == null) {
            result = uri.getLastPathSegment();
        }
        return result;
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * 文档加载完成回调
     *
     * @param nbPages 总页数
     */
    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = binding.pdfView.getDocumentMeta();
        printBookmarksTree(binding.pdfView.getTableOfContents(), "-");
    }

    /**
     * 遍历书签树结构
     *
     * @param tableOfContents 目录
     * @param sep             间隔
     */
    public void printBookmarksTree(List<PdfDocument.Bookmark> tableOfContents, String sep) {
        // Walks bookmarks depth-first, adding one "-" per level: top level "-", children "--".
        for (PdfDocument.Bookmark tocMeta : tableOfContents) {
            if (tocMeta.hasChildren()) {
                printBookmarksTree(tocMeta.getChildren(), sep + "-");
            }
        }
    }

    /**
     * 翻页监听器
     *
     * @param page      第几页
     * @param pageCount 总页数
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        pageNumber = page;
        // page is zero-based, so page 0 of 12 shows "name.pdf 1 / 12".
        setTitle(String.format("%s %s / %s", pdfFileName, page + 1, pageCount));
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_preview_pdf;
    }

    @Override
    public int initVariableId() {
        return 10;
    }
}
