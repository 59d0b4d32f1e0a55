/*
 * Dialog resources for a prompt that asks a question and holds the typed answer; both strings are
 * copied, compared and encoded after the inherited parts.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class QueryStringResources extends DialogResources{
	
	protected String answer_ = null;
	protected String question_ = null;
	
	public QueryStringResources(){
		
	}
	
	public QueryStringResources(QueryStringResources r){
		
		super(r);
		String rAnswer;
		String rQuestion;
		
		// With r null only the parent constructor runs and both fields stay null.
		if(r != null){
			rAnswer = r.getAnswer();
			rQuestion = r.getQuestion();
			
			answer_ = rAnswer;
			question_ = rQuestion;
			
		}
	}
	
	public QueryStringResources(Appearance a, String ans, String q){
		super(a);
		answer_ = ans;
		question_ = q;
	}
	
	public void setAnswer(String a){
		answer_ = a;
	}
	
	public void setQuestion(String q){
		question_ = q;
	}
	
	public boolean isNullAnswer(){
		return (answer_ == null);
	}
	
	public boolean isNullQuestion(){
		return (question_ == null);
	}
	
	
	public String getAnswer(){
		return answer_;
	}
	
	public String getQuestion(){
		return question_;
	}
	
	
	public Object clone(){
		return new QueryStringResources(this);
	}
	
	protected String getPMLTypeRepr(){
		if(Globals.traceLevel >= 3)
			Globals.trace("QueryStringResources.getPMLTypeRepr");
		return "e QueryStringResources";
	}
	
	
	public boolean equals(Object o){
		if((o != null) && (getClass() == o.getClass())){
			QueryStringResources r = (QueryStringResources)o;
			// Short-circuits: the answer is compared only if the inherited parts match, and the
			// question only if the answer does.
			return (super.equals(o) &&
					equalObjects(answer_, r.getAnswer()) &&
					equalObjects(question_, r.getQuestion())
					);
		}else
			return false;
	}

	public EntityEncoder encodeParts(EntityEncoder e){
		if(Globals.traceLevel >= 3)
			Globals.trace("QueryStringResources.encodeParts");
		// The answer is encoded before the question, so a reader takes them in that order; each
		// null becomes Z.
		super.encodeParts(e);
		e.encodePart("answer", answer_);
		e.encodePart("question", question_);
		return e;
	}
	
}
