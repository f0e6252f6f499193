/*
 * Tracks whether any registered Swing input has been edited since the last reset. Each register
 * overload attaches a shared listener suited to the component, and most record the component in a
 * lazily created adapter per listener kind. Any event from those listeners calls change(). That
 * sets the flag, enables the optional record button and notifies added ChangeListeners. reset()
 * clears the flag and disables the button. dispose() empties each adapter's list and unregisters
 * the components whose types it checks. Panels, tabbed panes and date choosers use property-change
 * listeners that no adapter lists.
 */
package com.telroren.logipol.util.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComponent;
import com.telroren.logipol.component.swing.SwingAdresse;
import com.telroren.logipol.core.util.UtilToolkit;
import com.toedter.calendar.JDateChooser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Classe de suivi de modifications.
 */
public class ModifyChecker {

	/**
	 * Each adapter is created on first use by its getter; one that stays null means no component
	 * of that kind was registered, and dispose skips it.
	 */
	protected ActionListenerAdapter	m_actionListenerAdapter;
	protected DocumentListenerAdapter			m_docListenerAdapter;
	protected ItemChangeListenerAdapter				m_itemListenerAdapter;
	protected ChangeListenerAdapter				m_changeListenerAdapter;
	/**
	 * Set by change() and cleared only by reset(); no listener ever sets it back to false.
	 */
	protected boolean							m_hasChanged	= false;

	/**
	 * One listener shared by every registered date chooser, created on the first register call; it
	 * reacts only to the "date" property.
	 */
	PropertyChangeListener datePropertyChangeListener;
	/**
	 * Shared by all registered panels and tabbed panes, so unregister can remove the very instance
	 * that was added.
	 */
	PropertyChangeListener  componentPropertyChangeListener;
	/**
	 * ChangeListeners told of every change, in the order they were added; the list may hold the
	 * same listener twice.
	 */
	private List listListener=new ArrayList();
	/**
	 * Optional button; while it is null, reset() and change() only touch the flag.
	 */
	private LogipolButton	enregistrer;
	
	public ModifyChecker() {}

	public void reset() {
		m_hasChanged = false;
		if(enregistrer!=null)
			enregistrer.setEnabled(false);
	}

	public boolean hasChanged() {
		return m_hasChanged;
	}

	/**
	 * Runs on every event, even when the flag is already true, so listeners are notified again for
	 * each edit.
	 */
	public void change() {
		m_hasChanged = true;
		if(enregistrer!=null)
			enregistrer.setEnabled(true);
		// The event source is this checker, not the component that changed, so listeners can't
		// tell which field was edited.
		ChangeEvent evt = new ChangeEvent(this);
		for(int i=0;i<listListener.size();i++)
			((ChangeListener)listListener.get(i)).stateChanged(evt);
	}

	/**
	 * Only the four adapters are walked; date choosers, panels and tabbed panes are left with
	 * their property listeners.
	 */
	public void dispose() {
		dispose(m_actionListenerAdapter);
		dispose(m_changeListenerAdapter);
		dispose(m_docListenerAdapter);
		dispose(m_itemListenerAdapter);
	}

	private void dispose(IListenerAdapter adapter) {
		if(adapter != null) {
			List components = adapter.getComponents();
			while(components.size() > 0) {
				// Taking the head first shrinks the list on each pass whatever the element's type,
				// so the loop ends; the unregister call then finds nothing left to remove from the
				// list.
				Object o = components.remove(0);
				if(o instanceof JCheckBox) {
					unregister((JCheckBox) o);
				}
				else if(o instanceof JTextField) {
					unregister((JTextField) o);
				}
				else if(o instanceof JTextArea) {
					unregister((JTextArea) o);
				}
				else if(o instanceof JSpinner) {
					unregister((JSpinner) o);
				}
				else if(o instanceof LogipolComponent) {
					unregister((LogipolComponent) o);
				}
				
				
			}
		}
	}

	// ENREGISTRER ... COMPOSANTS SUIVIS
	public void register(JTextField tf) {
		// A text field's edits are seen through its document. Programmatic setText fires the same
		// events, so values loaded in code set the flag too, and reset() is needed afterwards.
		DocumentListenerAdapter adapter = getDocumentListenerAdapter();
		tf.getDocument().addDocumentListener(adapter.getDocumentListener());
		// The list allows duplicates; registering a field twice adds the listener twice, and
		// unregister then removes only one of each.
		adapter.getComponents().add(tf);
	}

	public void unregister(JTextField tf) {
		DocumentListenerAdapter adapter = getDocumentListenerAdapter();
		tf.getDocument().removeDocumentListener(adapter.getDocumentListener());
		adapter.getComponents().remove(tf);
	}

	public void register(LogipolComponent  tf) {
		ChangeListenerAdapter adapter = getChangeListenerAdapter();
		tf.addChangeListener(adapter.getChangeListener());
		adapter.getComponents().add(tf);
	}

