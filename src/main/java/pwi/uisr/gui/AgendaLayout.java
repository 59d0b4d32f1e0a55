package pwi.uisr.gui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/** A layout manager that emulates the way an agenda layout usually works:
lay down the first column vertically until we hit ceiling reached, then
start the next column to its right.

Each component keeps its preferred size; a column is as wide as the widest
component in it.
For components larger than allowed space we give them this amount but put them
as the top of a column of their own. */
public class AgendaLayout implements LayoutManager
{
	/** Align components to top (= left). */
	public static final int TOP = 0;
	/** Align components to center. */
	public static final int CENTRE = 1;
	/** Align components to center. */
	public static final int CENTER = CENTRE;
	/** Align components to bottom (= right). */
	public static final int BOTTOM = 2;

	/** The horizontal gap at the left and right edges of the container. */
	protected int   hgap_ = 0;
	/** The gap between components within a column, between columns, and before the top and after the bottom component within a column. */
	protected int   vgap_ = 0;
	/** Alignment of components. */
	protected int   align_ = TOP;

	/** The constructor for the columns layout manager. */
	public AgendaLayout()
	{
		// Defaults to 5-pixel horizontal and vertical gaps.
		this(TOP,5,5);	// default alignment is TOP
	}

	/** The constructor for the columns layout manager. */
	public AgendaLayout(int align)
	{
		this(align,5,5);
	}

	/** The constructor for the columns layout manager. */
	public AgendaLayout(int align, int hgap, int vgap)
	{
		// Any alignment other than TOP, CENTRE or BOTTOM falls back to TOP, so placeColumn never
		// sees another value.
		switch ( align ) {
			case TOP :
			case CENTRE :
			case BOTTOM :
				align_ = align;
				break;
			default :
				align_ = TOP;
				break;
		}
		hgap_ = hgap;
		vgap_ = vgap;
	}

	/**
	 * Add a component.
	 *
	 * @param s
	 *		The string with which the component is to be associated. Not used.
	 * @param c
	 *		The component to be added.
	 */
	public void addLayoutComponent(String s, Component c)
	{
	}

	/**
	 * Remove a component.
	 *
	 * @param c
	 *		The component to be removed.
	 */
	public void removeLayoutComponent(Component c)
	{
	}

	/**
	 * Return the preferred layout size of the container.
	 *
	 * @param target
	 *		The container which needs to be laid out.
	 * @return
	 *		The dimensions to lay out the container.
	 */
	public Dimension preferredLayoutSize(Container target)
	{
		// Sizes the container as one single column: the widest child, and the heights of the
		// visible children with vgap_ between them. For example, heights 20 and 30 with vgap 5 and
		// zero insets give 20 + 5 + 30 + 10 = 65.
		Dimension dim = new Dimension(0, 0);
		int n = target.getComponentCount();

		// Loop through the children, looking for the max
		// width and the total required height.
		for ( int i = 0; i < n; i++ ) {
			Component child = target.getComponent(i);
			if ( child.isVisible() ) {
				Dimension d = child.getPreferredSize();
				dim.width = Math.max(dim.width, d.width);
				// The gap is added before every visible child except the one at index 0.
				if ( i>0 ) {
					dim.height += vgap_;
				}
				dim.height += d.height;
			}
		}
		Insets insets = target.getInsets();
		dim.height += insets.top + insets.bottom + (vgap_ * 2);
		// The horizontal gap is counted at both the left and right edges.
		dim.width  += insets.left + insets.right + (hgap_ * 2);

		return dim;
	}

