// Stand-in for the ad service's banner size: ad services are not rebuilt here.
package com.google.ads;

public class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50);

	final int width, height;

	AdSize(int _width, int _height)
	{
		width = _width;
		height = _height;
	}
}
