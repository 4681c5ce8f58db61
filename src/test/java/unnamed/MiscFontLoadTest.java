/*
 * Loads typefaces through LoadCallable against a font content provider registered in Robolectric.
 * It covers the failure codes returned before the provider exists, reuse of a loaded typeface
 * under the same name, delivery to a FontCallback, a list of requests, and a family the provider
 * does not have.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.graphics.Typeface;

import androidx.core.provider.FontRequest;

import fontprovider.FontProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiscFontLoadTest {

    private static LoadResult load(String name, Object config, byte kind) {
        Context context = RuntimeEnvironment.getApplication();
        // From the calls below, kind 0 takes a single FontRequest as config and kind 1 takes a
        // list of them.
        return (LoadResult) new LoadCallable(name, context, config, Typeface.NORMAL, kind).call();
    }

    private static FontRequest request(String family, byte[] cert) {
        return new FontRequest("fonts.test", "fonts.test", family,
                Collections.singletonList(Collections.singletonList(cert)));
    }

    @Test
    public void loadsTypefaceFromProviderElseFailureCode() {
        byte[] cert = {1, 2, 3};
        FontRequest request = request("DejaVu Sans", cert);
        // Before any provider is installed, a single request gives -1, and kind 1 with a null
        // config gives -3.
        assertEquals(-1, load("a", request, (byte) 0).result);
        assertEquals(-3, load("a", null, (byte) 1).result);

        ProviderInfo info = new ProviderInfo();
        info.authority = info.packageName = "fonts.test";
        info.name = FontProvider.class.getName();
        PackageInfo app = new PackageInfo();
        app.packageName = "fonts.test";
        app.providers = new ProviderInfo[]{info};
        // The package's signature bytes equal cert, which matches the certificate list in each
        // request.
        app.signatures = new Signature[]{new Signature(cert)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        Robolectric.buildContentProvider(FontProvider.class).create(info);

        Typeface typeface = load("b", request, (byte) 0).typeface;
        assertNotNull(typeface);
        // A second load under name b returns the same Typeface object.
        assertSame(typeface, load("b", request, (byte) 0).typeface);
        Typeface[] got = new Typeface[1];
        new RunnableTask((FontCallback) t -> got[0] = t, typeface, (byte) 20).run();
        assertSame(typeface, got[0]);

        ArrayList<FontRequest> chain = new ArrayList<>(List.of(request, request("DejaVu Serif", cert)));
        assertNotNull(load("c", chain, (byte) 1).typeface);
        LoadResult missing = load("d", request("No Such Font", cert), (byte) 0);
        // An unknown family yields result 1 and no typeface.
        assertEquals(1, missing.result);
        assertNull(missing.typeface);
    }
}
