// Stand-in for SiliCompressor (the app's 6-argument compressVideo): the video is not re-encoded;
// it is copied unchanged into the output folder and the copy's path is returned.
package com.iceteck.silicompressorr;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SiliCompressor {

    public static SiliCompressor with(Context context) {
        return new SiliCompressor();
    }

    public String compressVideo(String videoFilePath, String destinationDir, int outWidth, int outHeight,
                                int bitrate, Context context) throws IOException {
        File src = new File(videoFilePath);
        File dst = new File(destinationDir, "VIDEO_" + System.currentTimeMillis() + "_" + src.getName());
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return dst.getPath();
    }
}
