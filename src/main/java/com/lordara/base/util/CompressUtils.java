package com.lordara.base.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

public class CompressUtils {

    private final static Gson gson = JsonUtils.getGson();

    private static final int[] lookupTable = new int[]{17920, 57000, 19500, 21762, 14070, 42225, 23616, 2444, 43808, 48820, 9501, 81429, 85803, 51896, 42867, 37725};

    public static int[] getLookupTable() {
        return lookupTable;
    }

    private CompressUtils() {
    }

    // json

    /**
     * 序列化压缩
     */
    public static String toCompressedJson(Object object) throws JsonIOException {
        String json = gson.toJson(object);
        return compress(json);
    }

    /**
     * 反序列化压缩数据
     */
    public static Object fromCompressedJson(String data, Class type) throws JsonSyntaxException {
        String decompressedJson = decompress(data);
        return gson.fromJson(decompressedJson, type);
    }

    // gzip

    /**
     * BASE64 GZIP压缩
     *
     * @return 压缩出错时返回空字符串
     */
    public static String compress(String text) {
        if (!TextUtils.isEmpty(text)) {
            ByteArrayOutputStream out = null;
            GZIPOutputStream gzip = null;
            try {
                out = new ByteArrayOutputStream();
                gzip = new GZIPOutputStream(out);
                gzip.write(text.getBytes());
                // The gzip stream must be closed before reading the buffer, otherwise the trailer
                // is missing and the data cannot be decompressed. The second close in finally is
                // harmless.
                gzip.close();
                byte[] bytes = out.toByteArray();
                out.flush();
                return Base64.encodeToString(bytes, Base64.NO_WRAP);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * BASE64 GZIP解压缩
     *
     * @return 解压缩出错时返回空字符串
     */
    public static String decompress(String data) {
        if (!TextUtils.isEmpty(data)) {
            ByteArrayInputStream bais = null;
            ByteArrayOutputStream out = null;
            GZIPInputStream gzip = null;
            try {
                out = new ByteArrayOutputStream();
                bais = new ByteArrayInputStream(Base64.decode(data, Base64.DEFAULT));
                gzip = new GZIPInputStream(bais);
                byte[] buff = new byte[256];
                int n;
                // read returns -1 only at end of stream; 0 is still written, and the loop keeps
                // going.
                while ((n = gzip.read(buff)) >= 0) {
                    out.write(buff, 0, n);
                }
                return out.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (bais != null) {
                    try {
                        bais.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return "";
    }

    /**
     * 文件夹压缩
     */
    public static boolean zipFolder(File dir, File zipFile) {
        try {
            if (dir.isDirectory()) {
                ZipFile zip = new ZipFile(zipFile);
                ZipParameters zipParam = new ZipParameters();
                zipParam.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                zipParam.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                zip.addFolder(dir, zipParam);
                return true;
            } else {
                return false;
            }
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 文件列表压缩
     */
    public static boolean zipFiles(List<File> inFiles, File zipFile) {
        try {
            ZipFile zip = new ZipFile(zipFile);
            ZipParameters zipParam = new ZipParameters();
            zipParam.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
            zipParam.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
            zip.addFiles(new ArrayList<>(inFiles), zipParam);
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 文件列表压缩
     */
    public static boolean zipFiles(List<String> inFiles, String zipString) {
        List<File> files = new ArrayList<>();
        for (String inFile : inFiles) {
            files.add(new File(inFile));
        }
        return zipFiles(files, new File(zipString));
    }

    /***
     * Zip文件解压
     */
    public static boolean extractZip(File zipFile, File dest, String passwd) {
        try {
            ZipFile zFile = new ZipFile(zipFile);
            zFile.setFileNameCharset("GBK");
            if (!zFile.isValidZipFile()) {
                return false;
            }
            // isDirectory is false for a path that does not exist, so this branch never creates a
            // missing destination; extractAll gets the path as given.
            if (dest.isDirectory() && !dest.exists()) {
                if (!dest.mkdir()) {
                    return false;
                }
            }
            // An encrypted archive with a null password returns false before any extraction.
            if (zFile.isEncrypted()) {
                if (passwd == null) {
                    return false;
                }
                zFile.setPassword(passwd.toCharArray());
            }
            zFile.extractAll(dest.getAbsolutePath());
            return true;
        } catch (ZipException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean extractZip(File zipFile, String dest, String passwd) {
        return extractZip(zipFile, new File(dest), passwd);
    }

    public static boolean extractZip(String zipFile, String dest, String passwd) {
        return extractZip(new File(zipFile), new File(dest), passwd);
    }

    /**
     * 将.gz文件解压
     */
    public static boolean decompressFile(String gzPath, String destPath) {
        GZIPInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new GZIPInputStream(new FileInputStream(gzPath));
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int count = 0;
            // Stops on a read of 0 as well as -1.
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            out.flush();

        } catch (IOException e) {
            return false;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
