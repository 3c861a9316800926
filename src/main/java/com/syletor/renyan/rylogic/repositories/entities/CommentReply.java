/*
 * Plain holder with the same owner, object, text, sender and type fields as CommentPut, plus four
 * reply fields: reply_id, reply_cmid, reply_name and reply_profile. Every field is set and read
 * through its own accessor, with no checks. CommentReply and CommentPut share no supertype, so a
 * change to one of their common fields must be made in both classes.
 */
package com.syletor.renyan.rylogic.repositories.entities;

public class CommentReply {
    private int owner_uid;
    public void setOwner_uid(int uid){owner_uid=uid;}
    public int getOwner_uid(){return owner_uid;}
    private int objid;
    public void setObjid(int objid) {this.objid = objid;}

    private int objtype;
    public void setObjtype(int objtype) {this.objtype = objtype;}
    private String text;
    public void setText(String text) {this.text = text;}

    private int from_id;
    public void setFrom_id(int fromid) {this.from_id = fromid;}
    private String from_name;
    public void setFrom_name(String fromname) {this.from_name = fromname;}
    private String from_profile;
    public void setFrom_profile(String fromprofile) {this.from_profile = fromprofile;}
    /**
     * reply_id and reply_cmid are separate ints, and nothing here ties either of them to objid or
     * from_id.
     */
    private int reply_id;
    public void setReply_id(int replyid) {this.reply_id = replyid;}
    private int reply_cmid;
    public void setReply_cmid(int replycmid) {this.reply_cmid = replycmid;}
    private String reply_name;
    public void setReply_name(String replyname) {this.reply_name = replyname;}
    private String reply_profile;
    public void setReply_profile(String replyprofile) {this.reply_profile = replyprofile;}

    public int getObjid() {return objid;}
    public int getObjtype() {return objtype;}
    public String getText() {return text;}
    public int getFrom_id() {return from_id;}
    public String getFrom_name() {return from_name;}
    public String getFrom_profile() {return from_profile;}
    public int getReply_id() {return reply_id;}
    public int getReply_cmid() {return reply_cmid;}
    public String getReply_name() {return reply_name;}
    public String getReply_profile() {return reply_profile;}

    /**
     * Declared after the getters, but it works like the other fields: setType stores the value and
     * getType returns it.
     */
    private int type;
    public void setType(int type) {this.type = type;}
    public int getType(){
        return this.type;
    }
}
