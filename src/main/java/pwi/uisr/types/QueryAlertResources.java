/*
 * Dialog resources with one question string, following the same copy, compare and encode pattern
 * as the other resource types.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class QueryAlertResources extends DialogResources {
	
	protected String question_ = null;
	
	public QueryAlertResources(){
		
	}
	
	
	public QueryAlertResources(QueryAlertResources r){
		super(r);
		if(r != null){
			question_ = r.getQuestion();
		}
	}
	
	
	public QueryAlertResources(Appearance a, String q){
		super(a);
		question_ = q;
	}
	
	public void setQuestion(String q){
		question_ = q;
	}
	
	
	public boolean isNullQuestion(){
		return (question_ == null);
	}
	
	public String getQuestion(){
		return question_;
	}
	
	
	public Object clone(){
		return new QueryAlertResources(this);
	}
	
	protected String getPMLTypeRepr(){
		if(Globals.traceLevel >= 3)
			Globals.trace("QueryAlertResources.getPMLTypeRepr");
		return "e QueryAlertResources";
	}

	public boolean equals(Object o){
		
		// The exact class must match, and super.equals runs first so the inherited part must agree
		// before the question is compared.
		if((o != null) && (getClass()== o.getClass())){
			QueryAlertResources r = (QueryAlertResources)o;
			return (super.equals(o) && 
					equalObjects(question_, r.getQuestion())
					);
		}else
			return false;
	}
	
	public EntityEncoder encodeParts(EntityEncoder e){
		
		if (Globals.traceLevel >= 3)
		    Globals.trace("QueryAlertResources.encodeParts");
		// Parent parts precede "question", and a null question encodes as Z.
		super.encodeParts(e);
		e.encodePart("question", question_);
		return e;
	}

}
