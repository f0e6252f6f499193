package com.telroren.logipol.core.context;

import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.core.util.UtilToolkit;

/**
 * A context that contains disposable objects only.
 * <br>
 * When the dispose() message is received by this object,
 * it cascades the dispose() to all the elements of its
 * context and to all the context change listeners.
 * 
 */
public class DisposableContext extends DefaultContext
  implements IDisposable {

	public void dispose() {
		for(Object o : this.getContextData().values()) {
			UtilToolkit.dispose(o);
		}
		this.getContextData().clear();
		// Listeners go through UtilToolkit.dispose as well as the values.
		for(Object o : this.getListeners()) {
			UtilToolkit.dispose(o);
		}
		this.getListeners().clear();
	}

}
