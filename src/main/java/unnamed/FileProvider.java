package unnamed;

/** The self-update provider; androidx's FileProvider does the work, getUriForFile included. */
public class FileProvider extends androidx.core.content.FileProvider {
}
