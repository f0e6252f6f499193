/*
 * Table model that lists Ta records, with one Ta per row. It shows the TA number, a state icon,
 * the NATINF code and the offence date. The NATINF and state providers catch
 * UnauthorizedOperationException and DataAccessException and only print them. Both then fall back
 * to an empty value: a null label or no icon. The state and date columns are given comparators.
 * The state comparator ranks only the codes "30" and "31"; every other state sorts as equal.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Ta;
import com.telroren.logipol.model.TaCodeEtat;
import com.telroren.logipol.util.Conversion;

import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class ListTaParCarnetTableModel
    extends CustomTableModel {

    public ListTaParCarnetTableModel() {
        super();

        // Colonne... Numéro du ta
        DefaultColumn numeroColumn = new DefaultColumn(
                new LabelProviderAdapter() {
                    // Returns getNumTa() as it is, so a null number gives a null label.
                    public String getLabel(Object o) {
                        Ta t3Infraction = (Ta) o;
                        String libelle = null;
                        return t3Infraction.getNumTa();
                    }
                },
                "Numéro du Ta",
                80
        );

        // Colonne ... Numéro du natinf
        DefaultColumn natinfColumn = new DefaultColumn(
                new LabelProviderAdapter() {
                    // Reads the NATINF code only when getNatureInfractions() is non-null, which
                    // calls that getter twice. With no nature, or on a caught exception, the label
                    // is null.
                    public String getLabel(Object o) {
                        Ta t3Infraction = (Ta) o;
                        String libelle = null;
                        try {
							if(t3Infraction.getNatureInfractions()!=null)
								libelle = ((Ta) o).getNatureInfractions().getCodeNatinf();
						} catch (UnauthorizedOperationException e) {
							e.printStackTrace();
						} catch (DataAccessException e) {
							e.printStackTrace();
						}
                        return libelle;
                    }
                },
                "Numéro du natinf",
                80
        );

        // Colonne ... Etat
        DefaultColumn etatColumn = new DefaultColumn(
                new LabelProviderAdapter() {

                    // The icon comes from HelperUI.iconEtatTaTableau, which receives both the
                    // state and the whole Ta. With no code état, no icon is drawn.
                    public ImageIcon getIcon(Object o) {
                      
                    	Ta ta = (Ta) o;
                        ImageIcon icon = null;
						try {
							TaCodeEtat codeEtat = ta.getCodeEtat();
							if (codeEtat == null) {
								return null;
							}
                    		icon = HelperUI.iconEtatTaTableau(codeEtat, ta);
                             	
                     
						} catch (DataAccessException e) {						
							e.printStackTrace();
						} catch (UnauthorizedOperationException e) {						
							e.printStackTrace();
						}
						
                        return icon;                       		
                    }
                },
                "Etat",
                new Comparator() {

                    // Ranks the state "30" as 1, "31" as 2 and any other code as 0, then returns
                    // value1 - value2. Comparing "31" with "30" gives 2 - 1 = 1, so "30" sorts
                    // first. If either Ta has no code état, both ranks stay 0 and the pair counts
                    // as equal.
                    public int compare(Object object1, Object object2) {
                        Ta ta1 = (Ta) object1;
                        Ta ta2 = (Ta) object2;
                        int value1 = 0;
                        int value2 = 0;
						try {
							if (ta1.getCodeEtat() != null
							        && ta2.getCodeEtat() != null) {
							    if ("30".equals(ta1.getCodeEtat().getCodeEtat())) {
							        value1 = 1;
							    }
							    if ("31".equals(ta1.getCodeEtat().getCodeEtat())) {
							        value1 = 2;
							    }
							    if ("30".equals(ta2.getCodeEtat().getCodeEtat())) {
							        value2 = 1;
							    }
							    if ("31".equals(ta2.getCodeEtat().getCodeEtat())) {
							        value2 = 2;
							    }
							}
						} catch (DataAccessException e) {
															e.printStackTrace();
						} catch (UnauthorizedOperationException e) {
			
							e.printStackTrace();
						}

                        return value1 - value2;
                    }
                },
                20
        );

        // Colonne... Date d'infraction
        DefaultColumn dateInfraction = new DefaultColumn(
                new LabelProviderAdapter() {
                    public String getLabel(Object o) {
                        
                        // A null offence date shows an empty cell; otherwise it is shown as
                        // dd/MM/yyyy.
                        Date date = ((Ta) o).getDateInfraction();
                        if(date==null)
                        	return "";
                        return Conversion.timestampToString(date.getTime(), "dd/MM/yyyy");
                    }
                },
                "Date d'infraction",

                new Comparator() {
                    public int compare(Object arg0, Object arg1) {
                        // Sorting uses the raw dates through UtilToolkit.compare, not the
                        // formatted text.
                        int rt = UtilToolkit.compare(
                        		((Ta) arg0).getDateInfraction(),
                        		((Ta) arg1).getDateInfraction());

                        return rt;
                    }
                }
        );

        // The addColumn order sets the sequence number, state, NATINF, date, which differs from
        // the order of construction.
        addColumn(numeroColumn);        
        addColumn(etatColumn); 
        addColumn(natinfColumn);
        addColumn(dateInfraction);

        MINIMUM_SIZE = 14;
    }

    private static final long serialVersionUID = 7555591273742539341L;
}
