// Host correction for tests: Robolectric 4.18.1's wallpaper shadow names this Android 16 class,
// which android-all 15 lacks; an empty class lets WallpaperManager.getInstance() load.
package android.app.wallpaper;

public final class WallpaperDescription {
}
