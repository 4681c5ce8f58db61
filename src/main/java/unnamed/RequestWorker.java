package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the typeface for font requests through their providers, cached under a name. Each request is
 * a font family of its own, and the list is a chain of fallbacks, the first request first.
 */
public final class RequestWorker {

    static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private RequestWorker() {
    }

    public static LoadResult load(String name, Context context, List requests, int style) {
        Typeface cached = cache.get(name);
        if (cached != null) {
            return new LoadResult(cached);
        }
        List<FontInfo[]> families = new ArrayList<>();
        boolean found = false;
        for (Object request : requests) {
            FontFamilyResult family;
            try {
                family = FontsContractCompat.fetchFonts(context, null, (FontRequest) request);
            } catch (PackageManager.NameNotFoundException e) {
                return new LoadResult(FontRequestCallback.FAIL_REASON_PROVIDER_NOT_FOUND);
            }
            int status = family.getStatusCode();
            if (status != FontFamilyResult.STATUS_OK) {
                return new LoadResult(status == FontFamilyResult.STATUS_WRONG_CERTIFICATES
                        ? FontRequestCallback.FAIL_REASON_WRONG_CERTIFICATES
                        : FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
            }
            for (FontInfo font : family.getFonts()) {
                if (font.getResultCode() != FontsContractCompat.Columns.RESULT_CODE_OK) {
                    return new LoadResult(font.getResultCode());
                }
                found = true;
            }
            families.add(family.getFonts());
        }
        if (!found) {
            return new LoadResult(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        Typeface typeface = TypefaceCompat.createFromFontInfoWithFallback(context, null, families, style);
        if (typeface == null) {
            return new LoadResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        cache.put(name, typeface);
        return new LoadResult(typeface);
    }
}
