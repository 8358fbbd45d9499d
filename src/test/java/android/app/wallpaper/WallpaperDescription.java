// Host shim for the tests: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class in
// its method signatures, and SDK 35 lacks it, so WallpaperManager could not load without it.
package android.app.wallpaper;

/**
 * An empty body is enough: only the type has to exist for the shadow's signatures to resolve.
 */
public final class WallpaperDescription {
}
