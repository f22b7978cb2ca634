package com.dorrivel.yhwc.util;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件工具类
 */
public class FileUtils {

    private FileUtils() {
    }

    public static boolean createOrExistsFile(String filePath) {
        return filePath != null && filePath.length() > 0 && createOrExistsFile(new File(filePath));
    }

    /**
     * Creates the file and its missing parent directories. An existing file counts as success, an
     * existing directory of that name as failure.
     */
    public static boolean createOrExistsFile(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFileExists(String filePath) {
        return filePath != null && filePath.length() > 0 && new File(filePath).exists();
    }

    /**
     * Lists the files and directories in dir, descending into subdirectories when isRecursive.
     * A missing dir gives an empty list.
     */
    public static List<File> listFilesInDir(File dir, boolean isRecursive) {
        List<File> list = new ArrayList<>();
        if (dir == null || !dir.isDirectory()) {
            return list;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return list;
        }
        for (File file : files) {
            list.add(file);
            if (isRecursive && file.isDirectory()) {
                list.addAll(listFilesInDir(file, true));
            }
        }
        return list;
    }

    /**
     * Total size of a file, or of everything under a directory, as text such as "0B", "12.50KB"
     * or "3.20MB".
     */
    public static String getFileOrFilesSize(String filePath) {
        if (filePath == null || filePath.length() == 0) {
            return formatFileSize(0);
        }
        return formatFileSize(getSize(new File(filePath)));
    }

    /**
     * Deletes a file, or a directory with everything in it. A missing file counts as deleted.
     */
    public static boolean deleteFile(File file) {
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    if (!deleteFile(child)) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getSize(child);
            }
        }
        return size;
    }

    private static String formatFileSize(long size) {
        if (size <= 0) {
            return "0B";
        }
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
