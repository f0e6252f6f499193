/*
 * Wraps one image, given either as an Image or as a URL, together with a description. Each
 * constructor sets exactly one of the two sources and throws IllegalArgumentException if that
 * source is null. getImage returns the held Image if there is one, and otherwise loads the picture
 * from the URL. The provider reports itself as not mutable, and setDescription ignores its
 * argument, so the description stays as it was built.
 */
package com.telroren.logipol.util.swing.imageviewer;

import com.telroren.logipol.core.util.IDisposable;

import java.awt.Image;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.net.URL;

import javax.swing.ImageIcon;

public class DefaultImageProvider implements IImageProvider, IDisposable
{

   Image image;
   URL url;
   String description;

   protected PropertyChangeSupport listeners;

   Image thumbnail;

   /**
    *
    * @param image a Java Image
    * @param description a description string for the image
    */
   public DefaultImageProvider(Image image,String description) {
      if(image==null)
         throw new IllegalArgumentException();

      this.image = image;
      this.description = description;
      // Each constructor creates the listener support, because addPropertyChangeListener and
      // fireEvent use it without a null check.
      listeners = new PropertyChangeSupport(this);
   }

   /**
    *
    * @param url a java.net.URL
    * @param description a description string for the image
    */
   public DefaultImageProvider(URL url,String description) {
      if(url==null)
         throw new IllegalArgumentException();

      this.url = url;
      this.description = description;
      listeners = new PropertyChangeSupport(this);
   }

   /**
    * @see IImageProvider#getImage()
    */
   public Image getImage() {
		// An Image-built provider returns the same object every time, but a URL-built provider
		// creates a new ImageIcon on each call, so nothing loaded is kept between calls.
		if(image!=null) {
         return image;
      } else {
         return new ImageIcon(url).getImage();
      }
   }

   /**
    * @see IImageProvider#getDescription()
    */
   public String getDescription() {
      return description;
   }

   /**
    * @see IImageProvider#isMutable()
    */
   public boolean isMutable() {
      return false;
   }

   /**
    * @see IImageProvider#addPropertyChangeListener(PropertyChangeListener)
    */
   public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

   /**
    * @see IImageProvider#removePropertyChangeListener(PropertyChangeListener)
    */
   public void removePropertyChangeListener(PropertyChangeListener listener) {
      listeners.removePropertyChangeListener(listener);
   }

   /**
    * @see IDisposable#dispose()
    */
   public void dispose() {
      // Drops both image sources so their memory can be freed; the description and the registered
      // listeners are kept.
      image = null;
      url = null;
   }

   protected void fireEvent(String property) {
      listeners.firePropertyChange(property, null, null);
   }

   /**
    * @see IImageProvider#setDescription(String)
    */
   public void setDescription(String description) {
   }
}
