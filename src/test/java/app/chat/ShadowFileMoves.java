package app.chat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * DataStore puts a written file in place with Files.move(REPLACE_EXISTING): one rename on a device, while the host
 * JDK under Robolectric deletes the old file first, so a read in that moment found no file and took the empty
 * defaults (a stored session read as none now and then). Here the move is one rename, as on a device.
 */
@Implements(className = "androidx.datastore.core.FileMoves_androidKt", isInAndroidSdk = false)
public class ShadowFileMoves {
    @Implementation
    protected static boolean atomicMoveTo(File from, File to) {
        try {
            Files.move(from.toPath(), to.toPath(), StandardCopyOption.ATOMIC_MOVE);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
