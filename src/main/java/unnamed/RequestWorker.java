package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;

import androidx.collection.LruCache;
import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;
import androidx.core.provider.FontsContractCompat.FontFamilyResult;
import androidx.core.provider.FontsContractCompat.FontInfo;
import androidx.core.provider.FontsContractCompat.FontRequestCallback;

import java.util.ArrayList;
import java.util.List;

/** Loads the typeface for font requests through their providers, cached under a name. */
public final class RequestWorker {

    static final LruCache<String, Typeface> cache = new LruCache<>(16);

    private RequestWorker() {
    }

    public static LoadResult load(String name, Context context, List requests, int style) {
        Typeface cached = cache.get(name);
        if (cached != null) {
            return new LoadResult(cached);
        }
        List<FontInfo> fonts = new ArrayList<>();
        for (Object request : requests) {
            FontFamilyResult family;
            try {
                family = FontsContractCompat.fetchFonts(context, null, ((ColorInfo) request).request);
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
                fonts.add(font);
            }
        }
        if (fonts.isEmpty()) {
            return new LoadResult(FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        Typeface typeface = TypefaceCompat.createFromFontInfo(context, null, fonts.toArray(new FontInfo[0]), style);
        if (typeface == null) {
            return new LoadResult(FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
        cache.put(name, typeface);
        return new LoadResult(typeface);
    }
}
