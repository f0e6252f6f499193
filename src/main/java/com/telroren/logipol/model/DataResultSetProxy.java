/*
 * Wraps an editable result set, or a read-only one through MutableAdapter, and passes most calls
 * straight to it, with an optional per-row column cache in front. When row caching is on, the
 * typed getters and updaters for boolean, numeric, date, string and byte-array columns go through
 * holders built by RowCache. Each holder reads the delegate at most once per row and keeps local
 * edits. Holders know which row they belong to by comparing their saved tick with the proxy's
 * counter, which next() increments, so one increment makes them all stale at once. Whether cached
 * edits also reach the delegate depends on isUpdateCachePropagate.
 */
package com.telroren.logipol.model;

import java.io.InputStream;
import java.util.Date;

/**
 * Proxy de données<br>
 * Permet la gestion de cache et l'edition en mode déconnecté
 *
 */
public class DataResultSetProxy implements IDataResultSet.Updatable {

	/**
	 * Every read and write that the cache does not serve goes here. The holders also read the
	 * current row's values from it directly, and RowCache gets its column layout through it.
	 */
	protected Updatable						delegate;
	/**
	 * Row counter, incremented by next() and starting at 0. Holders compare their saved copy with
	 * it with equality only, so any change of value makes them reread on their next access.
	 */
	private int						tick;
	/**
	 * Null while caching is off; isRowCached() tests only this field, so it is the single switch
	 * between the cached and the direct paths in every typed accessor.
	 */
	private RowCache				rowCache;
	/**
	 * When true, a cached update also forwards the value to the delegate; when false the edit
	 * lives only in the holder. Starts false in both constructors.
	 */
	private boolean					isUpdateCachePropagate;

	public DataResultSetProxy(IDataResultSet dataResultSet) {
		// A plain result set is adapted to the editable interface. The adapter reads normally, but
		// every one of its edit methods throws.
		this( toMutable( dataResultSet ) );
		// Keeping propagation off means a cached update never reaches the adapter's throwing edit
		// methods. With caching on, edits through this proxy then succeed and stay local.
		setUpdateCachePropagate( false );
	}

	/**
	 * Caching starts off, so until setRowCached(true) is called every typed call goes straight to
	 * this delegate.
	 */
	public DataResultSetProxy(Updatable dataResultSet) {
		super();
		this.delegate = dataResultSet;
	}

	/**
	 * @return the isUpdateCachePropagate
	 */
	public boolean isUpdateCachePropagate() {
		return isUpdateCachePropagate;
	}

	/**
	 * @param isUpdateCachePropagate the isUpdateCachePropagate to set
	 */
	public void setUpdateCachePropagate(boolean isUpdateCachePropagate) {
		this.isUpdateCachePropagate = isUpdateCachePropagate;
	}

	public boolean isRowCached() {
		return rowCache != null;
	}

	/**
	 * Enabling is idempotent: an existing cache and its pending edits are kept. Disabling disposes
	 * the holders, so any edit that was not propagated is lost. Enabling again later builds fresh
	 * holders, whose first read on each column goes back to the delegate.
	 */
	public void setRowCached(boolean cached) throws DataAccessException {
		if ( cached ) {
			// Building reads the delegate's metadata and may throw DataAccessException; rowCache
			// then stays null and caching stays off.
			if ( rowCache == null )
				rowCache = new RowCache();

		} else if ( rowCache != null ) {
			rowCache.dispose();
			rowCache = null;
		} // existe
	}

	/**
	 * The holders call this on their enclosing proxy, so they all share one row counter.
	 */
	public int getTick() {
		return tick;
	}

	/**
	 * Adaptateur d'un dataResultSet en Updatable
	 */
	public static Updatable toMutable(IDataResultSet dataResultSet) {
		// Each call creates a new adapter around the given result set; nothing is shared between
		// adapters.
		return new MutableAdapter( dataResultSet );
	}

	/**
	 * Proxy non mutable
	 */
	static class MutableAdapter implements Updatable {

		/**
		 * The read-only source. Its reads, next() and close() are forwarded unchanged, and next()
		 * here does not touch any proxy tick.
		 */
		IDataResultSet	dataResultSet;

		MutableAdapter(IDataResultSet dataResultSet) {
			super();
			this.dataResultSet = dataResultSet;
		}