	public void unregister(LogipolComponent  tf) {
		ChangeListenerAdapter adapter = getChangeListenerAdapter();
		tf.removeChangeListener(adapter.getChangeListener());
		adapter.getComponents().remove(tf);
	}
	

	public void register(JPanel jp) {
		// Any bound property change on the panel counts as a modification, not only user edits,
		// since the listener ignores the property name.
		jp.addPropertyChangeListener(getComponentListener());
	}
	
	public void unregister(JPanel jp) {
		jp.removePropertyChangeListener(getComponentListener());
	}
	
	public void register(JTabbedPane tabPane) {
		tabPane.addPropertyChangeListener(getComponentListener());
		
	}

	public void unregister(JTabbedPane tabPane) {
		tabPane.removePropertyChangeListener(getComponentListener());
	}
	public void register(JTextArea ta) {
		DocumentListenerAdapter adapter = getDocumentListenerAdapter();
		ta.getDocument().addDocumentListener(adapter.getDocumentListener());
		adapter.getComponents().add(ta);
	}

	public void unregister(JTextArea ta) {
		DocumentListenerAdapter adapter = getDocumentListenerAdapter();
		ta.getDocument().removeDocumentListener(adapter.getDocumentListener());
		adapter.getComponents().remove(ta);
	}

	/**
	 * A JComboBox reports both the deselected and the newly selected item, so one new selection
	 * calls change() twice.
	 */
	public void register(JComboBox cb) {
		ItemChangeListenerAdapter adapter = getItemChangeListenerAdapter();
		cb.addItemListener(adapter.getItemChangeListener());
		adapter.getComponents().add(cb);
	}

	public void unregister(JComboBox cb) {
		ItemChangeListenerAdapter adapter = getItemChangeListenerAdapter();
		cb.removeItemListener(adapter.getItemChangeListener());
		adapter.getComponents().remove(cb);
	}

	/**
	 * Action events come from user clicks or doClick. setSelected fires none, so setting a box in
	 * code doesn't set the flag.
	 */
	public void register(JCheckBox cb) {
		ActionListenerAdapter adapter = getActionListenerAdapter();
		cb.addActionListener(adapter.getActionListener());
		adapter.getComponents().add(cb);
	}

	public void unregister(JCheckBox cb) {
		ActionListenerAdapter adapter = getActionListenerAdapter();
		cb.removeActionListener(adapter.getActionListener());
		adapter.getComponents().remove(cb);
	}

	/**
	 * Same adapter as check boxes, so dispose's check-box branch doesn't match radio buttons.
	 */
	public void register(JRadioButton cb) {
		ActionListenerAdapter adapter = getActionListenerAdapter();
		cb.addActionListener(adapter.getActionListener());
		adapter.getComponents().add(cb);
	}

	/**
	 * A spinner fires stateChanged for each value change, including setValue from code.
	 */
	public void register(JSpinner sp) {
		ChangeListenerAdapter adapter = getChangeListenerAdapter();
		sp.addChangeListener(adapter.getChangeListener());
		adapter.getComponents().add(sp);
	}
	
	public void unregister(JSpinner  sp) {
		ChangeListenerAdapter adapter = getChangeListenerAdapter();
		sp.removeChangeListener(adapter.getChangeListener());
		adapter.getComponents().remove(sp);
	}
	

	public void register(JDateChooser jdc) {
		if(datePropertyChangeListener ==null)
			datePropertyChangeListener=new PropertyChangeListener(){
			public void propertyChange(PropertyChangeEvent evt) {
			
				// Other properties the chooser fires, such as layout or focus ones, are ignored.
				if (UtilToolkit.equals(evt.getPropertyName(),"date")) {
					ModifyChecker.this.change();
				}
				
			}
		};
		jdc.addPropertyChangeListener(datePropertyChangeListener);
	}
	
	
	public void unregister(JDateChooser jdc) {
		// With no listener ever created, nothing was registered and there is nothing to remove.
		if(datePropertyChangeListener !=null)
		{
			jdc.removePropertyChangeListener(datePropertyChangeListener);
		
		}
	
	}
	// gestion des SwingAdresse
	public void register(SwingAdresse adresse) {
		// Uses the same shared ChangeListener as spinners and LogipolComponents.
		ChangeListenerAdapter changeListenerAdapter = getChangeListenerAdapter();
		adresse.addChangeListener(changeListenerAdapter.getChangeListener());
		changeListenerAdapter.getComponents().add(adresse);

	}
	
	public void unregister(SwingAdresse adresse) {
		ChangeListenerAdapter changeListenerAdapter = getChangeListenerAdapter();
		adresse.removeChangeListener(changeListenerAdapter.getChangeListener());
		changeListenerAdapter.getComponents().remove(adresse);

	}

	// ACCES AUX ADAPTATEURS
	protected ActionListenerAdapter getActionListenerAdapter() {
		// The lazy creation means the first register call of a kind fixes the listener instance
		// that all later register and unregister calls of that kind use.
		if(m_actionListenerAdapter == null) {
			m_actionListenerAdapter = new ActionListenerAdapter();
		}
		return m_actionListenerAdapter;
	}

