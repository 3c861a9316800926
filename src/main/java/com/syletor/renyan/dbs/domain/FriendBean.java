/*
 * An ORMLite entity for the friendbean table, holding a friend's profile: name, pictures, sex,
 * counters and timestamps. The index letter used for grouping is not a column. It is produced on
 * each read by AppUtils.assignInitialLetter, so it exists only in memory.
 */
package com.syletor.renyan.dbs.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.syletor.renyan.util.AppUtils;

/**
 * 好友实体类
 * 
 */
@DatabaseTable(tableName = "friendbean")
public class FriendBean  {

	@DatabaseField
	private String aboutMe;
	@DatabaseField
	private String bigPicture;
	@DatabaseField
	private String coverPicture;
	@DatabaseField
	private long createTime;
	@DatabaseField
	private int faceScore;
	/**
	 * Generated by the database on create. It is separate from uid, which is an ordinary column.
	 */
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String midPicture;
	@DatabaseField
	private String name;
	@DatabaseField
	private int pid;
	@DatabaseField
	private int sex;
	@DatabaseField
	private String smallPicture;
	/**
	 * Carries no unique constraint, so nothing here stops the same uid from being stored in more
	 * than one row.
	 */
	@DatabaseField
	private int uid;
	@DatabaseField
	private long updateTime;
	@DatabaseField
	private int albumSubscribeTimes;// 订阅的专辑数
	@DatabaseField
	private int myid;
	@DatabaseField
	private int cardViewTimes;
	@DatabaseField
	private int isfriend;// 是否是好友


	protected String initialLetter;

	

	/**
	 * Calls AppUtils.assignInitialLetter on this bean before every read and returns whatever that
	 * call leaves in the field. A value set through setInitialLetter therefore holds only as long
	 * as that utility keeps it.
	 */
	public String getInitialLetter() {
		AppUtils.assignInitialLetter(this);
		return initialLetter;
	}
	public int getIsfriend() {
		return isfriend;
	}
	
	public void setIsfriend(int isfriend) {
		this.isfriend = isfriend;
	}
	
	public void setInitialLetter(String initialLetter) {
		this.initialLetter = initialLetter;
	}

	public String getAboutMe() {
		return aboutMe;
	}

	public void setAboutMe(String aboutMe) {
		this.aboutMe = aboutMe;
	}

	public String getBigPicture() {
		return bigPicture;
	}

	public void setBigPicture(String bigPicture) {
		this.bigPicture = bigPicture;
	}

	public String getCoverPicture() {
		return coverPicture;
	}

	public void setCoverPicture(String coverPicture) {
		this.coverPicture = coverPicture;
	}

	public long getCreateTime() {
		return createTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getFaceScore() {
		return faceScore;
	}

	public void setFaceScore(int faceScore) {
		this.faceScore = faceScore;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMidPicture() {
		return midPicture;
	}

	public void setMidPicture(String midPicture) {
		this.midPicture = midPicture;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getSmallPicture() {
		return smallPicture;
	}

	public void setSmallPicture(String smallPicture) {
		this.smallPicture = smallPicture;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public int getAlbumSubscribeTimes() {
		return albumSubscribeTimes;
	}

	public void setAlbumSubscribeTimes(int albumSubscribeTimes) {
		this.albumSubscribeTimes = albumSubscribeTimes;
	}

	public int getMyid() {
		return myid;
	}

	public void setMyid(int myid) {
		this.myid = myid;
	}
	public int getCardViewTimes() {
		return cardViewTimes;
	}
	
	public void setCardViewTimes(int cardViewTimes) {
		this.cardViewTimes = cardViewTimes;
	}
	

}
