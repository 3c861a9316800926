/*
 * A contact-list entry that carries either a FriendBean or an InviteMessageBean. The type field,
 * which defaults to LIST_EASEUSER_BEAN, tags which kind the entry is. Callers set both type and
 * the matching field.
 */
package com.syletor.renyan.dbs.domain;

public class ConstactListBean {
	public static final int LIST_EASEUSER_BEAN=1;
	public static final int LIST_InviteMessage_BEAN=2;
	
	public InviteMessageBean inviteMessage;

	public InviteMessageBean getInviteMessage() {
		return inviteMessage;
	}

	public void setInviteMessage(InviteMessageBean inviteMessage) {
		this.inviteMessage = inviteMessage;
	}

	public int type=LIST_EASEUSER_BEAN;
	
	
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	
	public FriendBean user;

	public FriendBean getUser() {
		return user;
	}

	public void setUser(FriendBean user) {
		this.user = user;
	}
	
	
}
