/*
 * Declares a single callback that paints onto a supplied Graphics2D.
 */
package com.telroren.logipol.util.swing.imageviewer;

import java.awt.Graphics2D;

public interface IDrawable {
   
   public void draw(Graphics2D g);
   
}
