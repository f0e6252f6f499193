/*
 * Builds the table model for rows of PvVacationFuneraire, with three columns: procedure type with
 * a coloured icon, authorisation date, and the drafting agent's name. The constructor builds each
 * column from a label provider, a header, an optional comparator and a width, and the last column
 * takes whatever width is left. Icons and sort weights are both keyed on the procedure type's id
 * string. Each icon is built on first request by loading an image resource beside this class, then
 * kept in a shared static map.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.TypeProcedure;

import java.text.DateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.ImageIcon;

public class VacationFuneraireTableModel extends CustomTableModel {

	private static final long serialVersionUID = -4414446598294947302L;
	
	/**
	 * Shared by all instances and keyed by procedure type id. Because it is a WeakHashMap, an
	 * entry can be dropped once its key string is no longer referenced elsewhere, and getIcon then
	 * rebuilds it.
	 */
	static Map icons = new WeakHashMap();
	
	VacationFuneraireTableModel(int width) {
	    // One short-style date format for the default locale, captured by the date column's label
	    // provider and reused for every row.
	    final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
	    
        addColumn(new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object object) {
                // If any lookup along the registre-to-type chain fails, the error is printed and
                // the cell falls back to "-". The icon provider below does the same but falls back
                // to no icon.
                try {
	                return ((PvVacationFuneraire) object).getRegistrePv().getTypeProcedure().getLibelle();
	            } catch (UnauthorizedOperationException e) {
	                e.printStackTrace();
	            } catch (DataAccessException e) {
	                e.printStackTrace();
	            }
	            return "-";
            }
            public ImageIcon getIcon(Object object) {
                try {
	                return VacationFuneraireTableModel.getIcon(((PvVacationFuneraire) object).getRegistrePv().getTypeProcedure());
	            } catch (UnauthorizedOperationException e) {
	                e.printStackTrace();
	            } catch (DataAccessException e) {
	                e.printStackTrace();
	            }
	            return null;
            }
        }, "Type", new Comparator() {
            // Sorts by the fixed weight of each type id, not by its label. For example, PV110
            // (weight 1) against PV114 (weight 5) gives 1 - 5 = -4, so PV110 comes first. An
            // unlisted id (weight -1) sorts before every listed one. On failure the pair counts as
            // equal.
            public int compare(Object o1, Object o2) {
                try {
	                PvVacationFuneraire vacationFuneraire1 = (PvVacationFuneraire) o1;
	                PvVacationFuneraire vacationFuneraire2 = (PvVacationFuneraire) o2;
	                
	                RegistrePv registrePv1 = vacationFuneraire1.getRegistrePv();
	                RegistrePv registrePv2 = vacationFuneraire2.getRegistrePv();
	                
                    return getWeight(registrePv1.getTypeProcedure()) - getWeight(registrePv2.getTypeProcedure());
	            } catch (UnauthorizedOperationException e) {
	                e.printStackTrace();
	            } catch (DataAccessException e) {
	                e.printStackTrace();
	            }
                return 0;
            }
        }, 150));
        // Each fixed column's width is taken off the total so the agent column fills the rest;
        // with width 600 it gets 600 - 150 - 75 = 375.
        width -= 150;
        
        addColumn(new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object object) {
                PvVacationFuneraire vacationFuneraire = (PvVacationFuneraire) object;
                Date dateAutorisation = vacationFuneraire.getDateAutorisation();
                if (dateAutorisation != null) {
                    return df.format(dateAutorisation);
                } else {
                    return "-";
                }
            }
        }, "Autorisation", new Comparator() {
            public int compare(Object o1, Object o2) {
                PvVacationFuneraire vacationFuneraire1 = (PvVacationFuneraire) o1;
                PvVacationFuneraire vacationFuneraire2 = (PvVacationFuneraire) o2;
                    // Rows without a date show "-" but are still handed to UtilToolkit.compare
                    // with a null date, so that method decides where they sort.
                    return UtilToolkit.compare(vacationFuneraire1.getDateAutorisation(), vacationFuneraire2.getDateAutorisation());
            }
        }, 75));
        width -= 75;

        
        addColumn(new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object object) {
                try {
	                PvVacationFuneraire vacationFuneraire = (PvVacationFuneraire) object;
	                RegistrePv registrePv = vacationFuneraire.getRegistrePv();
	                
	                Agent agentRedacteur = registrePv.getAgentRedacteur();
	                // The label is the surname, a space, then the first name. On failure the cell
	                // is left empty rather than showing "-" as the other columns do.
	                return new StringBuffer().append(agentRedacteur.getNom()).append(" ").append(agentRedacteur.getPrenom()).toString();
	            } catch (UnauthorizedOperationException e) {
	                e.printStackTrace();
	            } catch (DataAccessException e) {
	                e.printStackTrace();
	            }
	            return "";
            }
        }, "Agent", width));
        
	}

	public static ImageIcon getIcon(TypeProcedure typeProcedure) {
	    return getIcon(typeProcedure.getIdProcedureType());
	}
	public static ImageIcon getIcon(String idTypeProcedure) {

	    // A cache hit returns at once; a missing or null entry falls through and the icon is built
	    // again.
	    ImageIcon icon = (ImageIcon) icons.get(idTypeProcedure); 
	    if (icon != null) {
	        return icon;
	    }

		// Each of the nine listed ids maps to one image. Any other id leaves icon null, and that
		// null is stored and returned, so callers must cope with no icon.
		if (idTypeProcedure.equals("PV110")) {
            icon = create("resources/ledlightgreen.png");
		} else if (idTypeProcedure.equals("PV090")) {
            icon = create("resources/ledgreen.png");
		} else if (idTypeProcedure.equals("PV112")) {
            icon = create("resources/ledyellow.png");
		} else if (idTypeProcedure.equals("PV113")) {
            icon = create("resources/ledorange.png");
		} else if (idTypeProcedure.equals("PV114")) {
            icon = create("resources/ledred.png");
		} else if (idTypeProcedure.equals("PV100")) {
            icon = create("resources/leddarkpurple.png");
		} else if (idTypeProcedure.equals("PV101")) {
            icon = create("resources/ledpurple.png");
		} else if (idTypeProcedure.equals("PV102")) {
            icon = create("resources/ledblue.png");
		} else if (idTypeProcedure.equals("PV103")) {
            icon = create("resources/ledlightblue.png");
		}
		
		icons.put(idTypeProcedure, icon);

	    return icon;
	}
	
	public int getWeight(TypeProcedure typeProcedure) {
        return getWeight(typeProcedure.getIdProcedureType());
	}

	/**
	 * Weights 1 to 9 follow the same id order as the chain in getIcon, so sorting by type groups
	 * rows in that icon order. Unlisted ids get -1.
	 */
	public static int getWeight(String idTypeProcedure) {
		if (idTypeProcedure.equals("PV110")) {
		    return 1;
		} else if (idTypeProcedure.equals("PV090")) {
		    return 2;
		} else if (idTypeProcedure.equals("PV112")) {
		    return 3;
		} else if (idTypeProcedure.equals("PV113")) {
		    return 4;
		} else if (idTypeProcedure.equals("PV114")) {
		    return 5;
		} else if (idTypeProcedure.equals("PV100")) {
		    return 6;
		} else if (idTypeProcedure.equals("PV101")) {
		    return 7;
		} else if (idTypeProcedure.equals("PV102")) {
		    return 8;
		} else if (idTypeProcedure.equals("PV103")) {
		    return 9;
		}
		return -1;
	}
	
	// Loads the image resource relative to this class, caching the class lookup
	private static ImageIcon create(String path) {
        // The Class object is looked up by name on first use and kept in
        // vacationFuneraireTableModelClass. getResource then resolves the relative path against
        // this class's package.
        return new ImageIcon((vacationFuneraireTableModelClass == null ? vacationFuneraireTableModelClass = loadClass("com.telroren.logipol.module.procedure.ui.impl.swing.VacationFuneraireTableModel") : vacationFuneraireTableModelClass).getResource(path));
    }
    
    static  Class vacationFuneraireTableModelClass;

    static  Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A missing class becomes an unchecked NoClassDefFoundError, with the original
            // exception kept as its cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
