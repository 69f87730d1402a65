/*
 * Each call opens the APK and scans it again for the ZIP end record, from which both the signing
 * block and the comment are found. VasDolly's helper keeps the first channel it reads in a static
 * field, but nothing is cached here, and its separate V1 and V2 getters are absent.
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for VasDolly's ChannelReaderUtil (com.tencent.vasdolly:helper, not served): reads the
 * channel written into the installed APK (ApplicationInfo.sourceDir), first from the channel
 * ID-value pair of the APK Signing Block (v2/v3 signed files), else from the end of the ZIP
 * comment (v1: channel bytes, their 2-byte length, then a magic word). Null where there is none.
 */
public final class ChannelReaderUtil {

    private static final int CHANNEL_BLOCK_ID = 0x881155ff;
    private static final byte[] COMMENT_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final byte[] SIGNING_BLOCK_MAGIC = "APK Sig Block 42".getBytes(StandardCharsets.UTF_8);
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_SIZE = 22;

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        String path = context.getApplicationInfo().sourceDir;
        if (path == null) {
            return null;
        }
        try (RandomAccessFile apk = new RandomAccessFile(path, "r")) {
            long eocd = findEndOfCentralDirectory(apk);
            if (eocd < 0) {
                return null;
            }
            String channel = readFromSigningBlock(apk, readInt(apk, eocd + 16) & 0xFFFFFFFFL);
            return channel != null ? channel : readFromComment(apk, eocd);
        } catch (IOException e) {
            return null;
        }
    }

    private static long findEndOfCentralDirectory(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        long last = length - EOCD_SIZE;
        for (long at = last; at >= 0 && at >= last - 0xFFFF; at--) {
            if (readInt(apk, at) == EOCD_SIGNATURE && at + EOCD_SIZE + readShort(apk, at + 20) == length) {
                return at;
            }
        }
        return -1;
    }

    private static String readFromSigningBlock(RandomAccessFile apk, long centralDirectory) throws IOException {
        if (centralDirectory < 32 || !Arrays.equals(readBytes(apk, centralDirectory - 16, 16), SIGNING_BLOCK_MAGIC)) {
            return null;
        }
        long blockSize = readLong(apk, centralDirectory - 24);
        long blockStart = centralDirectory - blockSize - 8;
        if (blockSize < 24 || blockStart < 0) {
            return null;
        }
        long at = blockStart + 8;
        long end = centralDirectory - 24;
        while (at + 12 <= end) {
            long pairLength = readLong(apk, at);
            if (pairLength < 4 || at + 8 + pairLength > end) {
                return null;
            }
            if (readInt(apk, at + 8) == CHANNEL_BLOCK_ID) {
                return new String(readBytes(apk, at + 12, (int) (pairLength - 4)), StandardCharsets.UTF_8);
            }
            at += 8 + pairLength;
        }
        return null;
    }

    private static String readFromComment(RandomAccessFile apk, long eocd) throws IOException {
        int commentLength = readShort(apk, eocd + 20);
        long commentEnd = eocd + EOCD_SIZE + commentLength;
        if (commentLength < COMMENT_MAGIC.length + 2
                || !Arrays.equals(readBytes(apk, commentEnd - COMMENT_MAGIC.length, COMMENT_MAGIC.length), COMMENT_MAGIC)) {
            return null;
        }
        long lengthAt = commentEnd - COMMENT_MAGIC.length - 2;
        int channelLength = readShort(apk, lengthAt);
        if (channelLength == 0 || channelLength > commentLength - COMMENT_MAGIC.length - 2) {
            return null;
        }
        return new String(readBytes(apk, lengthAt - channelLength, channelLength), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(RandomAccessFile apk, long at, int count) throws IOException {
        byte[] bytes = new byte[count];
        apk.seek(at);
        apk.readFully(bytes);
        return bytes;
    }

    private static int readShort(RandomAccessFile apk, long at) throws IOException {
        byte[] b = readBytes(apk, at, 2);
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8;
    }

    private static int readInt(RandomAccessFile apk, long at) throws IOException {
        byte[] b = readBytes(apk, at, 4);
        return (b[0] & 0xFF) | (b[1] & 0xFF) << 8 | (b[2] & 0xFF) << 16 | (b[3] & 0xFF) << 24;
    }

    private static long readLong(RandomAccessFile apk, long at) throws IOException {
        return (readInt(apk, at) & 0xFFFFFFFFL) | (long) readInt(apk, at + 4) << 32;
    }
}
