/*
 * Copies one file's bytes to another through a 1 KB buffer, overwriting the destination. I/O
 * errors are printed and then rethrown to the caller, and both streams are closed in every case.
 */
package com.ixnemex.yanghuadaquan.tupianchakanqi;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /**
     * 复制文件
     *
     * @param targetFile 源文件
     * @param outputFile 目标文件
     * @throws IOException
     */
    public static void copy(File targetFile, File outputFile) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            // 新建文件输入流
            fis = new FileInputStream(targetFile);
            // 新建文件输出流
            fos = new FileOutputStream(outputFile);
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop. For example, a 2500-byte file
            // is written as 1024, 1024 and 452 bytes.
            while ((len = fis.read(buf)) > 0) {
                fos.write(buf, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrowing after printing lets callers such as the image saver treat the copy as
            // failed.
            throw e;
        } finally {
            // The null checks cover a stream constructor that threw before its stream was
            // assigned.
            if (fis != null) {
                fis.close();
            }
            if (fos != null) {
                fos.close();
            }
        }


    }
}