		public void close() throws DataAccessException {
			dataResultSet.close();
		}

		public int findColumn(String columnName) throws DataAccessException {
			return dataResultSet.findColumn( columnName );
		}

		public InputStream getAsciiStream(int columnIndex) throws DataAccessException {
			return dataResultSet.getAsciiStream( columnIndex );
		}

		public InputStream getAsciiStream(String columnName) throws DataAccessException {
			return dataResultSet.getAsciiStream( columnName );
		}

		public InputStream getBinaryStream(int columnIndex) throws DataAccessException {
			return dataResultSet.getBinaryStream( columnIndex );
		}

		public InputStream getBinaryStream(String columnName) throws DataAccessException {
			return dataResultSet.getBinaryStream( columnName );
		}

		public boolean getBoolean(int columnIndex) throws DataAccessException {
			return dataResultSet.getBoolean( columnIndex );
		}

		public boolean getBoolean(String columnName) throws DataAccessException {
			return dataResultSet.getBoolean( columnName );
		}

		public byte getByte(int columnIndex) throws DataAccessException {
			return dataResultSet.getByte( columnIndex );
		}

		public byte getByte(String columnName) throws DataAccessException {
			return dataResultSet.getByte( columnName );
		}

		public byte[] getBytes(int columnIndex) throws DataAccessException {
			return dataResultSet.getBytes( columnIndex );
		}

		public byte[] getBytes(String columnName) throws DataAccessException {
			return dataResultSet.getBytes( columnName );
		}

		public Date getDate(int columnIndex) throws DataAccessException {
			return dataResultSet.getDate( columnIndex );
		}

		public Date getDate(String columnName) throws DataAccessException {
			return dataResultSet.getDate( columnName );
		}

		public double getDouble(int columnIndex) throws DataAccessException {
			return dataResultSet.getDouble( columnIndex );
		}

		public double getDouble(String columnName) throws DataAccessException {
			return dataResultSet.getDouble( columnName );
		}

		public float getFloat(int columnIndex) throws DataAccessException {
			return dataResultSet.getFloat( columnIndex );
		}

		public float getFloat(String columnName) throws DataAccessException {
			return dataResultSet.getFloat( columnName );
		}

		public int getInt(int columnIndex) throws DataAccessException {
			return dataResultSet.getInt( columnIndex );
		}

		public int getInt(String columnName) throws DataAccessException {
			return dataResultSet.getInt( columnName );
		}

		public long getLong(int columnIndex) throws DataAccessException {
			return dataResultSet.getLong( columnIndex );
		}

		public long getLong(String columnName) throws DataAccessException {
			return dataResultSet.getLong( columnName );
		}

		public IDataResultSetMetaData getMetaData() throws DataAccessException {
			return dataResultSet.getMetaData();
		}

		public Object getObject(int columnIndex) throws DataAccessException {
			return dataResultSet.getObject( columnIndex );
		}

		public Object getObject(String columnName) throws DataAccessException {
			return dataResultSet.getObject( columnName );
		}

		public int getRowCount() throws DataAccessException {
			return dataResultSet.getRowCount();
		}

		public short getShort(int columnIndex) throws DataAccessException {
			return dataResultSet.getShort( columnIndex );
		}

		public short getShort(String columnName) throws DataAccessException {
			return dataResultSet.getShort( columnName );
		}

		public String getString(int columnIndex) throws DataAccessException {
			return dataResultSet.getString( columnIndex );
		}

		public String getString(String columnName) throws DataAccessException {
			return dataResultSet.getString( columnName );
		}

		/**
		 * Reports the source's own answer, although the edit methods below throw whatever it says.
		 */
		public boolean isUpdatable() {
			return dataResultSet.isUpdatable();
		}

		public boolean next() throws DataAccessException {
			return dataResultSet.next();
		}

