/*
 * Static Swing helpers that sort a list by display label and open or close dialogs built on
 * ModalDialog, wrapping a given panel as the dialog's content.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.util.swing.ModalDialog;

import java.awt.Container;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JPanel;

public class SwingUtil {

	/**
	 * Sorts the list in place by the label the provider returns for each element, compared with
	 * the default-locale Collator.
	 */
	public static void sort(List list, final ILabelProvider labelProvider) {
		final Collator collator = Collator.getInstance();
		collator.setStrength(Collator.SECONDARY);  // e = E
		Collections.sort(list, new Comparator() {
			public int compare(Object a, Object b) {
				String aStr = labelProvider.getLabel(a);
				String bStr = labelProvider.getLabel(b);
				// Only two non-null labels go to the collator; any pair with a null label is
				// ordered by UtilToolkit.compare instead.
				if( aStr != null && bStr != null ){
					return collator.compare(aStr, bStr);
				}
				return UtilToolkit.compare(aStr,bStr);
			}
		});
	}
	public static void openDialog(JPanel parent,JPanel container,String title){
		ModalDialog dialog = new ModalDialog(parent,title);
		dialog.setContentPane(container);
		dialog.show();
	}
	/**
	 * Walks up the parent chain to the nearest container whose class is exactly ModalDialog
	 * (subclasses do not match), then hides and disposes it; does nothing if none is found.
	 */
	public static void closeDialog(Container component){
		Container parent = component.getParent();
		while( parent != null && !parent.getClass().equals(ModalDialog.class) ){
			parent = parent.getParent();
		}
		if (parent != null) {
			((ModalDialog) parent).setVisible(false);
			((ModalDialog) parent).dispose();
		}	
	}
	public static void openWorker(JPanel parent, JPanel dialog, String title, SwingWorker worker) {
		ModalDialog modalDialog = new ModalDialog(parent, title);
		modalDialog.setContentPane(dialog);
		// The worker is started before show() is called, so it is already running when the dialog
		// appears.
		worker.start();
		modalDialog.show();
	}
}
