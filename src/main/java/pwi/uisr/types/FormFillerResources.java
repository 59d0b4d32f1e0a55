/*
 * Holds the settings of a form-filling dialog on top of the shared dialog resources: editable and
 * read-only tables, option lists, instructions and a title. Copying, comparison and encoding each
 * handle the inherited DialogResources part first and then these five fields.
 */
package pwi.uisr.types;

public class FormFillerResources extends DialogResources {

	protected TableofString edit_ = null;
	protected String instructions_ = null;
	protected TableofCollofString options_ = null;
	protected TableofString readOnly_ = null;
	protected String title_ = null;

	public FormFillerResources()
	{
	}

	/**
	 * Copies references, so the new object shares the tables and option lists with r rather than
	 * owning copies of them.
	 */
	public FormFillerResources(FormFillerResources r)
	{
		super(r);
		if (r != null) {
			edit_ = r.getEdit();
			instructions_ = r.getInstructions();
			options_ = r.getOptions();
			readOnly_ = r.getReadOnly();
			title_ = r.getTitle();
		}
	}

	public FormFillerResources(Appearance a, TableofString edit,
			String instructions, TableofCollofString options,
			TableofString readOnly, String title)
	{
		super(a);
		edit_ = edit;
		instructions_ = instructions;
		options_ = options;
		readOnly_ = readOnly;
		title_ = title;
	}

	public void setEdit(TableofString edit)
	{
		edit_ = edit;
	}

	public void setInstructions(String instructions)
	{
		instructions_ = instructions;
	}

	public void setOptions(TableofCollofString options)
	{
		options_ = options;
	}

	public void setReadOnly(TableofString readOnly)
	{
		readOnly_ = readOnly;
	}

	public void setTitle(String title)
	{
		title_ = title;
	}

	public boolean isNullEdit()
	{
		return (edit_ == null);
	}

	public boolean isNullInstructions()
	{
		return (instructions_ == null);
	}

	public boolean isNullOptions()
	{
		return (options_ == null);
	}

	public boolean isNullReadOnly()
	{
		return (readOnly_ == null);
	}

	public boolean isNullTitle()
	{
		return (title_ == null);
	}

	public TableofString getEdit()
	{
		return edit_;
	}

	public String getInstructions()
	{
		return instructions_;
	}

	public TableofCollofString getOptions()
	{
		return options_;
	}

	public TableofString getReadOnly()
	{
		return readOnly_;
	}

	public String getTitle()
	{
		return title_;
	}

	public Object clone()
	{
		// Built by the copy constructor, so the clone shares its field objects with this one.
		return new FormFillerResources(this);
	}

	public String getPMLTypeRepr()
	{
		return "e FormFillerResources";
	}

	public boolean equals(Object o)
	{
		// The exact class must match, so a subclass instance never equals a FormFillerResources; a
		// null field matches only null.
		if ((o != null) && (getClass() == o.getClass())) {
			FormFillerResources r = (FormFillerResources) o;
			return (super.equals(o) && equalObjects(edit_, r.getEdit())
					&& equalObjects(instructions_, r.getInstructions())
					&& equalObjects(options_, r.getOptions())
					&& equalObjects(readOnly_, r.getReadOnly()) && equalObjects(
					title_, r.getTitle()));
		}
		return false;
	}

	public EntityEncoder encodeParts(EntityEncoder e)
	{
		// Inherited parts go first, so the encoded order is those, then edit, instructions,
		// options, readOnly and title; a null field is written as Z.
		super.encodeParts(e);
		e.encodePart("edit", (edit_));
		e.encodePart("instructions", (instructions_));
		e.encodePart("options", (options_));
		e.encodePart("readOnly", (readOnly_));
		e.encodePart("title", (title_));
		return e;
	}

} // end class FormFillerResources
