/*
 * Saves a binary response body to the path given in serverExtras under FILE_PATH and returns that
 * File. Bytes go first to a sibling temp file, which is then renamed onto the target, so the
 * target path appears only after the whole body is copied; every failure becomes a ParseException.
 */
package com.lib.net.parser;

import com.lib.net.error.ErrorFactory;
import com.lib.net.error.ErrorTypes;
import com.lib.utils.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * 表示Response返回的是二进制数据
 * 必须在 Map extras中获取key值为:FILE_PATH,存储下载路径
 */
public class FileParser implements Parser {

    public static final String FILE_PATH = "parser.FILE_PATH";

    @Override
    public Object parse(InputStream stream, Map<String, String> serverExtras, long total) throws ParseException {

        String filePathName = serverExtras.get(FILE_PATH);

        if (filePathName == null) {
            throw new ParseException(new com.lib.net.error.Error(ErrorTypes.PARSE_FAILED, "file path is null"));
        }

        File targetFile = new File(filePathName);
        // E.g. /data/app.apk is written first as /data/app.apk.tmp in the same directory.
        File tmpFile = new File(targetFile.getParentFile(), targetFile.getName() + ".tmp");

        // A leftover temp file from an earlier attempt is removed first, because createNewFile
        // returns false when the file already exists.
        if (tmpFile.exists()) {
            if (!tmpFile.delete()) {
                throw new ParseException(ErrorFactory.parseFailed("failed to delete tmp file:" + tmpFile.getPath()));
            }
        }
        FileOutputStream fileOutputStream = null;
        try {
            if (tmpFile.createNewFile()) {
                //创建临时文件成功
                fileOutputStream = new FileOutputStream(tmpFile);
                byte[] buffer = new byte[8096];
                int len;
                while ((len = stream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, len);
                }
                //重命名临时文件
                boolean isSuccess = tmpFile.renameTo(targetFile);
                if (!isSuccess) {
                    throw new ParseException(ErrorFactory.parseFailed("failed to rename file:" + tmpFile.getPath()));
                }

                //表示下载成功
                return targetFile;
            } else {
                throw new ParseException(ErrorFactory.parseFailed("failed to create file:" + tmpFile.getPath()));
            }
        } catch (IOException e) {
            // Only I/O failures land here and are mapped by exception type; ParseExceptions thrown
            // above pass through unchanged.
            throw new ParseException(ErrorFactory.getError(e));
        } finally {
            // Only the output stream is closed here; the input stream is left to the caller.
            IOUtil.close(fileOutputStream);
        }

    }
}
