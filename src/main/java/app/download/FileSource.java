/*
 * Holder tying a File and its name to a cancellable continuation. All three fields are final and
 * set once in the constructor.
 */
package app.download;

import java.io.File;

public final class FileSource {
    public final File file;
    public final kotlinx.coroutines.CancellableContinuation info;
    public final String name;

    public FileSource(File file, String name, kotlinx.coroutines.CancellableContinuation info) {
        this.file = file;
        this.name = name;
        this.info = info;
    }
}
