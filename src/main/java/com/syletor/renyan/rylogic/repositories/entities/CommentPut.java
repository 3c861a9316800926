/*
 * Plain holder of eight values: owner_uid, objid, objtype, from_id, from_name, from_profile, text
 * and type. Each has one setter and one getter, with no checks and no defaults other than Java's 0
 * and null.
 */
package com.syletor.renyan.rylogic.repositories.entities;

/**
 * Unlike the response classes in this package, it does not extend ResponseHeaderEntity. Its
 * underscore field names are matched by accessors with the same spelling, such as getFrom_id.
 */
public class CommentPut {
    private int owner_uid;
    public void setOwner_uid(int uid){owner_uid=uid;}
    public int getOwner_uid(){return owner_uid;}
    private int objid;
    /**
     * Set the comment object id
     * @param objid comment object id
     */
    public void setObjid(int objid) {this.objid = objid;}

    private int objtype;
    public void setObjtype(int objtype) {this.objtype = objtype;}
    private int from_id;
    public void setFrom_id(int fromid) {this.from_id = fromid;}
    private String from_name;
    public void setFrom_name(String fromname) {this.from_name = fromname;}
    private String from_profile;
    public void setFrom_profile(String fromprofile) {this.from_profile = fromprofile;}
    private String text;
    public void setText(String text) {this.text = text;}
    private int type;
    public void setType(int type) {this.type = type;}

    public int getObjid() {return objid;}
    public int getObjtype() {return objtype;}
    public int getFrom_id() {return from_id;}
    public String getFrom_name() {return from_name;}
    public String getFrom_profile() {return from_profile;}
    public String getText() {return text;}
    public int getType(){
        return this.type;
    }
}
