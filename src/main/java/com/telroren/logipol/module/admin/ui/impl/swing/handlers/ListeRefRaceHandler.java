/*
 * Adapts animal-breed (Race) elements to the admin reference-list screen and adds a small edit
 * form for the breed's category. As in the other handlers, element access casts to Race, and
 * loading, creating and saving go through the admin module. The category is stored as the index of
 * the chosen entry in categories, so 0 means none, 1 the first category and 2 the second.
 * updateComponent copies it into the combo box, isComponentFormValid requires a selection, and
 * updateElement writes the selected index back. The table shows actif, libellé and category
 * columns, with libellé as the preferred sort.
 */
package com.telroren.logipol.module.admin.ui.impl.swing.handlers;

import com.telroren.logipol.component.swing.DefaultColumn;
import com.telroren.logipol.component.swing.IColumn;
import com.telroren.logipol.component.swing.LabelProviderAdapter;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.renderer.CustomTableModel;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.Race;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ui.impl.swing.IListeReferentielleHandler;
import com.telroren.logipol.module.admin.ui.impl.swing.SwingAdminUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class ListeRefRaceHandler extends AbstractListeReferentielleHandler implements IListeReferentielleHandler
{
    /**
     * Created lazily by getElementComponent and then reused, so every element edited through this
     * handler shares one form instance.
     */
    ElementComponent elementComponent;

    /**
     * An entry's index in this array is the stored category value. Reordering or inserting entries
     * would change the meaning of values already saved.
     */
    String[]         categories = new String[] { "Aucune", "1ère catégorie", "2nde catégorie" };

    public ListeRefRaceHandler(SwingAdminUI ui)
    {
        super(ui, "Race d'animaux", "Race d'animaux");
    }

    public String getElementLabel(Object element) throws AdminException
    {
        return ((Race) element).getLibelle();
    }

    public List getListeReferentielleElements() throws AdminException
    {
        return getModule().getListRaces();
    }

    public CustomTableModel getListeReferentielleTableModel(int maxWidth)
    {
        return new CustomModel(maxWidth);
    }

    public IColumn getPreferredSortColumn(CustomTableModel model)
    {
        // The model must come from this handler's getListeReferentielleTableModel; otherwise the
        // cast throws ClassCastException.
        return ((CustomModel) model).libelleColumn;
    }

    public boolean isElementActif(Object element) throws AdminException
    {
        return ((Race) element).isActif();
    }

    public void saveElement(Object element) throws AdminException
    {
        Race race = (Race) element;

        // The setters below only modify the Race object; this call hands it to the module for
        // saving.
        getModule().saveRace(race);
    }

    public void setElementActif(Object element, boolean actif) throws AdminException
    {
        ((Race) element).setActif(actif);
    }

    public void setElementLabel(Object element, String label) throws AdminException
    {
        ((Race) element).setLibelle(label);
    }

    public Object createElement() throws AdminException
    {
        return getModule().createRace();
    }

    @Override
    public Component getElementComponent()
    {
        if (elementComponent == null)
        {
            elementComponent = new ElementComponent();
        }
        return elementComponent;
    }

    @Override
    public boolean isComponentFormValid(Object element, Component component, IValidationResult validationResult) throws AdminException
    {
        // verif catégorie
        if (((ElementComponent) component).getCategoryComboBox().getSelectedItem() == null)
        {
            // Adds the field name to the validation result; returning false reports the form as
            // not valid for this element.
            validationResult.reject("La catégorie");
            return false;
        }
        return true;
    }

    @Override
    public void updateComponent(Object element, Component component) throws AdminException
    {
        // The long category is narrowed to int and used as the combo index: a stored 2 selects
        // "2nde catégorie".
        Race race = (Race) element;
        ((ElementComponent) component).getCategoryComboBox().setSelectedIndex((int) race.getCategory());
    }

    /**
     * Writes the selected combo index straight into the category, so choosing "1ère catégorie"
     * stores 1 and "Aucune" stores 0.
     */
    @Override
    public void updateElement(Object element, Component component) throws AdminException
    {
        ((Race) element).setCategory(((ElementComponent) component).getCategoryComboBox().getSelectedIndex());
    }

    class CustomModel extends CustomTableModel
    {
        private static final long serialVersionUID = -3685645399384590302L;

        DefaultColumn             actifColumn;

        DefaultColumn             categoryColumn;

        DefaultColumn             libelleColumn;

        CustomModel(int maxWidth)
        {
            // Actif

            actifColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public ImageIcon getIcon(Object element)
                {
                    if (((Race) element).isActif())
                        return getIconActif();
                    else
                        return getIconInactif();
                }
            }, "Actif", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    Race elt1 = (Race) r1;
                    Race elt2 = (Race) r2;

                    return UtilToolkit.compare(elt1.isActif(), elt2.isActif());
                }
            }, 20);

            maxWidth -= 20;

            // Catégorie

            categoryColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public String getLabel(Object element)
                {
                    long category = ((Race) element).getCategory();

                    // Category 0 (Aucune) shows as an empty cell, and other values show their
                    // number: category 1 shows "1".
                    if (category > 0)
                        return String.valueOf(category);
                    else
                        return "";
                }
            }, "Cat.", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    Race elt1 = (Race) r1;
                    Race elt2 = (Race) r2;

                    // Compares the stored numbers, not the displayed text, so blank cells for 0
                    // still sort by value.
                    return UtilToolkit.compare(elt1.getCategory(), elt2.getCategory());
                }
            }, 30);

            // After the 20-wide actif column and the 30-wide category column, the libellé column
            // gets the remainder: a maxWidth of 300 leaves 250.
            maxWidth -= 30;

            // Libellé

            libelleColumn = new DefaultColumn(new LabelProviderAdapter()
            {
                public String getLabel(Object element)
                {
                    return ((Race) element).getLibelle();
                }
            }, "Libellé", new Comparator()
            {
                public int compare(Object r1, Object r2)
                {
                    Race elt1 = (Race) r1;
                    Race elt2 = (Race) r2;

                    return UtilToolkit.compare(elt1.getLibelle(), elt2.getLibelle());
                }
            }, maxWidth);

            addColumn(actifColumn);
            addColumn(libelleColumn);
            // The category column is built second but added last, after libellé.
            addColumn(categoryColumn);
        }
    }

    class ElementComponent extends JPanel
    {
        private static final long  serialVersionUID = 3742110108036932424L;

        private LogipolComboBox categoryComboBox;

        ElementComponent()
        {
            setLayout(new BorderLayout());
            setOpaque(false);
            categoryComboBox = new LogipolComboBox();
            // The combo lists the categories array, so its indices line up with the stored
            // category values.
            categoryComboBox.setListItems(Arrays.asList(categories));
            LogipolLabel label = new LogipolLabel();
            label.setText("Catégorie");
            // The label and the combo sit in an inner panel placed at NORTH, so they keep their
            // preferred height instead of stretching. Both panels are non-opaque, so the parent's
            // background shows through.
            JPanel composite = new JPanel();
            composite.setLayout(new BorderLayout());
            composite.setOpaque(false);
            composite.add(label, BorderLayout.NORTH);
            composite.add(categoryComboBox, BorderLayout.CENTER);
            add(composite, BorderLayout.NORTH);
        }

        public LogipolComboBox getCategoryComboBox()
        {
            return categoryComboBox;
        }
    }
}