		public void cancelRowUpdates() throws DataAccessException {
			// Each edit method of the adapter throws this same exception without touching the
			// source, whatever the arguments.
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void deleteRow() throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void insertRow() throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void refreshRow() throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateAsciiStream(int columnIndex, InputStream x, int length) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateAsciiStream(String columnName, InputStream x, int length) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateBinaryStream(int columnIndex, InputStream x, int length) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateBinaryStream(String columnName, InputStream x, int length) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateBoolean(int columnIndex, boolean x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateBoolean(String columnName, boolean x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateByte(int columnIndex, byte x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateByte(String columnName, byte x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateBytes(int columnIndex, byte[] x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateBytes(String columnName, byte[] x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateDate(int columnIndex, Date x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateDate(String columnName, Date x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateDouble(int columnIndex, double x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateDouble(String columnName, double x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateFloat(int columnIndex, float x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateFloat(String columnName, float x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateInt(int columnIndex, int x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateInt(String columnName, int x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateLong(int columnIndex, long x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateLong(String columnName, long x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateNull(int columnIndex) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateNull(String columnName) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateObject(int columnIndex, Object x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateObject(String columnName, Object x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateRow() throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateShort(int columnIndex, short x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateShort(String columnName, short x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateString(int columnIndex, String x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}

		public void updateString(String columnName, String x) throws DataAccessException {
			throw new DataAccessException( "Edition impossible dans cette configuration" );
		}
	}

	/**
	 * Proxy avec gestion de cache de ligne
	 */
	private class RowCache {

		/**
		 * One slot per column, indexed by column number minus one, so column 1 lives in slot 0.
		 * Each slot holds the holder type that matches the column's DataType, or null.
		 */
		Object[]	dataHolder;

		RowCache() throws DataAccessException {
			build();
		}

		private void build() throws DataAccessException {
			// Goes through the proxy, which forwards to the delegate. The column count read here
			// fixes the array size, so the cache has the shape the result set had when caching was
			// enabled.
			IDataResultSetMetaData metaData = getMetaData();
			int colCount = metaData.getColumnCount();
			dataHolder = new Object[ colCount ];
			for (int i = 0; i < colCount; i++) {
				// Metadata columns are numbered from 1, so index i + 1 is queried. The same number
				// is given to the holder for its later delegate reads; for example, i = 0 asks
				// about column 1 and builds a holder for column 1.
				DataType colType = metaData.getColumnType( i + 1 );
				// CHAR and any type not listed get a null slot. A cached typed getter or updater
				// on such a column casts null and then calls a method on it, which throws
				// NullPointerException.
				if ( colType.equals( DataType.BOOLEAN ) )
					dataHolder[ i ] = new _Boolean( i + 1 );
				else if ( colType.equals( DataType.BYTE ) )
					dataHolder[ i ] = new _Byte( i + 1 );
				else if ( colType.equals( DataType.BYTE_ARRAY ) )
					dataHolder[ i ] = new _Bytes( i + 1 );
				else if ( colType.equals( DataType.CHAR ) )
					dataHolder[ i ] = null;
				else if ( colType.equals( DataType.DATE ) )
					dataHolder[ i ] = new _Date( i + 1 );
				else if ( colType.equals( DataType.DOUBLE ) )
					dataHolder[ i ] = new _Double( i + 1 );
				else if ( colType.equals( DataType.FLOAT ) )
					dataHolder[ i ] = new _Float( i + 1 );
				else if ( colType.equals( DataType.INT ) )
					dataHolder[ i ] = new _Int( i + 1 );
				else if ( colType.equals( DataType.LONG ) )
					dataHolder[ i ] = new _Long( i + 1 );
				else if ( colType.equals( DataType.SHORT ) )
					dataHolder[ i ] = new _Short( i + 1 );
				else if ( colType.equals( DataType.STRING ) )
					dataHolder[ i ] = new _String( i + 1 );
				else
					dataHolder[ i ] = null;
			} // fin parcours des colonnes
		}

		void dispose() {
			// Clears each slot before dropping the array. After this the RowCache cannot be used
			// again, which is why setRowCached drops its reference right away.
			for (int i = 0; i < dataHolder.length; i++)
				dataHolder[ i ] = null;
			dataHolder = null;
		}
	}

	/**
	 * Traceur en cache
	 */
	private class _Holder {

		/**
		 * Starts at -1, below any tick the proxy reaches by counting up from 0, so a new holder is
		 * stale and its first read goes to the delegate.
		 */
		int	_dataTick	= -1;
		/**
		 * The 1-based column number passed to the delegate's typed getters.
		 */
		int	_colIndex;

		_Holder(int columnIndex) {
			_colIndex = columnIndex;
		}

		/**
		 * A holder is stale whenever its saved tick differs from the proxy's tick. _dataTick
		 * starts at -1 while the proxy tick starts at 0, so the first read of any holder not yet
		 * updated goes to the delegate. For example, at tick 0 a read stores 0. After one next()
		 * the tick is 1, so the following read fetches again.
		 */
		boolean tickInvalid() {
			return getTick() != _dataTick;
		}

		void saveTick() {
			// Called after a delegate read and by every setValue, so an edit alone is enough to
			// mark the holder current for this row.
			_dataTick = getTick();
		}

		int getColumnIndex() {
			return _colIndex;
		}

		void update() {}
	}

	private class _Boolean extends _Holder {

		/**
		 * value is what cached reads return and edits overwrite; original is touched only by a
		 * delegate read and is used only by restore().
		 */
		boolean	value;
		boolean	original;

		_Boolean(int columnIndex) {
			super( columnIndex );
		}

		/**
		 * The column is read from the delegate at most once per row. Both the original and the
		 * working value are taken from that read. A setValue made before the first read on a row
		 * saves the tick, so that value is kept and the delegate is not read on that row.
		 */
		public boolean getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getBoolean( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		/**
		 * The tick is saved here, so the value lives until the next tick change.
		 */
		public void setValue(boolean value) {
			this.value = value;
			saveTick();
		}

		/**
		 * Resets the working value to what the delegate returned for the current row. When the
		 * delegate was not read on the row, as when the column was updated first, this gives the
		 * field default or the previous row's value.
		 */
		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Byte columns follow the boolean holder's scheme: one delegate read per tick, local edits
	 * that last until the tick changes, and restore() back to the last delegate read.
	 */
	private class _Byte extends _Holder {

		byte	value;
		byte	original;

		_Byte(int columnIndex) {
			super( columnIndex );
		}

		public byte getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getByte( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(byte value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Short column holder, with the same read-once-per-row and local-edit rules as the boolean
	 * one.
	 */
	private class _Short extends _Holder {

		short	value;
		short	original;

		_Short(int columnIndex) {
			super( columnIndex );
		}

		public short getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getShort( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(short value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Int column holder; a value set here stays visible through getInt until next() changes the
	 * tick.
	 */
	private class _Int extends _Holder {

		int	value;
		int	original;

		_Int(int columnIndex) {
			super( columnIndex );
		}

		public int getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getInt( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(int value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Long column holder, following the same tick rules as the other primitive holders.
	 */
	private class _Long extends _Holder {

		long	value;
		long	original;

		_Long(int columnIndex) {
			super( columnIndex );
		}

		public long getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getLong( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(long value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Float column holder; because original is only written by a delegate read, restore() after an
	 * edit brings back the row's stored float.
	 */
	private class _Float extends _Holder {

		float	value;
		float	original;

		_Float(int columnIndex) {
			super( columnIndex );
		}

		public float getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getFloat( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(float value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Double column holder, with the same read-once and restore rules.
	 */
	private class _Double extends _Holder {

		double	value;
		double	original;

		_Double(int columnIndex) {
			super( columnIndex );
		}

		public double getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getDouble( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(double value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * After a read, original and value point at the same Date object. A caller that mutates the
	 * returned Date in place therefore also changes what restore() gives back.
	 */
	private class _Date extends _Holder {

		Date	value;
		Date	original;

		_Date(int columnIndex) {
			super( columnIndex );
		}

		public Date getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getDate( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(Date value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	/**
	 * Like the Date holder, original and value share one reference after a read, but a String
	 * cannot be changed in place.
	 */
	private class _String extends _Holder {

		String	value;
		String	original;

		_String(int columnIndex) {
			super( columnIndex );
		}

		public String getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getString( getColumnIndex() );
				value = original;
				saveTick();
			}

			return value;
		}

		public void setValue(String value) {
			this.value = value;
			saveTick();
		}

		public void restore() {
			this.value = original;
		}
	}

	private class _Bytes extends _Holder {

		byte[]	value;
		byte[]	original;

		_Bytes(int columnIndex) {
			super( columnIndex );
		}

		public byte[] getValue() throws DataAccessException {
			if ( tickInvalid() ) {
				original = delegate.getBytes( getColumnIndex() );
				// A null from the delegate leaves both original and value null, so restore() also
				// yields null.
				if ( original == null ) {
					value = null;
				} else {
					// The working value is a separate copy, so changing the returned array in
					// place leaves original intact. For example, the delegate gives {1,2}, the
					// caller sets element 0 to 9, and restore() gives {1,2} again.
					value = new byte[ original.length ];
					System.arraycopy( original, 0, value, 0, original.length );
				}
				saveTick();
			}

			return value;
		}

		public void setValue(byte[] value) {
			// Stores the caller's array itself without copying, so later changes the caller makes
			// to that array show through cached reads.
			this.value = value;
			saveTick();
		}

		public void restore() {
			if ( original == null ) {
				this.value = null;
				return;
			}
			// A new copy on each restore, so the restored working array is never the original
			// array itself.
			this.value = new byte[ original.length ];
			System.arraycopy( original, 0, value, 0, original.length );
		}
	}

	public boolean isUpdatable() {
		// Always true, whatever the delegate. With a read-only adapter as delegate, cached edits
		// with propagation off succeed, while direct or propagated edits throw.
		return true;
	}

	public void close() throws DataAccessException {
		// Only the delegate is closed; the row cache and its holders stay as they are until
		// setRowCached(false).
		delegate.close();
	}

	public int findColumn(String columnName) throws DataAccessException {
		// Always resolved by the delegate. The named cached accessors subtract one from its result
		// to find the slot.
		return delegate.findColumn( columnName );
	}

	public InputStream getAsciiStream(int columnIndex) throws DataAccessException {
		// The stream accessors bypass the cache and read the delegate even when a cached edit
		// exists for that column.
		return delegate.getAsciiStream( columnIndex );
	}

	public InputStream getAsciiStream(String columnName) throws DataAccessException {
		return delegate.getAsciiStream( columnName );
	}

	public InputStream getBinaryStream(int columnIndex) throws DataAccessException {
		return delegate.getBinaryStream( columnIndex );
	}

	public InputStream getBinaryStream(String columnName) throws DataAccessException {
		return delegate.getBinaryStream( columnName );
	}

	public boolean getBoolean(int columnIndex) throws DataAccessException {
		// Column n maps to slot n - 1, and the slot is cast to the boolean holder. A column of
		// another cached type gives ClassCastException. For example, getBoolean(2) reads
		// dataHolder[1].
		if ( isRowCached() )
			return ((_Boolean) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getBoolean( columnIndex );
	}

	public boolean getBoolean(String columnName) throws DataAccessException {
		// The name is resolved by the delegate before the slot lookup, so an unknown name fails
		// there as it would in the direct path.
		if ( isRowCached() )
			return ((_Boolean) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getBoolean( columnName );
	}

	public byte getByte(int columnIndex) throws DataAccessException {
		if ( isRowCached() )
			return ((_Byte) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getByte( columnIndex );
	}

	public byte getByte(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Byte) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getByte( columnName );
	}

	public byte[] getBytes(int columnIndex) throws DataAccessException {
		// Returns the holder's working array, not a new copy per call, so two calls on the same
		// row give the same array object.
		if ( isRowCached() )
			return ((_Bytes) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getBytes( columnIndex );
	}

	public byte[] getBytes(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Bytes) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getBytes( columnName );
	}

	public Date getDate(int columnIndex) throws DataAccessException {
		// Returns the holder's shared Date reference, so the caller gets the same object as the
		// one held.
		if ( isRowCached() )
			return ((_Date) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getDate( columnIndex );
	}

	public Date getDate(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Date) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getDate( columnName );
	}

	public double getDouble(int columnIndex) throws DataAccessException {
		if ( isRowCached() )
			return ((_Double) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getDouble( columnIndex );
	}

	public double getDouble(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Double) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getDouble( columnName );
	}

	public float getFloat(int columnIndex) throws DataAccessException {
		if ( isRowCached() )
			return ((_Float) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getFloat( columnIndex );
	}

	public float getFloat(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Float) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getFloat( columnName );
	}

	public int getInt(int columnIndex) throws DataAccessException {
		// For a column cached as something other than int, this cast fails even when the delegate
		// itself could convert the value.
		if ( isRowCached() )
			return ((_Int) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getInt( columnIndex );
	}

	public int getInt(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Int) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getInt( columnName );
	}

	public long getLong(int columnIndex) throws DataAccessException {
		if ( isRowCached() )
			return ((_Long) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getLong( columnIndex );
	}

	public long getLong(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Long) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getLong( columnName );
	}

	public IDataResultSetMetaData getMetaData() throws DataAccessException {
		// Forwarded as is; RowCache.build relies on this call to size and type its slots.
		return delegate.getMetaData();
	}

	public Object getObject(int columnIndex) throws DataAccessException {
		// Not cached: on a row with an edit held only in a holder, this returns the delegate's
		// value, not the edit.
		return delegate.getObject( columnIndex );
	}

	public Object getObject(String columnName) throws DataAccessException {
		return delegate.getObject( columnName );
	}

	public short getShort(int columnIndex) throws DataAccessException {
		if ( isRowCached() )
			return ((_Short) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getShort( columnIndex );
	}

	public short getShort(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_Short) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getShort( columnName );
	}

	public String getString(int columnIndex) throws DataAccessException {
		if ( isRowCached() )
			return ((_String) rowCache.dataHolder[ columnIndex - 1 ]).getValue();
		else
			return delegate.getString( columnIndex );
	}

	public String getString(String columnName) throws DataAccessException {
		if ( isRowCached() )
			return ((_String) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).getValue();
		else
			return delegate.getString( columnName );
	}

	public boolean next() throws DataAccessException {
		// Incremented before the delegate moves, so even when next() returns false or throws,
		// every holder is stale. For example, holders saved at tick 3 see tick 4 and reread on
		// their next access.
		tick++;
		return delegate.next();
	}

	public int getRowCount() throws DataAccessException {
		// Forwarded; the cache has no effect on row counts.
		return delegate.getRowCount();
	}

	public void updateAsciiStream(int columnIndex, InputStream x, int length) throws DataAccessException {
		// Stream updates always go to the delegate and never to a holder, even with caching on.
		delegate.updateAsciiStream( columnIndex, x, length );
	}

	public void updateAsciiStream(String columnName, InputStream x, int length) throws DataAccessException {
		delegate.updateAsciiStream( columnName, x, length );
	}

	public void updateBinaryStream(int columnIndex, InputStream x, int length) throws DataAccessException {
		delegate.updateBinaryStream( columnIndex, x, length );
	}

	public void updateBinaryStream(String columnName, InputStream x, int length) throws DataAccessException {
		delegate.updateBinaryStream( columnName, x, length );
	}

	public void updateBoolean(int columnIndex, boolean x) throws DataAccessException {
		// Writes the holder first and forwards only if propagation is on. The holder keeps the new
		// value even if the forwarded call then throws, as with a read-only adapter as delegate.
		if ( isRowCached() ) {
			((_Boolean) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateBoolean( columnIndex, x );

		} else {
			// With caching off the edit goes only to the delegate, which for a read-only adapter
			// throws.
			delegate.updateBoolean( columnIndex, x );
		}
	}

	public void updateBoolean(String columnName, boolean x) throws DataAccessException {
		// The slot is found from the resolved index, but the delegate is passed the name, as in
		// the direct path.
		if ( isRowCached() ) {
			((_Boolean) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateBoolean( columnName, x );
		} else {
			delegate.updateBoolean( columnName, x );
		}
	}

	public void updateByte(int columnIndex, byte x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Byte) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateByte( columnIndex, x );
		} else {
			delegate.updateByte( columnIndex, x );
		}
	}

	public void updateByte(String columnName, byte x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Byte) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateByte( columnName, x );
		} else {
			delegate.updateByte( columnName, x );
		}
	}

	public void updateBytes(int columnIndex, byte[] x) throws DataAccessException {
		// The holder keeps the caller's array itself; when propagating, the delegate receives that
		// same array.
		if ( isRowCached() ) {
			((_Bytes) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateBytes( columnIndex, x );
		} else {
			delegate.updateBytes( columnIndex, x );
		}
	}

	public void updateBytes(String columnName, byte[] x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Bytes) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateBytes( columnName, x );
		} else {
			delegate.updateBytes( columnName, x );
		}
	}

	public void updateDate(int columnIndex, Date x) throws DataAccessException {
		// The holder stores this Date reference as given, so later mutation of it by the caller
		// shows through cached reads.
		if ( isRowCached() ) {
			((_Date) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateDate( columnIndex, x );
		} else {
			delegate.updateDate( columnIndex, x );
		}
	}

	public void updateDate(String columnName, Date x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Date) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateDate( columnName, x );
		} else {
			delegate.updateDate( columnName, x );
		}
	}

	public void updateDouble(int columnIndex, double x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Double) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateDouble( columnIndex, x );
		} else {
			delegate.updateDouble( columnIndex, x );
		}
	}

	public void updateDouble(String columnName, double x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Double) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateDouble( columnName, x );
		} else {
			delegate.updateDouble( columnName, x );
		}
	}

	public void updateFloat(int columnIndex, float x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Float) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateFloat( columnIndex, x );
		} else {
			delegate.updateFloat( columnIndex, x );
		}
	}

	public void updateFloat(String columnName, float x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Float) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateFloat( columnName, x );
		} else {
			delegate.updateFloat( columnName, x );
		}
	}

	public void updateInt(int columnIndex, int x) throws DataAccessException {
		// With propagation off, the new int is seen only through this proxy's cached getInt until
		// next() is called.
		if ( isRowCached() ) {
			((_Int) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateInt( columnIndex, x );
		} else {
			delegate.updateInt( columnIndex, x );
		}
	}

	public void updateInt(String columnName, int x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Int) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateInt( columnName, x );
		} else {
			delegate.updateInt( columnName, x );
		}
	}

	public void updateLong(int columnIndex, long x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Long) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateLong( columnIndex, x );
		} else {
			delegate.updateLong( columnIndex, x );
		}
	}

	public void updateLong(String columnName, long x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Long) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateLong( columnName, x );
		} else {
			delegate.updateLong( columnName, x );
		}
	}

	public void updateNull(int columnIndex) throws DataAccessException {
		// Not routed through the cache: the holder keeps its value, so a cached typed read on this
		// row still returns the earlier value.
		delegate.updateNull( columnIndex );
	}

	public void updateNull(String columnName) throws DataAccessException {
		delegate.updateNull( columnName );
	}

	public void updateObject(int columnIndex, Object x) throws DataAccessException {
		// Also goes only to the delegate; a cached typed getter for the column keeps returning the
		// holder's value on this row.
		delegate.updateObject( columnIndex, x );
	}

	public void updateObject(String columnName, Object x) throws DataAccessException {
		delegate.updateObject( columnName, x );
	}

	public void updateRow() throws DataAccessException {
		// Only asks the delegate. Edits held only in holders with propagation off are not part of
		// what it writes, and the holders are neither reset nor marked stale.
		delegate.updateRow();
	}

	public void updateShort(int columnIndex, short x) throws DataAccessException {
		// Short edits follow the same store-then-maybe-forward order as the other cached updaters.
		if ( isRowCached() ) {
			((_Short) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateShort( columnIndex, x );
		} else {
			delegate.updateShort( columnIndex, x );
		}
	}

	public void updateShort(String columnName, short x) throws DataAccessException {
		if ( isRowCached() ) {
			((_Short) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateShort( columnName, x );
		} else {
			delegate.updateShort( columnName, x );
		}
	}

	public void updateString(int columnIndex, String x) throws DataAccessException {
		// String edits are stored by reference; with propagation on, the delegate is called only
		// after the holder has been updated.
		if ( isRowCached() ) {
			((_String) rowCache.dataHolder[ columnIndex - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateString( columnIndex, x );
		} else {
			delegate.updateString( columnIndex, x );
		}
	}

	public void updateString(String columnName, String x) throws DataAccessException {
		// Last of the cached updaters; with caching off, the name goes to the delegate unchanged.
		if ( isRowCached() ) {
			((_String) rowCache.dataHolder[ findColumn( columnName ) - 1 ]).setValue( x );
			if ( isUpdateCachePropagate )
				delegate.updateString( columnName, x );
		} else {
			delegate.updateString( columnName, x );
		}
	}

}
