/*
 * Builds the six-column table of journal entries: severity icon, date, comment, source, agent and
 * code. Each column has a label provider and a comparator for sorting. An inner IconProvider
 * chooses the severity icon. It loads one image per logger level once per model, sorts the levels
 * by falling severity and picks the first threshold the entry reaches.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.ILogger;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Journal;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Modèle de table pour la liste des journaux.
 * 
 *
 */
class JournalTableModel extends CustomTableModel {

    private static final long serialVersionUID = 5288488327242685201L;

    private IconProvider m_iconProvider;

    /**
     * Used by the date column's label provider. As an instance field initializer, it is set before
     * the constructor body builds the columns.
     */
    final DateFormat df = 
        new SimpleDateFormat("dd/MM/yyyy HH:mm");
    
	public JournalTableModel(int targetWidth)
	{
		m_iconProvider = new IconProvider();
		
		DefaultColumn colIcon = 
			new DefaultColumn(new LabelProviderAdapter() {
				
				// The icon column shows no text, only the image from getSeverityIcon.
				public String getLabel(Object value) { return ""; }
				
				public ImageIcon getIcon(Object value)
				{ Journal j = (Journal) value;
				  return getSeverityIcon(j.getSeverite()); }
				
			},"Icône",new Comparator() {
				
				public int compare(Object a, Object b)
				{
					Journal j1 = (Journal) a;
					Journal j2= (Journal) b;
				    // Ascending severity, taken from the sign of the difference.
				    long result = j1.getSeverite()-j2.getSeverite();
				    return (int) result;
				}
				
			}, 16);
		
		DefaultColumn colDate = 
			new DefaultColumn(new LabelProviderAdapter() {
				
				public String getLabel(Object value) 
				{ Journal j = (Journal) value;
				  return df.format(j.getDateSaisie()); }
				
				
			},"Date",new Comparator() {
				
				public int compare(Object a, Object b)
				{
					Journal j1 = (Journal) a;
					Journal j2= (Journal) b;
					return j1.getDateSaisie().compareTo(j2.getDateSaisie());
				}
				
			}, 50);
		
		DefaultColumn colSource = 
			new DefaultColumn(new LabelProviderAdapter() {
				
				public String getLabel(Object value) 
				{ Journal j = (Journal) value;
				  return j.getSource(); }
				
				
			},"Source",new Comparator() {
				
				public int compare(Object a, Object b)
				{
					Journal j1 = (Journal) a;
					Journal j2= (Journal) b;
					String source1 = j1.getSource();
					// A null source compares as an empty string, so it sorts before any non-empty
					// source.
					if ( source1 == null )
					    source1 = "";
					String source2 = j2.getSource();
					if ( source2 == null )
					    source2 = "";
					return source1.compareTo(source2);
				}
				
			}, 55);
		
		DefaultColumn colAgent = 
			new DefaultColumn(new LabelProviderAdapter() {
				
				public String getLabel(Object value) 
				{ Journal j = (Journal) value;
				  // Shows "Nom Prenom". A missing agent or a failed lookup shows "???", and the
				  // lookup's exception is only printed.
				  try {
                    Agent agent = j.getAgent();
                    if (agent != null)
                        return agent.getNom() + " " + agent.getPrenom();
                    else
                    return "???";
                } catch (DataAccessException e) {
                    e.printStackTrace();
                } catch (UnauthorizedOperationException e) {
                    e.printStackTrace();
                }
                return "???";}
				
				
			},"Agent",new Comparator() {
				
				public int compare(Object a, Object b)
				{
					Journal j1 = (Journal) a;
					Journal j2= (Journal) b;
					String agent1 = null;
					String agent2 = null;
					// Both agents are fetched before either name is built, so if either fetch
					// throws, both names stay null and compare as empty strings.
					try {
                        Agent agent_1 = j1.getAgent();
    					Agent agent_2 = j2.getAgent();
    					if (agent_1 != null)
    					    agent1  = agent_1.getNom() + " " + agent_1.getPrenom();
    				    if (agent_2 != null)
    				        agent2 = agent_2.getNom() + " " + agent_2.getPrenom();
                    } catch (DataAccessException e) {
                    } catch (UnauthorizedOperationException e) {
                    }
					if ( agent1 == null )
                        agent1 = "";
					if ( agent2 == null )
                        agent2 = "";
					return agent1.compareTo(agent2);
				}
				
			}, 85);
		
		DefaultColumn colCode = 
			new DefaultColumn(new LabelProviderAdapter() {
				
				public String getLabel(Object value) 
				{ Journal j = (Journal) value;
				  return String.valueOf(j.getCode()); }
				
				
			},"Code",new Comparator() {
				
				public int compare(Object a, Object b)
				{
					Journal j1 = (Journal) a;
					Journal j2= (Journal) b;
					// The operands are reversed, so codes sort descending: codes 3 and 7 give 7-3
					// = 4, which places 3 after 7.
					return (int) (j2.getCode()-j1.getCode());
				}
				
			}, 35);

	DefaultColumn colCommentaire = 
		new DefaultColumn(new LabelProviderAdapter() {
			
			public String getLabel(Object value) 
			{ Journal j = (Journal) value;
			  return j.getCommentaire(); }
			
			
		},"Commentaire",new Comparator() {
			
			public int compare(Object a, Object b)
			{
				Journal j1 = (Journal) a;
				Journal j2= (Journal) b;
				String comment1 = j1.getCommentaire();
				if ( comment1 == null )
				    comment1 = "";
				String comment2= j2.getCommentaire();
				if ( comment2 == null )
				    comment2 = "";
				return comment1.compareTo(comment2);
			}
			
		}, 275);
	
		// The IDs follow the order in which the columns are added below, not the order they were
		// created: icon, date, comment, source, agent, code, at widths 16, 50, 275, 55, 85 and 35.
		colIcon.setColumnID("01");
		colDate.setColumnID("02");
		colCommentaire.setColumnID("03");
		colSource.setColumnID("04");
		colAgent.setColumnID("05");
		colCode.setColumnID("06");
		
		addColumn(colIcon);
		addColumn(colDate);
		addColumn(colCommentaire);
		addColumn(colSource);
		addColumn(colAgent);
		addColumn(colCode);
	}
	
