/*
 * Opens a content URI for reading as an AssetFileDescriptor through the ContentResolver and closes
 * it again, filling in the hooks that ContentLoader calls for this data type.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileLoader extends ContentLoader<AssetFileDescriptor> {
	public AssetFileLoader(ContentResolver resolver, Uri uri) {
		super(resolver, uri);
	}

	@Override
	protected void closeData(AssetFileDescriptor data) throws IOException {
		data.close();
	}

	@Override
	protected AssetFileDescriptor openDescriptor(Uri uri, ContentResolver resolver) throws FileNotFoundException {
		AssetFileDescriptor assetFileDescriptor = resolver.openAssetFileDescriptor(uri, "r");
		if (assetFileDescriptor == null) {
			throw new FileNotFoundException("FileDescriptor is null for: " + uri);
		}
		return assetFileDescriptor;
	}

	@NonNull
	@Override
	public Class<AssetFileDescriptor> getDataClass() {
		return AssetFileDescriptor.class;
	}
}
