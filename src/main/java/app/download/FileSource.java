package app.download;

import java.io.File;

public final class FileSource {
    public final File file;
    public final on.l_2 info;
    public final String name;

    /**
     * The constructor takes name before info, unlike the field order.
     */
    public FileSource(File file, String name, on.l_2 info) {
        this.file = file;
        this.name = name;
        this.info = info;
    }
}
