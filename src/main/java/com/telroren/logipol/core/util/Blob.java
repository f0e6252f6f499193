/*
 * Holds an input stream callback and an output stream callback as settable properties for binary
 * data; both are null until set, and subclasses reach them through the protected fields.
 */
package com.telroren.logipol.core.util;

public abstract class Blob {

	protected Blob() {
	}

	public IInputStreamCallback getInputStreamCallback() {
		return m_inputStreamCallback;
	}

	public void setInputStreamCallback(
			IInputStreamCallback inputStreamCallback) {
		m_inputStreamCallback = inputStreamCallback;
	}

	public IOutputStreamCallback getOutputStreamCallback() {
		return m_outputStreamCallback;
	}

	public void setOutputStreamCallback(
			IOutputStreamCallback outputStreamCallback) {
		m_outputStreamCallback = outputStreamCallback;
	}

	protected IOutputStreamCallback m_outputStreamCallback;

	protected IInputStreamCallback m_inputStreamCallback;
}