	/**
	 * Return the minimum layout size of the container.
	 *
	 * @param target
	 *		The container which needs to be laid out.
	 * @return
	 *		The dimensions to lay out the container.
	 */
	public Dimension minimumLayoutSize(Container target)
	{
		// Same single-column sum as preferredLayoutSize, but using minimum sizes.
		Dimension dim = new Dimension(0, 0);
		int n = target.getComponentCount();

		// Loop through the children, looking for the max
		// width and the total required height.
		for ( int i = 0; i < n; i++ ) {
			Component child = target.getComponent(i);
			if ( child.isVisible() ) {
				Dimension d = child.getMinimumSize();
				dim.width = Math.max(dim.width, d.width);
				if ( i>0 ) {
					dim.height += vgap_;
				}
				dim.height += d.height;
			}
		}
		Insets insets = target.getInsets();
		dim.height += insets.top + insets.bottom + (vgap_ * 2);
		dim.width  += insets.left + insets.right + (hgap_ * 2);

		return dim;
	}

	// Helper to place a column.
	private void placeColumn(Container target, int x, int y, int width, int avail, int from, int to)
	{
		// avail is the unused height of the column. With avail 40, CENTRE moves the column down 20
		// and BOTTOM moves it down 40. For an oversized column avail is negative, so both move it
		// up.
		switch ( align_ ) {
			case TOP :
				// The default, no change below.
				break;
			case CENTRE :
				// Shift down by half of the unused space.
				y += avail / 2;
				break;
			case BOTTOM :
				// Shift down by all of the unused space.
				y += avail;
				break;
		}

		for ( int i = from; i < to; i++ ) {
			Component c = target.getComponent(i);
			// Uses the size set by layoutContainer, so components must be sized before they are
			// placed.
			Dimension d = c.getSize();
			if ( c.isVisible() ) {
				c.setLocation(x, y);
				y += vgap_ + d.height;
			}
		}
	}

	/**
	 * Layout the components.
	 *
	 * @param target
	 *		The container which needs to be laid out.
	 */
	public void layoutContainer(Container target)
	{
		Insets insets = target.getInsets();

		// The usable column height excludes the insets and one vgap_ at the top and one at the
		// bottom.
		int avail =
			target.getSize().height
				- (insets.top + insets.bottom + (vgap_ * 2));

		int n = target.getComponentCount();
		int x = insets.left + hgap_;

		int colh = 0;
		int start = 0;
		int colw = 0;

		for ( int i = 0; i < n; i++ ) {
			Component c = target.getComponent(i);
			if ( c.isVisible() ) {
				Dimension d = c.getPreferredSize();
				c.setSize(d);		// Make sure.
				// colh != 0 means the first component of a column is always accepted, even if it
				// is taller than avail. An oversized component therefore ends up alone in its
				// column. Any other component must fit with the vgap_ before it. For example, with
				// avail 100, vgap 5 and three components of height 40, the column reaches 85 and the
				// third one starts a new column.
				if ( colh != 0 && colh + vgap_ + d.height > avail ) {
					// Implicit end of a column.
					placeColumn(target, x, insets.top + vgap_, colw, avail - colh, start, i);
					// Columns are separated by vgap_, as the field documentation states.
					x += vgap_ + colw;
					// Start a fresh column consisting of this one component.
					colh = d.height;
					colw = d.width;
					start = i;
				} else {
					// Continuing a column (including the first).
					if ( colh > 0 ) {
						// No gap is added before the first component of a column.
						colh += vgap_;
					}
					colh += d.height;
					colw = Math.max(colw, d.width);
				}
			}
		}
		// Places the last column, or the only one. With no visible components, nothing is moved.
		placeColumn(target, x, insets.top + vgap_, colw, avail - colh, start, n);
	}


	/**
	 * Give a string representation of the instance.
	 *
	 * @return
	 *		A string representation of the columns layout manager.
	 */
	public String toString()
	{
		String str = "";
		switch (align_) {
			case TOP :
				str = ",align=top";
				break;
			case CENTRE :
				str = ",align=centre";
				break;
			case BOTTOM :
				str = ",align=bottom";
				break;
		}
		return getClass().getName() + "[hgap=" + hgap_ +",vgap=" + vgap_
						+ str + "]";
	}
} // end class AgendaLayout
