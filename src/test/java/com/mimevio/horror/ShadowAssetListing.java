// Host correction for tests and the start: Robolectric 4.18.1 lists every file below an asset
// folder with its sub-path, where a device lists the folder's direct children. This shadow cuts
// each name at its first "/" and drops repeats, as a device would list them.
package com.mimevio.horror;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowAssetListing extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		String[] list = ShadowArscAssetManager10.nativeList(ptr, path);
		if (list == null)
			return null;
		Set<String> names = new LinkedHashSet<String>();
		for (String name : list)
			names.add(name.split("/")[0]);
		return names.toArray(new String[0]);
	}
}
