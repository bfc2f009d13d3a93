/*
 * Integer codes that DisplaySubmenus compares to pick the image or mp3 list.
 */
package com.mimevio.horror;

public class HelperClasses {

	public static class ButonItemDetail{
		public static final int Image = 0;
		public static final int Mp3 = 1;
		
		public String ParentName;		
		public int ItemType;
	}	
	
}
