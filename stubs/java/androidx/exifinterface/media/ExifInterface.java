// Stand-in for AndroidX ExifInterface (androidx.exifinterface:exifinterface): ExifInterface; only the members Glide calls; hands on to the platform's.
package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

public class ExifInterface {
    private final android.media.ExifInterface mExif;

    public ExifInterface(InputStream inputStream) throws IOException {
        mExif = new android.media.ExifInterface(inputStream);
    }

    public int getAttributeInt(String tag, int defaultValue) {
        return mExif.getAttributeInt(tag, defaultValue);
    }
}
