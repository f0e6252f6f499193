/*
 * Holds the settings shared by concrete chart builders: chart type, title, axis labels, legend
 * flag, plot orientation and a 3D flag. Subclasses read these when they create charts, and setters
 * may change them between builds. Also writes a finished chart to a JPEG file.
 */
package com.telroren.chart;

import java.io.File;
import java.io.IOException;

import org.jfree.chart.ChartUtilities;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;

public abstract class TelrorenChart
{
	public static int BAR_CHART = 1;
	public static int LINE_CHART = 2;
	public static int PIE_CHART = 3;
	/**
	 * Left unassigned, so it is 0. getPlotOrientation and setPlotOrientation translate between
	 * these ints and JFreeChart's PlotOrientation.
	 */
	public static int VERTICAL_ORIENTAION;
	public static int HORIZONTAL_ORIENTAION = 1;
	
	protected int m_graphType = LINE_CHART;
	protected String m_title = "Chart - 2006";
	protected String m_xLabel = "Axe des X";
	protected String m_yLabel = "Axe des Y";
	protected boolean m_bLegend = true;
	protected PlotOrientation m_plotOrientation = PlotOrientation.VERTICAL;
	protected boolean m_b3D = false;
	
	public abstract TelrorenChartPanel getChartPanel(ChartDataset cd);
	
	public String getTitle()
	{
		return m_title;
	}
	
	public void setTitle(String title)
	{
		m_title = title;
	}
	
	public String getXLabel()
	{
		return m_xLabel;
	}
	
	public void setXLabel(String label)
	{
		m_xLabel = label;
	}

	public String getYLabel()
	{
		return m_yLabel;
	}
	
	public void setYLabel(String label)
	{
		m_yLabel = label;
	}
	
	public int getPlotOrientation()
	{
		if(m_plotOrientation == PlotOrientation.VERTICAL)return VERTICAL_ORIENTAION;
		return HORIZONTAL_ORIENTAION;
	}
	
	public void setPlotOrientation(int orientation)
	{
		// Any value other than 0 selects horizontal, not only HORIZONTAL_ORIENTAION.
		if(orientation == VERTICAL_ORIENTAION)m_plotOrientation = PlotOrientation.VERTICAL;
		else m_plotOrientation = PlotOrientation.HORIZONTAL;
	}

	public void saveAsJPEG(JFreeChart chart, File file)
	{
		// SAVE CHART TO JPEG:
		int width = 800;
		int height = 600;
		float quality = 1.0f;
		
		// Output is fixed at 800 by 600 pixels with full quality; an IOException is only printed,
		// so the caller gets no sign of failure.
		try
		{
			ChartUtilities.saveChartAsJPEG(file, quality, chart, width, height);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	public void saveAsJPEG(JFreeChart chart, String file)
	{
		saveAsJPEG( chart, new File(file) );
	}

	public boolean is3D()
	{
		return m_b3D;
	}
	
	public void set3D(boolean b)
	{
		m_b3D = b;
	}
}
