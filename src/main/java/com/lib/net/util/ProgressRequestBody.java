package com.lib.net.util;

import com.lib.net.callback.IProgress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps an upload body and reports the bytes written to IProgress.update, with the tag as unit.
 */
public class ProgressRequestBody extends RequestBody {
    private RequestBody mDelegate;
    private IProgress mProgress;
    private String mTag;

    public ProgressRequestBody(RequestBody delegate, IProgress progress, String tag) {
        this.mDelegate = delegate;
        this.mProgress = progress;
        this.mTag = tag;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (mProgress != null) {
                    mProgress.update(written, total, total > 0 ? (float) written / total : 0, mTag);
                }
            }
        };
        BufferedSink buffered = Okio.buffer(counting);
        mDelegate.writeTo(buffered);
        buffered.flush();
    }
}