	private ImageIcon getSeverityIcon(long level)
	{
		return m_iconProvider.getIcon(level);
	}
	
	/**
	 * Pairs a logger level with its icon; IconProvider sorts these pairs by their ordering.
	 */
	class IconInterval implements Comparable
	{
		ILogger.ILevel level;
		
		ImageIcon icon;
		
		IconInterval(ILogger.ILevel level, ImageIcon icon)
		{
			this.level = level;
			this.icon = icon;
		}
		
		/**
		 * Reverses the natural order: a higher severity makes this element come first, which gives
		 * a descending sort.
		 */
		public int compareTo(Object obj)
		{
			IconInterval other = (IconInterval) obj;
			long o1 = this.level.getSeverity();
			long o2 = other.level.getSeverity();
			
			if (o2 > o1)
				return 1;
			else if (o2 < o1)
				return -1;
			else
				return 0;
		}
		
		public String toString()
		{
			return level.getLabel()+"["+level.getSeverity()+"]";
		}
	}
	
	/**
	 * Resolves the name relative to this class's package, under its resources folder.
	 */
	private ImageIcon loadImage(String imgName)
	{ return new ImageIcon(this.getClass().getResource("resources/"+imgName)); }
	
	class IconProvider
	{
		IconInterval [] intervals;
		
		IconProvider()
		{
			List list = new ArrayList();
			list.add(new IconInterval(ILogger.SEVERE, loadImage("JournalSevere16.gif")));
			list.add(new IconInterval(ILogger.WARNING, loadImage("JournalWarning16.gif")));
			list.add(new IconInterval(ILogger.INFO, loadImage("JournalInfo16.gif")));
			list.add(new IconInterval(ILogger.CONFIG, loadImage("JournalConfig16.gif")));
			list.add(new IconInterval(ILogger.FINE, loadImage("JournalFine16.gif")));
			list.add(new IconInterval(ILogger.FINER, loadImage("JournalFiner16.gif")));
			list.add(new IconInterval(ILogger.FINEST, loadImage("JournalFinest16.gif")));
			// ALL carries no image, so an entry resolved to this interval gets a null icon.
			list.add(new IconInterval(ILogger.ALL, null));
			
			intervals = new IconInterval[list.size()];
			list.toArray(intervals);
			
			// tri par sévérité décroissante
			Arrays.sort(intervals);
		}
		
		
		/**
		 * Scans from the highest severity down and stops at the first interval whose severity the
		 * level reaches. For example, with sorted severities 1000, 900 and 800, a level of 950
		 * stops at 900. A level below every interval falls back to the last, lowest one.
		 */
		public ImageIcon getIcon(long level)
		{
			int idx = -1;
			for (int i=0; i<intervals.length; i++)
			{
				if (level >= intervals[i].level.getSeverity())
				{
					idx = i;
					break;
				}
			}
			
			if (idx == -1)
				idx = intervals.length-1;
			
			return intervals[idx].icon;
		}
	}
}
