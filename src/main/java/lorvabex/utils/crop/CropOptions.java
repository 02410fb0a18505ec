package lorvabex.utils.crop;

import android.os.Parcel;
import android.os.Parcelable;

/** How CropImageActivity crops: its crop frame covers the whole image, so there is nothing to set. */
public class CropOptions implements Parcelable {
    public static final Creator<CropOptions> CREATOR = new Creator<CropOptions>() {
        @Override
        public CropOptions createFromParcel(Parcel in) {
            // Nothing was written, so nothing is read; each unparcel gives a fresh default.
            return new CropOptions();
        }

        @Override
        public CropOptions[] newArray(int size) {
            return new CropOptions[size];
        }
    };

    /** Nothing can be out of range: the frame is the whole image. */
    public void validate() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are parceled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
