/*
 * Declares an empty public class with no fields or methods.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

public class IntervenantTreeModel {
}
