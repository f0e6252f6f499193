package com.telroren.logipol.component.swing.renderer;

/**
 * List renderer for the tariff cases: the same cells as the combo renderer.
 */
public class TaTarifListRenderer extends TaTarifLibelleCbRenderer
{
}
