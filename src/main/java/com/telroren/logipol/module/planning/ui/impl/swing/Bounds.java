/*
 * Axis-aligned rectangle in doubles, holding a minimum and maximum on each axis and used for
 * drawable extents. merge and translate change this object in place and return it, so call copy
 * first to keep the original. Env supplies the epsilon used by isEmpty and the min and max helpers
 * used by merge.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

public class Bounds {
	double xMin;
	double yMin;
	double xMax;
	double yMax;
	
	Env env;
	
	/**
	 * All four coordinates stay at 0.0, so this box is empty.
	 */
	public Bounds(Env env) {
		this.env = env;
	}
	
	public Bounds(Env env, double xMin, double yMin, double xMax, double yMax) {
		this.xMin = xMin;
		this.yMin = yMin;
		this.xMax = xMax;
		this.yMax = yMax;
		this.env  = env;
	}
	
	public boolean contains(double x, double y) {
		// Edges are inclusive, so a point on a border is contained.
		return x >= xMin && x <= xMax && y >= yMin && y <= yMax;
	}
	
	public boolean intersects(Bounds other) {
		// Touching edges count as intersecting: x spans [0,1] and [1,2] pass because 1 <= 1 and 2
		// >= 0.
		return other.xMin <= xMax && other.xMax >= xMin && other.yMin <= yMax && other.yMax >= yMin; 
	}

	public boolean isEmpty() {
		// A box with zero width or zero height has area 0, which is below a positive epsilon, so
		// it counts as empty.
		return Math.abs(getWidth() * getHeight()) < env.getEpsilon();
	}
		
	public Bounds merge(Bounds other) {
		double xMinUnion = env.min(xMin, other.xMin, xMax, other.xMax);
		double yMaxUnion = env.max(yMin, other.yMin, yMax, other.yMax);
		double xMaxUnion = env.max(xMin, other.xMin, xMax, other.xMax);
		double yMinUnion = env.min(yMin, other.yMin, yMax, other.yMax);
		
		xMin = xMinUnion;
		xMax = xMaxUnion;
		
		yMin = yMinUnion;
		yMax = yMaxUnion;
		
		return this;
	}
	
	public double getWidth() {
		return xMax-xMin;
	}

	public double getHeight() {
		return yMax-yMin;
	}	

	public double getYCenter() {
		return .5 * (yMax + yMin);
	}

	public double getXCenter() {
		return .5 * (xMax + xMin);
	}
		
	/**
	 * New Bounds with the same coordinates and the same Env reference.
	 */
	public Bounds copy() {
		return new Bounds(env, xMin, yMin, xMax, yMax);
	}

	public Bounds translate(double x, double y) {
		xMin += x;
		xMax += x;
		
		yMin += y;
		yMax += y;
		return this;
	}
	
	public double getXMax() {
		return xMax;
	}

	public void setXMax(double max) {
		xMax = max;
	}

	public double getXMin() {
		return xMin;
	}

	public void setXMin(double min) {
		xMin = min;
	}

	public double getYMax() {
		return yMax;
	}
	
	public void setYMax(double max) {
		yMax = max;
	}
	
	public double getYMin() {
		return yMin;
	}
	
	public void setYMin(double min) {
		yMin = min;
	}
}
