/*
 * Wraps one JFreeChart and renders it either as a Swing panel without a popup menu or as an image
 * of a given size.
 */
package com.telroren.chart;

import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class TelrorenChartPanel
{
	private JFreeChart chart;
	
	TelrorenChartPanel(JFreeChart chart)
	{
		this.chart = chart;
	}
	
	public JComponent getComponent()
	{
		ChartPanel chartPanel = new ChartPanel(chart);
		chartPanel.setPopupMenu(null);
		return chartPanel;
	}
	
	public BufferedImage getImage(int width, int height)
	{
		return chart.createBufferedImage(width, height);
	}
	
	public JComponent getPreviewComponent()
	{
		ChartPanel chartPanel = new ChartPanel(chart);
		// These removals change the shared chart, so later components and images lose the
		// subtitles and legend too.
		chart.clearSubtitles();
		chart.removeLegend();
		chartPanel.setPopupMenu(null);
		return chartPanel;
	}
}
