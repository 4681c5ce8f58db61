package unnamed;

import androidx.core.provider.FontRequest;

/** One font request: the provider to ask and the query for it. */
public final class ColorInfo {

    public final FontRequest request;

    public ColorInfo(FontRequest request) {
        this.request = request;
    }
}
