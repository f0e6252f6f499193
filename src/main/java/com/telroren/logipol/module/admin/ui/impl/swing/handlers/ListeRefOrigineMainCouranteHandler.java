/*
 * Adapts main-courante origin (OrigineMainCourante) elements to the admin reference-list screen.
 * Every handler method casts the untyped element to OrigineMainCourante and reads or sets its
 * libellé and actif flag through getLibelle, getActif and their setters. Listing, creating and
 * saving are delegated to the admin module. The table model pairs an actif icon column with a
 * libellé column, and getPreferredSortColumn returns that libellé column from the same model.
 * There is no extra edit form, so the base-class defaults stay in force.
 */
package com.telroren.logipol.module.admin.ui.impl.swing.handlers;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.OrigineMainCourante;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.impl.swing.IListeReferentielleHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminUI;

import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;

public class ListeRefOrigineMainCouranteHandler extends AbstractListeReferentielleHandler implements IListeReferentielleHandler
{

    public ListeRefOrigineMainCouranteHandler(SwingAdminUI ui)
    {
        super(ui, "Origine main courante", "Origine main courante");
    }

    public String getElementLabel(Object element) throws AdminException
    {
        return ((OrigineMainCourante) element).getLibelle();
    }

    public List getListeReferentielleElements() throws AdminException
    {
        return getModule().getListOrigineMainCourante();
    }

    public CustomTableModel getListeReferentielleTableModel(int maxWidth)
    {
        return new CustomModel(maxWidth);
    }

    public IColumn getPreferredSortColumn(CustomTableModel model)
    {
        // Works only with a model built by this handler's getListeReferentielleTableModel; any
        // other model fails the cast with ClassCastException.
        return ((CustomModel) model).libelleColumn;
    }

    public boolean isElementActif(Object element) throws AdminException
    {
        return ((OrigineMainCourante) element).getActif();
    }

    public void saveElement(Object element) throws AdminException
    {
        OrigineMainCourante origMc = (OrigineMainCourante) element;

        // setElementActif and setElementLabel only call setters on the element; persisting the
        // change goes through this call to the module.
        getModule().saveOrigineMainCourante(origMc);
    }

    public void setElementActif(Object element, boolean actif) throws AdminException
    {
        ((OrigineMainCourante) element).setActif(actif);
    }

    public void setElementLabel(Object element, String label) throws AdminException
    {
        ((OrigineMainCourante) element).setLibelle(label);
    }

    public Object createElement() throws AdminException
    {
        return getModule().createOrigineMainCourante();
    }

    class CustomModel extends CustomTableModel
    {
        private static final long serialVersionUID = -3685645399384590302L;

        DefaultColumn             actifColumn;

        DefaultColumn             libelleColumn;

        CustomModel(int maxWidth)
        {
            // Actif

            actifColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public ImageIcon getIcon(Object element)
                {
                    // Chooses the active or inactive icon loaded by the base class; a missing
                    // image resource gives a null icon.
                    if (((OrigineMainCourante) element).getActif())
                        return getIconActif();
                    else
                        return getIconInactif();
                }
            }, "Actif", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    OrigineMainCourante elt1 = (OrigineMainCourante) r1;
                    OrigineMainCourante elt2 = (OrigineMainCourante) r2;

                    // Orders rows by their actif flag through UtilToolkit's boolean comparison.
                    return UtilToolkit.compare(elt1.getActif(), elt2.getActif());
                }
            }, 20);

            // The libellé column receives the width left after the 20 reserved for actif: for
            // example, a maxWidth of 250 leaves 230.
            maxWidth -= 20;

            // Libellé

            libelleColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public String getLabel(Object element)
                {
                    return ((OrigineMainCourante) element).getLibelle();
                }
            }, "Libellé", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    OrigineMainCourante elt1 = (OrigineMainCourante) r1;
                    OrigineMainCourante elt2 = (OrigineMainCourante) r2;

                    // Sorting by libellé relies on UtilToolkit's string comparison.
                    return UtilToolkit.compare(elt1.getLibelle(), elt2.getLibelle());
                }
            }, maxWidth);

            // The model contains just these two columns.
            addColumn(actifColumn);
            addColumn(libelleColumn);
        }
    }
}
