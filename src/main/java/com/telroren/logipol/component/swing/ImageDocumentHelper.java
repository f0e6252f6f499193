/*
 * Turns a subclass-supplied list of document providers into image-list and image providers for an
 * image viewer. getListImageDocumentProvider loads the list once through listDocumentProvider,
 * keeps only entries that have a document, and caches it. createImageListProvider wraps that same
 * list object, so images added or removed there also change the cache. Additions and removals go
 * through the onDocumentCreation and onDocumentDeleted hooks. Each event fired by an image or list
 * provider is also passed to this helper's listeners through onFireEvent.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Documents;
import com.telroren.logipol.model.IDocumentProvider;
import com.telroren.logipol.util.swing.imageviewer.IImageListProvider;
import com.telroren.logipol.util.swing.imageviewer.IImageProvider;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

public abstract class ImageDocumentHelper {
	
	List m_contents;
	
	PropertyChangeSupport m_listeners = new PropertyChangeSupport(this); 
	
	public void addPropertyChangeListener(PropertyChangeListener l) {
		m_listeners.addPropertyChangeListener(l);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener l) {
		m_listeners.removePropertyChangeListener(l);
	}
	
	protected void onFireEvent(String name, Object oldValue, Object newValue) {
		m_listeners.firePropertyChange(name, oldValue, newValue);
	}
	
	
	/**
	 * Later calls return the cached list without calling listDocumentProvider again.
	 */
	public List getListImageDocumentProvider() throws DataAccessException, 
		UnauthorizedOperationException {
		if(m_contents == null) {
			m_contents = new ArrayList();
			List l = listDocumentProvider();
			for(int i = 0; i < l.size(); i++) {
				IDocumentProvider doc = (IDocumentProvider) l.get(i);
				if(doc.getDocument() != null) {
					m_contents.add(doc); 
				}
			}
		}
		return m_contents;
	}

	protected abstract List listDocumentProvider() throws DataAccessException, 
		UnauthorizedOperationException;
	
	protected abstract IDocumentProvider onDocumentCreation(URL url, String description);
	
	protected abstract void onDocumentDeleted(IDocumentProvider provider);
	
	protected IImageProvider dressUp(Documents document) {
		return new DocumentImageProvider(document);
	}
	
	/**
	 * Entries whose document cannot be read are skipped and removed from the input list too, so
	 * indexes in the result line up with it.
	 */
	protected List dressUp(List list) {
		List ret = new ArrayList();
		for(int i = 0; i < list.size(); i++)
		try {
			ret.add(dressUp(((IDocumentProvider)list.get(i)).getDocument()));
		} catch (DataAccessException e) {
			e.printStackTrace();
			// i-- makes the loop retry the same index, which now holds the next entry: a failure
			// at index 2 of 5 leaves 4 entries, and the loop reads index 2 again.
			list.remove(i--);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
			list.remove(i--);
		}
		return ret;
	}
	
	/**
	 * If loading fails, the trace is printed and an empty, non-mutable provider is returned
	 * instead of null.
	 */
	public IImageListProvider createImageListProvider(boolean mutable) {
		try {
			return new ImageListProvider(getListImageDocumentProvider(),mutable);
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		}
		return new ImageListProvider(Collections.EMPTY_LIST, false);
	}

	/**
	 * Presents a document as an image: the description is the document's name, and renaming fires
	 * a description event.
	 */
	class DocumentImageProvider implements IImageProvider {
		protected Documents doc;
		
		protected PropertyChangeSupport listeners;
		
		DocumentImageProvider(Documents doc) {
			this.doc = doc;
			listeners = new PropertyChangeSupport(this);
		}
		public String getDescription() {
			return doc.getNom();
		}
		/**
		 * Null when the document has no image or reading it fails.
		 */
		public Image getImage() {
			try {
				ImageIcon image = doc.getImage();
				if(image == null) return null;
				return image.getImage();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
		public boolean isMutable() {
			return true;
		}
		public void setDescription(String description) {
			String old = doc.getNom();
			doc.setNom(description);
			fireEvent("description", old, description);
		}
		
		public void addPropertyChangeListener(PropertyChangeListener l) {
			listeners.addPropertyChangeListener(l);
		}
		public void removePropertyChangeListener(PropertyChangeListener l) {
			listeners.removePropertyChangeListener(l);
		}
		/**
		 * Notifies this image's own listeners first, then the helper's listeners through
		 * onFireEvent.
		 */
		protected void fireEvent(String name, Object oldValue, Object newValue) {
			listeners.firePropertyChange(name, oldValue, newValue);
			onFireEvent(name, oldValue, newValue);
		}
	}
	
	/**
	 * contents and contentsDressUp are parallel lists: index i in one matches index i in the
	 * other, and every change updates both.
	 */
	class ImageListProvider implements IImageListProvider {
		List contents;
		List contentsDressUp;
		boolean mutable;
		protected PropertyChangeSupport listeners;
		Map docs = new HashMap();
		
		ImageListProvider(List contents, boolean mutable) {
			this.contents = contents;
			this.contentsDressUp = dressUp(contents);
			this.mutable = mutable;
			listeners = new PropertyChangeSupport(this);
		}
		
		public int addImage(Image image, String description) {
			throw new UnsupportedOperationException();
		}
		public int addImage(URL file, String description) {
			// The new image takes the old size as its index; a null provider from
			// onDocumentCreation adds nothing and returns -1. getDocument runs before either list
			// is touched, so a failure there leaves both lists unchanged.
			int ret = contents.size();
			try {				
				IDocumentProvider provider = onDocumentCreation(file, description);
				if(provider != null) {
					Documents doc = provider.getDocument();
					contents.add(provider);
					IImageProvider image = dressUp(doc);
					contentsDressUp.add(image);
					// With a null old value, PropertyChangeSupport always delivers the event.
					fireEvent("p.added", null, image);
				} else {
					ret = -1;
				}
			} catch (DataAccessException e) {
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
			return ret;
		}
		
		public void addPropertyChangeListener(PropertyChangeListener l) {
			listeners.addPropertyChangeListener(l);
		}
		public void removePropertyChangeListener(PropertyChangeListener l) {
			listeners.removePropertyChangeListener(l);
		}
		public IImageProvider getImageAt(int index) {
			return (IImageProvider) contentsDressUp.get(index);
		}
		public int getImageCount() {
			return contentsDressUp.size();
		}
		public boolean isMutable() {
			return mutable;
		}
		public void removeImageAt(int index) {
			// Removing the same index from both lists keeps them parallel; the hook gets the
			// removed provider before the event carries the removed image as its old value.
			onDocumentDeleted((IDocumentProvider)contents.remove(index));
			fireEvent("p.removed", contentsDressUp.remove(index), null);
		}
		protected void fireEvent(String name, Object oldValue, Object newValue) {
			listeners.firePropertyChange(name, oldValue, newValue);
			onFireEvent(name, oldValue, newValue);
		}
	}
}
