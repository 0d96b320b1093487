/*
 * Shared constants: boxed Integer and Float values, PointF instances, a PropertyValue, a
 * ColorFilter and an empty Integer array, all static and final in an interface so every caller
 * reads the same objects.
 */
package app.image;

import android.graphics.ColorFilter;
import android.graphics.PointF;

import app.value.PropertyValue;

/**
 * 常量
 */
public interface Defaults {
	public static final Integer intOne = 1;
	public static final Integer intTwo = 2;
	public static final Integer intThree = 3;
	public static final Integer intFour = 4;
	/**
	 * PointF is mutable, so a change made to any of these points through one user is seen by every
	 * other user of the same constant.
	 */
	public static final PointF pointA = new PointF();
	public static final PointF pointB = new PointF();
	public static final Float floatFifteen = 15f;
	public static final Float floatSixteen = 16f;
	public static final PointF pointC = new PointF();
	public static final PointF pointD = new PointF();
	public static final Float floatZero = 0f;
	public static final PointF pointE = new PointF();
	public static final PropertyValue helper = new PropertyValue();
	public static final Float floatOne = 1f;
	/**
	 * Both aliases hold the very same boxed object as floatZero, so comparing any two of the three
	 * by reference gives true.
	 */
	public static final Float floatZeroAlias = floatZero;
	public static final Float floatZeroAliasTwo = floatZeroAlias;
	public static final Float floatTwo = 2f;
	public static final Float floatThree = 3f;
	public static final Float floatFour = 4f;
	public static final Float floatFive = 5f;
	public static final Float floatSix = 6f;
	public static final Float floatSeven = 7f;
	public static final Float floatEight = 8f;
	public static final Float floatNine = 9f;
	public static final Float floatTen = 10f;
	public static final Float floatEleven = 11f;
	public static final Float floatTwelve = 12f;
	public static final Float floatTwelvePoint1 = 12.1f;
	public static final Float floatThirteen = 13f;
	public static final Float floatFourteen = 14f;

	public static final ColorFilter colorFilter = new ColorFilter();
	public static final Integer[] emptyIntArray = new Integer[]{};

}
