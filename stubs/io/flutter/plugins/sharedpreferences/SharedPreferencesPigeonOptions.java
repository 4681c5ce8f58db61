// Stand-in for the Flutter shared_preferences plugin's options (the plugin can't be had): the
// SharedPreferences file to use.
package io.flutter.plugins.sharedpreferences;

public final class SharedPreferencesPigeonOptions {
    private final String fileName;

    public SharedPreferencesPigeonOptions(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }
}
