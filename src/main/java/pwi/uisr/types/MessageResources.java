/*
 * Dialog resources that add one message string; copying, equality and encoding extend the
 * DialogResources versions with that field.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class MessageResources extends DialogResources {
	
	protected String message_ = null;
	
	public MessageResources(){
		
	}
	
	public MessageResources(MessageResources r){
		super(r);
		if(r != null){
			// The string instance is shared, which is enough because strings are immutable.
			message_ = r.getMessage();
		}
	}
	
	public MessageResources(Appearance a, String m){
		super(a);
		message_ = m;
	}
	
	public void setMessage(String m){
		message_ = m;
	}
	
	public boolean isNullMessage(){
		return (message_ == null);
	}
	
	public String getMessage(){
		return message_;
	}
	
	public Object clone(){
		return new MessageResources(this);
	}
	
	protected String getPMLTypeRepr(){
		if(Globals.traceLevel >= 3)
			Globals.trace("MessageResources.getPMLTypeRepr");
		return "e MessageResources";
	}
	
	public boolean equals(Object o){
		// The exact class must match, and the inherited part must agree before the message is
		// compared.
		if((o != null) && (getClass() == o.getClass())){
			MessageResources r = (MessageResources)o;
			return (super.equals(o) && 
					equalObjects(message_, r.getMessage())
					);
		}else
			return false;
	}

	
	
	public EntityEncoder encodeParts(EntityEncoder e){
		if(Globals.traceLevel >= 3)
			Globals.trace("MessageResources.encodeParts");
		// Inherited parts come first and "message" is the last part; null encodes as Z.
		super.encodeParts(e);
		e.encodePart("message", message_);
		return e;
	}
	

}
