/*
 * Callback interface that receives an OnkaScrollView together with the current and previous x and
 * y values.
 */
package com.selroza.controls;

public interface ScrollViewListener
{
	void onScrollChanged (OnkaScrollView scrollView, int x, int y, int oldx, int oldy);

}
