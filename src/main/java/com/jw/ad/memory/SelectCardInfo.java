/*
 * Holds one selected card's shape, color and number as integer ids, next to the three LinearLayout
 * views that show them; the views are fixed by the constructor, while each id starts at 0 until
 * its setter is called.
 */
package com.jw.ad.memory;

import android.widget.LinearLayout;

public class SelectCardInfo {
	/** 모양 */
	int shapeId;
	/** 색상 */
	int colorId;
	/** 숫자 */
	int numberId;
	LinearLayout shapeView;
	LinearLayout colorView;
	LinearLayout numberView;
	
	/**
	 * The views are stored as passed, null included, and no setter replaces them later.
	 */
	public SelectCardInfo(LinearLayout shape, LinearLayout color, LinearLayout number) {
		this.shapeView = shape;
		this.colorView = color;
		this.numberView = number;
	}
	
	public int getShapeId() {
		return shapeId;
	}

	public void setShapeId(int shapeId) {
		this.shapeId = shapeId;
	}

	public int getColorId() {
		return colorId;
	}

	public void setColorId(int colorId) {
		this.colorId = colorId;
	}

	public int getNumberId() {
		return numberId;
	}

	public void setNumberId(int numberId) {
		this.numberId = numberId;
	}

	public LinearLayout getShapeView() {
		return shapeView;
	}

	public LinearLayout getColorView() {
		return colorView;
	}

	public LinearLayout getNumberView() {
		return numberView;
	}
	
}
