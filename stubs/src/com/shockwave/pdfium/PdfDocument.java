// Stand-in for pdfium-android (com.shockwave.pdfium), served but native (no JVM build): see PdfiumCore.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * An opened document: its page sizes in points, read from the file by PdfiumCore.
 */
public class PdfDocument {
    final List<float[]> pages = new ArrayList<>();
    ParcelFileDescriptor parcelFileDescriptor;

    public static class Meta {
        String title;

        public String getTitle() {
            return title;
        }
    }

    /**
     * Bookmarks here hold only children; pdfium-android's also carry a title and a page index,
     * each with a getter.
     */
    public static class Bookmark {
        private final List<Bookmark> children = new ArrayList<>();

        public List<Bookmark> getChildren() {
            return children;
        }

        public boolean hasChildren() {
            return !children.isEmpty();
        }
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }

        public RectF getBounds() {
            return bounds;
        }
    }
}
