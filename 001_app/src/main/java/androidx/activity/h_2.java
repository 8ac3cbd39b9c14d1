/*
 * Opens a content URI as an image-typed asset file descriptor, forwarding the caller's options
 * bundle and passing no cancellation signal.
 */
package androidx.activity;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;

public final class h_2 {
    public static AssetFileDescriptor d(ContentResolver resolver, Uri uri, Bundle bundle)
            throws FileNotFoundException {
        return resolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }
}
