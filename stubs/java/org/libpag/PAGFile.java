// Stand-in for libpag's org.libpag.PAGFile (com.tencent.tav:libpag needs its native libpag.so, which
// can't load on the JVM). Load reads the named file or asset and answers null when it can't, as libpag
// does; the loaded file is a plain composition (PAGComposition) with no text layers. Only the members the
// app calls.
package org.libpag;

import android.content.res.AssetManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile extends PAGComposition {
    public interface LoadListener {
        void onLoad(PAGFile file);
    }

    private final String path;

    private PAGFile(String path) {
        this.path = path;
    }

    public static PAGFile Load(String path) {
        if (path == null || !new File(path).canRead()) return null;
        return new PAGFile(path);
    }

    public static PAGFile Load(AssetManager manager, String fileName) {
        if (manager == null || fileName == null) return null;
        try (InputStream in = manager.open(fileName)) {
            while (in.read(new byte[8192]) >= 0) {
                // read it through, as libpag does
            }
        } catch (IOException e) {
            return null;
        }
        return new PAGFile("assets://" + fileName);
    }

    /** Opens "assets://name" from the given assets, anything else as a file path. */
    static PAGFile LoadPath(AssetManager manager, String path) {
        if (path != null && path.startsWith("assets://")) return Load(manager, path.substring(9));
        return Load(path);
    }

    public String path() {
        return path;
    }

    /** The stand-in file has no text layers. */
    public PAGText getTextData(int index) {
        return null;
    }

    public void replaceText(int index, PAGText text) {
    }

    public void replaceImage(int index, PAGImage image) {
    }
}
