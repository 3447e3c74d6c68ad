/*
 * InputStream wrapper that passes reads to a real stream. After each read it reports to a progress
 * callback the bytes read so far, the total length and the fraction done. getStream is the only
 * way to make one. skip, mark, reset and the other overrides pass straight through and leave the
 * count alone.
 */
package com.lib.net.util;

import com.lib.net.callback.IProgress;

import java.io.IOException;
import java.io.InputStream;

/**
 * 进度的输入流
 */
public class DelegateStream extends InputStream {
    // 进度回调
    private IProgress mProgress;
    /**
     * Only the read methods add to current, so bytes passed over by skip are never counted.
     */
    private InputStream realStream;
    private String tag;
    // 回传进度这个下面这个值
    // 当前
    private long current;
    // 总量
    private long totalLength;

    private DelegateStream(IProgress progress, InputStream stream, long contentLength, String tag) {
        this.mProgress = progress;
        this.realStream = stream;
        this.totalLength = contentLength;
        this.current = 0;
        this.tag = tag;
    }

    public static InputStream getStream(IProgress progress, InputStream stream, long contentLength, String tag) {
        // Without a callback, or with zero or unknown length, the raw stream comes back and no
        // progress is reported.
        if (progress == null || contentLength <= 0) {
            return stream;
        }
        return (new DelegateStream(progress, stream, contentLength, tag));
    }

    @Override
    public int read() throws IOException {
        int read = realStream.read();
        // one byte read, -1 at end of stream
        if (read != -1) {
            current += 1;
        }
        // This is reported even at end of stream, so the last update repeats the final count.
        mProgress.update(current, totalLength, cal(), tag);
        return read;
    }

    @Override
    public int read(byte[] b) throws IOException {
        int len = realStream.read(b);
        if (len > 0) {
            current += len;
        }
        mProgress.update(current, totalLength, cal(), tag);
        return len;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // len is reused to hold the bytes actually read, which can be fewer than asked for or -1.
        len = realStream.read(b, off, len);
        if (len > 0) {
            current += len;
        }
        mProgress.update(current, totalLength, cal(), tag);
        return len;
    }

    @Override
    public long skip(long n) throws IOException {
        return realStream.skip(n);
    }

    @Override
    public int available() throws IOException {
        return realStream.available();
    }

    @Override
    public void close() throws IOException {
        realStream.close();
    }

    @Override
    public void mark(int readlimit) {
        realStream.mark(readlimit);
    }

    @Override
    public void reset() throws IOException {
        // Rewinding the real stream leaves current where it was, so bytes read again are counted
        // again.
        realStream.reset();
    }

    @Override
    public boolean markSupported() {
        return realStream.markSupported();
    }

    /**
     * 计算百分比
     */
    private float cal() {
        // Example: 512 of 2048 bytes gives 0.25. getStream only wraps when totalLength is
        // positive, so this never divides by zero.
        return current * 1.0f / totalLength;
    }
}
