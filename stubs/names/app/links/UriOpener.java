// app.links.UriOpener -> androidx.compose.ui.platform.UriHandler (open = openUri); a UriHandler is handed in as handler::openUri
package app.links;

public interface UriOpener extends androidx.compose.ui.platform.UriHandler {
    default void open(String uri) {
        openUri(uri);
    }
}
