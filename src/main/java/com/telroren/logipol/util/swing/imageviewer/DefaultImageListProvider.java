/*
 * Keeps an ordered list of image providers and tells property-change listeners when an entry is
 * added or removed. The URL and Image overloads of addImage wrap their input in a
 * DefaultImageProvider and pass it to addImage(IImageProvider), which appends it, fires
 * P_IMAGE_ADDED and returns the new index. Listeners receive only the property name, so they must
 * read getImageCount and getImageAt again to see what changed.
 */
package com.telroren.logipol.util.swing.imageviewer;

import java.beans.PropertyChangeSupport;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DefaultImageListProvider implements IImageListProvider
{
   protected List imageProviders;
   protected PropertyChangeSupport listeners;

   public DefaultImageListProvider() {
      imageProviders = new ArrayList();
      listeners = new PropertyChangeSupport(this);
   }

   /**
    * @see IImageListProvider#addImage(java.awt.Image,java.lang.String)
    */
   public int addImage(java.awt.Image image, java.lang.String description) {
      return addImage(new DefaultImageProvider(image, description));
   }

   /**
    * @see IImageListProvider#addImage(URL,java.lang.String)
    */
   public int addImage(java.net.URL url,java.lang.String description) {
      return addImage(new DefaultImageProvider(url, description));
   }

   /**
    *
    * @param url a java.net.URL
    */
   public int addImage(URL url) {
		// Passes an empty description, so images added by URL alone get an empty description
		// rather than null.
		return addImage(url,"");
	}

   public int addImage(IImageProvider image) {
      // The size before appending is the index the new entry will take; with two images already
      // held, the new one gets index 2.
      int count = imageProviders.size();
      imageProviders.add(image);
      fireEvent(P_IMAGE_ADDED);
      return count;
   }

   /**
    * @see IImageListProvider#removeImageAt(int)
    */
   public void removeImageAt(int index) {
      // List.remove throws IndexOutOfBoundsException for a bad index, and that happens before any
      // event is fired.
      imageProviders.remove(index);
      fireEvent(P_IMAGE_REMOVED);
   }

   /**
    * @see IImageListProvider#getImageAt(int)
    */
   public IImageProvider getImageAt(int index) {
      return (IImageProvider) imageProviders.get(index);
   }

   /**
    * @see IImageListProvider#getImageCount()
    */
   public int getImageCount() {
      return imageProviders.size();
   }

   /**
    * @see IImageListProvider#isMutable()
    */
   public boolean isMutable() {
      return true;
   }

   public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
      listeners.addPropertyChangeListener(listener);
   }

   public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
      listeners.removePropertyChangeListener(listener);
   }

   protected void fireEvent(String property) {
      // Both old and new values are null, and PropertyChangeSupport only skips an event when they
      // are equal and non-null, so this always reaches the listeners.
      listeners.firePropertyChange(property, null, null);
   }
}
