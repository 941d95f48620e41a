/*
 * Sorts Datum entries newest first by the modified time of the file at each entry's getVideo path.
 */
package app.media.list;

import com.BellaRen.VideoStatus.FullScreenVideoStatus.model.Datum;

import java.io.File;
import java.util.Comparator;

public class DatumDateComparator implements Comparator {
    public DatumDateComparator(DownloadFragment downloadFragment) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        // The operands are reversed: if o1 has time 100 and o2 has time 200, the result is
        // positive, so o1 sorts after o2.
        return Long.valueOf(new File(((Datum) o2).getVideo()).lastModified()).compareTo(Long.valueOf(new File(((Datum) o1).getVideo()).lastModified()));
    }
}
