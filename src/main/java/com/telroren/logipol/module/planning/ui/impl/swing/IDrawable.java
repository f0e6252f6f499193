/*
 * A shape painted on a Blackboard layer, together with its bounds.
 */
package com.telroren.logipol.module.planning.ui.impl.swing;

import java.awt.Graphics;

public interface IDrawable {
	Bounds getBounds();
	
	void draw(Graphics g);
}
