/*
 * Collects named series of double values that share one array of x-axis labels and turns them into
 * JFreeChart datasets. createCategoryDataset uses every series as a row with the labels as
 * columns, while createPieDataset uses only the first series, with one slice per label. Series
 * keep insertion order, which fixes the row order. Static helpers build label arrays for
 * consecutive months, weeks or days from a start date, ready for the constructor or setXLabel.
 */
package com.telroren.chart;

import java.util.Calendar;
import java.util.Date;
import java.util.Vector;

import org.jfree.data.category.CategoryDataset;
import org.jfree.data.general.DatasetUtilities;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

public class ChartDataset
{
	public static final String[] MOIS_LETTRE = new String[] { "Janvier", "Février", "Mars", "Avril", "Mai", "Juin", "Juillet", "Aout", "Septembre", "Octobre", "Novembre", "Décembre" };

	public static final String[] MOIS_CHIFFRE = new String[] { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };


	/**
	 * Ordered from Sunday so that Calendar.DAY_OF_WEEK minus one (Sunday is 1) indexes it
	 * directly.
	 */
	public static final String[] JOUR_LETTRE = new String[] { "Dimanche", "Lundi", "Mardi", "Mercredi", "Jeudi", "Vendredi", "Samedi" };

	private Vector m_vDataset;

	private String[] m_labelX;

	public ChartDataset()
	{
		init(null);
	}

	public ChartDataset(String[] labelX)
	{
		init(labelX);
	}

	private void init(String[] labelX)
	{
		m_labelX = labelX;
		m_vDataset = new Vector();
	}

	public void addDataset(double[] data)
	{
		// Default names count from one: with two series already added, the next one is named
		// "Serie 3".
		addDataset("Serie "+Integer.toString(m_vDataset.size()+1), data);
	}

	public void addDataset(String serieName, double[] data)
	{
		InternalDataset dataset = new InternalDataset();
		dataset.serieName = serieName;
		// The array is kept by reference, so later changes by the caller show up in datasets built
		// afterwards.
		dataset.data = data;
		
		m_vDataset.add(dataset);
	}

	public CategoryDataset createCategoryDataset()
	{
		String[] labelX = m_labelX;
		String[] labelY = new String[m_vDataset.size()];
		double[][] data = new double[m_vDataset.size()][];
     	for (int i = 0; i < m_vDataset.size(); i++)
		{
     		InternalDataset dataset = (InternalDataset) m_vDataset.elementAt(i);
			data[i] = dataset.data;
			labelY[i] = dataset.serieName;
		}
     	// Series names become row keys and the shared labels become column keys, so each series is
     	// read as one value per label.
     	return DatasetUtilities.createCategoryDataset(labelY, labelX, data);
	}

	public PieDataset createPieDataset()
	{
		String[] labelX = m_labelX;

		DefaultPieDataset result = new DefaultPieDataset();

		// Throws NoSuchElementException when no series was added; labelX needs at least as many
		// entries as the first series has values.
		InternalDataset dataset = (InternalDataset) m_vDataset.firstElement();

		for (int i = 0; i < dataset.data.length; i++)
			result.setValue(labelX[i], dataset.data[i]);

		return result;
	}

	public String[] getXLabel()
	{
		return m_labelX;
	}

	public void setXLabel(String[] labels)
	{
		m_labelX = labels;
	}

	public static String[] getXLabelMonth(Date startDate, int elapse, boolean b)
	{
		String[] labelMonth = new String[elapse];
		Calendar calStart = Calendar.getInstance();
		calStart.setTime(startDate);
		for(int i=0; i < elapse; i++)
		{
			int mois = calStart.get(Calendar.MONTH)+1;
			int annee = calStart.get(Calendar.YEAR);

			String sMois = "0"+Integer.toString(mois);
			String sAnnee = Integer.toString(annee);

			// Keeping the last two characters pads single digits: "0"+"3" gives "03", while
			// "0"+"11" gives "011" and then "11".
			sMois = sMois.substring(sMois.length() - 2);
			// When b is true the label becomes MM/yy instead of MM/yyyy.
			if(b == true)sAnnee = sAnnee.substring(sAnnee.length() - 2);

			labelMonth[i] = sMois + "/" + sAnnee;
			calStart.add(Calendar.MONTH, +1);
		}
		return labelMonth;
	}

	public static String[] getXLabelWeek(Date startDate, int elapse, boolean b)
	{
		String[] labelMonth = new String[elapse];
		Calendar calStart = Calendar.getInstance();
		calStart.setTime(startDate);
		for(int i=0; i < elapse; i++)
		{
			// WEEK_OF_YEAR follows the default locale's week rules, while the year beside it is
			// the plain calendar year of the current date.
			int mois = calStart.get(Calendar.WEEK_OF_YEAR);
			int annee = calStart.get(Calendar.YEAR);

			String sMois = "0"+Integer.toString(mois);
			String sAnnee = Integer.toString(annee);

			sMois = sMois.substring(sMois.length() - 2);
			if(b == true)sAnnee = sAnnee.substring(sAnnee.length() - 2);

			labelMonth[i] = sMois + "/" + sAnnee;
			calStart.add(Calendar.WEEK_OF_YEAR, +1);
		}
		return labelMonth;
	}

	public static String[] getXLabelDay(Date startDate, int elapse, boolean b)
	{
		String[] labelDay = new String[elapse];
		Calendar calStart = Calendar.getInstance();
		calStart.setTime(startDate);

		for(int i=0; i < elapse; i++)
		{
			int mois = calStart.get(Calendar.MONTH)+1;
			int annee = calStart.get(Calendar.YEAR);
			int jour = calStart.get(Calendar.DAY_OF_WEEK)-1;
			int numJour = calStart.get(Calendar.DAY_OF_MONTH);

			String sJour = "0"+Integer.toString(numJour);
			String sMois = "0"+Integer.toString(mois);
			String sAnnee = Integer.toString(annee);

			sJour = sJour.substring(sJour.length() - 2);
			sMois = sMois.substring(sMois.length() - 2);
			sAnnee = sAnnee.substring(sAnnee.length() - 2);

			String date = "J "+i;

            // With b true the label is the weekday name plus the unpadded day of month, such as
            // "Lundi 5"; otherwise it is dd/MM/yy, with the year always cut to two digits whatever
            // b is.
            if( b == true )date = JOUR_LETTRE[jour]+" "+numJour;
            else
            {
            	date = sJour + "/"+sMois+"/"+sAnnee;
            }

            labelDay[i] = date;
			// Adding one to DAY_OF_WEEK moves the date forward one day, rolling into the next
			// month or year as needed.
			calStart.add(Calendar.DAY_OF_WEEK, +1);
		}
		return labelDay;
	}

	class InternalDataset
	{
		String serieName;
		double[] data;
	}
}
