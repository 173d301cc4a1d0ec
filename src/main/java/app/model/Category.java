/*
 * An immutable currency value that the picker returns as an Intent extra, which is why it is
 * Parcelable. writeToParcel writes the code, then the name, then the icon id, and CREATOR reads
 * them back in that same order. Changing one order without the other swaps the two strings.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A currency: its code (also the label and the string form), its name and its icon.
 */
public class Category implements Parcelable {

    private final String code;
    private final String name;
    private final int iconResId;

    public Category(String code, String name, int iconResId) {
        this.code = code;
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getCode() {
        return code;
    }

    /**
     * Both this method and toString return the code, so any list that shows toString shows the
     * code, not the name.
     */
    public String getLabel() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }

    @Override
    public String toString() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(iconResId);
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            // Java evaluates constructor arguments from left to right, so the first readString
            // gets the code and the second the name.
            return new Category(in.readString(), in.readString(), in.readInt());
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
