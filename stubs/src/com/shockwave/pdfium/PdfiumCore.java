// Stand-in for pdfium-android (com.shockwave.pdfium), served but native: its renderer can't run on the JVM
// (newDocument throws UnsatisfiedLinkError). It reads a PDF's pages and their MediaBox from the file and draws
// every page blank; no text, outline, links or metadata. Only the members android-pdf-viewer's PDFView and the
// app call.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {
    /** A page object and the numbers of its MediaBox, if it has one. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])([^>]*?/MediaBox\\s*\\[\\s*([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+)\\s+([-\\d.]+))?");
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        // The descriptor stays open until closeDocument, as with pdfium.
        PdfDocument document = read(new FileInputStream(fd.getFileDescriptor()).readAllBytes());
        document.parcelFileDescriptor = fd;
        return document;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return read(data);
    }

    private static PdfDocument read(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("File not in PDF format or corrupted.");
        }
        PdfDocument document = new PdfDocument();
        Matcher m = PAGE.matcher(text);
        while (m.find()) {
            float width = 612, height = 792;
            if (m.group(1) != null) {
                width = Float.parseFloat(m.group(4)) - Float.parseFloat(m.group(2));
                height = Float.parseFloat(m.group(5)) - Float.parseFloat(m.group(3));
            }
            document.pages.add(new float[]{width, height});
        }
        return document;
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pages.size();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /** The page size in pixels at the screen's density, as pdfium gives it. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] page = doc.pages.get(index);
        return new Size((int) (page[0] * dpi / 72), (int) (page[1] * dpi / 72));
    }

    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        bitmap.eraseColor(Color.WHITE);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return new ArrayList<>();
    }

    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        return new RectF(coords);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            if (doc.parcelFileDescriptor != null) {
                doc.parcelFileDescriptor.close();
            }
        } catch (IOException ignored) {
        }
    }
}
