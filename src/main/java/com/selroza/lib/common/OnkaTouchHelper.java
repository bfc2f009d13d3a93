/*
 * Classifies a touch as a swipe from its down and up positions and reports the direction through
 * SwipeResult, which subclasses override. ACTION_DOWN must arrive before ACTION_UP, because the up
 * handler measures from the stored down point. Horizontal movement over MIN_DISTANCE takes
 * priority, and vertical movement is checked only when the horizontal movement is within it.
 */
package com.selroza.lib.common;

import android.view.MotionEvent;

public class OnkaTouchHelper
{
	public static final class EnumSwipeResult
	{
		public final static Integer RightToLeftSwipe = 1, LeftToRightSwipe = 2, TopToBottomSwipe = 3, BottomToTopSwipe = 4;
	}

	private float downX, downY, upX, upY;
	static final int MIN_DISTANCE = 20;
	
	public boolean MyTouchEvent (MotionEvent event)
	{		
		boolean result = false;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				downX = event.getX();
				downY = event.getY();
				// consume the down event so that the matching up event is delivered
				result = true;
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				upX = event.getX();
				upY = event.getY();
				// Delta is down minus up. For example, a touch going down at x=100 and up at x=160
				// gives -60, which is a left-to-right swipe.
				float deltaX = downX - upX;
				float deltaY = downY - upY;
				if(Math.abs(deltaX) > MIN_DISTANCE){
			
					// left or right
					if (Math.abs(deltaX) > MIN_DISTANCE){
					    // left or right
					    if (deltaX < 0) {
					    	SwipeResult(EnumSwipeResult.LeftToRightSwipe);
					        result = true;
					    }
					    else
					    {
					        if (deltaX > 0) {
					        	SwipeResult(EnumSwipeResult.RightToLeftSwipe);
					         result = true;
					        }
					    }
						
					}
			
				}
				else if(Math.abs(deltaY) > MIN_DISTANCE){
					// top or down
					if (deltaY < 0) {
						SwipeResult(EnumSwipeResult.TopToBottomSwipe);
						result = true;
					}
					else
					{ 
						if (deltaY > 0) {
				            SwipeResult(EnumSwipeResult.BottomToTopSwipe);
				            result = true;
				        }
					}
					
				}
				
			}
		}
		return result;
	}
	
	// Called with the detected swipe direction; subclasses react to it
	public void SwipeResult(Integer _result)
	{
		if (_result == EnumSwipeResult.LeftToRightSwipe){
		}
		else if (_result == EnumSwipeResult.RightToLeftSwipe){
		}
		else if (_result == EnumSwipeResult.TopToBottomSwipe){
		}
		else if (_result == EnumSwipeResult.BottomToTopSwipe){
		}
	}
}
