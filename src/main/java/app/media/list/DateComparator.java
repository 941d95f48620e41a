/*
 * Orders Datum entries by the modification time of the file at each entry's video path, newest
 * first.
 */
package app.media.list;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;

import java.io.File;
import java.util.Comparator;

public class DateComparator implements Comparator {  
	public DateComparator(VideoDownloadFragment fragment) {}

	public int compare(Object o1, Object o2) {
        Datum s1 = (Datum) o1;
        Datum s2 = (Datum) o2;

        // The operands are swapped so later times sort first; a missing file reads as 0 and sorts
        // last.
        Long lastMod1 = Long.valueOf(new File(s2.getVideo()).lastModified());
        Long lastMod2 = Long.valueOf(new File(s1.getVideo()).lastModified());
        return lastMod1.compareTo(lastMod2);
    }

}
