/*
 * A Swing panel that lets the user give a value either as free text or by picking an element from
 * a combo box, with a check box choosing which. A CardLayout panel holds both editors and shows
 * the text field while the box is checked, the combo otherwise. Each check box click re-syncs the
 * visible card and fires a P_CHECKBOX property change. Callers fill the combo through init and
 * read whichever value isTextUsed or isElementUsed reports as active.
 */
package com.telroren.logipol.module.maincourante.ui.impl.swing;

import com.telroren.logipol.component.swing.ILabelProvider;
import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolTextField;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JPanel;

public class SwingTextComboSwitch extends JPanel 
{
	private static final long	serialVersionUID	= 4971209386078600799L;

	public static final String	P_CHECKBOX			= "checkBox";


	private JPanel				jPanel3;

	private JPanel				jPanelComboBox;
	private LogipolComboBox		comboBox;

	private JPanel				jPanelTextField;
	private LogipolTextField	textField;

	private LogipolCheckBox		checkBox;

	public SwingTextComboSwitch()
	{
		super();
		initComponents();
		checkBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e)
			{
				adjustSelected();
				// The old value is taken as the negation of the new state because a click always
				// toggles it; checking the box reports false to true.
				firePropertyChange(P_CHECKBOX, !checkBox.isSelected(), checkBox.isSelected());
			}
		});
		// Runs once after construction so the initial card matches the unchecked box, which shows
		// the combo.
		adjustSelected();
	}

	@Override
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		checkBox.setEnabled(enabled);
		textField.setEnabled(enabled);
		textField.setEditable(enabled);
		comboBox.setEnabled(enabled);
	}

	private void adjustSelected()
	{
		CardLayout cl = (CardLayout)jPanel3.getLayout();
		if (checkBox.isSelected())
		{
			cl.show(jPanel3, "text");
		}
		else
		{
			cl.show(jPanel3, "combo");
		}
	}

	public boolean isTextUsed()
	{
		return checkBox.isSelected();
	}

	public boolean isElementUsed()
	{
		return !checkBox.isSelected();
	}

	public void useElement()
	{
		if (!isElementUsed())
		{
			// doClick is used rather than setSelected so the listener runs, switching the card and
			// firing the property change.
			checkBox.doClick();
		}
	}

	public void useText()
	{
		if (!isTextUsed())
		{
			checkBox.doClick();
		}
	}

	public String getText()
	{
		return textField.getText();
	}

	public Object getSelectedElement()
	{
		return comboBox.getSelectedItem();
	}

	public void init(List list, ILabelProvider labelProvider)
	{
		comboBox.setListItems(list);
		comboBox.setLabelProvider(labelProvider, true);

		// With an empty list no index is selected.
		if (list.size() > 0)
		{
			comboBox.setSelectedIndex(0);
		}
	}

	/**
	 * Creates the combo lazily through the overridable factory, so a subclass can supply its own
	 * combo before initComponents lays it out.
	 */
	LogipolComboBox getAlternateComponents()
	{
		if (comboBox == null)
		{
			comboBox = createAlternateComponents();
		}
		return comboBox;
	}

	protected LogipolComboBox createAlternateComponents()
	{
		return new LogipolComboBox();
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents()
	{
		jPanel3 = new JPanel();
		jPanelComboBox = new JPanel();
		comboBox = getAlternateComponents();
		jPanelTextField = new JPanel();
		textField = new LogipolTextField();
		checkBox = new LogipolCheckBox();

		setLayout(new java.awt.BorderLayout());

		jPanel3.setLayout(new java.awt.CardLayout());

		jPanelComboBox.setLayout(new java.awt.BorderLayout());

		jPanelComboBox.add(comboBox, java.awt.BorderLayout.CENTER);

		jPanel3.add(jPanelComboBox, "combo");

		jPanelTextField.setLayout(new java.awt.BorderLayout());

		jPanelTextField.add(textField, java.awt.BorderLayout.CENTER);

		// The card names "combo" and "text" must match the strings adjustSelected passes to show.
		jPanel3.add(jPanelTextField, "text");

		add(jPanel3, java.awt.BorderLayout.CENTER);

		add(checkBox, java.awt.BorderLayout.EAST);

	}
}
