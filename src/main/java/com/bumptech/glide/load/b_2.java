package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import k2.z_2;

public abstract class b_2 {
    /**
     * Each parser in list order gets the same buffer; the first type other than UNKNOWN wins. A
     * null buffer, an empty list or all parsers answering UNKNOWN all give UNKNOWN.
     */
    public static ImageHeaderParser.ImageType c(List list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.a(byteBuffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewind so the next parser reads from the start.
                ((Buffer) byteBuffer).position(0);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * Stream form of the same first-answer-wins search. Null stream or no match gives UNKNOWN.
     */
    public static ImageHeaderParser.ImageType b(List list, InputStream inputStream, e2.b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Mark and reset let every parser start at the same offset, so a stream without mark
        // support is wrapped in z_2 first.
        if (!inputStream.markSupported()) {
            inputStream = new z_2(inputStream, arrayPool);
        }
        // Read limit is 5242880 bytes (5 MiB). A parser that reads further may make reset fail
        // with an IOException.
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                ImageHeaderParser.ImageType type = imageHeaderParser.d(inputStream);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Reset in finally, so the next parser starts at the mark even after one throws.
                inputStream.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    /**
     * -1 means no orientation. It is returned for a null stream and when every parser returns -1.
     */
    public static int a(List list, InputStream inputStream, e2.b_2 arrayPool) throws IOException {
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new z_2(inputStream, arrayPool);
        }
        inputStream.mark(5242880);
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
            try {
                int orientation = imageHeaderParser.c(inputStream, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                inputStream.reset();
            }
        }
        return -1;
    }
}
