package com.telroren.logipol.module.statistique.ui.impl.swing;

/**
 * Side panel of the JasperReports screen: the statistics side panel, which closes the panels.
 */
public class SwingJasperSide extends SwingStatistiqueSide {

    private static final long serialVersionUID = 1L;

    /**
     * Adds no behaviour of its own; it is built exactly like SwingStatistiqueSide.
     */
    public SwingJasperSide(SwingStatistiqueUI statUI) {
        super(statUI);
    }
}
