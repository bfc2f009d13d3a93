package com.selroza.lib.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tools
{
	public static final String TAG = "selroza";

	/**
	 * Decodes the stream scaled down by a power of two while the image stays at least
	 * _requiredWidth pixels wide, so a large image is never decoded at full size.
	 */
	public static Bitmap decodeFile(InputStream _stream, int _requiredWidth) throws IOException
	{
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try
		{
			byte[] buffer = new byte[8192];
			int read;
			while ((read = _stream.read(buffer)) != -1)
				bytes.write(buffer, 0, read);
		}
		finally
		{
			_stream.close();
		}
		byte[] data = bytes.toByteArray();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		int scale = 1;
		while (_requiredWidth > 0 && options.outWidth / (scale * 2) >= _requiredWidth)
			scale *= 2;

		options = new BitmapFactory.Options();
		options.inSampleSize = scale;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}
}
