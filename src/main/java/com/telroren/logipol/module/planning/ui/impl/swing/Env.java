package com.telroren.logipol.module.planning.ui.impl.swing;

/**
 * Environnement de calcul de la planche à dessin : tolérance et fonctions
 * de comparaison partagées par les Bounds.
 */
public class Env {

	/**
	 * Tolérance sur les calculs de surface.
	 */
	private double epsilon = 1e-6;

	public double getEpsilon() {
		return epsilon;
	}

	/**
	 * Plus petite des quatre valeurs.
	 */
	public double min(double a, double b, double c, double d) {
		// Any NaN argument makes the result NaN, since Math.min and Math.max pass NaN through.
		return Math.min(Math.min(a, b), Math.min(c, d));
	}

	/**
	 * Plus grande des quatre valeurs.
	 */
	public double max(double a, double b, double c, double d) {
		// Same NaN rule as min.
		return Math.max(Math.max(a, b), Math.max(c, d));
	}
}
