/*
 * Orders FolderInfo entries with directories before files, and entries of the same kind by name
 * ignoring case. For example, a folder "b" sorts before a file "A.mp3", and "a.mp3" sorts before
 * "B.mp3".
 */
package app.media.loader;

import app.model.FolderInfo;

import java.util.Comparator;

public class FileEntryComparator implements Comparator<FolderInfo> {

    public FileEntryComparator(FolderScanLoader loader) {
    }

    @Override
    public int compare(FolderInfo file, FolderInfo file2) {
        if (file.file.isDirectory() && file2.file.isDirectory()) {
            return file.file.getName().compareToIgnoreCase(file2.file.getName());
        } else if (file.file.isDirectory() && !file2.file.isDirectory()) {
            return -1;
        } else if (!file.file.isDirectory() && file2.file.isDirectory()) {
            return 1;
        } else if (file.file.isDirectory()||file2.file.isDirectory()) {
            return 0;
        }else{
            return file.file.getName().compareToIgnoreCase(file2.file.getName());
        }
    }
}
