/*
 * Orders File entries newest first by last-modified time, by comparing the second argument with
 * the first.
 */
package app.media.list;

import java.io.File;
import java.util.Comparator;

public class VideoFileDateComparator implements Comparator {

    public VideoFileDateComparator(VideoStatusFragment videoStatusFragment) {

    }

    @Override
    public int compare(Object o1, Object o2) {
        return Long.valueOf(((File) o2).lastModified()).compareTo(Long.valueOf(((File) o1).lastModified()));
    }
}
