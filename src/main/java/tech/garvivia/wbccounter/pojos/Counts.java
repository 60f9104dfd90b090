/*
 * Holds a total and six per-cell-type tallies as plain ints and makes them Parcelable so they can
 * be put into an Intent and rebuilt in another activity. writeToParcel writes the seven values in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so the two must change together. The total is its own field, not derived from the six
 * tallies, and equals compares all seven fields. The string constants give each cell type the
 * label ReportActivity puts in its first column.
 */
package tech.garvivia.wbccounter.pojos;

import android.os.Parcel;
import android.os.Parcelable;

public class Counts implements Parcelable {
    public static final String TOTAL_COUNT = "totalCount";
    /**
     * Cell-type names shown verbatim as the row labels of the report table.
     */
    public static final String BASOPHIL = "basophil";
    public static final String EOSINOPHIL = "eosinophil";
    public static final String LYMPHOCYTE = "lymphocyte";
    public static final String MONOCYTE = "monocyte";
    public static final String NEUTROPHIL = "neutrophil";
    public static final String STAB = "stab";

    /**
     * The total is set independently of the six tallies, so nothing keeps it equal to their sum;
     * the report divides by this value.
     */
    private int totalCount = 0;
    private int basophilCount = 0;
    private int eosinophilCount = 0;
    private int lymphocyteCount = 0;
    private int monocyteCount = 0;
    private int neutrophilCount = 0;
    private int stabCount = 0;

    public Counts(int totalCount, int basophilCount, int eosinophilCount,
                  int lymphocyteCount, int monocyteCount, int neutrophilCount, int stabCount) {
        this.totalCount = totalCount;
        this.basophilCount = basophilCount;
        this.eosinophilCount = eosinophilCount;
        this.lymphocyteCount = lymphocyteCount;
        this.monocyteCount = monocyteCount;
        this.neutrophilCount = neutrophilCount;
        this.stabCount = stabCount;
    }

    /**
     * Parcel stores bare ints with no field names, so this read order must mirror writeToParcel
     * exactly; swapping two lines on one side would swap those two counts on arrival.
     */
    protected Counts(Parcel in) {
        totalCount = in.readInt();
        basophilCount = in.readInt();
        eosinophilCount = in.readInt();
        lymphocyteCount = in.readInt();
        monocyteCount = in.readInt();
        neutrophilCount = in.readInt();
        stabCount = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild the object, for example
     * when getParcelableExtra unpacks it.
     */
    public static final Creator<Counts> CREATOR = new Creator<Counts>() {
        @Override
        public final Counts createFromParcel(Parcel in) {
            return new Counts(in);
        }

        @Override
        public final Counts[] newArray(int size) {
            return new Counts[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero flags that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalCount);
        dest.writeInt(basophilCount);
        dest.writeInt(eosinophilCount);
        dest.writeInt(lymphocyteCount);
        dest.writeInt(monocyteCount);
        dest.writeInt(neutrophilCount);
        dest.writeInt(stabCount);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass rather than using instanceof keeps a subclass instance from comparing
        // equal to a plain Counts.
        if (other == null || getClass() != other.getClass())
            return false;
        Counts c = (Counts) other;
        return this.totalCount == c.totalCount &&
                this.basophilCount == c.basophilCount &&
                this.eosinophilCount == c.eosinophilCount &&
                this.lymphocyteCount == c.lymphocyteCount &&
                this.monocyteCount == c.monocyteCount &&
                this.neutrophilCount == c.neutrophilCount &&
                this.stabCount == c.stabCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getBasophilCount() {
        return basophilCount;
    }

    public int getEosinophilCount() {
        return eosinophilCount;
    }

    public int getLymphocyteCount() {
        return lymphocyteCount;
    }

    public int getMonocyteCount() {
        return monocyteCount;
    }

    public int getNeutrophilCount() {
        return neutrophilCount;
    }

    /**
     * Setters accept any int, including negatives, with no check against the other fields.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setBasophilCount(int basophilCount) {
        this.basophilCount = basophilCount;
    }

    public void setEosinophilCount(int eosinophilCount) {
        this.eosinophilCount = eosinophilCount;
    }

    public void setLymphocyteCount(int lymphocyteCount) {
        this.lymphocyteCount = lymphocyteCount;
    }

    public void setMonocyteCount(int monocyteCount) {
        this.monocyteCount = monocyteCount;
    }

    public void setNeutrophilCount(int neutrophilCount) {
        this.neutrophilCount = neutrophilCount;
    }

    public int getStabCount() {
        return stabCount;
    }

    public void setStabCount(int stabCount) {
        this.stabCount = stabCount;
    }
}
