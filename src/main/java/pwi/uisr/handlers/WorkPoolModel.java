/*
 * Backs a Swing table of work items and keeps each item twice: in a keyed TableofWorkItem for
 * lookup by id, and in a Vector whose index is the table row. addItem, updateItem and deleteItem
 * change both stores together and fire the matching row event, so a JTable redraws only that row.
 * addItem and updateItem hand off to each other when the key is, or is not, already present. Two
 * nested combo-box models supply a fixed "All" filter choice and the column headers as sort
 * choices.
 */
package pwi.uisr.handlers;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;
import javax.swing.table.AbstractTableModel;

import pwi.uisr.types.TableofWorkItem;
import pwi.uisr.types.WorkItem;

public class WorkPoolModel extends AbstractTableModel
{
	/**
	 * Column titles; their count sets COLUMN_COUNT and the sort choices, so getValueAt's cases 0
	 * to 6 must stay in step with this array.
	 */
	private static final String[] header_ = { "Obj Type", "Case Id", "State", "Case Type", "Deadline", "User", "Summary" };
	private static final int COLUMN_COUNT = header_.length;

	private TableofWorkItem tbl_ = null;
	/**
	 * Row order for the view; it must hold exactly the items in tbl_, because update and delete
	 * find the row with indexOf on the stored item.
	 */
	private Vector vec_ = null;

	public WorkPoolModel()
	{
		tbl_ = new TableofWorkItem();
		vec_ = new Vector();
	}

	public WorkPoolModel( TableofWorkItem tbl )
	{
		// The given table is kept, not copied, so later adds and deletes also change the caller's
		// table.
		tbl_ = tbl;
		vec_ = new Vector();

		Enumeration e = tbl_.elements(); 
		while( e.hasMoreElements())
		{
			vec_.addElement( e.nextElement());
		}
	}

	public void setWorkPoolData( TableofWorkItem tbl )
	{
		tbl_ = tbl;
		vec_.removeAllElements();

		Enumeration e = tbl_.elements(); 
		while( e.hasMoreElements())
		{
			vec_.addElement( e.nextElement());
		}
	}

	/**
	 * Returns null instead of throwing when row is negative or past the last row, since
	 * Vector.elementAt signals both with ArrayIndexOutOfBoundsException.
	 */
	public WorkItem getWorkItem( int row )
	{
		WorkItem item = null;
		try
		{
			item = ( WorkItem ) vec_.elementAt( row );
		}
		catch( ArrayIndexOutOfBoundsException e )
		{
		}
		return item;
	}

	public void addItem( WorkItem item )
	{
		String key = item.getId();
		if( tbl_.lookUp( key ) != null )
			updateItem( item );
		else
		{
			// The new row index is the size before appending, e.g. with 5 rows the item becomes
			// row 5.
			int row = vec_.size();
			tbl_.put( key, item ); 
			vec_.addElement( item );
			fireTableRowsInserted( row, row );
		}
	}

	public void updateItem( WorkItem item )
	{
		String key = item.getId();
		WorkItem oldItem = tbl_.lookUp( key );
		if( oldItem == null )
			addItem( item );
		else
		{
			tbl_.put( key, item );
			// indexOf matches by equals, so the old item's row is replaced in place and the row
			// order is kept.
			int row = vec_.indexOf( oldItem );
			vec_.setElementAt( item, row );
			fireTableRowsUpdated( row, row );
		}
	}

	public void deleteItem( WorkItem item )
	{
		String key = item.getId();
		WorkItem oldItem = tbl_.lookUp( key );
		if( oldItem != null )
		{
			tbl_.remove( key );
			int row = vec_.indexOf( oldItem );
			vec_.removeElementAt( row );
			fireTableRowsDeleted( row, row );
		}
	}

	public int getColumnCount()
	{
		return COLUMN_COUNT;
	}

	public int getRowCount()
	{
		return vec_.size();
	}

	/**
	 * Any column outside 0 to 6 yields null; a row out of range throws from elementAt.
	 */
	public Object getValueAt( int row, int col )
	{
		switch( col )
		{
		case 0:
			return ( ( WorkItem )vec_.elementAt( row ) ).getObjId();
		case 1:
			return ( ( WorkItem )vec_.elementAt( row ) ).getWorkType();
		case 2:
			return ( ( WorkItem )vec_.elementAt( row ) ).getState();
		case 3:
			return ( ( WorkItem )vec_.elementAt( row ) ).getPriority();
		case 4:
			return ( ( WorkItem )vec_.elementAt( row ) ).getDate();
		case 5:
			return ( ( WorkItem )vec_.elementAt( row ) ).getAssignedTo();
		case 6:
			return ( ( WorkItem )vec_.elementAt( row ) ).getSummary();
		default:
			return null;
		}
	}

	public String getColumnName( int col )
	{
		return header_[col];
	}

	////////////////////////// Filter Data Model ////////////////////////

	protected class FilterDataModel implements ComboBoxModel
	{
		private Object selectedItem_ = null;

		public void addListDataListener( ListDataListener l )
		{
		}

		public void removeListDataListener( ListDataListener l )
		{
		}

		public int getSize()
		{
			return 1;
		}

		public Object getElementAt( int index )
		{
			// The only choice is "All", and with listeners ignored a combo box never hears of
			// changes to this model.
			if( index==0 )
				return "All";
			else
				return null;
		}

		public void setSelectedItem( Object item )
		{
			selectedItem_ = item;
		}

		public Object getSelectedItem()
		{
			return selectedItem_;
		}
	}

	/**
	 * Each call builds a new model, so a selection made through one model is not seen by another.
	 */
	public ComboBoxModel getFilterDataModel()
	{
		return new FilterDataModel();
	}

	////////////////////////// Sort Data Model //////////////////////////

	protected class SortDataModel implements ComboBoxModel
	{
		private Object selectedItem_ = null;

		public void addListDataListener( ListDataListener l )
		{
		}

		public void removeListDataListener( ListDataListener l )
		{
		}

		public int getSize()
		{
			// Offers one sort choice per column header, in column order.
			return COLUMN_COUNT;
		}

		public Object getElementAt( int index )
		{
			return header_[index];
		}

		public void setSelectedItem( Object item )
		{
			selectedItem_ = item;
		}

		public Object getSelectedItem()
		{
			return selectedItem_;
		}
	}

	public ComboBoxModel getSortDataModel()
	{
		return new SortDataModel();
	}
}
