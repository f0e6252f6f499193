package com.telroren.chart;

import java.awt.Color;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.labels.StandardPieSectionLabelGenerator;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.PieDataset;

/**
 * Builds bar, line or pie charts with fixed styling; 3D and orientation come from the TelrorenChart
 * settings.
 */
public class SimpleTelrorenChart extends TelrorenChart
{
	public SimpleTelrorenChart(int graphType)
	{
		m_graphType = graphType;
	}

	public SimpleTelrorenChart(int graphType, String title, String xLabel, String yLabel)
	{
		m_graphType = graphType;
		m_title = title;
		m_xLabel = xLabel;
		m_yLabel = yLabel;
	}

	/**
	 * Only PIE_CHART uses the pie dataset; any type other than BAR_CHART falls back to a line
	 * chart.
	 */
	public JFreeChart getFreeChart(ChartDataset cd)
	{
		PieDataset pieDataset = null;
		CategoryDataset categoryDataset = null;
		JFreeChart chart = null;
		
		if( m_graphType == PIE_CHART ) // PIE
		{
			pieDataset = cd.createPieDataset();
			chart = goPieChart( pieDataset );
		}
		else
		{
			categoryDataset = cd.createCategoryDataset();
			if( m_graphType == BAR_CHART )
				chart = goBarChart( categoryDataset );
			else
				chart = goLineChart( categoryDataset );
		}
		return chart;
	}

	/**
	 * Builds the chart the same way as getFreeChart, then wraps it in a panel.
	 */
	public TelrorenChartPanel getChartPanel(ChartDataset cd)
	{
		PieDataset pieDataset = null;
		CategoryDataset categoryDataset = null;
		JFreeChart chart = null;
		
		if( m_graphType == PIE_CHART ) // PIE
		{
			pieDataset = cd.createPieDataset();
			chart = goPieChart( pieDataset );
		}
		else
		{
			categoryDataset = cd.createCategoryDataset();
			if( m_graphType == BAR_CHART )
				chart = goBarChart( categoryDataset );
			else
				chart = goLineChart( categoryDataset );
		}
		
		return new TelrorenChartPanel(chart);
	}

	private JFreeChart goBarChart(CategoryDataset categoryDataset)
	{   
		JFreeChart chart;
		
		if( is3D() )
			chart = ChartFactory.createBarChart3D(
					m_title,				// Title 
					m_xLabel,		// X-Axis label 
					m_yLabel, 		// Y-Axis label 
					categoryDataset, 		// Dataset 
					m_plotOrientation,
					m_bLegend, 					// Show legend 
					true, 								// Use tooltips 
					false 								// Configure chart to generate URLs?
					);
		else
			chart = ChartFactory.createBarChart(
					m_title,				// Title 
					m_xLabel,		// X-Axis label 
					m_yLabel, 		// Y-Axis label 
					categoryDataset, 		// Dataset 
					m_plotOrientation,
					m_bLegend, 					// Show legend 
					true, 								// Use tooltips 
					false 								// Configure chart to generate URLs?
					);
		
		dressChart(chart);
		
		return chart;
	}

	private JFreeChart goLineChart(CategoryDataset categoryDataset)
	{   
		JFreeChart chart;
		
		if( is3D() )
			chart = ChartFactory.createLineChart3D(
					m_title,				// Title 
					m_xLabel,		// X-Axis label 
					m_yLabel, 		// Y-Axis label 
					categoryDataset, 		// Dataset 
					m_plotOrientation,
					m_bLegend, 					// Show legend 
					true, 								// Use tooltips 
					false 								// Configure chart to generate URLs?
					);
		else
			chart = ChartFactory.createLineChart(
					m_title,				// Title 
					m_xLabel,		// X-Axis label 
					m_yLabel, 		// Y-Axis label 
					categoryDataset, 		// Dataset 
					m_plotOrientation,
					m_bLegend, 					// Show legend 
					true, 								// Use tooltips 
					false 								// Configure chart to generate URLs?
					);
		
		dressChart(chart);
		
		return chart;
	}
	
	private void dressChart(JFreeChart chart)
	{
		chart.setBackgroundPaint(Color.white);
		// The cast relies on the bar and line factory charts, including the 3D ones, having a
		// CategoryPlot. This method is only called for those.
		CategoryPlot plot = chart.getCategoryPlot();
		plot.setRangeAxisLocation(AxisLocation.BOTTOM_OR_LEFT);
		NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// Integer tick units keep the value axis from showing fractional steps such as 0.5.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
	}

	private JFreeChart goPieChart(PieDataset pieDataset)
	{
		JFreeChart chart = null;
		
		if( is3D() )
			chart = ChartFactory.createPieChart3D(
					m_title,				// Title 
					pieDataset, 		// Dataset 
					m_bLegend, 					// Show legend 
					true, 								// Use tooltips 
					false 								// Configure chart to generate URLs? 
					);
		else
			chart = ChartFactory.createPieChart(
					m_title,				// Title 
					pieDataset, 		// Dataset 
					m_bLegend, 					// Show legend 
					true, 								// Use tooltips 
					false 								// Configure chart to generate URLs? 
					);
		
		chart.setBackgroundPaint(Color.white);
		PiePlot pie = (PiePlot) chart.getPlot();
        // 0.6 alpha makes the slices partly transparent.
        pie.setForegroundAlpha(0.6f);
        // Leaves a gap of 33% of the plot area around the pie.
        pie.setInteriorGap(0.33);
        StandardPieSectionLabelGenerator sp = new StandardPieSectionLabelGenerator();
        pie.setNoDataMessage("No data available");

        // Section labels only when there are few sections
        int ii = pieDataset.getItemCount();
        // With six or more sections, labels are turned off and only the legend and tooltips
        // identify the slices.
        if (ii < 6) pie.setLabelGenerator(sp);
        else pie.setLabelGenerator(null);

		return chart;
	}
}
