/*
 * Sorts File objects newest first: compare sets the second file's last-modified time against the
 * first's, so later times come earlier.
 */
package app.media.list;

import java.io.File;
import java.util.Comparator;

public class FileDateComparator implements Comparator {

    public FileDateComparator(PhotoStatusFragment photoStatusFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return Long.valueOf(((File) o2).lastModified()).compareTo(((File) o1).lastModified());
    }
}
