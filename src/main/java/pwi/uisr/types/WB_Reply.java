/*
 * Holds the result of an HTTP exchange: the body content, the status code and the status message.
 * encode builds an EntityEncoder labelled by getPMLTypeRepr and has encodeParts add the status
 * code, the content and the message in that order. clone uses the copy constructor.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class WB_Reply extends PMLValue {

  /**
   * A new reply has empty content and message but a null status code, so isNullContent and
   * isNullHTTPStatusMessage stay false until a null is set.
   */
  protected String content_ = "";
  protected Integer hTTPStatusCode_ = null;
  protected String hTTPStatusMessage_ = "";

  public WB_Reply() {}

  /**
   * Null values in the source are skipped, so the copy keeps its defaults for them: a source with
   * null content yields a copy with empty content.
   */
  public WB_Reply(WB_Reply source) {
    if (source == null) {
    } else {
      Integer hCode = source.getHTTPStatusCode();
      if (hCode != null) {
        this.hTTPStatusCode_ = hCode;
      }
      String c = source.getContent();
      if (c != null) {
        this.content_ = c;
      }
      String m = source.getHTTPStatusMessage();
      if (m != null) {
        this.hTTPStatusMessage_ = m;
      }
    }
  }

  /**
   * The parameter order is content, code, message, unlike the field order and the encoding order.
   */
  public WB_Reply(String content_arg, Integer hTTPStatusCode_arg, String hTTPStatusMessage_arg) {
    this.content_ = content_arg;
    this.hTTPStatusMessage_ = hTTPStatusMessage_arg;
    this.hTTPStatusCode_ = hTTPStatusCode_arg;
  }

  public Integer getHTTPStatusCode() {
    return this.hTTPStatusCode_;
  }

  public String getContent() {
    return this.content_;
  }

  public String getHTTPStatusMessage() {
    return this.hTTPStatusMessage_;
  }

  public void setHTTPStatusCode(Integer hTTPStatusCode_arg) {
    this.hTTPStatusCode_ = hTTPStatusCode_arg;
  }
    
  public void setContent(String content_arg) {
    this.content_ = content_arg;
  }

  public void setHTTPStatusMessage(String hTTPStatusMessage_arg) {
    this.hTTPStatusMessage_ = hTTPStatusMessage_arg;
  }

  public boolean isNullHTTPStatusCode() {
    return this.hTTPStatusCode_ == null;
  }

  public boolean isNullContent() {
    return this.content_ == null;
  }

  public boolean isNullHTTPStatusMessage() {
    return this.hTTPStatusMessage_ == null;
  }

  public Object clone() {
    return (new WB_Reply(this));
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3) {
      Globals.trace("WB_Reply.getPMLTypeRepr");
    }
    return "e WB_Reply";
  }

  public boolean equals (Object other) {
    if ((other == null) || (this.getClass() != other.getClass())) {
      return false;
    } else {
      WB_Reply w = (WB_Reply) other;
      // The single & evaluates all three comparisons before combining them.
      return equalObjects(hTTPStatusCode_, w.getHTTPStatusCode()) & 
       equalObjects(content_, w.getContent()) & 
       equalObjects(hTTPStatusMessage_, w.getHTTPStatusMessage());
    }
  }

  public Encoder encode() {
    if (Globals.traceLevel >= 3) {
      Globals.trace("WB_Reply.encode");
    }
    return this.encodeParts(new EntityEncoder(this.getPMLTypeRepr()));
  }

  public EntityEncoder encodeParts(EntityEncoder e) {
    if (Globals.traceLevel >= 3) {
      Globals.trace("WB_Reply.encodeParts");
    }
    e.encodePart("hTTPStatusCode", this.hTTPStatusCode_);
    e.encodePart("content", this.content_);
    e.encodePart("hTTPStatusMessage", this.hTTPStatusMessage_);
    return e;
  }

}
