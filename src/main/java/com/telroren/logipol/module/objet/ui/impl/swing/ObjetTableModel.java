/*
 * Builds the Swing table model that lists lost or found objects in six columns, each reading its
 * cell from an Objet through a label-provider adapter and, for five of them, sorting through its
 * own comparator. The constructor loads two status icons from resources beside this class, then
 * creates the columns one by one. Each fixed-width column subtracts its width from the given
 * width, so the address column gets what remains. The columns are registered in a set order that
 * differs from their creation order.
 */
package com.telroren.logipol.module.objet.ui.impl.swing;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.model.Objet;
import com.telroren.logipol.util.Conversion;

import java.net.URL;
import java.util.Comparator;
import java.util.Date;

import javax.swing.ImageIcon;

public class ObjetTableModel extends CustomTableModel
{
    private static final long serialVersionUID = -7732796831605452717L;

    /**
     * Both icons stay null if their image resource cannot be found, and the status column then
     * shows no icon.
     */
    private ImageIcon restitueIcon;
    private ImageIcon nonRestitueIcon;

    public ObjetTableModel(int widthMinusScrollbar)
    {
        URL rec;
        // Looks the image up relative to this class's package, so the file must sit in a resources
        // folder next to the class; the Class object is cached in the static field on first use.
        rec = (objetTableModelClass == null
               ? objetTableModelClass = classForName("com.telroren.logipol.module.objet.ui.impl.swing.ObjetTableModel")
               : objetTableModelClass).getResource("resources/ok12.png");
        if (rec != null)
            restitueIcon = new ImageIcon(rec);

        rec = (objetTableModelClass == null
               ? objetTableModelClass = classForName("com.telroren.logipol.module.objet.ui.impl.swing.ObjetTableModel")
               : objetTableModelClass).getResource("resources/cancel12.png");
        if (rec != null)
            nonRestitueIcon = new ImageIcon(rec);

        // icone objet restitué ou pas
        DefaultColumn column0 = new DefaultColumn(new LabelProviderAdapter() {
            public ImageIcon getIcon(Object o) {
                // Only a missing restitution date counts as not returned.
                if (((Objet)o).getDateRestitution() == null)
                    return nonRestitueIcon;
                else
                    return restitueIcon;
            }
        }, "Restitution", new Comparator() {
            public int compare(Object o1, Object o2)
            {
                Date d1 = ((Objet)o1).getDateRestitution();
                Date d2 = ((Objet)o2).getDateRestitution();
                // Missing dates sort first: comparing null with any date gives -1, so unreturned
                // objects come before returned ones in ascending order, and two nulls compare
                // equal.
                if (d1 == null) if (d2 == null) return 0; else return -1;
                if (d2 == null) return 1;
                return d1.compareTo(d2);
            }
        }, 16);
        // Starting from 600, the widths 16, 70, 70, 150 and 70 leave 224 for the address column.
        widthMinusScrollbar -= 16;

        // numero objet
        DefaultColumn column1 = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object o) {
                return ((Objet)o).getIdentifiant();
            }
        }, "Numéro", 70);
        widthMinusScrollbar -= 70;

        // date objet
        DefaultColumn column2 = new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object o) {
                Date d = ((Objet)o).getDateFait();
                // Expects every object to have a date, since the label is read through getTime.
                return Conversion.timestampToString(d.getTime(), "dd/MM/yyyy");
            }
        }, "Date", new Comparator() {
            public int compare(Object o1, Object o2)
            {
                Date d1 = ((Objet)o1).getDateFait();
                Date d2 = ((Objet)o2).getDateFait();
                // Expects both objects to have a date.
                return d1.compareTo(d2);
            }
        }, 70);
        widthMinusScrollbar -= 70;

        // objet
        DefaultColumn column3= new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object o) {
                return ((Objet)o).getDenominationObjet(); 
            }
        }, "Dénomination", new Comparator() {
            public int compare(Object o1, Object o2)
            {
                String objet1 = ((Objet)o1).getDenominationObjet();
                String objet2 = ((Objet)o2).getDenominationObjet();
                // Case-sensitive string order; both names must be non-null.
                return objet1.compareTo(objet2);
            }
        }, 150);
        widthMinusScrollbar -= 150;

        // date de restitution
        DefaultColumn column4= new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object o) {
                Date d = ((Objet)o).getDateRestitution();
                if (d == null)
                    return "";
                else
                    return Conversion.timestampToString(d.getTime(), "dd/MM/yyyy");
            }
        }, "Restitution", new Comparator() {
            public int compare(Object o1, Object o2)
            {
                Date d1 = ((Objet)o1).getDateRestitution();
                Date d2 = ((Objet)o2).getDateRestitution();
                // Same null-first ordering as the status column, so objects without a restitution
                // date sort before dated ones.
                if (d1 == null) if (d2 == null) return 0; else return -1;
                if (d2 == null) return 1;
                return d1.compareTo(d2);
            }
        }, 70);
        widthMinusScrollbar -= 70;

        // lieu
        DefaultColumn column5= new DefaultColumn(new LabelProviderAdapter() {
            public String getLabel(Object o) {
                return ((Objet)o).getLibelleVoie(); 
            }
        }, "Lieu(adresse)", new Comparator() {
            public int compare(Object o1, Object o2)
            {
                String objet1 = ((Objet)o1).getLibelleVoie();
                String objet2 = ((Objet)o2).getLibelleVoie();
                return objet1.compareTo(objet2);
            }
        }, widthMinusScrollbar);

        // construction du modèle
        addColumn(column0);
        addColumn(column1);
        addColumn(column2);
        addColumn(column3);
        // The address column is added before the restitution date, so on screen it comes fifth and
        // the date last.
        addColumn(column5);
        addColumn(column4);

        // Set to the status column's 16-pixel width plus one.
        MINIMUM_SIZE = 16+1;
    }

    static Class objetTableModelClass;

    static Class classForName(java.lang.String className) {
        try {
            return Class.forName(className);
        }
        catch (java.lang.ClassNotFoundException ex) {
            // Turns the checked lookup failure into an unchecked error while keeping the cause.
            throw (java.lang.NoClassDefFoundError) new java.lang.NoClassDefFoundError().initCause(ex);
        }
    }
}
