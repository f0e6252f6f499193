/*
 * Builds the Swing table model that lists Ta records, one row per Ta, by creating a DefaultColumn
 * for each field and registering it with the inherited CustomTableModel. Each column pairs a
 * LabelProviderAdapter, which turns a row object into a text label or an icon, with an optional
 * Comparator that sorts that column. Every provider and comparator casts its row object to Ta, so
 * the model must only be fed Ta instances. Data-access and authorization failures inside providers
 * are caught, so a failing lookup gives a null, empty or default value instead of an exception.
 * All the work happens in the constructor, where column IDs are set before the columns are
 * registered.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

/**
 * Holds no state of its own beyond what the constructor registers on CustomTableModel.
 */
public class TaTableModel extends CustomTableModel
    {
    private static final long serialVersionUID = -6144872446169033837L;

/**
     * Default constructor.
     *
     */
    public TaTableModel()
        {
        // Numéro du Ta
        DefaultColumn numeroColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // The label is the Ta number exactly as returned, with no formatting, so a null number
            // gives a null label.
            public String getLabel(Object element)
                {
                Ta ta = (Ta) element;
                return ta.getNumTa();
                }
            }
            , "Numéro du Ta", 80);

        // Etat
        DefaultColumn etatColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // The icon comes from HelperUI.iconEtatTaTableau. A Ta without a state returns null
            // without calling it, and a DataAccessException or UnauthorizedOperationException
            // while reading the state also leaves the icon null after the stack trace is printed.
            public ImageIcon getIcon(Object element)
                {
                Ta ta = (Ta) element;
                ImageIcon icon = null;
                try
                    {
                    TaCodeEtat taCodeEtat = ta.getCodeEtat();
                    if (taCodeEtat == null) return null;
                    icon = HelperUI.iconEtatTaTableau(taCodeEtat, ta);
                    }
                catch (DataAccessException e)
                    {
                    e.printStackTrace();
                    }
                catch (UnauthorizedOperationException e)
                    {
                    e.printStackTrace();
                    }
                return icon;
                }
            }
            ,
            "Etat",
            new Comparator()
                {
                // Orders by state rank: code "30" ranks 1, "31" ranks 2, "5" ranks 3, "6" ranks 4,
                // any other code 0. Rows with a null state sort before all rows with a state,
                // and two null states compare equal.
                public int compare(Object o1, Object o2)
                    {
                    Ta newTa1 = (Ta) o1;
                    Ta newTa2 = (Ta) o2;

                    // Ranks start at 0, so an unrecognized code compares as rank 0, below all four
                    // listed codes.
                    int etat1 = 0;
                    int etat2 = 0;

                    try
                        {
                       	TaCodeEtat taCodeEtat1 = newTa1.getCodeEtat();
                       	TaCodeEtat taCodeEtat2 = newTa2.getCodeEtat();

                       	// A null state sorts before any non-null state; two null states compare equal.
                       	if (taCodeEtat1 == null || taCodeEtat2 == null) return (taCodeEtat1 == null ? 0 : 1) - (taCodeEtat2 == null ? 0 : 1);
                        else {
	                        // The four code tests are mutually exclusive, so at most one
	                        // assignment fires for each row. Ranks therefore stay in 0..4 and the
	                        // subtraction below cannot overflow. Example: codes "5" and "30" give
	                        // 3 - 1 = 2, so the "5" row sorts after the "30" row.
	                        if (newTa1.getCodeEtat().getCodeEtat().equals("30"))
		                    		etat1 = 1;
		                    	if (newTa1.getCodeEtat().getCodeEtat().equals("31"))
		                    		etat1 = 2;
		               	   	if (newTa1.getCodeEtat().getCodeEtat().equals("5"))
		               	   		etat1 = 3;
		               	   	if (newTa1.getCodeEtat().getCodeEtat().equals("6"))
		               	   		etat1 = 4;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("30"))
		               	   		etat2 = 1;
		                    	if (newTa2.getCodeEtat().getCodeEtat().equals("31"))
		                    		etat2 = 2;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("5"))
		               	   		etat2 = 3;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("6"))
		               	   		etat2 = 4;
                        }
                        }
                    catch (DataAccessException e)
                        {
                        // If a lookup throws, the ranks assigned so far are kept and compared as
                        // they stand; when the throw happens before any rank is set, both rows
                        // compare equal at 0 - 0.
                        e.printStackTrace();
                        }
                    catch (UnauthorizedOperationException e)
                        {
                        e.printStackTrace();
                        }

                    return etat1 - etat2;
                    }
                }
            , 18);

        // Exonération
        DefaultColumn exonerationColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // The icon comes from HelperUI.afficheExoneration for this Ta, and no exception is
            // caught here.
            public ImageIcon getIcon(Object element)
                {
                Ta ta = (Ta) element;
                return HelperUI.afficheExoneration (16, ta);
                }
            }
            ,
            "Exonération",
            new Comparator()
                {
                // Sorts this column by the same state ranking and null handling as the Etat
                // column: "30" < "31" < "5" < "6", any other code at rank 0 below them, and null
                // states first.
                public int compare(Object o1, Object o2)
                    {
                    Ta newTa1 = (Ta) o1;
                    Ta newTa2 = (Ta) o2;

                    int etat1 = 0;
                    int etat2 = 0;

                    try
                        {
                       	TaCodeEtat taCodeEtat1 = newTa1.getCodeEtat();
                       	TaCodeEtat taCodeEtat2 = newTa2.getCodeEtat();

                       	if (taCodeEtat1 == null || taCodeEtat2 == null) return (taCodeEtat1 == null ? 0 : 1) - (taCodeEtat2 == null ? 0 : 1);
                        else {
	                        if (newTa1.getCodeEtat().getCodeEtat().equals("30"))
		                    		etat1 = 1;
		                    	if (newTa1.getCodeEtat().getCodeEtat().equals("31"))
		                    		etat1 = 2;
		               	   	if (newTa1.getCodeEtat().getCodeEtat().equals("5"))
		               	   		etat1 = 3;
		               	   	if (newTa1.getCodeEtat().getCodeEtat().equals("6"))
		               	   		etat1 = 4;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("30"))
		               	   		etat2 = 1;
		                    	if (newTa2.getCodeEtat().getCodeEtat().equals("31"))
		                    		etat2 = 2;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("5"))
		               	   		etat2 = 3;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("6"))
		               	   		etat2 = 4;
                        }
                        }
                    catch (DataAccessException e)
                        {
                        e.printStackTrace();
                        }
                    catch (UnauthorizedOperationException e)
                        {
                        e.printStackTrace();
                        }

                    return etat1 - etat2;
                    }
                }
            , 18);

        // Retrait de point
        DefaultColumn retraitColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // The icon comes straight from HelperUI.iconRetrait for this Ta.
            public ImageIcon getIcon(Object element)
                {
                Ta ta = (Ta) element;
                return HelperUI.iconRetrait(ta);
                }
            }
            ,
            "Retrait de point",
            new Comparator()
                {
                // Sorts by the same state ranking as the Etat comparator, with the same null and
                // exception handling.
                public int compare(Object o1, Object o2)
                    {
                    Ta newTa1 = (Ta) o1;
                    Ta newTa2 = (Ta) o2;

                    int etat1 = 0;
                    int etat2 = 0;

                    try
                        {
                       	TaCodeEtat taCodeEtat1 = newTa1.getCodeEtat();
                       	TaCodeEtat taCodeEtat2 = newTa2.getCodeEtat();

                       	if (taCodeEtat1 == null || taCodeEtat2 == null) return (taCodeEtat1 == null ? 0 : 1) - (taCodeEtat2 == null ? 0 : 1);
                        else {
	                        if (newTa1.getCodeEtat().getCodeEtat().equals("30"))
		                    		etat1 = 1;
		                    	if (newTa1.getCodeEtat().getCodeEtat().equals("31"))
		                    		etat1 = 2;
		               	   	if (newTa1.getCodeEtat().getCodeEtat().equals("5"))
		               	   		etat1 = 3;
		               	   	if (newTa1.getCodeEtat().getCodeEtat().equals("6"))
		               	   		etat1 = 4;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("30"))
		               	   		etat2 = 1;
		                    	if (newTa2.getCodeEtat().getCodeEtat().equals("31"))
		                    		etat2 = 2;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("5"))
		               	   		etat2 = 3;
		               	   	if (newTa2.getCodeEtat().getCodeEtat().equals("6"))
		               	   		etat2 = 4;
                        }
                        }
                    catch (DataAccessException e)
                        {
                        e.printStackTrace();
                        }
                    catch (UnauthorizedOperationException e)
                        {
                        e.printStackTrace();
                        }

                    return etat1 - etat2;
                    }
                }
            , 18);

        // NATINF
        DefaultColumn natinfColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // Returns the NATINF code of the linked nature. Because code starts null, the label is
            // null both when the Ta has no nature and when reading it throws.
            public String getLabel(Object element)
                {
                Ta ta = (Ta) element;
                String code = null;
                try
                    {
                    if (ta.getNatureInfractions() != null)
                        code = ta.getNatureInfractions().getCodeNatinf();
                    }
                catch (UnauthorizedOperationException e)
                    {
                    e.printStackTrace();
                    }
                catch (DataAccessException e)
                    {
                    e.printStackTrace();
                    }
                return code;
                }
            }
            , "Natinf", 80);

        // Immatriculation
        DefaultColumn immatriculationColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // Passes the registration number through unchanged, so a null value gives a null
            // label.
            public String getLabel(Object element)
                {
                Ta ta = (Ta) element;

                String immat = null;
                immat = ta.getImmatriculation();
      	   	    return immat;
                }
            }
            , "Immatriculation");

        // Rue
        DefaultColumn rueColumn = new DefaultColumn(new LabelProviderAdapter()
            {
            // Passes the street label from getLibelleVoie through unchanged, with no fallback for
            // null.
            public String getLabel(Object element)
                {
                Ta ta = (Ta) element;
                String rue = null;
                rue = ta.getLibelleVoie();
     	   	    return rue;
                }
            }
            , "Rue");

        // Shows the simplified qualification of the linked nature. A Ta with no nature gets "",
        // but an exception while reading leaves the label null.
        DefaultColumn natureColumn = new DefaultColumn(new LabelProviderAdapter()
        		{
        		public String getLabel(Object element)
        			{
        			Ta infraction = (Ta) element;
        			String nature = null;
        			try
						{
						if (infraction.getNatureInfractions() != null)
							nature = infraction.getNatureInfractions().getQualifSimplifiee();
						else
							nature = "";
						}
					catch (UnauthorizedOperationException e)
						{
						e.printStackTrace();
						}
					catch (DataAccessException e)
						{
						e.printStackTrace();
						}
					return nature;
					}
        		},
        		"Nature d'infraction", 270);

         // Formats the infraction date as dd/MM/yyyy by passing its epoch milliseconds to
         // Conversion.timestampToString. A null date shows as an empty string instead of being
         // formatted.
         DefaultColumn dateColumn = new DefaultColumn(new LabelProviderAdapter()
			{
			public String getLabel(Object element)
				{
				Ta ta = (Ta) element;
				Date date = ta.getDateInfraction();
				String dateString = null;
				if (date == null)
					{
					dateString = "";
					}
				else
					{
					dateString = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
					}
				return dateString;
				}
			}
			,
			"Date d'infraction"
            ,
            new Comparator() {

                // Sorts on the Date values themselves, not on the displayed text. Comparing
                // dd/MM/yyyy strings would order by day first, so day 02 of one month would land
                // after day 01 of a later month or year.
                public int compare(Object o1, Object o2)
                    {
                    Ta newTa1 = (Ta) o1;
                    Ta newTa2 = (Ta) o2;

                    return UtilToolkit.compare (newTa1.getDateInfraction(), newTa2.getDateInfraction());
                           	}});


 		 // Uses the same dd/MM/yyyy formatting and empty-string handling of null as the infraction
 		 // date column, applied to the due date.
 		 DefaultColumn dateEcheanceColumn = new DefaultColumn(new LabelProviderAdapter()
 			{
 			public String getLabel(Object element)
 				{
 				Ta ta = (Ta) element;
 				Date date = ta.getDateEcheance();
 				String dateString = null;
 				if (date == null)
 					{
 					dateString = "";
 					}
 				else
 					{
					dateString = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
 					}
 				return dateString;
 				}
 			}
 			,
 			"Date d'échéance"
            ,
            new Comparator() {

                // Compares the raw due dates through UtilToolkit.compare, like the infraction date
                // column.
                public int compare(Object o1, Object o2)
                    {
                    Ta newTa1 = (Ta) o1;
                    Ta newTa2 = (Ta) o2;

                    return UtilToolkit.compare (newTa1.getDateEcheance(), newTa2.getDateEcheance());
                           	}});


		// Uses the same formatting and null handling as the other date columns, applied to the
		// cancellation date.
		DefaultColumn dateAnnulationColumn = new DefaultColumn(new LabelProviderAdapter()
			{
			public String getLabel(Object element)
				{
				Ta ta = (Ta) element;
				Date date = ta.getDateAnnulation();
				String dateString = null;
				if (date == null)
					{
					dateString = "";
					}
				else
					{
					dateString = Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
					}
				return dateString;
				}
			}
			,
			"Date d'annulation"
	        ,
	        new Comparator() {

	            // Sorts on the raw cancellation dates, not on the formatted labels.
	            public int compare(Object o1, Object o2)
	                {
	                Ta newTa1 = (Ta) o1;
	                Ta newTa2 = (Ta) o2;

	                return UtilToolkit.compare (newTa1.getDateAnnulation(), newTa2.getDateAnnulation());
	                       	}});



		// Agent
		DefaultColumn agentColumn = new DefaultColumn(new LabelProviderAdapter()
			{
				// Both exceptions from getAgent are swallowed without logging. The agent then
				// stays null, so the cell shows an empty string.
				public String getLabel(Object element)
					{
					Ta ta = (Ta) element;
					Agent agent = null;
					try
						{
                        agent = ta.getAgent();
                        }
					catch (DataAccessException e)
						{
						}
					catch (UnauthorizedOperationException e)
						{
						}

					String matricule = null;
					if (agent == null)
						{
						matricule = "";
						}
					else
						{
						matricule = agent.getMatricule();
						}

					return matricule;
					}
			}, "Agent", new Comparator()
						{
						// Sorts by agent matricule, using "" for a Ta without an agent. The
						// matricules are only assigned after both getAgent calls succeed, so if
						// either call throws, both sides compare as "".
						public int compare(Object o1, Object o2)
							{
							Ta newTa1 = (Ta) o1;
							Ta newTa2 = (Ta) o2;
							Agent agent1 = null;
							Agent agent2 = null;
							String matricule1 = "";
							String matricule2 = "";

							try
								{
								agent1 = newTa1.getAgent();
								agent2 = newTa2.getAgent();
								if (agent1 != null)
									matricule1 = agent1.getMatricule();
								if (agent2 != null)
									matricule2 = agent2.getMatricule();
								}
							catch (DataAccessException e)
								{
								}
							catch (UnauthorizedOperationException e)
								{
								}

							return UtilToolkit.compare(matricule1, matricule2);
							}
						});

        // Add Column ID
        numeroColumn.setColumnID("01");
        // Column IDs follow their own fixed numbering, which differs from the order in which
        // columns are added below; for example, the point-removal column has ID "11" but is added
        // fourth.
        etatColumn.setColumnID("02");
        exonerationColumn.setColumnID("03");
        immatriculationColumn.setColumnID("04");
        rueColumn.setColumnID("05");
        natinfColumn.setColumnID("06");
        natureColumn.setColumnID("07");
        dateColumn.setColumnID("08");
        dateEcheanceColumn.setColumnID("09");
        dateAnnulationColumn.setColumnID("10");
        retraitColumn.setColumnID("11");
        agentColumn.setColumnID("12");


        // Add columns
        addColumn(numeroColumn);
        // Call order sets the column sequence. The nature, cancellation date and agent columns go
        // through addAvailableColumn instead of addColumn, at the positions shown.
        addColumn(etatColumn);
        addColumn(exonerationColumn);
        addColumn(retraitColumn);
        addColumn(immatriculationColumn);
        addColumn(rueColumn);
        addColumn(natinfColumn);
        this.addAvailableColumn(natureColumn);
        addColumn(dateColumn);
        addColumn(dateEcheanceColumn);
        this.addAvailableColumn(dateAnnulationColumn);
        this.addAvailableColumn(agentColumn);

        // Minimum size
        MINIMUM_SIZE = 17;
        }
    }