	protected ChangeListenerAdapter getChangeListenerAdapter() {
		if(m_changeListenerAdapter == null) {
			m_changeListenerAdapter = new ChangeListenerAdapter();
		}
		return m_changeListenerAdapter;
	}
	
	protected ItemChangeListenerAdapter getItemChangeListenerAdapter() {
		if(m_itemListenerAdapter == null) {
			m_itemListenerAdapter = new ItemChangeListenerAdapter();
		}
		return m_itemListenerAdapter;
	}

	protected DocumentListenerAdapter getDocumentListenerAdapter() {
		if(m_docListenerAdapter == null) {
			m_docListenerAdapter = new DocumentListenerAdapter();
		}
		return m_docListenerAdapter;
	}

	private PropertyChangeListener getComponentListener() {
		if(componentPropertyChangeListener == null) {
			componentPropertyChangeListener = new PropertyChangeListener() {
				
				public void propertyChange(PropertyChangeEvent evt) {
					// Prints the property name of each event before marking the change, which
					// helps find which property triggers it.
					System.out.println("ModifyChecker.getComponentListener().new PropertyChangeListener() {...}.propertyChange()");
					System.out.println("--> evt="+evt.getPropertyName());
					ModifyChecker.this.change();
				} 
			};
		}
		return componentPropertyChangeListener;
	}
	

	// ///////////////////////// LISTENER /////////////////////////////:
	// LES ADAPTATEURS ...
	public interface IListenerAdapter {
		/**
		 * Gives dispose one way to reach each adapter's component list; the returned list is the
		 * adapter's own, changed in place.
		 */
		List getComponents();
	}

	/**
	 * Inner, not static, so change() inside the listener calls the enclosing checker's method.
	 */
	class DocumentListenerAdapter implements IListenerAdapter {
		DocumentListener	m_docListener;
		List				m_components;

		DocumentListenerAdapter() {
			this.m_docListener = new DocumentListener() {

				// Inserts, removals and attribute changes all count; a setText that replaces text
				// fires a removal then an insertion, so change() runs twice.
				public void removeUpdate(DocumentEvent e) {
					change();
				}

				public void insertUpdate(DocumentEvent e) {
					change();
				}

				public void changedUpdate(DocumentEvent e) {
					change();
				}
			};
			m_components = new ArrayList();
		}

		public List getComponents() {
			return m_components;
		}

		public DocumentListener getDocumentListener() {
			return m_docListener;
		}
	}
	class ChangeListenerAdapter implements IListenerAdapter {
		ChangeListener	m_changeListener;
		List				m_components;

		ChangeListenerAdapter() {
			this.m_changeListener = new ChangeListener() {
				public void stateChanged(ChangeEvent evt) {
					change();
				}
			};
			m_components = new ArrayList();
		}

		public List getComponents() {
			return m_components;
		}

		public ChangeListener getChangeListener() {
			return m_changeListener;
		}
	}

	/**
	 * Same pattern as the other adapters: one listener instance, plus the list of components it
	 * was added to.
	 */
	class ItemChangeListenerAdapter implements IListenerAdapter {
		ItemListener	m_itemChangeListener;
		List				m_components;

		ItemChangeListenerAdapter() {
			this.m_itemChangeListener = new ItemListener() {
				public void itemStateChanged(ItemEvent evt) {
					change();
				}
			};
			m_components = new ArrayList();
		}

		public List getComponents() {
			return m_components;
		}

		public ItemListener getItemChangeListener() {
			return m_itemChangeListener;
		}
	}

	class ActionListenerAdapter implements IListenerAdapter {
		ActionListener	m_actionListener;
		List				m_components;

		ActionListenerAdapter() {
			// Calls change() for every action the component fires, with no check of the event.
			this.m_actionListener = new ActionListener() {
				public void actionPerformed(ActionEvent evt) {
					change();
				}
			};
			m_components = new ArrayList();
		}

		public List getComponents() {
			return m_components;
		}

		public ActionListener getActionListener() {
			return m_actionListener;
		}
	}


	/**
	 * Ajoute un écouteur prévenu à chaque modification.
	 * @param i
	 */
	public void addChangeListener(ChangeListener i) {
		// Nothing stops the same listener being added twice; it would then be notified twice per
		// change.
		listListener.add(i);
		
	}
	/**
	 * Retire un écouteur de modifications.
	 * @param i
	 */
	public void removeChangeListener(ChangeListener i) {
		// ArrayList.remove drops only the first occurrence of the listener.
		listListener.remove(i);
	}
	
	/**
	 * Définit le bouton d'enregistrement activé lors d'une modification.
	 * @param enregistrer
	 */
	public void setRecordButton(LogipolButton enregistrer) {
		// The button's state isn't updated here; it follows the flag only from the next reset() or
		// change() call.
		this.enregistrer=enregistrer;
		
		
	}

}
